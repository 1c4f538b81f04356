package com.solsalix.math.mp.tokens;

import com.solsalix.math.Complex;
import com.solsalix.math.MathMessages;
import com.solsalix.math.MathUtil;
import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

public class Round extends Function {

    public Round() {
        super("round", MPConstants.PAREN_DELIMITATION);
    }

    /**
     * The places count defaults to 0. It is converted before the type check, so a bad second
     * argument fails even for a valid first one.
     */
    @Override
    public Operand getValue(Operand[] args) throws RPNException {

    	// making sure there are one or two arguments
    	if(args.length != 1 && args.length != 2)
    		MPUtil.throwWrongNArgs();

    	// getting the arguments
    	Object o1 = args[0].getValue();

    	// optional second argument for the number of places
    	int places;
    	
    	if(args.length == 2)
    		places = MPUtil.toInt(args[1].getValue());
    	else
    		places = 0;

    	// double
    	if(o1 instanceof Number) {
    		double d1 = ((Number)o1).doubleValue();

    		// rounding the double
    		return new Constant(MathUtil.round(d1, places));
    	}

    	// complex
    	else if(o1 instanceof Complex) {
    		// The same places value rounds the real and imaginary parts independently.
    		Complex c1 = (Complex)o1;

    		// rounding both parts
    		double re = MathUtil.round(c1.real(), places);
    		double im = MathUtil.round(c1.imaginary(), places);

    		// returning the new complex
    		return new Constant(new Complex(re, im));
    	}

    	// matrix
    	else if(o1 instanceof Matrix) {
    		// Cloned so that rounding leaves the argument matrix untouched.
    		Matrix m1 = ((Matrix)o1).clone();

    		// rounding all the elements
    		for(int i = 0; i < m1.rows(); i++)
    			for(int j = 0; j < m1.columns(); j++)
    				m1.set(i, j, MathUtil.round(m1.get(i, j), places));

    		// returning the new matrix
    		return new Constant(m1);
    	}
    	
    	// invalid type
    	throw new RPNException(MathMessages.getInvalidDataType());
    }

}
