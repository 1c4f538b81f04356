package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.ObjectArray;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.mtrx.MatrixUtil;
import com.solsalix.math.mtrx.SizeException;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

public class Echelon extends Function {

    public Echelon() {
        super("echelon", MPConstants.PAREN_DELIMITATION);
    }

    @Override
    public Operand getValue(Operand[] args) throws RPNException {

        // requiring one or two arguments
        if(args.length != 1 && args.length != 2)
            MPUtil.throwWrongNArgs();

        // getting the arguments
        Object o1 = args[0].getValue();

        // matrix
        if(o1 instanceof Matrix) {
            // Cloned because toEchelon changes its matrices in place. Without the copy, the
            // caller's matrix operands would be altered.
            Matrix m1 = ((Matrix)o1).clone();

            // optional second argument
            Matrix m2;

            // retrieving the vector
            if(args.length == 2) {
                Object o2 = args[1].getValue();

                // matrix
                if(o2 instanceof Matrix)
                    m2 = ((Matrix)o2).clone();

                // invalid type
                else
                    throw new RPNException(MathMessages.getInvalidDataType());
            } else
                m2 = null;

            // converting into echelon form
            try {
                // A SizeException here is reported as mismatching dimensions between the two
                // matrices.
                MatrixUtil.toEchelon(m1, m2, true);
            } catch(SizeException ex) {
                throw new RPNException(
                        MathMessages.getMismatchingDimensions(), null, ex);
            }

            // putting them into the object array
            ObjectArray a = new ObjectArray(2);
            // The result holds one matrix without a second argument and two with it, in argument
            // order.
            a.add(m1);
            if(m2 != null) a.add(m2);

            // returning the array
            return new Constant(a);
        }

        // invalid type
        else
            throw new RPNException(MathMessages.getInvalidDataType());
    }

}
