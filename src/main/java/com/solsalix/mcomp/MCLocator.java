package com.solsalix.mcomp;

import com.solsalix.math.rpn.RPNException;

/**
 * Locators are used to locate scripts on special URLs for the import engine.
 * 
 */
public interface MCLocator {

	/**
	 * This method checks if a specific URL can be handled by the locator. Only if this method returns true
	 * the locator will be used for the specific URL.
	 * 
	 * @param url
	 *            The URL to check.
	 * @param referer
	 *            The referer url for relative imports.
	 * @return <code>true</code> if this locator can locate scripts on the specified URL, otherwise
	 *         <code>false</code>.
	 */
	boolean acceptsURL(final String url, final String referer);

	/**
	 * Tries to locate the specified url. If a locator cannot locate the specified URL it may return <code>null</code>.
	 * 
	 * @param url
	 *            The URL to load the script from.
	 * @param referer
	 *            The referer url for relative imports.
	 * @return located script or <code>null</code> if the script cannot be located.
	 * @throws RPNException
	 *             If an error occurs while locating the script.
	 */
	MComp getMComp(final String url, final String referer) throws RPNException;
}
