package com.solsalix.mcomp.locators;

import com.solsalix.math.rpn.RPNException;
import com.solsalix.mcomp.MCContainer;
import com.solsalix.mcomp.MCLocator;
import com.solsalix.mcomp.MComp;

import java.util.HashMap;
import java.util.Map;

/**An <tt>AliasResolver</tt> acts as a predefined alias for other scripts, so
 *accepts specific URLs and delegates them to other MComps.*/
public class AliasResolver implements MCLocator {
    private final Map<String, String> aliases;
    
    /**Constructs a new <tt>AliasResolver</tt> with the specified mapping.*/
    public AliasResolver(final Map<String, String> aliases) {
        // Copying the map means later changes to the caller's map don't change which URLs are
        // accepted.
        this.aliases = new HashMap<>(aliases);
    }
    @Override
    public boolean acceptsURL(final String url, final String referrer) {
        return aliases.containsKey(url);
    }
    @Override
    public MComp getMComp(final String url, final String referrer)
            throws RPNException {
        final String otherURL = aliases.get(url);
        // The target is resolved with a null referrer, so a relative target is not looked up next
        // to the aliased script.
        return MCContainer.getCurrentContext().getMComp(otherURL, null);
    }
}
