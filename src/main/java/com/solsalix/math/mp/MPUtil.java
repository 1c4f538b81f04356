/*
 * Shared helpers for token code. They convert an operand value (an Object) into an index, size,
 * int, long, double or boolean, throwing RPNException with a MathMessages text when the value is
 * not a Number or, for the integer kinds, has a fractional part. Booleans map back onto the TRUE
 * and FALSE constant values, and two helpers link thread interruption to RPNException.
 */
package com.solsalix.math.mp;

import com.solsalix.math.MathMessages;
import com.solsalix.math.rpn.Expression;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

/**
 * A utility class for the math parser package.
 */
public final class MPUtil
{
    private MPUtil() { }

    /**
     * Always throws; the compiler cannot see that through a void method, so callers still need a
     * return or throw after calling it.
     */
    public static void throwWrongNArgs() throws RPNException
    {
        throw new RPNException(MathMessages.getWrongNArgs());
    }

    public static void throwExpectedNArgs(int nExpected) throws RPNException
    {
        throw new RPNException(MathMessages.getExpectedNArgs(nExpected));
    }

    /**
     * The int cast truncates and the comparison widens it back to double. So 3.0 returns 3, while
     * 2.5 gives 2 != 2.5 and throws. NaN casts to 0 and throws, and 1e10 saturates to
     * Integer.MAX_VALUE and throws. Negative whole numbers pass, because no range check happens
     * here.
     */
    public static int toIndex(Object o) throws RPNException
    {
        if (o instanceof Number)
        {
            double d = ((Number)o).doubleValue();
            int i = (int)d;
            if(i != d)
                throw new RPNException(MathMessages.getInvalidIndex());
            return i;
        }

        throw new RPNException(MathMessages.getInvalidIndex());
    }

    public static int toDimension(Object o) throws RPNException
    {
        if (o instanceof Number)
        {
            double d = ((Number)o).doubleValue();
            int i = (int)d;
            if(i != d)
                throw new RPNException(MathMessages.getInvalidSize());
            return i;
        }

        throw new RPNException(MathMessages.getInvalidSize());
    }

    public static double toDouble(Object o) throws RPNException
    {
        if (o instanceof Number)
        {
            return ((Number)o).doubleValue();
        }

        throw new RPNException(MathMessages.getInvalidDataType());
    }

    public static int toInt(Object o) throws RPNException
    {
        if (o instanceof Number)
        {
            double d = ((Number)o).doubleValue();
            int i = (int)d;
            if(i != d)
                throw new RPNException(MathMessages.getExpectedInteger());
            return i;
        }

        throw new RPNException(MathMessages.getInvalidDataType());
    }

    /**
     * NaN != 0 holds, so NaN counts as true; only 0.0 and -0.0 give false.
     */
    public static boolean toBoolean(Object o) throws RPNException
    {
        if (o instanceof Number)
        {
            Number n = (Number)o;
            return (n.doubleValue() != 0.); //false only for zero
        }

        throw new RPNException(MathMessages.getInvalidDataType());
    }

    public static long toLong(Object o) throws RPNException
    {
        if (o instanceof Number)
        {
            double d = ((Number)o).doubleValue();
            long l = (long)d;
            if(l != d)
                throw new RPNException(MathMessages.getExpectedInteger());
            return l;
        }

        throw new RPNException(MathMessages.getInvalidDataType());
    }

    //evaluates an expression and makes its result a boolean
    public static boolean toBoolean(Expression exp, boolean interceptReturn) throws RPNException
    {
        Operand op = exp.evaluate(interceptReturn);
        return toBoolean(op.getValue());
    }

    //makes a boolean a data value
    public static Object toOperandValue(boolean b)
    {
        return b ? MPConstants.TRUE.getValue() : MPConstants.FALSE.getValue();
    }

    //checks the current thread's interruption flag, optionally clearing it,
    //and throws an exception, if interrupted
    public static void checkInterrupted(boolean clearFlag) throws RPNException
    {
        // With clearFlag, Thread.interrupted() clears a set flag and short-circuiting throws at
        // once; without it, isInterrupted() leaves the flag set for outer code.
        if(
            (clearFlag && Thread.interrupted())
            ||
            (Thread.currentThread().isInterrupted())
          )
        {
            throw new RPNException(MathMessages.getInterruption());
        }
    }

    //sets the interruption flag again, creates and returns an exception
    public static RPNException interrupt(InterruptedException ex)
    {
        // Catching InterruptedException clears the flag, so it is set again for callers further
        // up; returning the exception lets callers write throw MPUtil.interrupt(ex).
        Thread.currentThread().interrupt();
        return new RPNException(MathMessages.getInterruption(), null, ex);
    }
}
