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

public class ASin extends Operator {

    public ASin() {
        super("asin", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
    }

    /**
     * Real input uses Math.asin and gives radians; outside -1 to 1 it gives NaN, not a complex
     * value. Complex input goes to MathUtil.asin. Other types are rejected.
     */
    @Override
    public Operand calculate(Operand op1, Operand op2) throws RPNException {
        Object o = op1.getValue();

        // double
        if(o instanceof Number) {
            Number n = (Number)o;
            return new Constant(Math.asin(n.doubleValue()));
        }

        // complex
        else if(o instanceof Complex) {
            Complex c = (Complex)o;
            return new Constant(MathUtil.asin(c));
        }

        // invalid type
        else
            throw new RPNException(MathMessages.getInvalidDataType());
    }

}
