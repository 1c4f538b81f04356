package com.solsalix.math.mp;

import com.solsalix.math.rpn.Fragment;
import com.solsalix.math.rpn.RPNException;

/**
 * This exception is thrown when a recursion error occurs.
 */
public class RecursionException extends RPNException
{
    /** The serial version UID for this class. */
    private static final long serialVersionUID = 1L;

    /**
     * ParsedFunction throws this with a null detail and the StackOverflowError as cause when
     * evaluation recurses too deeply.
     */
    public RecursionException(String message, Fragment detail, Throwable cause)
    {
        super(message, detail, cause);
    }

    public RecursionException(String message, Fragment detail)
    {
        super(message, detail);
    }

    public RecursionException(String message)
    {
        super(message);
    }
}
