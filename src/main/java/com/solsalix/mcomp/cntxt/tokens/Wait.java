/*
 * Pauses the evaluating thread for the left operand's value in milliseconds and yields VOID; a
 * negative delay is a domain error.
 */
package com.solsalix.mcomp.cntxt.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Wait extends Operator
{
	public Wait()
	{
		super("wait", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
	}

	@Override
	public Operand calculate(Operand lhs, Operand rhs) throws RPNException
	{
		long millies = MPUtil.toLong(lhs.getValue());

		if (millies < 0)
		{
			throw new RPNException(MathMessages.getDomainError());
		}

		try
		{
			Thread.sleep(millies);
		}
		catch (InterruptedException ex)
		{
			// An interrupted sleep becomes the exception MPUtil.interrupt builds, so evaluation is
			// aborted instead of going on after a shortened wait.
			throw MPUtil.interrupt(ex);
		}

		return Constant.VOID;
	}
}
