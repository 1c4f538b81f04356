/*
 * Function lu that factors a matrix with LUFactorization and returns the factors as an array
 * value. An optional second matrix is handed to the factorization along with the first. The
 * augmentation, when present, is appended, so the result is either [L, U, P] or [L, U, P,
 * augmentation].
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.ObjectArray;
import com.solsalix.math.mtrx.LUFactorization;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.mtrx.SizeException;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

public class LU extends Function {
	public LU() {
		super("lu", MPConstants.PAREN_DELIMITATION);
	}
	
	@Override
	public Operand getValue(Operand[] args) throws RPNException {
		// Accepts exactly one or two arguments.
		if (args.length != 1 && args.length != 2) {
			MPUtil.throwWrongNArgs();
		}
		
		Object o1 = args[0].getValue();
		if (o1 instanceof Matrix) {
			Matrix m1 = (Matrix)o1;
			
			Matrix m2;
			if (args.length == 2) {
				Object o2 = args[1].getValue();
				
				if (o2 instanceof Matrix) {
					m2 = (Matrix)o2;
				} else {
					throw new RPNException(MathMessages.getInvalidDataType());
				}
			} else {
				// Without a second argument the factorization receives null in its place.
				m2 = null;
			}
			
			try {
				LUFactorization lu = new LUFactorization(m1, m2, true);
				
				ObjectArray results = new ObjectArray(4);
				results.add(lu.getL());
				results.add(lu.getU());
				
				// P is copied into a fresh matrix created from m1 instead of being stored
				// directly.
				Matrix p = m1.newInstance(0, 0);
				lu.getP().copyTo(p);
				results.add(p);
				
				Matrix aug = lu.getAugmentation();
				if (aug != null) {
					results.add(aug);
				}
				
				return new Constant(results);
			} catch (SizeException ex) {
				// A SizeException from the factorization becomes a mismatching-dimensions error
				// that keeps the original exception as its cause.
				throw new RPNException(MathMessages.getMismatchingDimensions(), null, ex);
			}
		} else {
			throw new RPNException(MathMessages.getInvalidDataType());
		}
	}
}
