/*
 * Assignment-priority binary operator that adds its right operand to its left one through the
 * shared ADD operator and stores the sum back into the left operand.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Inc extends Operator {
	/**
	 * Creates an operator for increments.
	 */
	public Inc() {
		super("inc", RPNTokenType.BOPERATOR, OperatorPriorities.ASSIGNMENT);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Operand result = MPConstants.ADD.calculate(op1, op2);
		// Writes the sum into op1 itself and returns that same object, so with x holding 3, x inc
		// 2 leaves x at 5.
		op1.setValue(result.getValue());
		
		return op1;
	}
}
