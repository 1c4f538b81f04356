package com.solsalix.math.mp;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A java object representation of arbitrary objects.
 * This class is of use for special objects, that need a special
 * representation, like Arrays.
 */
public class ObjectArray extends ArrayList<Object>
{
    private static final long serialVersionUID = 1L;

    /**
     * The format is static, so setFormat changes toString for every ObjectArray, including
     * existing ones. Setting it to null makes toString throw a NullPointerException.
     */
    private static ObjectArrayFormat format = ObjectArrayFormat.DEFAULT;

    public static void setFormat(ObjectArrayFormat format)
    {
        ObjectArray.format = format;
    }

    /**
     * Constructs an empty array with the specified initial
     * capacity.
     */
    public ObjectArray(int initialCapacity)
    {
        super(initialCapacity);
    }

    /**
     * Constructs an empty array.
     */
    public ObjectArray()
    {
        super();
    }

    /**
     * Constructs an array containing the elements of the
     * specified collection, in the order they are returned by
     * the collection's iterator.
     */
    public ObjectArray(Collection<? extends Object> c)
    {
        super(c);
    }

    @Override
    public String toString()
    {
        // The output depends on whichever format was set most recently.
        return format.format(this);
    }
}
