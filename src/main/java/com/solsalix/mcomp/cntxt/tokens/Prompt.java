package com.solsalix.mcomp.cntxt.tokens;

import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Expression;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;
import com.solsalix.mcomp.MCContainer;
import com.solsalix.mcomp.MCContext;
import com.solsalix.mcomp.cntxt.Env;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Logger;

public class Prompt extends Operator
{
	private static InputStream in;
	private static BufferedReader reader;

	public Prompt()
	{
		super("prompt", RPNTokenType.LUOPERATOR, OperatorPriorities.VERY_LOW);
	}

	@Override
	public Operand calculate(Operand lhs, Operand rhs) throws RPNException
	{
		// The line that is read is parsed and evaluated as an expression in the current context.
		// Its result becomes the operator's value.
		String input = prompt(lhs.getValue().toString());

		MCContext context = MCContainer.getCurrentContext();
		Expression exp = context.parse(input);

		return exp.evaluate(true);
	}

	private static String prompt(String message)
	{
		// The message is printed without a line break, so input follows on the same line.
		Env.getInstance().getOut().print(message);

		// One reader is kept while the input stream stays the same, because a reader takes in more
		// than the line it returns, and a new one would lose the rest of piped input.
		if (in != Env.getInstance().getIn())
		{
			in = Env.getInstance().getIn();
			reader = new BufferedReader(new InputStreamReader(in));
		}

		try
		{
			String line = reader.readLine();
			// Both end of input and a read error give an empty string.
			return (line == null) ? "" : line;
		}
		catch (IOException ex)
		{
			Logger.getLogger(Prompt.class.getName()).warning(ex.toString());
			return "";
		}
	}
}
