/*
 * Implements the - operator by dispatching on the value types of both operands to one private
 * static helper per supported pairing: two Fractions, two Numbers, Complex mixed with Complex or
 * Number, and two matrices. Each helper wraps its result in a new Constant. Unsupported pairings,
 * such as a Matrix minus a Number, raise an RPNException with the invalid data type message.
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

public class Subtract extends Operator {

    public Subtract() {
        super("-", RPNTokenType.BOPERATOR, OperatorPriorities.SUMMATION);
    }

    @Override
    public Operand calculate(Operand op1, Operand op2) throws RPNException {
        // The checks run in order and the first match wins; Fraction and Fraction is tested before
        // Number and Number, so that pair reaches Fraction.subtract even if a Fraction also counts
        // as a Number.
        Object o1 = op1.getValue();
        Object o2 = op2.getValue();

        // fraction - fraction
        if(o1 instanceof Fraction && o2 instanceof Fraction)
            return subFractionFraction(o1, o2);

        // number - number
        else if(o1 instanceof Number && o2 instanceof Number)
            return subNumberNumber(o1, o2);

        // complex - complex
        else if(o1 instanceof Complex && o2 instanceof Complex)
            return subComplexComplex(o1, o2);

        // complex - number
        else if(o1 instanceof Complex && o2 instanceof Number)
            return subComplexNumber(o1, o2);

        // number - complex
        else if(o1 instanceof Number && o2 instanceof Complex)
            return subNumberComplex(o1, o2);

        // matrix - matrix
        else if(o1 instanceof Matrix && o2 instanceof Matrix)
            return subMatrixMatrix(o1, o2);

        // invalid type
        else
            throw new RPNException(MathMessages.getInvalidDataType());
    }

    private static Operand subFractionFraction(Object o1, Object o2) {
        Fraction f1 = (Fraction)o1;
        Fraction f2 = (Fraction)o2;

        // subtracting the fractions
        return new Constant(f1.subtract(f2));
    }

    /**
     * Both sides are widened to double, so any other Number pairing ends up as a Double: 5 - 2.5
     * gives 2.5.
     */
    private static Operand subNumberNumber(Object o1, Object o2) {
        Number n1 = (Number)o1;
        Number n2 = (Number)o2;

        // subtracting the numbers
        return new Constant(new Double(n1.doubleValue() - n2.doubleValue()));
    }

    private static Operand subComplexComplex(Object o1, Object o2) {
        Complex c1 = (Complex)o1;
        Complex c2 = (Complex)o2;

        // subtracting the complex numbers
        return new Constant(c1.subtract(c2));
    }

    /**
     * The number is subtracted from the complex value through the double overload of
     * Complex.subtract.
     */
    private static Operand subComplexNumber(Object o1, Object o2) {
        Complex c1 = (Complex)o1;
        Number n2 = (Number)o2;

        // subtracting
        return new Constant(c1.subtract(n2.doubleValue()));
    }

    /**
     * The operands are not symmetric here, so the number is first made a Complex: 3 - (1+2i) is
     * computed as (3+0i).subtract(1+2i).
     */
    private static Operand subNumberComplex(Object o1, Object o2) {
        Number n1 = (Number)o1;
        Complex c2 = (Complex)o2;

        // converting the number to a complex number
        Complex c0 = new Complex(n1.doubleValue(), 0);

        // subtracting
        return new Constant(c0.subtract(c2));
    }

    private static Operand subMatrixMatrix(Object o1, Object o2)
            throws RPNException {
        Matrix m1 = (Matrix)o1;
        Matrix m2 = (Matrix)o2;

        // subtracting the matrices
        try {
            // A SizeException from Matrix.subtract, raised when the shapes differ, becomes an
            // RPNException with the mismatching dimensions message and keeps the original as its
            // cause.
            return new Constant(m1.subtract(m2));
        } catch(SizeException ex) {
            throw new RPNException(
                    MathMessages.getMismatchingDimensions(), null, ex);
        }
    }

}
