/*
 * Imports a script component into the current MCContext: the left operand's value, as a string, is
 * the location handed to getMComp, the right operand is unused, and the result is VOID.
 */
package com.solsalix.mcomp.cntxt.tokens;

import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;
import com.solsalix.mcomp.MCContainer;
import com.solsalix.mcomp.MCContext;
import com.solsalix.mcomp.MComp;
import com.solsalix.mcomp.ScriptMessages;

public class Execute extends Operator
{
	public Execute()
	{
		super("execute", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
	}

	@Override
	public Operand calculate(Operand lhs, Operand rhs) throws RPNException
	{
		String url = lhs.getValue().toString();

		MCContext context = MCContainer.getCurrentContext();
		MComp mc = context.getMComp(url, null);

		// A location that cannot be resolved stops evaluation with an error that names it, before
		// anything is imported.
		if (mc == null)
		{
			throw new RPNException(ScriptMessages.getCannotResolveURL(url));
		}

		context.importMComp(mc);
		return Constant.VOID;
	}
}
