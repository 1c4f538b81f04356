/*
 * Parses a string by resetting the held scanner, passing each scanned fragment through a new token
 * stream running the configured steps, then finishing the stream.
 */
package com.solsalix.math.rpn;

public class RPNParser<T extends RPNScanner> {
	
	private final T scanner;
	private final RPNParserStep[] steps;
	
	public RPNParser(RPNParserConfig<T> config) {
		scanner = config.getScanner();
		steps = config.getSteps();
	}

	public T getScanner() {
		return scanner;
	}
	
	public Expression parse(String s) throws RPNException {
		RPNTokenStream stream = new RPNTokenStream(steps);
		scanner.reset(s);
		
		while (scanner.hasNext()) {
			stream.read(scanner.next());
		}
		
		stream.end();
		return stream.getOutput();
	}
	
}
