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

public class Arg extends Operator {

    public Arg() {
        super("arg", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
    }

    /**
     * A real number is taken as a complex value with a zero imaginary part, so a positive number
     * gives 0 and a negative one gives pi. Complex values go to MathUtil.arg, and anything else is
     * rejected.
     */
    @Override
    public Operand calculate(Operand op1, Operand op2) throws RPNException {
        Object o = op1.getValue();

        // double
        if(o instanceof Number) {
            double d = ((Number)o).doubleValue();
            return new Constant(Math.atan2(0, d));
        }

        // complex
        else if(o instanceof Complex) {
            Complex c = (Complex)o;
            return new Constant(MathUtil.arg(c));
        }

        // invalid type
        else
            throw new RPNException(MathMessages.getInvalidDataType());
    }

}
