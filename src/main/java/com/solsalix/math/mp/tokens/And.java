package com.solsalix.math.mp.tokens;

import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class And extends Operator {
	public And() {
		super("and", RPNTokenType.BOPERATOR, OperatorPriorities.LOGICAL);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		// Both operands are converted before testing, so there is no short-circuit. A failing
		// second conversion still raises when the first operand is false.
		boolean first = MPUtil.toBoolean(op1.getValue());
		boolean second = MPUtil.toBoolean(op2.getValue());
		
		if (first && second) {
			return MPConstants.TRUE;
		} else {
			return MPConstants.FALSE;
		}
	}
}
