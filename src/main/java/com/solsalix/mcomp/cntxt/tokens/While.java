/*
 * Tests the condition args[0] before each pass and runs the body args[1] while it holds, checking
 * for interruption on every pass. The value is the last body result, or VOID when the condition is
 * false at the start.
 */
package com.solsalix.mcomp.cntxt.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.ControlFlow;
import com.solsalix.math.rpn.Expression;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.TokenDelimitation;
import com.solsalix.mcomp.cntxt.Constants;

import java.util.List;

public class While extends ControlFlow
{
	public While()
	{
		super("while", new TokenDelimitation(
				Constants.END, Constants.DO));
	}

	@Override
	public Operand getValue(List<Expression> args) throws RPNException
	{
		if (args.size() != 2)
		{
			throw new RPNException(MathMessages.getSyntaxError());
		}

		Operand op = Constant.VOID;

		while (MPUtil.toBoolean(args.get(0), false))
		{
			MPUtil.checkInterrupted(false);
			op = args.get(1).evaluate(false);
		}

		return op;
	}
}
