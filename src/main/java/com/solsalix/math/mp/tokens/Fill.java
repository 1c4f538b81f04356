package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mtrx.DenseMatrix;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

public class Fill extends Function {

    public Fill() {
        super("fill", MPConstants.PAREN_DELIMITATION);
    }

    /**
     * Takes exactly three arguments: rows, columns and the value for every entry, so fill(2, 3, 0)
     * gives a 2x3 zero matrix.
     */
    @Override
    public Operand getValue(Operand[] args) throws RPNException {
        if(args.length != 3) MPUtil.throwExpectedNArgs(3);

        // getting the values
        int rows = MPUtil.toDimension(args[0].getValue());
        int cols = MPUtil.toDimension(args[1].getValue());
        double d = MPUtil.toDouble(args[2].getValue());

        // requiring valid dimensions
        if(rows < 1 || cols < 1)
            throw new RPNException(MathMessages.getInvalidSize());

        // filling the new matrix
        Matrix m = new DenseMatrix(rows, cols);
        m.fill(d);

        // returning the new matrix
        return new Constant(m);
    }

}
