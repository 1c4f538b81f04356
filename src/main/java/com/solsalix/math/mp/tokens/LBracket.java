/*
 * Turns a bracket-delimited, comma-separated list into a matrix value. The type of the first
 * element picks the mode: numbers build a column vector, column matrices are placed side by side
 * as the columns of a new matrix, and anything else is rejected as invalid data type. Every later
 * element must fit the mode chosen by the first.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mtrx.DenseMatrix;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.TokenDelimitation;

public class LBracket extends Function {
	public LBracket() {
		super("[", new TokenDelimitation(MPConstants.RBRACKET, MPConstants.COMMA));
	}
	
	@Override
	public Operand getValue(Operand[] args) throws RPNException {
		// At least one element is needed, since the first one decides the mode.
		if (args.length < 1) MPUtil.throwWrongNArgs();
		
		Object firstVal = args[0].getValue();
		
		if (firstVal instanceof Number) {
			// vector
			
			return createVector(args, firstVal);
		} else if (firstVal instanceof Matrix) {
			// matrix
			
			return createMatrix(args, firstVal);
		}
		
		throw new RPNException(MathMessages.getInvalidDataType());
	}
	
	private static Operand createMatrix(Operand[] args, Object firstVal) throws RPNException {
		Matrix vec = (Matrix)firstVal;
		// Only column vectors may serve as columns of the new matrix.
		if (vec.columns() != 1) throw new RPNException(MathMessages.getInvalidSize());
		
		// Gives one column per argument, so [[1,2],[3,4]] yields a 2x2 matrix whose columns are
		// (1,2) and (3,4).
		Matrix mx = vec.newInstance(vec.rows(), args.length);
		mx.setColumn(0, vec);
		
		for (int i = 1; i < args.length; i++) {
			Object value = args[i].getValue();
			if (!(value instanceof Matrix))
				throw new RPNException(MathMessages.getInvalidDataType());
			
			Matrix vec2 = (Matrix)value;
			// Each later column must have the first column's row count and a width of one.
			if (vec2.rows() != mx.rows() || vec2.columns() != 1)
				throw new RPNException(MathMessages.getInvalidSize());
			
			mx.setColumn(i, vec2);
			
		}
		
		return new Constant(mx);
	}
	
	private static Operand createVector(Operand[] args, Object firstVal) throws RPNException {
		Number n = (Number)firstVal;
		
		// [1, 2, 3] yields a 3x1 matrix with 1, 2 and 3 down its single column.
		Matrix vec = new DenseMatrix(args.length, 1);
		vec.set(0, 0, n.doubleValue());
		
		for (int i = 1; i < args.length; i++) {
			Object value = args[i].getValue();
			
			vec.set(i, 0, MPUtil.toDouble(value));
		}
		
		return new Constant(vec);
	}
}
