/*
 * One parsing stage: read handles each input, end runs once afterwards.
 */
package com.solsalix.math.rpn;

public interface RPNParserStep {

	public void read(RPNTokenStream s) throws RPNException;
	
	public void end(RPNTokenStream s) throws RPNException;
	
}
