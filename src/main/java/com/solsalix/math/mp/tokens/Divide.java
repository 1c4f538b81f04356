package com.solsalix.math.mp.tokens;

import com.solsalix.math.Complex;
import com.solsalix.math.Fraction;
import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.mtrx.MatrixException;
import com.solsalix.math.mtrx.MatrixUtil;
import com.solsalix.math.mtrx.SizeException;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Divide extends Operator {
	public Divide() {
		super("/", RPNTokenType.BOPERATOR, OperatorPriorities.PRODUCT);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Object left = op1.getValue();
		Object right = op2.getValue();
		
		// Fraction is tested before the Number branch so two fractions divide exactly. Any other
		// pair of numbers falls through to a double quotient.
		if (left instanceof Fraction && right instanceof Fraction) {
			return divFractionFraction(left, right);
		} else if (left instanceof Number && right instanceof Number) {
			return divNumberNumber(left, right);
		} else if (left instanceof Complex && right instanceof Complex) {
			return divComplexComplex(left, right);
		} else if (left instanceof Complex && right instanceof Number) {
			return divComplexNumber(left, right);
		} else if (left instanceof Number && right instanceof Complex) {
			return divNumberComplex(left, right);
		} else if (left instanceof Matrix && right instanceof Matrix) {
			return divMatrixMatrix(left, right);
		} else if (left instanceof Matrix && right instanceof Number) {
			return divMatrixNumber(left, right);
		} else {
			throw new RPNException(MathMessages.getInvalidDataType());
		}
	}
	
	private static Operand divFractionFraction(Object left, Object right) throws RPNException {
		Fraction f1 = (Fraction)left;
		Fraction f2 = (Fraction)right;
		
		try {
			return new Constant(f1.divide(f2));
		} catch (ArithmeticException ex) {
			// Inverting a zero divisor throws, which is reported as division by zero.
			throw new RPNException(MathMessages.getDivisionByZero(), null, ex);
		}
	}
	
	private static Operand divNumberNumber(Object left, Object right) {
		Number n1 = (Number)left;
		Number n2 = (Number)right;
		
		// Numbers are divided as doubles, so 1 / 0 gives infinity rather than an error.
		return new Constant(new Double(n1.doubleValue() / n2.doubleValue()));
	}
	
	private static Operand divComplexComplex(Object left, Object right) {
		Complex c1 = (Complex)left;
		Complex c2 = (Complex)right;
		
		return new Constant(c1.divide(c2));
	}
	
	private static Operand divComplexNumber(Object left, Object right) {
		Complex c1 = (Complex)left;
		Number n2 = (Number)right;
		
		return new Constant(c1.divide(n2.doubleValue()));
	}
	
	private static Operand divNumberComplex(Object left, Object right) {
		Number n1 = (Number)left;
		Complex c2 = (Complex)right;
		
		// Division does not commute, so the number is made a complex value with a zero imaginary
		// part and divided by c2.
		return new Constant(new Complex(n1.doubleValue(), 0).divide(c2));
	}
	
	private static Operand divMatrixMatrix(Object left, Object right) throws RPNException {
		Matrix m1 = (Matrix)left;
		Matrix m2 = (Matrix)right;
		
		// m1 is multiplied by the inverse of m2. A non-square or non-matching m2 raises
		// SizeException, a singular one MatrixException.
		try {
			return new Constant(MatrixUtil.divide(m1, m2));
		} catch (SizeException ex) {
			throw new RPNException(MathMessages.getMismatchingDimensions(), null, ex);
		} catch (MatrixException ex) {
			throw new RPNException(MathMessages.getSingularMatrix(), null, ex);
		}
	}
	
	private static Operand divMatrixNumber(Object left, Object right) {
		Matrix m1 = (Matrix)left;
		Number n2 = (Number)right;
		
		return new Constant(m1.divide(n2.doubleValue()));
	}
}
