package com.solsalix.math.mp.tokens;

import com.solsalix.math.Fraction;
import com.solsalix.math.MathMessages;
import com.solsalix.math.MathUtil;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Frac extends Operator {
	public Frac() {
		super("frac", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Object o = op1.getValue();
		
		// Fraction is checked before Number so a fraction is returned as it is.
		if (o instanceof Fraction) {
			return new Constant(o);
		} else if (o instanceof Number) {
			double d = ((Number)o).doubleValue();
			
			try {
				// Same accuracy as DefaultMatrixFormat: within 0.00001, at most 23 terms. Null
				// means no such fraction was found.
				Fraction f = MathUtil.toFraction(d, 1E-5, 23);
				
				if (f == null) {
					throw new RPNException(MathMessages.getIrrationalNumber());
				}
				
				return new Constant(f);
			} catch (ArithmeticException ex) {
				// NaN, infinity and numbers beyond the long range end in a fraction with a zero
				// denominator inside toFraction, which throws.
				throw new RPNException(MathMessages.getIrrationalNumber(), null, ex);
			}
		} else {
			throw new RPNException(MathMessages.getInvalidDataType());
		}
	}
}
