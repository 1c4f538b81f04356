/*
 * Ends the run through the Env singleton, using the left operand converted to an int as the exit
 * status; VOID is returned only if Env.exit comes back.
 */
package com.solsalix.mcomp.cntxt.tokens;

import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;
import com.solsalix.mcomp.cntxt.Env;

public class Exit extends Operator
{
	public Exit()
	{
		super("exit", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
	}

	@Override
	public Operand calculate(Operand lhs, Operand rhs) throws RPNException
	{
		int status = MPUtil.toInt(lhs.getValue());

		Env.getInstance().exit(status);
		return Constant.VOID;
	}
}
