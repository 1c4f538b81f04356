package com.solsalix.mcomp.script;

import com.solsalix.math.rpn.Variable;
import com.solsalix.mcomp.MCContext;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**An <tt>IdRegistry</tt> registers identifiers on a map. It is used to hold
 *identifiers as well as their input/output variables.*/
public class IdRegistry {
    //Store context, identifier and in/output-variables
    private final Map<MCContext, Map<String, Variable[]>> registry =
            new WeakHashMap<>();
    
    /**
     * Creates the per-context map on first access, so even lookups and unregister add an empty
     * entry for a new context.
     */
    private Map<String, Variable[]> getRegistrations(final MCContext context) {
        Map<String, Variable[]> registrations = registry.get(context);
        if (registrations == null) {
            registrations = new HashMap<>();
            // Contexts are weak keys, so a context's registrations disappear once the context is
            // otherwise unreachable.
            registry.put(context, registrations);
        }
        return registrations;
    }
    /**Registers an identifier without variable declaration in the namespace of
     *the given context.*/
    public void register(final MCContext context, final String name) {
        // Maps the name to null, so it counts as registered while getVariables returns null, the
        // same as for an unknown name.
        getRegistrations(context).put(name, null);
    }
    /**Registers an identifier and its in/output-variable declaration.*/
    public void register(
            final MCContext context,
            final String name,
            final Variable[] vars) {
        getRegistrations(context).put(name, vars);
    }
    /**Removes the identifier from the namespace of the given context.*/
    public void unregister(final MCContext context, final String name) {
        getRegistrations(context).remove(name);
    }
    /**Returns true if the identifier is registered for the given context.*/
    public boolean isRegistered(final MCContext context, final String name) {
        // Checks keys rather than get(), because names registered without variables map to null.
        return getRegistrations(context).keySet().contains(name);
    }
    /**Returns the in/output-variable declaration for the given identifier in
     *the given context, or <tt>null</tt> if not set.*/
    public Variable[] getVariables(final MCContext context, final String name) {
        return getRegistrations(context).get(name);
    }
    /**Clears all registrations.*/
    public void clear() {
        registry.clear();
    }
}
