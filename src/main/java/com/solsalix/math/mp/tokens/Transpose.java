/*
 * Registers "^T" as an operator of the RUOPERATOR token type at MEDIUM priority that wraps the
 * transpose of a Matrix held in op1 in a new Constant. Any other value, plain numbers included,
 * raises an RPNException.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Transpose extends Operator {

	public Transpose() {
		super("^T", RPNTokenType.RUOPERATOR, OperatorPriorities.MEDIUM);
	}
	
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Object o = op1.getValue();
		
		if (o instanceof Matrix) {
			Matrix m = (Matrix)o;
			// transpose fills a new matrix from newInstance, so the matrix in op1 is left as it
			// was, and a 2x3 input gives a 3x2 result.
			return new Constant(m.transpose());
		}
		
		throw new RPNException(MathMessages.getInvalidDataType());
	}

}
