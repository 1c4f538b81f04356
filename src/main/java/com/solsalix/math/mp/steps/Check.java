/*
 * Validates token order and parenthesis balance one token at a time, keeping the previous token
 * type and the open-parenthesis depth in the stream. Unknown symbols (UNDEFINED) and NOOP tokens
 * are rejected at once. A right-hand or binary token may not follow the start of input or a
 * left-hand or binary token. A left-hand or value token may not follow anything else. end()
 * requires balanced parentheses and a final token that can close an expression.
 */
package com.solsalix.math.mp.steps;

import com.solsalix.math.MathMessages;
import com.solsalix.math.rpn.Fragment;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNParserStep;
import com.solsalix.math.rpn.RPNTokenStream;
import com.solsalix.math.rpn.RPNTokenType;

/**
* This class is a math parser rule that ensures correct syntax.
*/
public class Check implements RPNParserStep
{
    private static final String KEY_PREV_TYPE = "prevType";
    private static final String KEY_PAREN_COUNT = "parenCount";


    private static void throwUnexpected(final Fragment f) throws RPNException
    {
        throw new RPNException(MathMessages.getUnexpected(f.getToken().getName()), f);
    }

    private static int getParenCount(final RPNTokenStream s)
    {
        // A missing key means no parenthesis has been seen yet, so the depth starts at 0.
        final Integer i = (Integer)s.get(KEY_PAREN_COUNT);
        return (i == null) ? 0 : i;
    }

    private static void updateParenCount(
                final RPNTokenStream s, final Fragment input, final RPNTokenType type)
            throws RPNException
    {
        if (type == RPNTokenType.LPAREN)
        {
            s.put(KEY_PAREN_COUNT, getParenCount(s) + 1);
        }
        else if (type == RPNTokenType.RPAREN)
        {
            final int parenCount = getParenCount(s);

            if (parenCount > 0)
            {
                s.put(KEY_PAREN_COUNT, parenCount - 1);
            }
            else
            {
                throw new RPNException(MathMessages.getUnexpectedRparen(), input);
            }
        }
    }

    @Override
    public void read(final RPNTokenStream s) throws RPNException
    {
        final Fragment input = s.getInput();
        final RPNTokenType type = input.getToken().getType();
        // Null on the first token, which the sequence checks treat like a preceding operator.
        final RPNTokenType prevType = (RPNTokenType)s.get(KEY_PREV_TYPE);

        // The depth is updated before the type checks, so in "a)" the right parenthesis fails with
        // the unmatched-parenthesis error, not a generic one.
        updateParenCount(s, input, type);

        if (type == RPNTokenType.UNDEFINED)
        {
            throw new RPNException(MathMessages.getUndefinedSymbol(input.getToken().getName()),
                                   input);
        }
        else if (type == RPNTokenType.NOOP)
        {
            throwUnexpected(input);
        }
        else if ((prevType == null) || isLeftOrBinary(prevType))
        {
            if (isRightOrBinary(type))
            {
                throwUnexpected(input);
            }
        }
        else if (isLeftOrValue(type))
        {
            throwUnexpected(input);
        }

        // Recorded only when no exception was thrown.
        s.put(KEY_PREV_TYPE, type);
    }

    private static boolean isLeftOrBinary(final RPNTokenType type)
    {
        return ((type == RPNTokenType.LPAREN) || (type == RPNTokenType.LUOPERATOR) ||
            (type == RPNTokenType.BOPERATOR)) ? true : false;
    }

    private static boolean isRightOrBinary(final RPNTokenType type)
    {
        return ((type == RPNTokenType.RPAREN) || (type == RPNTokenType.RUOPERATOR) ||
            (type == RPNTokenType.BOPERATOR)) ? true : false;
    }

    private static boolean isLeftOrValue(final RPNTokenType type)
    {
        return ((type == RPNTokenType.LPAREN) || (type == RPNTokenType.LUOPERATOR) ||
            (type == RPNTokenType.OPERAND) || (type == RPNTokenType.FUNCTION)) ?
            true :
            false;
    }

    private static boolean isRightOrValue(final RPNTokenType type)
    {
        return ((type == RPNTokenType.RPAREN) || (type == RPNTokenType.RUOPERATOR) ||
            (type == RPNTokenType.OPERAND) || (type == RPNTokenType.FUNCTION)) ?
            true :
            false;
    }

    @Override
    public void end(final RPNTokenStream s) throws RPNException
    {
        // For example "(a" ends with depth 1.
        if (getParenCount(s) > 0)
        {
            throw new RPNException(MathMessages.getExpectedRparen(), s.getPreviousInput());
        }

        final RPNTokenType prevType = (RPNTokenType)s.get(KEY_PREV_TYPE);

        // Empty input passes because prevType is null. "a+" ends on a binary operator and fails
        // here.
        if ((prevType != null) && !isRightOrValue(prevType))
        {
            throw new RPNException(MathMessages.getUnexpectedEnd(), s.getPreviousInput());
        }
    }

}
