/*
 * Prefix operator ln that computes the natural logarithm of a real or complex value. Negative
 * reals are promoted to complex, so the result is a complex logarithm instead of a real one. Other
 * value types are rejected as invalid data type.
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

public class Ln extends Operator {
	public Ln() {
		super("ln", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Object o = op1.getValue();
		
		if (o instanceof Number) {
			double d = ((Number)o).doubleValue();
			if (d < 0) {
				// Java's Math.log(double d) would yield NaN
				
				return new Constant(MathUtil.ln(new Complex(d, 0)));
			}
			
			// Non-negative reals end here; zero yields negative infinity under Math.log.
			return new Constant(Math.log(d));
		} else if (o instanceof Complex) {
			Complex c = (Complex)o;
			
			return new Constant(MathUtil.ln(c));
		} else {
			throw new RPNException(MathMessages.getInvalidDataType());
		}
	}
}
