/*
 * Implements the size operator, whose result depends on the value's type: a String gives its
 * length, an ObjectArray its element count, and a Dimensions value returns its own getSize
 * operand. A Matrix held in a Constant yields a two-element ObjectArray of rows then columns. A
 * Matrix from any other operand yields a MatrixSizeOperand bound to that same Matrix object, so
 * assigning a two-element array to it resizes the matrix. Anything else raises an RPNException
 * with the invalid data type message.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.Dimensions;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.ObjectArray;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Size extends Operator {

    public Size() {
        super("size", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
    }

    @Override
    public Operand calculate(Operand op1, Operand op2) throws RPNException {
        Object o = op1.getValue();

        // string
    	if(o instanceof String) {
    		String s = (String)o;
    		
    		// Counts are boxed as Double, matching how the other numeric results here are carried.
    		return new Constant(new Double(s.length()));
    	}

        // object array
        else if(o instanceof ObjectArray) {
            ObjectArray a = (ObjectArray)o;

            return new Constant(new Double(a.size()));
        }

        // matrix
        else if(o instanceof Matrix) {
            Matrix m = (Matrix)o;

            // constant
            if(op1 instanceof Constant) {

                // putting the rows and columns into the array
                ObjectArray a = new ObjectArray(2);
                a.add(new Double(m.rows()));
                a.add(new Double(m.columns()));

                // returning the array
                return new Constant(a);
            }

            // named constant or element
            else {
                return new MatrixSizeOperand(m);
            }
        }

        // size
        else if(o instanceof Dimensions) {
            Dimensions size = (Dimensions)o;
            // getSize already returns an Operand, so it is returned as is rather than wrapped in a
            // new Constant.
            return size.getSize();
        }

        // invalid type
        throw new RPNException(MathMessages.getInvalidDataType());
    }

    /**
     * Keeps the Matrix by reference so that reads and assignments act on the matrix the operand
     * came from.
     */
    private static final class MatrixSizeOperand extends Operand {

        private final Matrix matrix;

        public MatrixSizeOperand(Matrix m) {
            super("");
            this.matrix = m;
        }

        @Override
        public Object getValue() {
            // A new array is built on each read, so it reflects resizes made since the last read
            // and is not shared with the matrix.
            ObjectArray a = new ObjectArray(2);

            // putting the size into the array
            a.add(new Double(matrix.rows()));
            a.add(new Double(matrix.columns()));

            // returning the array
            return a;
        }

        @Override
        public void setValue(Object value) throws RPNException {

            // object array
            if(value instanceof ObjectArray) {
                // The value must have exactly two entries, rows then columns; a one-entry array
                // such as [3] raises the wrong number of dimensions message.
                ObjectArray a = (ObjectArray)value;

                // requiring two dimensions
                if(a.size() != 2)
                    throw new RPNException(MathMessages.getWrongNDimensions());

                // retrieving the rows and columns
                int rows = MPUtil.toDimension(a.get(0));
                // Both sizes are checked before setSize, so [2, 0] raises the invalid size message
                // and leaves the matrix unchanged.
                int cols = MPUtil.toDimension(a.get(1));

                // requiring valid dimensions
                if(rows < 1 || cols < 1)
                    throw new RPNException(MathMessages.getInvalidSize());

                // setting the new values
                matrix.setSize(rows, cols, true);
            }

            // invalid type
            else
                throw new RPNException(MathMessages.getInvalidDataType());
        }
    }

}
