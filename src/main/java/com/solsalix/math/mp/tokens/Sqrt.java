/*
 * Implements the sqrt operator for real and complex values and wraps each result in a new
 * Constant. A negative real becomes a Complex with a zero imaginary part and goes to
 * MathUtil.sqrt, so -4 gives a Complex instead of the NaN Math.sqrt would return. Zero and
 * positive reals use Math.sqrt and stay Double, and Complex input always goes through
 * MathUtil.sqrt.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.Complex;
import com.solsalix.math.MathMessages;
import com.solsalix.math.MathUtil;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Sqrt extends Operator {

    public Sqrt() {
        super("sqrt", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
    }

    @Override
    public Operand calculate(Operand op1, Operand op2) throws RPNException {
        Object o = op1.getValue();

        // double
        if(o instanceof Number) {
            double d = ((Number)o).doubleValue();

            // result is complex if d < 0
            if(d < 0)
                return new Constant(MathUtil.sqrt(new Complex(d, 0)));

            // returning normal double
            else
                return new Constant(Math.sqrt(d));
        }

        // complex
        else if(o instanceof Complex) {
            Complex c = (Complex)o;

            // finding the square root
            return new Constant(MathUtil.sqrt(c));
        }

        // invalid type
        else
            throw new RPNException(MathMessages.getInvalidDataType());
    }

}
