package com.solsalix.mcomp.script;

import com.solsalix.mcomp.trace.Location;

/**The <tt>Statement</tt> class holds the expression of a script statement and
 *its location.*/
public class Statement {
    private final String expression;
    private final Location location;
    
    /**Creates a new statement.*/
    public Statement(final String expression, final Location location) {
        // Both values are stored as given without checks, so a null location can reach error
        // reporting.
        this.expression = expression;
        this.location = location;
    }
    public String getExpression() {
        return expression;
    }
    /**Returns the location, where this statement occurred. This location is
     *used for better error-messages.*/
    public Location getLocation() {
        return location;
    }
}
