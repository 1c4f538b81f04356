package com.solsalix.math.mp.tokens;

import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Degrees extends Operator {

    public Degrees() {
        super("degrees", RPNTokenType.RUOPERATOR, OperatorPriorities.MEDIUM);
    }

    @Override
    public Operand calculate(Operand op1, Operand op2) throws RPNException {
        // Any RPNException from the conversion propagates unchanged to the caller.
        double d = MPUtil.toDouble(op1.getValue());

        // Math.toDegrees multiplies by 180/π, so an input of π gives 180.0.
        return new Constant(Math.toDegrees(d));
    }

}
