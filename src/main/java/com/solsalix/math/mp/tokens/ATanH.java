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
 * Prefix token "atanh". Only op1 is read and op2 is ignored. Real and Complex arguments are
 * accepted, and any other type raises an invalid data type error. A real argument gives infinity
 * at -1 and 1 and NaN beyond them.
 */
public class ATanH extends Operator {

	public ATanH() {
		super("atanh", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
	}
	
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Object o = op1.getValue();
		
		if (o instanceof Number) {
			Number n = (Number)o;
			// Every Number subtype is widened to double first, so integers and decimals share one
			// path.
			return new Constant(MathUtil.atanh(n.doubleValue()));
		}
		
		if (o instanceof Complex) {
			Complex c = (Complex)o;
			return new Constant(MathUtil.atanh(c));
		}
		
		throw new RPNException(MathMessages.getInvalidDataType());
	}

}
