package com.solsalix.mcomp.locators;

import com.solsalix.math.rpn.RPNException;
import com.solsalix.mcomp.MCLocator;
import com.solsalix.mcomp.MComp;
import com.solsalix.mcomp.script.Script;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**The <tt>ScriptLocator</tt> accepts URLs following the pattern
 *&quot;script://<i>path</i>&quot;.
 *The named script is loaded as a resource relative to the classpath root.
 *Loaded scripts are cached by URL.*/
public class ScriptLocator implements MCLocator {
    /**The URL-prefix for URLs this locator accepts.*/
    public static final String PROTOCOL = "script://";
    
    /**
     * Keyed by the full URL. Entries are never refreshed, so a resource changed after its first
     * load is not read again.
     */
    private final Map<String, Script> cache;
    
    /**Constructs a new ScriptLocator.*/
    public ScriptLocator() {
        cache = new HashMap<>();
    }
    @Override
    public boolean acceptsURL(final String url, final String referrer) {
        return url.startsWith(PROTOCOL);
    }
    @Override
    public MComp getMComp(final String url, final String referrer)
            throws RPNException {
        Script script = cache.get(url);
        if (script == null) {
            final String filename = url.substring(PROTOCOL.length());
            final InputStream fin =
                    ScriptLocator.class.getResourceAsStream("/" + filename);
            // A missing resource caches nothing, so every later call looks it up again.
            if (fin == null) {
                return null;
            } else {
                try {
                    // A parse failure propagates after the stream is closed and leaves the cache
                    // unchanged.
                    script = new Script(fin, url);
                    cache.put(url, script);
                } finally {
                    try {
                        fin.close();
                    } catch (final IOException ex) {
                        Logger.getLogger(ScriptLocator.class.getName()).
                                warning(ex.toString());
                    }
                }
            }
        }
        return script;
    }
}
