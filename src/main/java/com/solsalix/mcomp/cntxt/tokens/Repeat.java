/*
 * Runs the body args[0] at least once and repeats it until the condition args[1] becomes true,
 * checking for interruption on every pass; the value is the body's last result.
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

public class Repeat extends ControlFlow
{
	public Repeat()
	{
		super("repeat", new TokenDelimitation(
				Constants.END, Constants.UNTIL));
	}

	@Override
	public Operand getValue(List<Expression> args) throws RPNException
	{
		if (args.size() != 2)
		{
			throw new RPNException(MathMessages.getSyntaxError());
		}

		Operand op = Constant.VOID;

		do
		{
			MPUtil.checkInterrupted(false);

			// The condition is tested only after this, so it can depend on what the body just
			// changed.
			op = args.get(0).evaluate(false);
		}
		while (!MPUtil.toBoolean(args.get(1), false));

		return op;
	}
}
