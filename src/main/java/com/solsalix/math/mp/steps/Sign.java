package com.solsalix.math.mp.steps;

import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.rpn.Fragment;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNParserStep;
import com.solsalix.math.rpn.RPNTokenStream;
import com.solsalix.math.rpn.RPNTokenType;

/**
* This class is a math parser rule that handles the signs "+" and "-" (i.e., "*-" -> "*u-"). The
* resulting operator is removed if it is a plus sign, otherwise the operator is easily converted to
* a negation operator (u-).
*/
public class Sign implements RPNParserStep
{
    /**
     * STATE_UNARY equals the stream's initial state -1, so a sign at the very start counts as
     * unary.
     */
    private static final int STATE_UNARY = RPNTokenStream.DEFAULT_STATE;
    private static final int STATE_BINARY = 0;


    @Override
    public void read(final RPNTokenStream s) throws RPNException
    {
        final Fragment input = s.getInput();
        final RPNTokenType type = input.getToken().getType();

        if ((type == RPNTokenType.BOPERATOR) || (type == RPNTokenType.LUOPERATOR) ||
            (type == RPNTokenType.LPAREN))
        {
            final int state = s.getState();

            if (state == STATE_UNARY)
            {
                // After an operator or "(", "-" becomes negation and "+" is dropped: "2*-3" gives
                // "2*u-3". The state is kept, so "--3" negates twice.
                if (input.getToken().matches(MPConstants.SUBTRACT))
                {
                    input.setToken(MPConstants.NEGATE);
                }
                else if (input.getToken().matches(MPConstants.ADD))
                {
                    s.skip();
                }
            }
            else
            {
                s.setState(STATE_UNARY);
            }
        }
        else
        {
            // Any other token ends the unary context.
            s.setState(STATE_BINARY);
        }
    }


    @Override
    public void end(final RPNTokenStream s) throws RPNException
    {
        // Do nothing
    }

}
