/*
 * Implements solve, which takes exactly two Matrix arguments and returns a Constant holding the
 * Matrix produced by MatrixUtil.solve(m1, m2, true). Solver failures become RPNExceptions that
 * keep the original as their cause: a SizeException gives the mismatching dimensions message and a
 * MatrixException the inconsistent system message. Arguments that are not both matrices raise the
 * invalid data type message.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.mtrx.MatrixException;
import com.solsalix.math.mtrx.MatrixUtil;
import com.solsalix.math.mtrx.SizeException;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

public class Solve extends Function {

    public Solve() {
        super("solve", MPConstants.PAREN_DELIMITATION);
    }

    @Override
    public Operand getValue(Operand[] args) throws RPNException {
        if(args.length != 2) MPUtil.throwExpectedNArgs(2);

        // getting the values
        Object o1 = args[0].getValue();
        Object o2 = args[1].getValue();

        // matrices
        if(o1 instanceof Matrix && o2 instanceof Matrix) {
            Matrix m1 = (Matrix)o1;
            Matrix m2 = (Matrix)o2;

            // solving the system
            Matrix m3;
            // SizeException is caught first, so dimension problems are reported as mismatches
            // rather than as an inconsistent system.
            try {
                m3 = MatrixUtil.solve(m1, m2, true);
            } catch(SizeException ex) {
                throw new RPNException(MathMessages.getMismatchingDimensions(),
                        null, ex);
            } catch(MatrixException ex) {
                throw new RPNException(MathMessages.getInconsistentSystem(), null, ex);
            }

            // returning the new matrix
            return new Constant(m3);
        }

        // invalid types
        throw new RPNException(MathMessages.getInvalidDataType());
    }

}
