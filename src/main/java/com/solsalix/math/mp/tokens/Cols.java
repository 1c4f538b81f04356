package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Cols extends Operator {

    public Cols() {
        super("cols", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
    }

    @Override
    public Operand calculate(Operand op1, Operand op2) throws RPNException {
        // A Constant gets a snapshot of the column count. Anything else gets a live operand, so
        // assigning to "cols m" resizes that matrix.
        Object o = op1.getValue();

        // matrix
        if(o instanceof Matrix) {
            Matrix m = (Matrix)o;

            // constant
            if(op1 instanceof Constant)
                return new Constant(new Double(m.columns()));

            // named constant or matrix element
            else
                return new ColsOperand(m);
        }

        // invalid type
        else
            throw new RPNException(MathMessages.getInvalidDataType());
    }

    /**
     * Holds a reference to the matrix, not a copy. Reads reflect its current size, and writes
     * change it.
     */
    private static final class ColsOperand extends Operand {

        private final Matrix matrix;

        public ColsOperand(Matrix m) {
            super("");
            this.matrix = m;
        }

        @Override
        public Object getValue() {
            return new Double(matrix.columns());
        }
        
        @Override
        public void setValue(Object value) throws RPNException {

            // requiring valid dimensions
            int i = MPUtil.toDimension(value);
            // Zero or negative column counts are rejected before resizing, and the row count is
            // kept.
            if(i < 1)
                throw new RPNException(MathMessages.getInvalidSize());

            // setting the new size
            matrix.setSize(matrix.rows(), i, true);
        }
    }

}
