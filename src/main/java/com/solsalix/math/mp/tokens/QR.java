/*
 * Implements the qr function, which takes exactly one Matrix argument and factorizes it with
 * QRFactorization. It returns a Constant holding a two-element ObjectArray with Q first and R
 * second. Any other argument type raises an RPNException with the invalid data type message.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.ObjectArray;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.mtrx.QRFactorization;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

public class QR extends Function {

    public QR() {
        super("qr", MPConstants.PAREN_DELIMITATION);
    }

    @Override
    public Operand getValue(Operand[] args) throws RPNException {

        // requiring one argument
        if(args.length != 1)
            MPUtil.throwExpectedNArgs(1);

        // getting the argument
        Object o1 = args[0].getValue();

        // matrix
        if(o1 instanceof Matrix) {
            Matrix m1 = (Matrix)o1;

            // factorizing the matrix
            QRFactorization qr = new QRFactorization(m1);

            // putting the values into the array
            ObjectArray a = new ObjectArray(2);
            // Q is added before R, and callers index the returned array in that order.
            a.add(qr.getQ());
            a.add(qr.getR());

            // returning the array
            return new Constant(a);
        }

        // invalid type
        throw new RPNException(MathMessages.getInvalidDataType());
    }

}
