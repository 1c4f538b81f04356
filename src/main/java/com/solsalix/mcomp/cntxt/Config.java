package com.solsalix.mcomp.cntxt;

import com.solsalix.math.mp.Defrag;
import com.solsalix.math.mp.MPConfig;
import com.solsalix.math.mp.SymbolTable;
import com.solsalix.math.rpn.RPNParserStep;

/**
 * The parser configuration of a script context: the default math symbols and steps, with the
 * script keywords and statements of {@link Constants} added.
 */
public class Config extends MPConfig {

	@Override
	public Defrag<SymbolTable> getScanner() {
		final Defrag<SymbolTable> scanner = super.getScanner();
		final SymbolTable table = scanner.getScanner();
		table.add(Constants.DO);
		table.add(Constants.THEN);
		table.add(Constants.UNTIL);
		table.add(Constants.ELSE);
		table.add(Constants.ELIF);
		table.add(Constants.END);
		table.add(Constants.SEMICOLON);
		table.add(Constants.RETURN);
		table.add(Constants.WHILE);
		table.add(Constants.REPEAT);
		table.add(Constants.FOR);
		table.add(Constants.IF);
		table.add(Constants.WAIT);
		table.add(Constants.PRINT);
		table.add(Constants.PROMPT);
		table.add(Constants.EXECUTE);
		table.add(Constants.TRY);
		table.add(Constants.RAISE);
		table.add(Constants.EXIT);
		table.add(Constants.IMPORT);
		return scanner;
	}

	@Override
	public RPNParserStep[] getSteps() {
		final RPNParserStep[] steps = super.getSteps();
		final RPNParserStep[] withSemicolon = new RPNParserStep[steps.length + 1];
		// Placed right after the argument processor, so each statement and each block body (a
		// function argument, read in its own stream context) drops its own last ";".
		withSemicolon[0] = steps[0];
		withSemicolon[1] = Constants.IGNORE_LAST_SEMICOLON;
		System.arraycopy(steps, 1, withSemicolon, 2, steps.length - 1);
		return withSemicolon;
	}
}
