/*
 * Implements the ^ operator: calculate reads both operand values once and dispatches on their
 * runtime types to one private static helper per supported pairing, each of which wraps its result
 * in a new Constant. Numbers and Complex values may be mixed freely, and a Matrix may be raised to
 * a Number; every other pairing, including a Number raised to a Matrix, raises an RPNException
 * with the invalid data type message. A negative real base with a non-integral exponent goes
 * through complex arithmetic, so fractional powers do not become the NaN that Math.pow returns for
 * them.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.Complex;
import com.solsalix.math.MathMessages;
import com.solsalix.math.MathUtil;
import com.solsalix.math.mp.MPUtil;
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

public class Pow extends Operator {
    
    public Pow() {
        super("^", RPNTokenType.BOPERATOR, OperatorPriorities.EXPONENTIATION);
    }

    @Override
    public Operand calculate(Operand op1, Operand op2) throws RPNException {
        Object o1 = op1.getValue();
        Object o2 = op2.getValue();

        // number ^ number
        if(o1 instanceof Number && o2 instanceof Number)
            return powNumberNumber(o1, o2);

        // complex ^ complex
        else if(o1 instanceof Complex && o2 instanceof Complex)
            return powComplexComplex(o1, o2);

        // complex ^ number
        else if(o1 instanceof Complex && o2 instanceof Number)
            return powComplexNumber(o1, o2);

        // number ^ complex
        else if(o1 instanceof Number && o2 instanceof Complex)
            return powNumberComplex(o1, o2);

        // matrix ^ number
        else if(o1 instanceof Matrix && o2 instanceof Number)
            return powMatrixNumber(o1, o2);

        // invalid type
        else
            throw new RPNException(MathMessages.getInvalidDataType());
    }

    private static Operand powNumberNumber(Object o1, Object o2) {
        Number n1 = (Number)o1;
        Number n2 = (Number)o2;
        double d1 = n1.doubleValue();
        // The test (long)d2 != d2 sends only a negative base with a fractional exponent down the
        // complex path: for -8 ^ 0.5, (long)0.5 is 0, which differs from 0.5, so MathUtil.pow is
        // used; for -8 ^ 2, (long)2.0 equals 2.0, so Math.pow returns 64.0.
        double d2 = n2.doubleValue();

        // handling negative numbers so fractions are possible
        if(d1 < 0 && (long)d2 != d2) {

            // calculating as Complex
            return new Constant(MathUtil.pow(new Complex(d1, 0), d2));
        } else
            return new Constant(Math.pow(d1, d2));

    }

    private static Operand powComplexComplex(Object o1, Object o2) {
        Complex c1 = (Complex)o1;
        Complex c2 = (Complex)o2;

        return new Constant(MathUtil.pow(c1, c2));
    }
    
    private static Operand powComplexNumber(Object o1, Object o2) {
        Complex c1 = (Complex)o1;
        Number n2 = (Number)o2;

        return new Constant(MathUtil.pow(c1, n2.doubleValue()));
    }

    private static Operand powNumberComplex(Object o1, Object o2) {
        Number n1 = (Number)o1;
        Complex c2 = (Complex)o2;

        // converting to complex
        Complex c1 = new Complex(n1.doubleValue(), 0);

        // The real base becomes a Complex with a zero imaginary part, so both sides can use the
        // complex overload of MathUtil.pow.
        return new Constant(MathUtil.pow(c1, c2));
    }

    private static Operand powMatrixNumber(Object o1, Object o2)
            throws RPNException {
        Matrix m1 = (Matrix)o1;
        // The exponent is narrowed to an int through MPUtil.toInt, so only whole-number powers
        // reach MatrixUtil.pow.
        int exponent = MPUtil.toInt(o2);

        // applying the exponent to the matrix
        try {
            return new Constant(MatrixUtil.pow(m1, exponent));
        } catch(SizeException ex) {
            throw new RPNException(MathMessages.getInvalidDimensions(), null, ex);
        } catch(MatrixException ex) {
            throw new RPNException(MathMessages.getSingularMatrix(), null, ex);
        }
    }

}
