/*
 * Binary product operator that dispatches on the runtime types of both operands. Two fractions
 * multiply exactly and plain numbers multiply as doubles. Complex values and matrices accept a
 * scalar on either side, and two matrices take either a dot product or a matrix product. Any other
 * pairing is rejected as invalid data type.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.Complex;
import com.solsalix.math.Fraction;
import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.mtrx.SizeException;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Multiply extends Operator {
	public Multiply() {
		super("*", RPNTokenType.BOPERATOR, OperatorPriorities.PRODUCT);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Object left = op1.getValue();
		Object right = op2.getValue();
		
		// Tested before the Number pair so that two fractions always take the fraction product.
		if (left instanceof Fraction && right instanceof Fraction) {
			return mulFractionFraction(left, right);
		} else if (left instanceof Number && right instanceof Number) {
			return mulNumberNumber(left, right);
		} else if (left instanceof Complex && right instanceof Complex) {
			return mulComplexComplex(left, right);
		} else if (left instanceof Complex && right instanceof Number) {
			return mulComplexNumber(left, right);
		} else if (left instanceof Number && right instanceof Complex) {
			return mulNumberComplex(left, right);
		} else if (left instanceof Matrix && right instanceof Matrix) {
			return mulMatrixMatrix(left, right);
		} else if (left instanceof Matrix && right instanceof Number) {
			return mulMatrixNumber(left, right);
		} else if (left instanceof Number && right instanceof Matrix) {
			return mulNumberMatrix(left, right);
		} else {
			throw new RPNException(MathMessages.getInvalidDataType());
		}
	}
	
	private static Operand mulFractionFraction(Object left, Object right) {
		Fraction f1 = (Fraction)left;
		Fraction f2 = (Fraction)right;
		
		return new Constant(f1.multiply(f2));
	}
	
	private static Operand mulNumberNumber(Object left, Object right) {
		Number n1 = (Number)left;
		Number n2 = (Number)right;
		
		// Any Number pair reaching this branch is multiplied as doubles, so the result is always a
		// Double.
		return new Constant(new Double(n1.doubleValue() * n2.doubleValue()));
	}
	
	private static Operand mulComplexComplex(Object left, Object right) {
		Complex c1 = (Complex)left;
		Complex c2 = (Complex)right;
		
		return new Constant(c1.multiply(c2));
	}
	
	private static Operand mulComplexNumber(Object left, Object right) {
		Complex c1 = (Complex)left;
		Number n2 = (Number)right;
		
		// The scalar is widened to double before it scales the complex value.
		return new Constant(c1.multiply(n2.doubleValue()));
	}
	
	private static Operand mulNumberComplex(Object left, Object right) {
		Number n1 = (Number)left;
		Complex c2 = (Complex)right;
		
		// Complex-by-real multiplication commutes, so the scalar is applied from the complex side
		// in the same way as the case above.
		return new Constant(c2.multiply(n1.doubleValue()));
	}
	
	private static Operand mulMatrixMatrix(Object left, Object right) throws RPNException {
		Matrix m1 = (Matrix)left;
		Matrix m2 = (Matrix)right;
		
		try {
			// Two column vectors, such as 3x1 and 3x1, give their dot product. Every other pair,
			// such as 2x3 by 3x1, goes to the ordinary matrix product.
			if (m1.columns() == 1 && m2.columns() == 1) {
				// two column vectors: dot product
				return new Constant(m1.dot(m2));
			} else {
				// default behavior
				return new Constant(m1.multiply(m2));
			}
		} catch (SizeException ex) {
			// Incompatible shapes in either product are reported as mismatching dimensions.
			throw new RPNException(MathMessages.getMismatchingDimensions(), null, ex);
		}
	}
	
	private static Operand mulMatrixNumber(Object left, Object right) {
		Matrix m1 = (Matrix)left;
		Number n2 = (Number)right;
		
		// The matrix is scaled by the scalar as a double; the number-matrix case below uses the
		// same call with the operands swapped.
		return new Constant(m1.multiply(n2.doubleValue()));
	}
	
	private static Operand mulNumberMatrix(Object left, Object right) {
		Number n1 = (Number)left;
		Matrix m2 = (Matrix)right;
		
		return new Constant(m2.multiply(n1.doubleValue()));
	}
}
