/*
 * Registers "xor" as a binary operator at LOGICAL priority that converts both operand values with
 * MPUtil.toBoolean. It yields MPConstants.TRUE when exactly one of them is true, and FALSE
 * otherwise.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Xor extends Operator {

	public Xor() {
		super("xor", RPNTokenType.BOPERATOR, OperatorPriorities.LOGICAL);
	}
	
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		// Both sides are always converted, since xor cannot decide its result from one side alone.
		boolean b1 = MPUtil.toBoolean(op1.getValue());
		boolean b2 = MPUtil.toBoolean(op2.getValue());
		
		if (b1 ^ b2) return MPConstants.TRUE;
		return MPConstants.FALSE;
	}

}
