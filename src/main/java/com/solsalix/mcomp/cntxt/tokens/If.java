/*
 * Evaluates if/then chains with optional elif/then pairs and a final else. During parsing,
 * ChoiceRecorder records each separator keyword in choices, and the first evaluation checks their
 * order once and caches the outcome in isValid. Arguments line up with the keywords: args[0] is
 * the first condition and args[1] its branch, each elif adds a condition and a branch, and else
 * adds one branch.
 */
package com.solsalix.mcomp.cntxt.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.ControlFlow;
import com.solsalix.math.rpn.Delimitation;
import com.solsalix.math.rpn.Expression;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNToken;
import com.solsalix.math.rpn.TokenDelimitation;
import com.solsalix.mcomp.cntxt.Constants;

import java.util.ArrayList;
import java.util.List;

public class If extends ControlFlow
{
	private List<String> choices;
	private boolean isValid;

	public If()
	{
		super("if", new TokenDelimitation(
				Constants.END, Constants.THEN));
	}

	@Override
	public Operand getValue(List<Expression> args) throws RPNException
	{
		if (!isValid)
		{
			isValid = validate();

			if (!isValid)
			{
				throw new RPNException(MathMessages.getSyntaxError());
			}
		}

		if (MPUtil.toBoolean(args.get(0), false))
		{
			return args.get(1).evaluate(false);
		}

		// Steps two keywords at a time from index 1. With choices then, elif, then, else and args
		// c0, b0, c1, b1, b2, index 1 tests c1 at args[2] and runs b1 at args[3]; index 3 is else
		// and runs b2 at args[4].
		for (int i = 1; i < choices.size(); i++, i++)
		{
			if (!Constants.ELIF.getName().equals(choices.get(i)))
			{
				return args.get(i + 1).evaluate(false);
			}
			else if (MPUtil.toBoolean(args.get(i + 1), false))
			{
				return args.get(i + 2).evaluate(false);
			}
		}

		// No condition held and there is no else branch.
		return Constant.VOID;
	}

	@Override
	public If clone()
	{
		// The clone gets its own ChoiceRecorder, whose constructor gives it a fresh, empty choices
		// list, so keywords read for one copy never reach another.
		If newIf = (If) super.clone();
		newIf.delimitation = new ChoiceRecorder(newIf);
		return newIf;
	}

	/**
	 * Accepts a leading then, any number of elif then pairs and at most one final else. For
	 * example, then, else passes, but then, elif fails because elif ends the list.
	 */
	private boolean validate()
	{
		if (choices.size() < 1)
		{
			return false;
		}

		if (!Constants.THEN.getName().equals(choices.get(0)))
		{
			return false;
		}

		for (int i = 1; i < choices.size(); i++)
		{
			if (Constants.ELSE.getName().equals(choices.get(i)))
			{
				if (i != choices.size() - 1)
				{
					return false;
				}
			}
			else if (Constants.ELIF.getName().equals(choices.get(i)))
			{
				if (i == choices.size() - 1)
				{
					return false;
				}

				i++;

				if (!Constants.THEN.getName().equals(choices.get(i)))
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}

		return true;
	}

	private static final class ChoiceRecorder implements Delimitation
	{
		private final If owner;

		public ChoiceRecorder(If owner)
		{
			this.owner = owner;
			this.owner.choices = new ArrayList<String>();
		}

		@Override
		public boolean hasOpener()
		{
			return false;
		}

		@Override
		public String getOpener()
		{
			return null;
		}

		@Override
		public String getCloser()
		{
			return Constants.END.getName();
		}

		@Override
		public String[] getSeparators()
		{
			String[] seps = new String[owner.choices.size()];
			owner.choices.toArray(seps);
			return seps;
		}

		@Override
		public boolean readOpener(RPNToken token)
		{
			return false;
		}

		@Override
		public boolean readSeparator(RPNToken token)
		{
			if (token.matches(Constants.THEN) ||
					token.matches(Constants.ELIF) ||
					token.matches(Constants.ELSE))
			{
				owner.choices.add(token.getName());
				return true;
			}

			return false;
		}

		@Override
		public boolean readCloser(RPNToken token)
		{
			return getCloser().equals(token.getName());
		}
	}
}
