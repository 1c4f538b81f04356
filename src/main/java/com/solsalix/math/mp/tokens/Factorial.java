package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.MathUtil;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Factorial extends Operator {
	public Factorial() {
		super("!", RPNTokenType.RUOPERATOR, OperatorPriorities.MEDIUM);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		// The postfix operand must be a whole number; 2.5! fails in MPUtil.toLong.
		long n = MPUtil.toLong(op1.getValue());
		
		try {
			// A negative n has no factorial: MathUtil.factorial throws ArithmeticException, which
			// becomes a domain error. The result is returned through doubleValue.
			return new Constant(MathUtil.factorial(n).doubleValue());
		} catch (ArithmeticException ex) {
			throw new RPNException(MathMessages.getDomainError(), null, ex);
		}
	}
}
