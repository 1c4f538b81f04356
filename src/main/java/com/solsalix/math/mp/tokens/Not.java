/*
 * Prefix logical negation that converts its operand with MPUtil.toBoolean and returns the opposite
 * shared constant.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Not extends Operator {
	public Not() {
		super("not", RPNTokenType.LUOPERATOR, OperatorPriorities.NEGATION);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		boolean value = MPUtil.toBoolean(op1.getValue());
		
		// A true operand yields FALSE, and a false one yields TRUE.
		if (value) {
			return MPConstants.FALSE;
		} else {
			return MPConstants.TRUE;
		}
	}
}
