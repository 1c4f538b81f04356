/*
 * Holds the error message templates for script errors as replaceable static strings and renders
 * them with java.text.MessageFormat, the placeholders {0}, {1} and {2} taking the getter's
 * arguments in order. Because the fields are static and shared, each setter changes the template
 * for every later caller in the JVM, so a replacement set must be installed before the messages
 * are needed.
 */
package com.solsalix.mcomp;

import java.text.MessageFormat;

public final class ScriptMessages {

	private static String duplicateDeclaration = "Duplicate declaration: {0}";

	private static String invalidIdentifier = "Invalid identifier: {0}";

	private static String invalidFunctionVariable = "Invalid function variable: {0}";

	private static String undeclaredIdentifier = "Undeclared identifier: {0}";

	private static String invalidArgList = "Invalid argument list: {0}";

	private static String cannotResolveURL = "Cannot resolve URL: {0}";

	/**
	 * Doubled single quotes are MessageFormat's escape for a literal quote, so
	 * getCannotImportNamespace with geo and area yields Cannot import namespace 'geo'. A name
	 * conflict occurred while trying to import symbol 'area'.
	 */
	private static String cannotImportNamespace = "Cannot import namespace ''{0}''. A name conflict occurred "
			+ "while trying to import symbol ''{1}''.";

	private static String errorNearLocation = "Error near ''{0}'' at line {1}, column {2}.";

	private static String errorNearBeginning = "Error near the beginning.";

	private ScriptMessages() {
	}

	public static void setDuplicateDeclaration(final String s) {
		duplicateDeclaration = s;
	}

	public static String getDuplicateDeclaration(final Object id) {
		return MessageFormat.format(duplicateDeclaration, id);
	}

	public static void setInvalidIdentifier(final String s) {
		invalidIdentifier = s;
	}

	public static String getInvalidIdentifier(final Object id) {
		return MessageFormat.format(invalidIdentifier, id);
	}

	public static void setInvalidFunctionVariable(final String s) {
		invalidFunctionVariable = s;
	}

	public static String getInvalidFunctionVariable(final Object id) {
		return MessageFormat.format(invalidFunctionVariable, id);
	}

	public static void setUndeclaredIdentifier(final String s) {
		undeclaredIdentifier = s;
	}

	public static String getUndeclaredIdentifier(final Object id) {
		return MessageFormat.format(undeclaredIdentifier, id);
	}

	public static void setInvalidArgList(final String s) {
		invalidArgList = s;
	}

	public static String getInvalidArgList(final Object id) {
		return MessageFormat.format(invalidArgList, id);
	}

	public static void setCannotResolveURL(final String s) {
		cannotResolveURL = s;
	}

	public static String getCannotResolveURL(final Object url) {
		return MessageFormat.format(cannotResolveURL, url);
	}

	public static void setCannotImportNamespace(final String s) {
		cannotImportNamespace = s;
	}

	public static String getCannotImportNamespace(final Object ns, final Object id) {
		return MessageFormat.format(cannotImportNamespace, ns, id);
	}

	public static void setErrorNearLocation(final String s) {
		errorNearLocation = s;
	}

	/**
	 * Number arguments go through MessageFormat's locale number formatting, so a line given as the
	 * Integer 1234 may render as 1,234 in an English locale, while a String is inserted as it is.
	 */
	public static String getErrorNearLocation(final Object t, final Object line, final Object col) {
		return MessageFormat.format(errorNearLocation, t, line, col);
	}

	public static void setErrorNearBeginning(final String s) {
		errorNearBeginning = s;
	}

	/**
	 * Unlike the other getters this one returns the template without formatting, so quotes or
	 * braces in a replacement text appear literally.
	 */
	public static String getErrorNearBeginning() {
		return errorNearBeginning;
	}
}
