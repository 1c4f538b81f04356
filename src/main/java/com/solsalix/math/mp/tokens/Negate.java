/*
 * Prefix minus operator that negates a fraction, real number, complex value or matrix, each
 * through its own negation, and rejects any other type as invalid data type.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.Complex;
import com.solsalix.math.Fraction;
import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Negate extends Operator {
	public Negate() {
		super("-", RPNTokenType.LUOPERATOR, OperatorPriorities.NEGATION);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Object o = op1.getValue();
		
		// Checked before Number so that a fraction keeps its exact negation.
		if (o instanceof Fraction) {
			Fraction f = (Fraction)o;
			
			return new Constant(f.negate());
		} else if (o instanceof Number) {
			Number n = (Number)o;
			// Any other number becomes a Double, so negating 5 gives -5.0.
			return new Constant(new Double(-n.doubleValue()));
		} else if (o instanceof Complex) {
			Complex c = (Complex)o;
			
			return new Constant(c.negate());
		} else if (o instanceof Matrix) {
			Matrix m = (Matrix)o;
			
			return new Constant(m.negate());
		} else {
			throw new RPNException(MathMessages.getInvalidDataType());
		}
	}
}
