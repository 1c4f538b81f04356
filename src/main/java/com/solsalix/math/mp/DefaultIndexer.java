/*
 * Maps 1-based index arguments on an operand's value to a new Operand. get checks the value's type
 * and picks a handler by the number of indices. Each handler shifts the indices to 0-based and
 * checks them against the container's size, throwing RPNException with the matching message on a
 * bad type, count or index. A Constant source gives a Constant holding the element or range; any
 * other source gives one of the nested Operand classes, which keep the original matrix or array
 * plus 0-based bounds, so getValue reads it at call time and setValue writes into it. String
 * indexing always yields a Constant.
 */
package com.solsalix.math.mp;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

/**
 * Default Indexer implementation for Matrix, Array and String.
 * 
 */
public class DefaultIndexer implements Indexer {

    /**
     * Returns an Operand to the related element or subpart of the given index
     * arguments. Non-constant Matrix and Array operands give writable access
     * to it. A String gives read-only access to its chars. The arguments are 1
     * based.
     */
    @Override
    public Operand get(final Operand op, final int... indices) throws RPNException {
        final Object value = op.getValue();
        // The order of the checks matters: a value that is a Matrix, ObjectArray or String is
        // handled here even if it also implements Indexer, and only other Indexer values do their
        // own indexing, getting the same op and indices.
        if(value instanceof Matrix) {
            return getForMatrix(op, indices);
        } else if(value instanceof ObjectArray) {
            return getForArray(op, indices);
        } else if(value instanceof String) {
            return getForString(op, indices);
        } else if(value instanceof Indexer) {
            return ((Indexer)value).get(op, indices);
        }
        throw new RPNException(MathMessages.getInvalidDataType());
    }

    /**
     * Two indices select one element (row, column), four select a partition (from row, from
     * column, to row, to column), and any other count is rejected.
     */
    private static Operand getForMatrix(final Operand op, final int[] indices) throws RPNException {
        if(indices.length == 2) {
            return getMatrixElement(op, indices[0], indices[1]);
        } else if(indices.length == 4) {
            return getMatrixPartition(op, indices[0], indices[1], indices[2], indices[3]);
        } else {
            throw new RPNException(MathMessages.getWrongNIndices());
        }
    }

    /**
     * One index selects an element and two select a range from FROM to TO; any other count is
     * rejected.
     */
    private static Operand getForArray(final Operand op, final int[] indices) throws RPNException {
        if(indices.length == 1) {
            return getArrayElement(op, indices[0]);
        } else if(indices.length == 2) {
            return getSubArray(op, indices[0], indices[1]);
        } else {
            throw new RPNException(MathMessages.getWrongNIndices());
        }
    }

    /**
     * As for arrays: one index gives a one-character string and two give a substring.
     */
    private static Operand getForString(final Operand op, final int[] indices) throws RPNException {
        if(indices.length == 1) {
            return getStringChar(op, indices[0]);
        } else if(indices.length == 2) {
            return getSubstring(op, indices[0], indices[1]);
        } else {
            throw new RPNException(MathMessages.getWrongNIndices());
        }
    }

    private static Operand getMatrixElement(final Operand op, final int R, final int C) throws RPNException {
        // Shifts the 1-based arguments to 0-based, so 1,1 becomes element 0,0, and an argument of
        // 0 or one past the size fails the check below.
        final int r = R - 1;
        final int c = C - 1;
        final Matrix m = (Matrix)op.getValue();
        if(r < 0 || r >= m.rows() || c < 0 || c >= m.columns()) {
            throw new RPNException(MathMessages.getInvalidIndex());
        }
        // A Constant source yields only a Constant of the element's current value; any other
        // operand gets a MatrixElementOperand, so assigning to the result changes m itself.
        if(op instanceof Constant) {
            return new Constant(m.get(r, c));
        } else {
            return new MatrixElementOperand(m, r, c);
        }
    }

    private static Operand getMatrixPartition(final Operand op, final int FR, final int FC, final int TR, final int TC) throws RPNException {
        final int fR = FR - 1;
        final int fC = FC - 1;
        final int tR = TR - 1;
        final int tC = TC - 1;
        final Matrix mx = (Matrix)op.getValue();

        // The bounds are checked in 0-based form before any partition is read or a view is
        // created.
        checkMatrixPartitionArgs(mx, fR, fC, tR, tC);

        if(op instanceof Constant) {
            return new Constant(mx.getPartition(fR, fC, tR, tC));
        } else {
            return new MatrixPartitionOperand(mx, fR, fC, tR, tC);
        }
    }

    private static void checkMatrixPartitionArgs(final Matrix mx, final int fR, final int fC, final int tR, final int tC) throws RPNException {
        if(fR < 0 || fR >= mx.rows()) {
            throw new RPNException(MathMessages.getInvalidIndex());
        }
        if(fC < 0 || fC >= mx.columns()) {
            throw new RPNException(MathMessages.getInvalidIndex());
        }
        // The end row may equal rows() and the end column columns(), one more than the largest
        // start, but it must not fall below the start; on a 3x3 matrix, arguments 1,1,4,4 pass as
        // 0,0,3,3.
        if(tR < fR || tR > mx.rows()) {
            throw new RPNException(MathMessages.getInvalidIndex());
        }
        if(tC < fC || tC > mx.columns()) {
            throw new RPNException(MathMessages.getInvalidIndex());
        }
    }

    // read and write access to a partition of a matrix
    private static final class MatrixPartitionOperand extends Operand {
        /** the indexed matrix itself, not a copy */
        private final Matrix matrix;
        private final int fromRow;
        private final int fromColumn;
        private final int toRow;
        private final int toColumn;

        public MatrixPartitionOperand(final Matrix m, final int fr, final int fc, final int tr, final int tc) {
            super("");
            this.matrix = m;
            this.fromRow = fr;
            this.fromColumn = fc;
            this.toRow = tr;
            this.toColumn = tc;
        }

        /**
         * The partition is taken each time getValue is called, not when the operand is made, so it
         * reflects writes made to the matrix in between.
         */
        @Override
        public Object getValue() {
            return this.matrix.getPartition(this.fromRow, this.fromColumn, this.toRow, this.toColumn);
        }

        @Override
        public void setValue(final Object o) throws RPNException {
            if(o instanceof Matrix) {
                final Matrix m = (Matrix)o;
                // The assigned matrix must have exactly toRow - fromRow rows and toColumn -
                // fromColumn columns; for bounds 0,0,3,3 that means 3x3.
                if(m.rows() != this.toRow - this.fromRow || m.columns() != this.toColumn - this.fromColumn) {
                    throw new RPNException(MathMessages.getInvalidSize());
                }
                // Writes into the matrix held by this operand, so the change is seen through the
                // operand the index was taken from.
                this.matrix.setPartition(this.fromRow, this.fromColumn, m);
            } else {
                throw new RPNException(MathMessages.getInvalidDataType());
            }
        }
    }

    // read and write access to a matrix element
    private static final class MatrixElementOperand extends Operand {
        /** the indexed matrix itself, not a copy */
        private final Matrix matrix;
        private final int row;
        private final int column;

        public MatrixElementOperand(final Matrix m, final int r, final int c) {
            super("");
            this.matrix = m;
            this.row = r;
            this.column = c;
        }

        @Override
        public Object getValue() {
            // Each read goes back to the matrix and boxes the element's current value.
            return new Double(this.matrix.get(this.row, this.column));
        }

        @Override
        public void setValue(final Object o) throws RPNException {
            this.matrix.set(this.row, this.column, MPUtil.toDouble(o));
        }
    }

    /*
     * Array
     */

    private static Operand getArrayElement(final Operand op, final int I) throws RPNException {
        final int i = I - 1;
        final ObjectArray a = (ObjectArray)op.getValue();
        if(i < 0 || i >= a.size()) {
            throw new RPNException(MathMessages.getInvalidIndex());
        }
        // As with matrices, a Constant source yields a Constant of the element, and other sources
        // get a writable ArrayElementOperand.
        if(op instanceof Constant) {
            return new Constant(a.get(i));
        } else {
            return new ArrayElementOperand(a, i);
        }
    }

    private static Operand getSubArray(final Operand op, final int FROM, final int TO) throws RPNException {
        final int f = FROM - 1;
        final int t = TO - 1;
        final ObjectArray a = (ObjectArray)op.getValue();
        // The range holds t - f elements, the count SubArrayOperand.setValue requires. For a
        // 5-element array, arguments 2,4 give f = 1 and t = 3, a two-element range. Equal
        // arguments give an empty range, and TO may go up to the size plus one.
        if(f < 0 || f >= a.size() || t < f || t > a.size()) {
            throw new RPNException(MathMessages.getInvalidIndex());
        }
        if(op instanceof Constant) {
            return new Constant(new ObjectArray(a.subList(f, t)));
        } else {
            return new SubArrayOperand(a, f, t);
        }
    }

    // read and write access to a range of an array
    private static final class SubArrayOperand extends Operand {
        /** the indexed array itself, not a copy */
        private final ObjectArray array;
        private final int from;
        private final int to;

        public SubArrayOperand(final ObjectArray a, final int f, final int t) {
            super("");
            this.array = a;
            this.from = f;
            this.to = t;
        }

        @Override
        public Object getValue() {
            // Builds a new ObjectArray from the current range each time it is read.
            return new ObjectArray(this.array.subList(this.from, this.to));
        }

        @Override
        public void setValue(final Object o) throws RPNException {
            if(o instanceof ObjectArray) {
                final ObjectArray a = (ObjectArray)o;
                // The assigned array must match the range length exactly; its elements are then
                // copied one by one into the original array starting at from, without type checks.
                if(this.to - this.from != a.size()) {
                    throw new RPNException(MathMessages.getInvalidSize());
                }
                for(int i = 0; i < a.size(); i++) {
                    this.array.set(this.from + i, a.get(i));
                }
            } else {
                throw new RPNException(MathMessages.getInvalidDataType());
            }
        }
    }

    // read and write access to an array element
    private static final class ArrayElementOperand extends Operand {
        /** the indexed array itself, not a copy */
        private final ObjectArray array;
        private final int index;

        public ArrayElementOperand(final ObjectArray a, final int i) {
            super("");
            this.array = a;
            this.index = i;
        }

        @Override
        public Object getValue() {
            return this.array.get(this.index);
        }

        @Override
        public void setValue(final Object o) throws RPNException {
            // Any object is stored as is; unlike a matrix element, there is no conversion or type
            // check.
            this.array.set(this.index, o);
        }
    }

    /*
     * String
     */

    private static Constant getStringChar(final Operand op, final int I) throws RPNException {
        final int i = I - 1;
        final String s = (String)op.getValue();
        if(i < 0 || i >= s.length()) {
            throw new RPNException(MathMessages.getInvalidIndex());
        }
        return new Constant(String.valueOf(s.charAt(i)));
    }

    private static Constant getSubstring(final Operand op, final int FROM, final int TO) throws RPNException {
        final int f = FROM - 1;
        final int t = TO - 1;
        final String s = (String)op.getValue();
        // Same bounds as for sub-arrays, and String.substring excludes the end: for "hello",
        // arguments 2,4 give substring(1, 3) = "el", and equal arguments give no characters.
        if(f < 0 || f >= s.length() || t < f || t > s.length()) {
            throw new RPNException(MathMessages.getInvalidIndex());
        }
        return new Constant(s.substring(f, t));
    }
}
