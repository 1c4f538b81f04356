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

public class Choose extends Operator {
	public Choose() {
		super("nCr", RPNTokenType.BOPERATOR, OperatorPriorities.LOW);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		long n = MPUtil.toLong(op1.getValue());
		long r = MPUtil.toLong(op2.getValue());
		
		try {
			// Operands are reduced to long. An ArithmeticException from MathUtil.choose (a
			// negative n) becomes a domain error, and the count is returned through doubleValue.
			return new Constant(MathUtil.choose(n, r).doubleValue());
		} catch (ArithmeticException ex) {
			throw new RPNException(MathMessages.getDomainError(), null, ex);
		}
	}
}
