package com.solsalix.mcomp.locators;

import com.solsalix.math.rpn.RPNException;
import com.solsalix.mcomp.MCLocator;
import com.solsalix.mcomp.MComp;

/**A <tt>ClassLocator</tt> accepts URLs with the format
 *&quot;<code>class://<i>className</i></code>&quot; and constructs an
 *instance of the named class.<br>
 *Classes have to implement the <tt>MComp</tt>-interface and must provide a
 *public constructor with no arguments.*/
public class ClassLocator implements MCLocator {
    /**The URL-prefix for URLs this locator accepts.*/
    public static final String PROTOCOL = "class://";
    
    @Override
    public boolean acceptsURL(final String url, final String referrer) {
        // This is only a prefix check. Whether the class exists is found out in getMComp, which
        // then returns null.
        return url.startsWith(PROTOCOL);
    }
    @Override
    public MComp getMComp(final String url, final String referrer)
            throws RPNException {
        final String className = url.substring(PROTOCOL.length());
        try {
            // Class.forName initializes the class. A loaded class that does not implement MComp
            // throws ClassCastException, which reaches the caller.
            return (MComp) Class.forName(className).newInstance();
        } catch (final InstantiationException |
                IllegalAccessException |
                ClassNotFoundException ex) {
            //Class not found or not instantiable
            return null;
        }
    }
}
