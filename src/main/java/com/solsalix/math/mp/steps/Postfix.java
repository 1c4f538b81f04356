/*
 * Converts infix order to postfix, using the stream's buffer as an operator stack. Left
 * parentheses and left-unary operators are pushed and skipped. Binary and right-unary operators
 * first write out stacked operators of equal or higher priority. A right parenthesis unwinds the
 * stack to its matching left parenthesis, and end() flushes whatever remains. Tokens of any other
 * type are left untouched by read.
 */
package com.solsalix.math.mp.steps;

import com.solsalix.math.rpn.Fragment;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNParserStep;
import com.solsalix.math.rpn.RPNTokenStream;
import com.solsalix.math.rpn.RPNTokenType;

import java.util.List;

/**
* This class is a math parser rule that handles element transposition from infix to postfix.
*/
public class Postfix implements RPNParserStep
{
    private static Fragment pop(final RPNTokenStream s)
    {
        final List<Fragment> buffer = s.getBuffer();
        return (buffer.isEmpty()) ? null : buffer.remove(buffer.size() - 1);
    }

    private static void push(final RPNTokenStream s)
    {
        s.getBuffer().add(s.getInput());
        s.skip();
    }

    /**
     * A left parenthesis acts as a barrier. Because equal priority also pops, "a-b-c" becomes "a b
     * - c -", grouping from the left.
     */
    private static boolean supersedes(final Fragment f, final int priority)
    {
        if (f.getToken().getType() == RPNTokenType.LPAREN)
        {
            return false;
        }

        final int priority2 = ((Operator)f.getToken()).getPriority();

        return (priority2 >= priority) ? true : false;
    }


    @Override
    public void read(final RPNTokenStream s) throws RPNException
    {
        final RPNTokenType type = s.getInput().getToken().getType();

        if ((type == RPNTokenType.LPAREN) || (type == RPNTokenType.LUOPERATOR))
        {
            push(s);
        }
        else if (type == RPNTokenType.RPAREN)
        {
            readRParen(s);
        }
        else if ((type == RPNTokenType.BOPERATOR) || (type == RPNTokenType.RUOPERATOR))
        {
            readBOperatorOrRUOperator(s, type);
        }
    }

    private static void readBOperatorOrRUOperator(final RPNTokenStream s, final RPNTokenType type)
        throws RPNException
    {
        // Assumes every BOPERATOR and RUOPERATOR token is an Operator.
        final int priority = ((Operator)s.getInput().getToken()).getPriority();
        Fragment f = pop(s);

        while (f != null)
        {
            if (supersedes(f, priority))
            {
                s.write(f);
                f = pop(s);
            }
            else
            {
                // The first lower-priority entry goes back on top, leaving the stack order
                // unchanged.
                s.getBuffer().add(f);
                f = null;
            }
        }

        // A right-unary operator is neither pushed nor skipped, so it stays the current input
        // instead of waiting on the stack.
        if (type == RPNTokenType.BOPERATOR)
        {
            push(s);
        }
    }

    /**
     * Both parentheses are dropped: the left one is popped and discarded, and the right one is
     * skipped.
     */
    private static void readRParen(final RPNTokenStream s) throws RPNException
    {
        Fragment f = pop(s);

        while (f.getToken().getType() != RPNTokenType.LPAREN)
        {
            s.write(f);
            f = pop(s);
        }

        s.skip();
    }

    @Override
    public void end(final RPNTokenStream s) throws RPNException
    {
        // Remaining operators are written top first, so "a+b*c" leaves "+" under "*" and ends as
        // "a b c * +".
        Fragment f = pop(s);

        while (f != null)
        {
            s.write(f);
            f = pop(s);
        }
    }

}
