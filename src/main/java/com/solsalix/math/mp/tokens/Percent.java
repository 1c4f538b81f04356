/*
 * Unary operator % that converts its single operand to double and scales it by one hundredth.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Percent extends Operator {
	public Percent() {
		super("%", RPNTokenType.RUOPERATOR, OperatorPriorities.MEDIUM);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		double d = MPUtil.toDouble(op1.getValue());
		
		// 50% gives 0.5 and 7% gives 0.07, within double rounding.
		return new Constant(d * 0.01);
	}
}
