package com.solsalix.math.mp.steps;

import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.mp.tokens.Multiply;
import com.solsalix.math.rpn.Fragment;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNParserStep;
import com.solsalix.math.rpn.RPNTokenStream;
import com.solsalix.math.rpn.RPNTokenType;

/**
* This class is a math parser rule that inserts implicit multiplication statements (i.e.,
* "ab" -> "a*b"). The highest priority for the operator will be chosen based on the operators
* surrounding it. The default highest priority is 800. Note that this high priority will cause
* multiplication by adjacent parenthesized statements to be evaluated first.
*/
public class ImplicitMul extends Multiply implements RPNParserStep
{
    /** Creates an implicit multiplication rule. */
    public ImplicitMul()
    {
        // Do nothing
    }


    private ImplicitMul(final String name, final int priority)
    {
        setName(name);
        setPriority(priority);
    }


    @Override
    public void read(final RPNTokenStream s) throws RPNException
    {
        // The buffer holds only the previous input, so the first token is just stored.
        if (s.getBuffer().isEmpty())
        {
            s.getBuffer().add(s.getInput());
        }
        else
        {
            final Fragment lastInput = s.getBuffer().remove(0);
            final RPNTokenType type1 = lastInput.getToken().getType();
            final RPNTokenType type2 = s.getInput().getToken().getType();

            // A multiply goes between a token that ends a value and one that starts a value, so
            // "2x" becomes "2*x" and ")(" becomes ")*(".
            if (isImplMul(type1, type2))
            {
                // Capped by adjacent unary priorities: a right unary of priority 500 before gives
                // 500, while one of 900 leaves 800.
                int pri1 = OperatorPriorities.IMPLICIT_MULTIPLICATION;
                int pri2 = OperatorPriorities.IMPLICIT_MULTIPLICATION;

                if (type1 == RPNTokenType.RUOPERATOR)
                {
                    final Operator op = (Operator)lastInput.getToken();
                    pri1 = Math.min(pri1, op.getPriority());
                }

                if (type2 == RPNTokenType.LUOPERATOR)
                {
                    final Operator op = (Operator)s.getInput().getToken();
                    pri2 = Math.min(pri2, op.getPriority());
                }

                final int pri = Math.min(pri1, pri2);

                // Takes the name and position of the following token and is written ahead of it.
                final ImplicitMul implMul =
                    new ImplicitMul(s.getInput().getToken().getName(), pri);
                final Fragment f = new Fragment(implMul, s.getInput().getPosition());
                s.write(f);
            }

            // The current input always becomes the partner for the next comparison.
            s.getBuffer().add(s.getInput());
        }
    }


    private static boolean isImplMul(final RPNTokenType type1, final RPNTokenType type2)
    {
        if ((type1 == RPNTokenType.FUNCTION) || (type1 == RPNTokenType.OPERAND) ||
            (type1 == RPNTokenType.RUOPERATOR) || (type1 == RPNTokenType.RPAREN))
        {
            if ((type2 == RPNTokenType.FUNCTION) || (type2 == RPNTokenType.OPERAND) ||
                (type2 == RPNTokenType.LUOPERATOR) || (type2 == RPNTokenType.LPAREN))
            {
                return true;
            }
        }

        return false;
    }


    @Override
    public void end(final RPNTokenStream s) throws RPNException
    {
        // Nothing to do
    }

}
