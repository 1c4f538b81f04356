/*
 * Aborts evaluation with an RPNException whose message is the left operand's value as a string; it
 * never returns, and Try catches it and yields false with that message.
 */
package com.solsalix.mcomp.cntxt.tokens;

import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Raise extends Operator
{
	public Raise()
	{
		super("raise", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
	}

	@Override
	public Operand calculate(Operand lhs, Operand rhs) throws RPNException
	{
		throw new RPNException(lhs.getValue().toString());
	}
}
