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

public class FPart extends Operator {

    public FPart() {
        super("fpart", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
    }

    /**
     * Keeps what is left after the integer part is taken away, so fpart(-2.5) gives -0.5 and the
     * sign follows the argument. Complex values are handled part by part and matrices element by
     * element.
     */
    @Override
    public Operand calculate(Operand op1, Operand op2) throws RPNException {
        Object o = op1.getValue();

        // double
        if(o instanceof Number) {
            double d = ((Number)o).doubleValue();

            // taking the fractional part
            return new Constant(fpart(d));
        }

        // complex
        else if(o instanceof Complex) {
            // The real and imaginary parts are treated independently.
            Complex c = (Complex)o;

            // taking the fractional part of the real and imaginary parts
            double re = fpart(c.real());
            double im = fpart(c.imaginary());

            // returning the new complex
            return new Constant(new Complex(re, im));
        }

        // matrix
        else if(o instanceof Matrix) {
            // Cloned so that the argument matrix is left untouched.
            Matrix m = ((Matrix)o).clone();

            // taking the fractional part of all the elements
            for(int i = 0; i < m.rows(); i++)
                for(int j = 0; j < m.columns(); j++)
                    m.set(i, j, fpart(m.get(i, j)));

            // returning the new matrix
            return new Constant(m);
        }

        // invalid type
        else
            throw new RPNException(MathMessages.getInvalidDataType());
    }

    private static double fpart(double d) {
        // The remainder by 1 keeps the sign of d, so it is d less its integer part.
        return d % 1;
    }

}
