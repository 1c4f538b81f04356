/*
 * Writes the left operand's value and a line break to the output stream Env currently supplies,
 * and yields VOID, so the printed value is not also the result.
 */
package com.solsalix.mcomp.cntxt.tokens;

import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;
import com.solsalix.mcomp.cntxt.Env;

public class Print extends Operator
{
	public Print()
	{
		super("print", RPNTokenType.LUOPERATOR, OperatorPriorities.VERY_LOW);
	}

	@Override
	public Operand calculate(Operand lhs, Operand rhs) throws RPNException
	{
		Env.getInstance().getOut().println(lhs.getValue());
		return Constant.VOID;
	}
}
