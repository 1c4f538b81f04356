package com.solsalix.math.mp;

import com.solsalix.math.MathMessages;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Fragment;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNScanner;
import com.solsalix.math.rpn.RPNToken;
import com.solsalix.math.rpn.RPNTokenType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
* This class is a symbol table that also acts as the scanner splitting an input string into
* fragments.  Note that a symbol is simply an RPNToken.
*/
public class SymbolTable implements RPNScanner
{
    /** This is the start-of-comment delimiter. */
    public static final String START_OF_COMMENT = "/*";

    /** This is the end-of-comment delimiter. */
    public static final String END_OF_COMMENT = "*/";

    private String input;
    /**
     * start marks the beginning of text not yet given to any fragment; position is the scan point.
     */
    private int start;
    private int position;
    /**
     * Fragments found but not yet returned by next(). One refill can queue both a run of unmatched
     * text and the token that ended it.
     */
    private final List<Fragment> buffer;

    /**
     * Keyed by the first character of each name. Each list is kept longest name first, and
     * symbolAt, get and remove all rely on that order.
     */
    private final Map<String, List<RPNToken>> symbols;


    /**
    * Creates a symbol table.
    */
    public SymbolTable()
    {
        buffer = new ArrayList<>();
        symbols = new HashMap<>();
    }


    /**
    * Adds a symbol to the table if another, matching symbol does not already exist.  If any
    * existing symbol matches the symbol passed in, this method will return false.  This method will
    * add the symbol as defined by its <code>getName()</code> method unless the name is empty.
    *
    * @param t - The token to add to the table.
    *
    * @return Boolean value indicating if the symbol was added.
    */
    public boolean add(final RPNToken t)
    {
        // An empty name has no first character to key on, so it is refused.
        if (t.getName().length() == 0)
        {
            return false;
        }

        final String key = t.getName().substring(0, 1);
        List<RPNToken> l = symbols.get(key);

        if (l == null)
        {
            l = new ArrayList<>();
            l.add(t);
            symbols.put(key, l);
            return true;
        }
        else
        {
            // Adding to an existing bucket keeps the longest-first order.
            return add(l, t);
        }
    }

    /**
    * Removes a symbol from the table based on the symbol's name.
    *
    * @param name - The name of the symbol to remove.
    *
    * @return The removed symbol. This return value will be a valid symbol or null if no symbol by
    *     the specified name existed in the table.
    *
    * @throws NullPointerException if <code>name</code> is null.
    */
    public RPNToken remove(final String name)
    {
        if (name.length() == 0)
        {
            return null;
        }

        final String key = name.substring(0, 1);
        final Collection<RPNToken> c = symbols.get(key);

        if (c == null)
        {
            return null;
        }
        else
        {
            final RPNToken t = remove(c, name);

            // An emptied bucket is dropped so that no key maps to an empty list.
            if (c.isEmpty())
            {
                symbols.remove(key);
            }

            return t;
        }
    }


    /**
    * Searches the symbol table for a symbol by the specified name.  This method will check all the
    * symbol names stored in this table for an exact match of the <code>name</code> parameter.
    *
    * @param name - The name of the symbol to search for in the table.
    *
    * @return The symbol that matches the specified <code>name</code>, or null if it could not be
    *     found in the table.
    *
    * @throws NullPointerException if <code>name</code> is null.
    */
    public RPNToken get(final String name)
    {
        if (name.length() == 0)
        {
            return null;
        }

        final String key = name.substring(0, 1);
        final Collection<RPNToken> c = symbols.get(key);

        return (c == null) ? null : get(c, name);
    }

    /**
    * Gets all the symbols stored in this symbol table.
    *
    * @return A list containing all the symbols in this table. The symbols will be grouped by their
    *     first character. This method <i>will not</i> return null. If this table is empty, an
    *     empty list will be returned.
    */
    public List<RPNToken> getTokens()
    {
        final List<RPNToken> l = new ArrayList<>();

        for (final Collection<RPNToken> c : symbols.values())
        {
            l.addAll(c);
        }

        return l;
    }

    /**
    * Gets all the symbols in the given bucket in this symbol table. The bucket key will be the
    * first character of the symbol.
    *
    * @return A list containing all the symbols in this table under the given bucket key. The
    *     symbols will be grouped by their full names starting with the longest name first. This
    *     method <i>will not</i> return null. If the specified bucket doesn't exist the method will
    *     return an empty, immutable list.
    */
    public List<RPNToken> getTokens(final char c)
    {
        final List<RPNToken> l = symbols.get(String.valueOf(c));

        if (l == null)
        {
            return Collections.emptyList();
        }
        else
        {
            // This is a read-only view of the live bucket, so later add or remove calls show
            // through it.
            return Collections.unmodifiableList(l);
        }
    }

    /**
    * Clears the contents of this symbol table.
    */
    public void clear()
    {
        symbols.clear();
    }

    /**
    * Resets the scanner so that a new input string can be parsed.
    *
    * @param input - The input string that should be scanned.
    */
    @Override
    public void reset(final String input)
    {
        this.input = input;
        start = 0;
        position = 0;
        buffer.clear();
    }

    /**
    * Determines if there are more fragments in this scanner.
    */
    @Override
    public boolean hasNext() throws RPNException
    {
        // Refill only when empty, since one refill may leave two fragments queued.
        return (buffer.isEmpty()) ? updateBuffer() : true;
    }

    /**
    * Gets the next fragment in this scanner.
    */
    @Override
    public Fragment next()
    {
        // Callers must check hasNext() first; removing from an empty list throws
        // IndexOutOfBoundsException.
        return buffer.remove(0);
    }

    private boolean updateBuffer() throws RPNException
    {
        while (position < input.length())
        {
            if (checkComment())
            {
                return flushComment();
            }

            // Symbols win over strings and numbers at the same position. Characters that match
            // nothing are passed over and later flushed together as one undefined token.
            RPNToken t = symbolAt(position);

            if (t != null)
            {
                return flush(new Fragment(t, position));
            }

            if (!Character.isWhitespace(input.charAt(position)))
            {
                t = stringAt(position);

                if (t == null)
                {
                    t = numberAt(position);
                }

                if (t != null)
                {
                    return flush(new Fragment(t, position));
                }
            }

            position++;
        }

        // At end of input, any trailing unmatched text still becomes a fragment.
        return flush(null);
    }

    private boolean flush(final Fragment f)
    {
        // True when at least one fragment gets queued.
        boolean b = f != null;

        String s = input.substring(start, position).trim();

        if (s.length() > 0)
        {
            final RPNToken t = new RPNToken(s, RPNTokenType.UNDEFINED);
            // Finds where the trimmed text begins. For input "  ab+" with '+' a symbol, start 0
            // and position 4, s is "ab" and pos is 2.
            final int pos = input.indexOf(s, start);
            buffer.add(new Fragment(t, pos));
            b = true;
        }

        if (f != null)
        {
            buffer.add(f);
            // Skip the token's full image, which for a number may include inner spaces.
            position += f.getToken().getName().length();
        }

        start = position;

        return b;
    }

    private boolean checkComment()
    {
        return input.startsWith(START_OF_COMMENT, position);
    }

    private boolean flushComment() throws RPNException
    {
        final int i = input.indexOf(END_OF_COMMENT, position + START_OF_COMMENT.length());

        if (i < 0)
        {
            final RPNToken t = new RPNToken(input.substring(position), RPNTokenType.NOOP);
            final Fragment f = new Fragment(t, position);
            throw new RPNException(MathMessages.getUndelimitedComment(), f);
        }

        // Text scanned before the comment becomes its own fragment.
        final boolean b = flush(null);

        start = i + END_OF_COMMENT.length();
        position = start;

        // If nothing was queued, keep scanning past the comment so hasNext() does not report false
        // too early.
        return b ? true : updateBuffer();
    }

    private Constant numberAt(final int pos) throws RPNException
    {
        char c = input.charAt(pos);

        // Gathers digits and dots, skipping whitespace between them, and stops at a symbol or any
        // other character. For "1 2.5+" with '+' a symbol, the digits are "12.5" and the image is
        // "1 2.5".
        if ((Character.isDigit(c)) || (c == '.'))
        {
            final StringBuilder sb = new StringBuilder();
            sb.append(c);

            int i = pos + 1;

            while (i < input.length())
            {
                // The symbol test comes before the character is read, so a symbol starting with a
                // digit or dot ends the number.
                if (symbolAt(i) != null)
                {
                    break;
                }
                else
                {
                    c = input.charAt(i);
                }

                if ((Character.isDigit(c)) || (c == '.'))
                {
                    sb.append(c);
                }
                else if (!Character.isWhitespace(c))
                {
                    break;
                }

                i++;
            }

            // Trimming drops whitespace after the last digit, so scanning resumes right after it.
            final String image = input.substring(pos, i).trim();
            Number value;

            try
            {
                // A lone "." or a run such as "1.2.3" is not a valid double and is reported as an
                // invalid number.
                value = new Double(sb.toString());
            }
            catch (final NumberFormatException ex)
            {
                final RPNToken t = new RPNToken(image, RPNTokenType.NOOP);
                final Fragment f = new Fragment(t, pos);
                throw new RPNException(MathMessages.getInvalidNumber(), f, ex);
            }

            return new Constant(image, value);
        }
        else
        {
            return null;
        }
    }

    private Constant stringAt(final int pos) throws RPNException
    {
        final char c = input.charAt(pos);

        // Either quote opens a string and only the same character closes it; there is no escape.
        if ((c == '\'') || (c == '"'))
        {
            final int i = input.indexOf(c, pos + 1);

            if (i < 0)
            {
                final RPNToken t = new RPNToken(input.substring(pos), RPNTokenType.NOOP);
                final Fragment f = new Fragment(t, pos);
                throw new RPNException(MathMessages.getUndelimitedString(), f);
            }

            // The image keeps the quotes and the value drops them: 'ab' gives image "'ab'" and
            // value "ab".
            final String image = input.substring(pos, i + 1);
            final String value = input.substring(pos + 1, i);

            return new Constant(image, value);
        }
        else
        {
            return null;
        }
    }

    private RPNToken symbolAt(final int pos)
    {
        final char c = input.charAt(pos);
        final Collection<RPNToken> col = symbols.get(String.valueOf(c));

        if (col != null)
        {
            for (final RPNToken t : col)
            {
                // The bucket is longest-first, so the first hit is the longest symbol at this
                // position.
                if (input.startsWith(t.getName(), pos))
                {
                    return t;
                }
            }
        }

        return null;
    }

    /**
     * Inserts before the first shorter name, so a new name lands after all names of equal or
     * greater length. Matches are only looked for among those longer-or-equal names.
     */
    private static boolean add(final List<RPNToken> l, final RPNToken t)
    {
        for (int i = 0; i < l.size(); i++)
        {
            final RPNToken t2 = l.get(i);

            if (t2.getName().length() < t.getName().length())
            {
                l.add(i, t);
                return true;
            }
            else if (t.matches(t2))
            {
                return false;
            }
        }

        l.add(t);
        return true;
    }

    private static <T extends RPNToken> T remove(final Collection<T> c, final String name)
    {
        for (final Iterator<T> it = c.iterator(); it.hasNext();)
        {
            final T t = it.next();

            // Every name from here on is shorter, so no exact match can follow.
            if (t.getName().length() < name.length())
            {
                break;
            }
            else if (t.getName().equals(name))
            {
                it.remove();
                return t;
            }
        }

        return null;
    }

    private static <T extends RPNToken> T get(final Collection<T> c, final String name)
    {
        for (final T t : c)
        {
            // The list is longest-first, so reaching a shorter name ends the search.
            if (t.getName().length() < name.length())
            {
                break;
            }
            else if (t.getName().equals(name))
            {
                return t;
            }
        }

        return null;
    }

}
