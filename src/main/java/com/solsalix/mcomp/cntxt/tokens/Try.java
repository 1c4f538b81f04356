/*
 * Evaluates its single parenthesised argument and reports the outcome as a two-element array
 * instead of failing: true and the result's value on success, or false and the message when an
 * RPNException is thrown.
 */
package com.solsalix.mcomp.cntxt.tokens;

import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.ObjectArray;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.ControlFlow;
import com.solsalix.math.rpn.Expression;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

import java.util.List;

public class Try extends ControlFlow
{
	public Try()
	{
		super("try", MPConstants.PAREN_DELIMITATION);
	}

	@Override
	public Operand getValue(List<Expression> args) throws RPNException
	{
		if (args.size() != 1)
		{
			MPUtil.throwExpectedNArgs(1);
		}

		ObjectArray values = new ObjectArray(2);

		try
		{
			Operand result = args.get(0).evaluate(false);

			values.add(MPUtil.toOperandValue(true));
			values.add(result.getValue());
		}
		catch (RPNException ex)
		{
			// Only RPNException is caught; other exceptions still leave try.
			values.add(MPUtil.toOperandValue(false));
			values.add(ex.getMessage());
		}

		return new Constant(values);
	}
}
