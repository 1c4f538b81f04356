/*
 * Implements the script context on an RPN parser, using the parser scanner's symbol table as the
 * token registry, so tokens added here are the ones parse resolves. Importing runs a script in a
 * child context that shares this context's locators, then copies the child's exports into this
 * registry under a script-name prefix.
 */
package com.solsalix.mcomp.cntxt;

import com.solsalix.math.mp.Defrag;
import com.solsalix.math.mp.SymbolTable;
import com.solsalix.math.rpn.Expression;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNParser;
import com.solsalix.math.rpn.RPNToken;
import com.solsalix.math.rpn.Variable;
import com.solsalix.mcomp.MCContainer;
import com.solsalix.mcomp.MCContext;
import com.solsalix.mcomp.MCLocator;
import com.solsalix.mcomp.MComp;
import com.solsalix.mcomp.trace.Trace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Context implements MCContext {

	private final Collection<MCLocator> locators;

	private final MCContext parent;

	private final RPNParser<Defrag<SymbolTable>> parser;

	private final SymbolTable scanner;

	private final Collection<RPNToken> exports;

	private final Map<String, RPNToken> imports;

	@SuppressWarnings("unchecked")
	private Context(final Collection<MCLocator> locators, final MCContext parent) {
		this.locators = locators;
		this.parent = parent;
		parser = new RPNParser<Defrag<SymbolTable>>(new Config());
		// addToken, removeToken, getToken and getTokens all act on this table.
		scanner = parser.getScanner().getScanner();
		exports = new ArrayList<RPNToken>();
		imports = new HashMap<String, RPNToken>();
	}

	public Context(final Collection<? extends MCLocator> locators) {
		// Copies the caller's collection so addLocator and removeLocator never change it; child
		// contexts created by importMComp share this copy.
		this(new ArrayList<MCLocator>(locators), null);
	}

	public MCContext getParent() {
		return parent;
	}

	public Expression parse(final String expr) throws RPNException {
		return parser.parse(expr);
	}

	public boolean addToken(final RPNToken t) {
		return scanner.add(t);
	}

	public RPNToken removeToken(final String name) {
		return scanner.remove(name);
	}

	public RPNToken getToken(final String name) {
		return scanner.get(name);
	}

	public Collection<? extends RPNToken> getTokens() {
		return scanner.getTokens();
	}

	public Collection<? extends RPNToken> getTokens(final char type) {
		return scanner.getTokens(type);
	}

	public MComp getMComp(final String url, final String refUrl) throws RPNException {
		// Locators are asked in insertion order; one that accepts the URL but returns null does
		// not end the search, and null comes back only when none yields a script.
		for (final MCLocator loc : locators) {
			if (loc.acceptsURL(url, refUrl)) {
				final MComp mc = loc.getMComp(url, refUrl);
				if (mc != null) {
					return mc;
				}
			}
		}
		return null;
	}

	public void exportToken(final RPNToken t) throws RPNException {
		// Stores a clone rather than the caller's token, so the renaming in importMComp touches
		// only the copy; user functions are wrapped, which parses their definition at export time.
		RPNToken t1 = t.clone();
		if (t1 instanceof UserFunction) {
			t1 = new ExportedUserFunction((UserFunction) t1);
		}
		exports.add(t1);
	}

	public void importMComp(final MComp script) throws RPNException {
		final Context cx = new Context(locators, this);
		MCContainer.execute(script, cx);
		// Reached only if the script ran without throwing. Example: exporting area from a script
		// named geo adds geo:area, first removing any token already under that name, so a repeated
		// import replaces it.
		for (final RPNToken t : cx.exports) {
			t.setName(script.getName() + SEPARATOR + t.getName());
			removeToken(t.getName());
			addToken(t);
			imports.put(t.getName(), t);
		}
	}

	public Collection<? extends RPNToken> getImportedTokens() {
		return Collections.unmodifiableCollection(imports.values());
	}

	public Function createFunction(final String name, final String definition, final Variable... arguments)
			throws RPNException {
		return createFunction(null, name, definition, arguments);
	}

	public Function createFunction(final Trace trace, final String name, final String definition,
			final Variable... arguments) throws RPNException {
		final UserFunction uf = new UserFunction(trace, name, parser, definition, arguments);
		// Parsing now makes a bad definition fail at creation rather than at the first call.
		uf.parse();
		return uf;
	}

	public void addLocator(final MCLocator l) {
		locators.add(l);
	}

	public void removeLocator(final MCLocator l) {
		locators.remove(l);
	}
}
