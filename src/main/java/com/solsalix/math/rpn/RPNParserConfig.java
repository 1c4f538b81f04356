/*
 * Supplies the scanner and ordered steps an RPNParser is built from.
 */
package com.solsalix.math.rpn;

public interface RPNParserConfig<T extends RPNScanner> {
	
	public T getScanner();
	
	public RPNParserStep[] getSteps();
	
}
