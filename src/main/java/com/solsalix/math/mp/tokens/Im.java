package com.solsalix.math.mp.tokens;

import com.solsalix.math.Complex;
import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Im extends Operator {

    public Im() {
        super("im", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
    }

    /**
     * Numbers give 0.0, since a real value has no imaginary part. Complex values yield only their
     * imaginary component, and anything else is rejected.
     */
    @Override
    public Operand calculate(Operand op1, Operand op2) throws RPNException {
        Object o = op1.getValue();

        // double
        if(o instanceof Number)
            return new Constant(0.0);

        // complex
        else if(o instanceof Complex) {
            Complex c = (Complex)o;
            return new Constant(c.imaginary());
        }

        // invalid type
        else
            throw new RPNException(MathMessages.getInvalidDataType());
    }

}
