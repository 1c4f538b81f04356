package com.solsalix.math.mp.steps;

import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.rpn.Fragment;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNParserStep;
import com.solsalix.math.rpn.RPNTokenStream;
import com.solsalix.math.rpn.RPNTokenType;

/**
* This class is a math parser rule that turns a bracket list directly after a value into an index
* (i.e., "v[2]" -> "v at [2]"), so ImplicitMul does not make it a product.
*/
public class IndexProcessor implements RPNParserStep
{
    /**
     * Type of the previous token; null before the first token.
     */
    private static final String KEY_PREV_TYPE = "prevType";


    @Override
    public void read(final RPNTokenStream s) throws RPNException
    {
        final RPNTokenType type = s.getInput().getToken().getType();
        final RPNTokenType prevType = (RPNTokenType)s.get(KEY_PREV_TYPE);

        // ArgProcessor passes the "[" on only after its closing "]", so its own arguments were read
        // in other contexts and prevType is the token before the "[".
        if ((type == RPNTokenType.FUNCTION) && s.getInput().getToken().matches(MPConstants.LBRACKET)
            && isValueEnd(prevType))
        {
            // Written ahead of the "[", as ImplicitMul writes its multiply.
            s.write(new Fragment(MPConstants.AT, s.getInput().getPosition()));
        }

        s.put(KEY_PREV_TYPE, type);
    }


    private static boolean isValueEnd(final RPNTokenType type)
    {
        return ((type == RPNTokenType.OPERAND) || (type == RPNTokenType.FUNCTION) ||
            (type == RPNTokenType.RPAREN) || (type == RPNTokenType.RUOPERATOR)) ? true : false;
    }


    @Override
    public void end(final RPNTokenStream s) throws RPNException
    {
        // Nothing to do
    }

}
