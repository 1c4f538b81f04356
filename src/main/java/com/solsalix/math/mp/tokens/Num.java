/*
 * Prefix operator num that extracts a fraction's numerator as a double. Any value that is not a
 * Fraction, plain numbers included, is rejected as invalid data type.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.Fraction;
import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Num extends Operator {
	public Num() {
		super("num", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Object o = op1.getValue();
		
		if (o instanceof Fraction) {
			Fraction f = (Fraction)o;
			
			// The numerator is converted with doubleValue, so the constant holds a double instead
			// of the numerator's own type.
			return new Constant(f.numerator().doubleValue());
		} else {
			throw new RPNException(MathMessages.getInvalidDataType());
		}
	}
}
