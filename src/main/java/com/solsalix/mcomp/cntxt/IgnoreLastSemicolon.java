/*
 * Passes fragments through with a one-fragment delay: read writes the fragment held from the
 * previous call and holds the new one, and end writes the held fragment unless it is a semicolon,
 * so a ; b ; comes out as a ; b.
 */
package com.solsalix.mcomp.cntxt;

import com.solsalix.math.rpn.Fragment;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNParserStep;
import com.solsalix.math.rpn.RPNTokenStream;

/**
 * The class drops the last fragment of the statement if it is a semicolon.
 * 
 */
public class IgnoreLastSemicolon implements RPNParserStep {

	public IgnoreLastSemicolon() {
	}

	public void end(final RPNTokenStream s) throws RPNException {
		if (s.getBuffer().size() > 0) {
			final Fragment lastFrag = s.getBuffer().get(0);
			if (!Constants.SEMICOLON.matches(lastFrag.getToken())) {
				s.write(lastFrag);
			}
		}
	}

	public void read(final RPNTokenStream s) throws RPNException {
		if (s.getBuffer().size() > 0) {
			s.write(s.getBuffer().remove(0));
		}
		s.getBuffer().add(s.getInput());
		s.skip();
	}
}
