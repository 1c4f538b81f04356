/*
 * Wraps another RPNScanner. reset reads every fragment from it into a buffer and rewrites that
 * buffer, and hasNext and next then hand the fragments out from the front. The rewrite first
 * splits each UNDEFINED fragment at runs of whitespace, keeping source positions. It then merges
 * each UNDEFINED fragment with touching neighbours that are UNDEFINED or made only of letters,
 * digits and underscores, leaving the merged text as one UNDEFINED fragment. next takes from the
 * buffer that reset fills, so reset has to come first.
 */
package com.solsalix.math.mp;

import com.solsalix.math.rpn.Fragment;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNScanner;
import com.solsalix.math.rpn.RPNToken;
import com.solsalix.math.rpn.RPNTokenType;

import java.util.ArrayList;
import java.util.List;

/**
 * RPNScanner wrapper that splits undefined tokens at whitespace and joins
 * them with adjacent word-like tokens.
 * 
 */
public class Defrag<T extends RPNScanner> implements RPNScanner {
	private final T scanner;
	private final List<Fragment> buffer = new ArrayList<>();

	public Defrag(final T scanner) {
		this.scanner = scanner;
	}

	public T getScanner() {
		return this.scanner;
	}

	/** {@inheritDoc} */
	@Override
	public void reset(final String s) throws RPNException {
		this.buffer.clear();
		this.scanner.reset(s);
		while(this.scanner.hasNext()) {
			this.buffer.add(this.scanner.next());
		}
		processBuffer();
	}

	/** {@inheritDoc} */
	@Override
	public boolean hasNext() throws RPNException {
		return !this.buffer.isEmpty();
	}

	/** {@inheritDoc} */
	@Override
	public Fragment next() throws RPNException {
		return this.buffer.remove(0);
	}

	/** Splits undefined fragments at whitespace, then joins adjacent candidates. */
	private void processBuffer() {
		int i;
		for(i = 0; i < this.buffer.size(); i++) {
			Fragment frag = this.buffer.get(i);
			if(frag.getToken().getType() == RPNTokenType.UNDEFINED) {
				List<Fragment> l = chopWS(frag);
				if(l.size() > 1) {
					this.buffer.remove(i);
					for(int j = l.size() - 1; j >= 0; j--) {
						this.buffer.add(i, l.get(j));
					}
					// Moves past the inserted pieces so they are not split again.
					i += l.size() - 1;
				}
			}
		}
		for(i = 0; i < this.buffer.size(); i++) {
			Fragment frag = this.buffer.get(i);
			if(frag.getToken().getType() == RPNTokenType.UNDEFINED) {
				i = processLeftSide(i, frag);
				// The fragment now at i holds the joined text; a left join drops frag from the buffer.
				processRightSide(i, this.buffer.get(i));
			}
		}
	}

	private int processLeftSide(int index, Fragment frag) {
		Fragment right = frag;
		Fragment left;
		int i;
		for(i = index; i > 0; i--) {
			left = this.buffer.get(i-1);
			if(isAdjacent(left, right) && isCandidate(left)) {
				joinLeft(i);
			} else {
				break;
			}
			right = left;
		}
		return i;
	}

	private void processRightSide(int index, Fragment frag) {
		Fragment right;
		while(index < this.buffer.size() - 1) {
			right = this.buffer.get(index+1);
			// frag is the object at index, and joinLeft replaces its token, so its name grows with
			// each join and the next test checks the fragment after the merged text.
			if(isAdjacent(frag, right) && isCandidate(right)) {
				joinRight(index);
			} else {
				break;
			}
		}
	}

	private void joinLeft(int i) {
		Fragment f1 = this.buffer.get(i-1);
		Fragment f2 = this.buffer.remove(i);
		// The right fragment is removed and its text appended to the left one, which keeps its
		// position; the result is UNDEFINED whatever the original types were.
		RPNToken t = new RPNToken(f1.getToken().getName() + f2.getToken().getName(), RPNTokenType.UNDEFINED);
		f1.setToken(t);
	}

	private void joinRight(int i) {
		joinLeft(i+1);
	}

	private static boolean isAdjacent(Fragment left, Fragment right) {
		// Touching means no gap in the source: a two-character name at position 5 is adjacent to a
		// fragment at position 7.
		if(left.getPosition() + left.getToken().getName().length() == right.getPosition()) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isCandidate(Fragment f) {
		if(f.getToken().getType() == RPNTokenType.UNDEFINED) {
			return true;
		}
		final String s = f.getToken().getName();
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if(Character.isLetterOrDigit(c) || c == '_') {
				continue;
			} else {
				return false;
			}
		}
		return true;
	}

	private static List<Fragment> chopWS(Fragment f) {
		final List<Fragment> l = new ArrayList<>();
		final String s = f.getToken().getName();
		int i = 0;
		int j;
		// Splitting starts at the second character, so whitespace at the start stays in the first
		// piece. "ab  cd" at position 10 gives "ab" at 10 and "cd" at 14.
		for(j = 1; j < s.length(); j++) {
			if(Character.isWhitespace(s.charAt(j))) {
				RPNToken t = new RPNToken(s.substring(i, j), RPNTokenType.UNDEFINED);
				Fragment f2 = new Fragment(t, f.getPosition() + i);
				l.add(f2);
				j++;
				while(j < s.length() && Character.isWhitespace(s.charAt(j))) {
					j++;
				}
				i = j;
			}
		}
		// Whitespace at the very end leaves no last piece.
		if(i < s.length()) {
			RPNToken t = new RPNToken(s.substring(i), RPNTokenType.UNDEFINED);
			Fragment f2 = new Fragment(t, f.getPosition() + i);
			l.add(f2);
		}
		return l;
	}
}
