/*
 * Binary "cross" operator that takes the cross product of two Matrix operands through
 * Matrix.cross. A size failure becomes an invalid-dimensions error, and any non-matrix operand an
 * invalid data type error.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.mtrx.SizeException;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Cross extends Operator {
	public Cross() {
		super("cross", RPNTokenType.BOPERATOR, OperatorPriorities.PRODUCT);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Object left = op1.getValue();
		Object right = op2.getValue();
		
		if (left instanceof Matrix && right instanceof Matrix) {
			Matrix m1 = (Matrix)left;
			Matrix m2 = (Matrix)right;
			
			try {
				// The left operand is the receiver of cross and the right one its argument, so
				// operand order is kept.
				return new Constant(m1.cross(m2));
			} catch (SizeException ex) {
				// Both operands must be 3x1 column vectors.
				throw new RPNException(MathMessages.getInvalidDimensions(), null, ex);
			}
		} else {
			// This error is also raised when only one of the two operands is a Matrix.
			throw new RPNException(MathMessages.getInvalidDataType());
		}
	}
}
