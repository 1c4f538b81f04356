package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.mtrx.MatrixUtil;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

public class GramSchmidt extends Function {

    public GramSchmidt() {
        super("gramschmidt", MPConstants.PAREN_DELIMITATION);
    }

    /**
     * Exactly one matrix argument is accepted. The result is a copy whose columns are made
     * orthonormal from left to right.
     */
    @Override
    public Operand getValue(Operand[] args) throws RPNException {

        // requiring one argument
        if(args.length != 1)
            MPUtil.throwExpectedNArgs(1);

        // getting the argument
        Object o1 = args[0].getValue();

        // matrix
        if(o1 instanceof Matrix) {
            // Cloned because gramSchmidt changes the matrix in place.
            Matrix m1 = ((Matrix)o1).clone();

            // orthonormalizing the columns
            MatrixUtil.gramSchmidt(m1);

            // returning the new matrix
            return new Constant(m1);
        }

        // invalid type
        throw new RPNException(MathMessages.getInvalidDataType());
    }

}
