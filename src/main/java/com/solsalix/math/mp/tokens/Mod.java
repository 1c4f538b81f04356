/*
 * Binary operator mod that reduces both operands to int and returns the Java integer remainder as
 * a Double.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Mod extends Operator {
	public Mod() {
		super("mod", RPNTokenType.BOPERATOR, OperatorPriorities.PRODUCT);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		int dividend = MPUtil.toInt(op1.getValue());
		int divisor = MPUtil.toInt(op2.getValue());
		
		try {
			// The remainder keeps the dividend's sign, so -7 mod 3 gives -1.0. A zero divisor
			// raises ArithmeticException, which is reported as division by zero.
			return new Constant(new Double(dividend % divisor));
		} catch (ArithmeticException ex) {
			throw new RPNException(MathMessages.getDivisionByZero(), null, ex);
		}
	}
}
