package com.solsalix.math.mp.tokens;

import com.solsalix.math.Complex;
import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Floor extends Operator {

    public Floor() {
        super("floor", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
    }

    /**
     * Rounds down toward negative infinity, so floor(-2.5) gives -3. Complex values are rounded
     * part by part and matrices element by element.
     */
    @Override
    public Operand calculate(Operand op1, Operand op2) throws RPNException {
        Object o = op1.getValue();

        // double
        if(o instanceof Number) {
            double d = ((Number)o).doubleValue();

            // rounding down
            return new Constant(Math.floor(d));
        }

        // complex
        else if(o instanceof Complex) {
            // The real and imaginary parts are treated independently.
            Complex c = (Complex)o;

            // rounding down both parts
            double re = Math.floor(c.real());
            double im = Math.floor(c.imaginary());

            // returning the new complex
            return new Constant(new Complex(re, im));
        }

        // matrix
        else if(o instanceof Matrix) {
            // Cloned so that the argument matrix is left untouched.
            Matrix m = ((Matrix)o).clone();

            // rounding down all the elements
            for(int i = 0; i < m.rows(); i++)
                for(int j = 0; j < m.columns(); j++)
                    m.set(i, j, Math.floor(m.get(i, j)));

            // returning the new matrix
            return new Constant(m);
        }

        // invalid type
        else
            throw new RPNException(MathMessages.getInvalidDataType());
    }

}
