/*
 * Computes the determinant of a Matrix operand with MatrixUtil.determinant and wraps the double in
 * a new Constant. A SizeException becomes an invalid-dimensions RPNException that keeps it as the
 * cause.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.mtrx.MatrixUtil;
import com.solsalix.math.mtrx.SizeException;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Det extends Operator {
	public Det() {
		super("det", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Object o = op1.getValue();
		
		if (o instanceof Matrix) {
			Matrix m = (Matrix)o;
			
			try {
				return new Constant(Double.valueOf(MatrixUtil.determinant(m)));
			} catch (SizeException ex) {
				// determinant rejects a matrix that is empty or not square.
				throw new RPNException(MathMessages.getInvalidDimensions(), null, ex);
			}
		} else {
			// Numbers are not taken as 1x1 matrices: every value that is not a Matrix ends here as
			// an invalid-data-type error.
			throw new RPNException(MathMessages.getInvalidDataType());
		}
	}
}
