package com.solsalix.math.mp.tokens;

import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Dec extends Operator {
	/**
	 * Creates an operator for decrements.
	 */
	public Dec() {
		super("dec", RPNTokenType.BOPERATOR, OperatorPriorities.ASSIGNMENT);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Operand result = MPConstants.SUBTRACT.calculate(op1, op2);
		// The difference is written back into the left operand, and that same operand is returned,
		// so the decrement changes op1 in place.
		op1.setValue(result.getValue());
		
		return op1;
	}
}
