/*
 * Registers "tanh" as an operator of the LUOPERATOR token type at MEDIUM priority and evaluates it
 * on the value of op1 alone. Any Number is converted to double for Math.tanh, a Complex goes to
 * MathUtil.tanh, and any other value raises an RPNException.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.Complex;
import com.solsalix.math.MathMessages;
import com.solsalix.math.MathUtil;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class TanH extends Operator {

	public TanH() {
		super("tanh", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
	}
	
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Object o = op1.getValue();
		
		if (o instanceof Number) {
			Number n = (Number)o;
			// For example, an Integer 1 yields about 0.7616, and large inputs level off at plus or
			// minus 1.0.
			return new Constant(Math.tanh(n.doubleValue()));
		}
		
		if (o instanceof Complex) {
			Complex c = (Complex)o;
			return new Constant(MathUtil.tanh(c));
		}
		
		throw new RPNException(MathMessages.getInvalidDataType());
	}

}
