/*
 * Runs a three-part loop. The postfix head is cut into init, condition and update; init runs once,
 * then the body and update repeat while the condition holds, with an interruption check on each
 * pass. The value is the last body result, or init's value when the body never runs.
 */
package com.solsalix.mcomp.cntxt.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.rpn.ControlFlow;
import com.solsalix.math.rpn.Expression;
import com.solsalix.math.rpn.Fragment;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;
import com.solsalix.math.rpn.TokenDelimitation;
import com.solsalix.mcomp.cntxt.Constants;

import java.util.List;

public class For extends ControlFlow
{
	public For()
	{
		super("for", new TokenDelimitation(
				Constants.END, Constants.DO));
	}

	@Override
	public Operand getValue(List<Expression> args) throws RPNException
	{
		if (args.size() != 2)
		{
			throw new RPNException(MathMessages.getSyntaxError());
		}

		Expression head = args.get(0);
		Expression body = args.get(1);

		Expression[] headParts = getHeadParts(head);
		Expression init = headParts[0];
		Expression condition = headParts[1];
		Expression update = headParts[2];

		Operand op;

		op = init.evaluate(false);

		while (MPUtil.toBoolean(condition, false))
		{
			MPUtil.checkInterrupted(false);

			op = body.evaluate(false);
			update.evaluate(false);
		}

		return op;
	}

	/**
	 * Fails with a syntax error when the condition or update part is empty. Otherwise it drops the
	 * last fragment of both, which is the ; operator that closed each part in the postfix head.
	 */
	private static Expression[] getHeadParts(Expression head) throws RPNException
	{
		Expression init = new Expression();
		Expression condition = new Expression();
		Expression update = new Expression();

		splitHead(head, init, condition, update);

		if (condition.size() == 0 || update.size() == 0)
		{
			throw new RPNException(MathMessages.getSyntaxError());
		}
		else
		{
			condition.remove(condition.size() - 1);
			update.remove(update.size() - 1);

			return new Expression[] { init, condition, update };
		}
	}

	/**
	 * Splits the postfix head into init, condition and update,
	 * switching to the next part whenever the stack count returns to one.
	 */
	private static void splitHead(Expression head,
			Expression init, Expression condition, Expression update)
	{
		Expression exp = init;

		for (int i = 0, count = 0; i < head.size(); i++)
		{
			Fragment frag = head.get(i);
			exp.add(frag);

			if (frag.getToken().getType() == RPNTokenType.OPERAND ||
					frag.getToken().getType() == RPNTokenType.FUNCTION)
			{
				count++;
			}
			else if (frag.getToken().getType() == RPNTokenType.BOPERATOR)
			{
				count--;
			}

			// Example: for a head read as I C ; U ; where I, C and U each leave one value, the
			// count falls back to one after I, then after the first ;, then after the last ;. So
			// init gets I, condition gets C ; and update gets U ;, and any later return to one
			// keeps filling update.
			if (count == 1 && i > 0)
			{
				exp = (exp == init) ? condition : update;
			}
		}
	}
}
