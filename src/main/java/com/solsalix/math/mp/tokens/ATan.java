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

/**
 * Prefix token "atan". Only op1 is read and op2 is ignored. A real argument gives an angle in
 * radians, and a Complex one goes through MathUtil.
 */
public class ATan extends Operator {

	public ATan() {
		super("atan", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
	}
	
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Object o = op1.getValue();
		
		if (o instanceof Number) {
			Number n = (Number)o;
			// Every Number subtype is widened to double first, so integers and decimals share one
			// path.
			return new Constant(Math.atan(n.doubleValue()));
		}
		
		if (o instanceof Complex) {
			Complex c = (Complex)o;
			return new Constant(MathUtil.atan(c));
		}
		
		throw new RPNException(MathMessages.getInvalidDataType());
	}

}
