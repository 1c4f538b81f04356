/*
 * Joins two statements as a binary operator whose value is the right operand, so a; b yields b,
 * and each join checks whether the run has been interrupted.
 */
package com.solsalix.mcomp.cntxt.tokens;

import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Semicolon extends Operator
{
	public Semicolon()
	{
		super(";", RPNTokenType.BOPERATOR, OperatorPriorities.VERY_LOW);
	}

	@Override
	public Operand calculate(Operand lhs, Operand rhs) throws RPNException
	{
		MPUtil.checkInterrupted(false);
		return rhs;
	}
}
