/*
 * Defines the shared keyword and statement tokens of the script language as single static
 * instances. The NOOP tokens such as do, then, else and end have no action of their own, while the
 * statement tokens are instances of their own token classes. Every field is one shared object, so
 * changing one, for example through setName, affects every place that uses it.
 */
package com.solsalix.mcomp.cntxt;

import com.solsalix.math.rpn.RPNToken;
import com.solsalix.math.rpn.RPNTokenType;
import com.solsalix.mcomp.cntxt.tokens.Execute;
import com.solsalix.mcomp.cntxt.tokens.Exit;
import com.solsalix.mcomp.cntxt.tokens.For;
import com.solsalix.mcomp.cntxt.tokens.If;
import com.solsalix.mcomp.cntxt.tokens.Print;
import com.solsalix.mcomp.cntxt.tokens.Prompt;
import com.solsalix.mcomp.cntxt.tokens.Raise;
import com.solsalix.mcomp.cntxt.tokens.Repeat;
import com.solsalix.mcomp.cntxt.tokens.Return;
import com.solsalix.mcomp.cntxt.tokens.Semicolon;
import com.solsalix.mcomp.cntxt.tokens.Try;
import com.solsalix.mcomp.cntxt.tokens.Wait;
import com.solsalix.mcomp.cntxt.tokens.While;

public final class Constants {

	public static final RPNToken DO = new RPNToken("do", RPNTokenType.NOOP);

	public static final RPNToken THEN = new RPNToken("then", RPNTokenType.NOOP);

	public static final RPNToken UNTIL = new RPNToken("until", RPNTokenType.NOOP);

	public static final RPNToken ELSE = new RPNToken("else", RPNTokenType.NOOP);

	public static final RPNToken ELIF = new RPNToken("elif", RPNTokenType.NOOP);

	public static final RPNToken END = new RPNToken("end", RPNTokenType.NOOP);

	public static final Semicolon SEMICOLON = new Semicolon();

	public static final Return RETURN = new Return();

	public static final While WHILE = new While();

	public static final Repeat REPEAT = new Repeat();

	public static final For FOR = new For();

	public static final If IF = new If();

	public static final Wait WAIT = new Wait();

	public static final Print PRINT = new Print();

	public static final Prompt PROMPT = new Prompt();

	public static final Execute EXECUTE = new Execute();

	public static final Try TRY = new Try();

	public static final Raise RAISE = new Raise();

	public static final Exit EXIT = new Exit();

	/**
	 * A second Execute instance rather than a reference to EXECUTE, so it can carry its own name
	 * without renaming the execute token.
	 */
	public static final Execute IMPORT = new Execute();

	public static final IgnoreLastSemicolon IGNORE_LAST_SEMICOLON = new IgnoreLastSemicolon();

	static {
		// Static initialisers run in textual order, so IMPORT is already created when this renames
		// it.
		IMPORT.setName("import");
	}

	private Constants() {
	}
}
