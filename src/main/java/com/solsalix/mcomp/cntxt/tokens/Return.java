package com.solsalix.mcomp.cntxt.tokens;

import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;
import com.solsalix.math.rpn.ReturnException;

public class Return extends Operator
{
	public Return()
	{
		// With precedence -200, as for print, the whole expression after it is returned, not just
		// the nearest operand.
		super("return", RPNTokenType.LUOPERATOR, OperatorPriorities.VERY_LOW);
	}

	@Override
	public Operand calculate(Operand lhs, Operand rhs) throws RPNException
	{
		// Ends the innermost evaluation that intercepts returns, with lhs as its result.
		throw new ReturnException(lhs);
	}
}
