/*
 * Prefix operator normf that accepts only a matrix and returns MatrixUtil.normF of it as a Double
 * constant. Every other value type is reported as invalid data type.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.mtrx.MatrixUtil;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class NormF extends Operator {
	public NormF() {
		super("normf", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Object o = op1.getValue();
		
		if (o instanceof Matrix) {
			Matrix m = (Matrix)o;
			
			// The primitive result is boxed so that the constant holds a Double.
			return new Constant(Double.valueOf(MatrixUtil.normF(m)));
		} else {
			throw new RPNException(MathMessages.getInvalidDataType());
		}
	}
}
