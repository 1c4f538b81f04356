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

public class Cbrt extends Operator {

    public Cbrt() {
        super("cbrt", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
    }

    /**
     * Unlike sqrt, a negative real stays real: cbrt(-8) gives -2. A complex value gives its
     * principal cube root.
     */
    @Override
    public Operand calculate(Operand op1, Operand op2) throws RPNException {
        Object o = op1.getValue();

        // double
        if(o instanceof Number) {
            double d = ((Number)o).doubleValue();

            // finding the real cube root
            return new Constant(Math.cbrt(d));
        }

        // complex
        else if(o instanceof Complex) {
            Complex c = (Complex)o;

            // raising to the power of one third
            return new Constant(MathUtil.pow(c, 1.0 / 3));
        }

        // invalid type
        else
            throw new RPNException(MathMessages.getInvalidDataType());
    }

}
