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

public class IPart extends Operator {

    public IPart() {
        super("ipart", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
    }

    /**
     * Keeps the integer part, truncating toward zero, so ipart(-2.5) gives -2. Complex values are
     * truncated part by part and matrices element by element.
     */
    @Override
    public Operand calculate(Operand op1, Operand op2) throws RPNException {
        Object o = op1.getValue();

        // double
        if(o instanceof Number) {
            double d = ((Number)o).doubleValue();

            // truncating
            return new Constant(ipart(d));
        }

        // complex
        else if(o instanceof Complex) {
            // The real and imaginary parts are treated independently.
            Complex c = (Complex)o;

            // truncating both parts
            double re = ipart(c.real());
            double im = ipart(c.imaginary());

            // returning the new complex
            return new Constant(new Complex(re, im));
        }

        // matrix
        else if(o instanceof Matrix) {
            // Cloned so that the argument matrix is left untouched.
            Matrix m = ((Matrix)o).clone();

            // truncating all the elements
            for(int i = 0; i < m.rows(); i++)
                for(int j = 0; j < m.columns(); j++)
                    m.set(i, j, ipart(m.get(i, j)));

            // returning the new matrix
            return new Constant(m);
        }

        // invalid type
        else
            throw new RPNException(MathMessages.getInvalidDataType());
    }

    private static double ipart(double d) {
        // Negative values round up and others round down, which always moves toward zero.
        return d < 0 ? Math.ceil(d) : Math.floor(d);
    }

}
