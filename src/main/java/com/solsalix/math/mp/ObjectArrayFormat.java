package com.solsalix.math.mp;

/**
 * An object array format-class is used to control the
 * string-formatting of {@linkplain ObjectArray}s.
 */
public interface ObjectArrayFormat
{
    /**
     * Gets the default format of {@linkplain ObjectArray}s.
     */
    public static final ObjectArrayFormat DEFAULT = new DefaultObjectArrayFormat();

    /**
     * Called by ObjectArray.toString with the array itself; the result is that array's string
     * form.
     */
    public String format(ObjectArray array);
}
