/*
 * Raises e to the operand: real numbers go through Math.exp and complex values through
 * MathUtil.exp, each result in a new Constant, while other types raise an invalid-data-type
 * RPNException.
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

public class Exp extends Operator {
	public Exp() {
		super("exp", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Object o = op1.getValue();
		
		if (o instanceof Number) {
			// Every Number subtype, Fraction included, is widened to double, so the fraction 1/2
			// is computed as Math.exp(0.5).
			double d = ((Number)o).doubleValue();
			
			return new Constant(Math.exp(d));
		} else if (o instanceof Complex) {
			Complex c = (Complex)o;
			
			return new Constant(MathUtil.exp(c));
		} else {
			throw new RPNException(MathMessages.getInvalidDataType());
		}
	}
}
