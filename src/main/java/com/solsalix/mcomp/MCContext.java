package com.solsalix.mcomp;

import com.solsalix.math.rpn.Expression;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNToken;
import com.solsalix.math.rpn.Variable;
import com.solsalix.mcomp.trace.Trace;

import java.util.Collection;

/**
 * This interface defines the MComp context. The context provides all methods necessary to interact with
 * an mcomp script.
 * 
 */
public interface MCContext {

	/**
	 * Separator to separate namespaces from the identifier in the import process.
	 */
	String SEPARATOR = ":";

	/**
	 * Returns the parent context or null if the context is the root context.
	 * 
	 * @return the parent context
	 */
	MCContext getParent();

	/**
	 * Parses an expression in this context.
	 * 
	 * @param expr
	 *            Expression to parse.
	 * @return Parsed expression.
	 * @throws RPNException
	 *             If an error occure while parsing the expression.
	 */
	Expression parse(final String expr) throws RPNException;

	/**
	 * Adds a token to the context registry.
	 * 
	 * @param t
	 *            Token to add.
	 * @return <code>true</code> if the token was accepted.
	 */
	boolean addToken(final RPNToken t);

	/**
	 * Removes a token from the context registry. The token is identified by its name.
	 * 
	 * @param name
	 *            Name of the token to remove.
	 * @return Removed token or <code>null</code> if the token is not known.
	 */
	RPNToken removeToken(final String name);

	/**
	 * Returns the token with the specified name from the context registry.
	 * 
	 * @param name
	 *            Name of the token to return.
	 * @return Token with the specified name or <code>null</code> if the token is not known.
	 */
	RPNToken getToken(final String name);

	/**
	 * Returns all tokens contained in the context registry.
	 * 
	 * @return Collection containing all tokens within the context registry.
	 */
	Collection<? extends RPNToken> getTokens();

	/**
	 * Returns all tokens of a specific type from the context registry. The type is identified by the type
	 * code of the token.
	 * 
	 * @param type
	 *            The type of the token to return.
	 * @return A collection containing all tokens of the specified type.
	 */
	Collection<? extends RPNToken> getTokens(final char type);

	/**
	 * Returns a script by its absolute URL.
	 * 
	 * @param url
	 *            The absolute script to load.
	 * @param refUrl
	 *            The referring URL of the script.
	 * @return The script at the specified URL or <code>null</code> if the script could not be located.
	 * @throws RPNException
	 *             If an error occurs while loading a script from the specified URL.
	 */
	MComp getMComp(final String url, final String refUrl) throws RPNException;

	/**
	 * Exports a token from the current context. To import the exported tokens of a script into another
	 * context use <code>importMComp</code>.
	 * 
	 * @param t
	 *            Token to export
	 * @throws RPNException
	 *             If exporting the token fails.
	 */
	void exportToken(final RPNToken t) throws RPNException;

	/**
	 * Imports the exported tokens from a script and adds them to this context. The name of the script will
	 * be prepended to the name of the token using the '<code>:</code>' sign.
	 * 
	 * @param mComp
	 *            Script to import from.
	 * @throws RPNException
	 *             If an error occurs while adding the tokens.
	 */
	void importMComp(final MComp mComp) throws RPNException;

	/**
	 * Returns a collection containing all imported tokens. The tokens will have a prefix like
	 * <code>name:</code> in front of their original name where name is the name of the script.
	 * 
	 * @return Collection containing all imported tokens.
	 */
	Collection<? extends RPNToken> getImportedTokens();

	/**
	 * Creates a new function in the current context. The function will not be added to the context.
	 * 
	 * @param name
	 *            Name of the new function.
	 * @param definition
	 *            Definition of the function.
	 * @param arguments
	 *            Arguments of the new function.
	 * @return The created function.
	 * @throws RPNException
	 *             If an error occurs while parsing the function.
	 */
	Function createFunction(final String name, final String definition, final Variable... arguments)
			throws RPNException;

	/**
	 * Creates a new function in the current context. The function will not be added to the context. The
	 * trace is used in error reports.
	 * 
	 * @param trace
	 *            Trace for error reports.
	 * @param name
	 *            Name of the new function.
	 * @param definition
	 *            Definition of the function.
	 * @param arguments
	 *            Arguments of the new function.
	 * @return The created function.
	 * @throws RPNException
	 *             If an error occurs while parsing the function.
	 */
	Function createFunction(final Trace trace, final String name, final String definition,
			final Variable... arguments) throws RPNException;

	/**
	 * Adds a locator to the context. Locators are used to locate scripts specified in the import statement.
	 * 
	 * @param l
	 *            Locator to add.
	 */
	void addLocator(final MCLocator l);

	/**
	 * Removes a locator from the context. If the locator is not known it will be ignored.
	 * 
	 * @param l
	 *            Locator to remove.
	 */
	void removeLocator(final MCLocator l);
}
