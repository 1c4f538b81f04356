package com.solsalix.math.mp.tokens;

import com.solsalix.math.Complex;
import com.solsalix.math.Fraction;
import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Abs extends Operator {
	public Abs() {
		super("abs", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Object o = op1.getValue();
		
		// Fraction is checked before Number so the absolute value of a fraction stays exact.
		// Other Numbers become a double.
		if (o instanceof Fraction) {
			Fraction f = (Fraction)o;
			
			return new Constant(f.abs());
		} else if (o instanceof Number) {
			Number n = (Number)o;
			return new Constant(new Double(Math.abs(n.doubleValue())));
		} else if (o instanceof Complex) {
			Complex c = (Complex)o;
			
			// The modulus of a complex value is a real number.
			return new Constant(c.abs());
		} else {
			throw new RPNException(MathMessages.getInvalidDataType());
		}
	}
}
