/*
 * Tracks function argument lists by storing a small state machine in the token stream. A FUNCTION
 * token seen outside any list starts an argument, then either waits for its opener or begins
 * reading argument tokens. While reading, plain parentheses are counted so that only a separator
 * or closer at depth zero ends the current argument. An emptiness flag rejects empty arguments,
 * except a closer when the node holds no arguments yet. end() requires the state to be back at the
 * default, so any list left open at end of input is an error.
 */
package com.solsalix.math.mp.steps;

import com.solsalix.math.MathMessages;
import com.solsalix.math.rpn.Delimitation;
import com.solsalix.math.rpn.Fragment;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNParserStep;
import com.solsalix.math.rpn.RPNTokenStream;
import com.solsalix.math.rpn.RPNTokenType;

/**
* This class is a math parser rule that handles function arguments.
*/
public class ArgProcessor implements RPNParserStep
{
    /**
     * The stream's initial state -1 means outside any argument list. STATE_OPENER waits for the
     * opener and STATE_ARGUMENT reads argument tokens.
     */
    private static final int STATE_OPENER = 0;
    private static final int STATE_ARGUMENT = 1;

    /**
     * Stream keys for the current argument. parenCount is the depth of ordinary parentheses inside
     * it. emptyArg stays true until a token of the argument is read.
     */
    private static final String KEY_PAREN_COUNT = "parenCount";
    private static final String KEY_EMPTY_ARG = "emptyArg";


    private static void enterOpenerState(final RPNTokenStream s)
    {
        s.setState(STATE_OPENER);
    }

    /**
     * Both values are reset for every new argument, so after "f(a," the depth is 0 and the next
     * argument counts as empty again.
     */
    private static void enterArgumentState(final RPNTokenStream s)
    {
        s.setState(STATE_ARGUMENT);
        s.put(KEY_PAREN_COUNT, 0);
        s.put(KEY_EMPTY_ARG, true);
    }

    /**
     * The argument is started before the state is chosen. With no opener in the node's
     * delimitation, the very next token already belongs to the first argument.
     */
    private static void processFunction(final RPNTokenStream s)
    {
        s.startArgument();

        if (s.getNode().getDelimitation().hasOpener())
        {
            enterOpenerState(s);
        }
        else
        {
            enterArgumentState(s);
        }
    }

    private static void processDefaultState(final RPNTokenStream s)
    {
        if (s.getInput().getToken().getType() == RPNTokenType.FUNCTION)
        {
            processFunction(s);
        }
    }

    /**
     * The opener is consumed with skip() so later steps never see it. Any other token here raises
     * an error naming the expected opener.
     */
    private static void processOpenerState(final RPNTokenStream s) throws RPNException
    {
        final Fragment input = s.getInput();
        final Delimitation delim = s.getNode().getDelimitation();

        if (delim.readOpener(input.getToken()))
        {
            s.skip();
            enterArgumentState(s);
        }
        else
        {
            throw new RPNException(MathMessages.getExpected(delim.getOpener()), input);
        }
    }

    private static void processArgumentState(final RPNTokenStream s) throws RPNException
    {
        final Fragment input = s.getInput();
        final Delimitation delim = s.getNode().getDelimitation();
        // These casts rely on enterArgumentState having stored both keys before this state is
        // reachable.
        final int parenCount = (Integer)s.get(KEY_PAREN_COUNT);
        final boolean emptyArg = (Boolean)s.get(KEY_EMPTY_ARG);

        // Separators and closers count only at depth zero. In "f((a,b),c)" the inner comma arrives
        // with parenCount 1, so it stays part of the first argument.
        if ((parenCount <= 0) && delim.readSeparator(input.getToken()))
        {
            processSeparator(s, emptyArg);
        }
        else if ((parenCount <= 0) && delim.readCloser(input.getToken()))
        {
            processCloser(s, emptyArg);
        }
        else
        {
            // Any token that is not the function's own separator or closer makes the argument
            // non-empty, including a parenthesis.
            if (emptyArg)
            {
                s.put(KEY_EMPTY_ARG, false);
            }

            if (input.getToken().getType() == RPNTokenType.LPAREN)
            {
                s.put(KEY_PAREN_COUNT, parenCount + 1);
            }
            else if (input.getToken().getType() == RPNTokenType.RPAREN)
            {
                s.put(KEY_PAREN_COUNT, parenCount - 1);
            }
            else if (input.getToken().getType() == RPNTokenType.FUNCTION)
            {
                // A function inside an argument begins its own argument list through the same path
                // used at top level.
                processFunction(s);
            }
        }
    }

    /**
     * An empty argument, as in "f(,a)" or "f(a,,b)", is reported at the separator. Otherwise the
     * separator is consumed, the argument is closed and a fresh one is opened.
     */
    private static void processSeparator(final RPNTokenStream s, final boolean emptyArg) throws
        RPNException
    {
        final Fragment input = s.getInput();

        if (emptyArg)
        {
            throw new RPNException(MathMessages.getUnexpected(input.getToken().getName()), input);
        }
        else
        {
            s.skip();
            // end() rejects any state but -1, so the state is cleared before ending the argument;
            // enterArgumentState then reopens it for the next one.
            s.setState(RPNTokenStream.DEFAULT_STATE);
            s.end();
            s.endArgument();
            s.startArgument();
            enterArgumentState(s);
        }
    }

    /**
     * An empty argument at the closer is accepted only when the node has no arguments recorded,
     * which covers a call such as "f()". Otherwise the closer is reported as unexpected.
     */
    private static void processCloser(final RPNTokenStream s, final boolean emptyArg) throws
        RPNException
    {
        final Fragment input = s.getInput();

        if (emptyArg)
        {
            if (s.getNode().getArguments().isEmpty())
            {
                s.endArgument();
            }
            else
            {
                throw new RPNException(
                    MathMessages.getUnexpected(input.getToken().getName()), input);
            }
        }
        else
        {
            // Consumes the closer and clears the state before calling end() and endArgument(), as
            // the separator path does.
            s.skip();
            s.setState(RPNTokenStream.DEFAULT_STATE);
            s.end();
            s.endArgument();
        }
    }

    @Override
    public void read(final RPNTokenStream s) throws RPNException
    {
        // Any state other than the default and the opener state is handled as argument reading.
        final int state = s.getState();

        // -1 is the stream's initial state, i.e. not inside a function's arguments
        if (state == RPNTokenStream.DEFAULT_STATE)
        {
            processDefaultState(s);
        }
        else if (state == STATE_OPENER)
        {
            processOpenerState(s);
        }
        else
        {
            processArgumentState(s);
        }
    }

    @Override
    public void end(final RPNTokenStream s) throws RPNException
    {
        // Input that ends inside a list or before an opener, such as "f(a", fails here at the last
        // fragment read.
        if (s.getState() != RPNTokenStream.DEFAULT_STATE)
        {
            throw new RPNException(MathMessages.getUnexpectedEnd(), s.getPreviousInput());
        }
    }

}
