package com.solsalix.mcomp.script;

import com.solsalix.mcomp.trace.Location;

/**An <tt>Identifier</tt> holds a name used in a script and the location
 *where it stands.*/
public class Identifier {
    private final String name;
    private final Location location;
    
    /**Creates a new identifier.*/
    public Identifier(final String name, final Location location) {
        this.name = name;
        this.location = location;
    }
    public String getName() {
        return name;
    }
    /**Returns the location, where this identifier occurred.*/
    public Location getLocation() {
        return location;
    }
}
