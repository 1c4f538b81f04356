package com.solsalix.mcomp.script;

/**A <tt>DeclareConstraint</tt> specifies possible actions on the lhs of an
 *equation.*/
public enum DeclareConstraint {
    /**
     * Any code using ordinal() or values() depends on this declaration order.
     */
    CREATE,
    SET,
    CREATE_IF_NEEDED
}
