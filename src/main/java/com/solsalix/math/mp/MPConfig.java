/*
 * Builds the default math parser's setup. getScanner fills a new SymbolTable with the shared token
 * instances from MPConstants (constants, delimiters, operators and functions) and wraps it in a
 * Defrag. getSteps returns the parser steps as an ordered array. Both are reached through the
 * RPNParserConfig interface, and the no-argument MathParser constructor uses this class. Only the
 * containers are new on each call; the tokens and steps are static singletons, so every parser
 * configured this way shares the same token and step objects.
 */
package com.solsalix.math.mp;

import com.solsalix.math.rpn.RPNParserConfig;
import com.solsalix.math.rpn.RPNParserStep;

/**
 * A configuration container for the default math parser.
 * All default symbols of the parser are registered and
 * arranged here.
 */
public class MPConfig implements RPNParserConfig<Defrag<SymbolTable>>
{
    /**
     * Each call creates a new SymbolTable, so separate parsers do not share one table, though they
     * share the token objects put into it.
     */
    @Override
    public Defrag<SymbolTable> getScanner()
    {
        SymbolTable scanner = new SymbolTable();
        scanner.add(MPConstants.PI);
        scanner.add(MPConstants.E);
        scanner.add(MPConstants.I);
        scanner.add(MPConstants.FALSE);
        scanner.add(MPConstants.TRUE);

        // Only the opening brace and bracket are typed token classes; the closing ones and the
        // comma are plain NOOP tokens declared in MPConstants.
        scanner.add(MPConstants.LPAREN);
        scanner.add(MPConstants.RPAREN);
        scanner.add(MPConstants.COMMA);
        scanner.add(MPConstants.LBRACE);
        scanner.add(MPConstants.RBRACE);
        scanner.add(MPConstants.LBRACKET);
        scanner.add(MPConstants.RBRACKET);

        //add all operators
        scanner.add(MPConstants.ADD);
        scanner.add(MPConstants.SUBTRACT);
        scanner.add(MPConstants.MULTIPLY);
        scanner.add(MPConstants.DIVIDE);
        scanner.add(MPConstants.POW);

        //add all scalar functions
        scanner.add(MPConstants.ABS);

        scanner.add(MPConstants.SQRT);
        scanner.add(MPConstants.CBRT);

        scanner.add(MPConstants.LN);
        scanner.add(MPConstants.EXP);

        scanner.add(MPConstants.COS);
        scanner.add(MPConstants.SIN);
        scanner.add(MPConstants.TAN);

        scanner.add(MPConstants.ACOS);
        scanner.add(MPConstants.ASIN);
        scanner.add(MPConstants.ATAN);
        scanner.add(MPConstants.ATAN2);

        scanner.add(MPConstants.COSH);
        scanner.add(MPConstants.SINH);
        scanner.add(MPConstants.TANH);

        scanner.add(MPConstants.ACOSH);
        scanner.add(MPConstants.ASINH);
        scanner.add(MPConstants.ATANH);

        scanner.add(MPConstants.ARG);
        scanner.add(MPConstants.RE);
        scanner.add(MPConstants.IM);
        scanner.add(MPConstants.DEN);
        scanner.add(MPConstants.NUM);
        scanner.add(MPConstants.FRAC);

        scanner.add(MPConstants.EQUALS);
        scanner.add(MPConstants.UNEQUALS);
        scanner.add(MPConstants.LESS);
        scanner.add(MPConstants.LESS_EQUALS);
        scanner.add(MPConstants.GREATER);
        scanner.add(MPConstants.GREATER_EQUALS);

        scanner.add(MPConstants.AND);
        scanner.add(MPConstants.OR);
        scanner.add(MPConstants.XOR);
        scanner.add(MPConstants.NOT);

        scanner.add(MPConstants.MAX);
        scanner.add(MPConstants.MIN);

        scanner.add(MPConstants.SORT);

        scanner.add(MPConstants.CEIL);
        scanner.add(MPConstants.FLOOR);
        scanner.add(MPConstants.IPART);
        scanner.add(MPConstants.FPART);
        scanner.add(MPConstants.ROUND);

        scanner.add(MPConstants.CHOOSE);
        scanner.add(MPConstants.PERMUTATIONS);
        scanner.add(MPConstants.FACTORIAL);
        scanner.add(MPConstants.GCD);
        scanner.add(MPConstants.LCM);
        scanner.add(MPConstants.MOD);

        //add all vector functions
        scanner.add(MPConstants.ASSIGN);
        scanner.add(MPConstants.GET);
        scanner.add(MPConstants.AT);
        scanner.add(MPConstants.SIZE);
        scanner.add(MPConstants.COLS);
        scanner.add(MPConstants.ROWS);

        scanner.add(MPConstants.INC);
        scanner.add(MPConstants.DEC);

        scanner.add(MPConstants.DET);
        scanner.add(MPConstants.IDENTITY);
        scanner.add(MPConstants.TRANSPOSE);
        scanner.add(MPConstants.NORMF);
        scanner.add(MPConstants.FILL);

        scanner.add(MPConstants.CROSS);

        scanner.add(MPConstants.ECHELON);
        scanner.add(MPConstants.RECHELON);
        scanner.add(MPConstants.GRAMSCHMIDT);
        scanner.add(MPConstants.LU);
        scanner.add(MPConstants.QR);
        scanner.add(MPConstants.SOLVE);

        //add other functions
        scanner.add(MPConstants.DEGREES);
        scanner.add(MPConstants.RADIANS);
        scanner.add(MPConstants.PERCENT);

        scanner.add(MPConstants.RAND);

        // Defrag is the scanner type that MathParser and RPNParserConfig are parameterized with
        // here, so the table must be wrapped before it is returned.
        return new Defrag<SymbolTable>(scanner);
    }

    /**
     * A fresh array is returned on each call, holding the step singletons from MPConstants in this
     * fixed order; editing this list is what changes the sequence the parser receives.
     */
    @Override
    public RPNParserStep[] getSteps()
    {
        return new RPNParserStep[] {
                MPConstants.ARG_PROCESSOR,
                MPConstants.INDEX_PROCESSOR,
                MPConstants.IMPLICIT_MULTIPLICATION,
                MPConstants.SIGN,
                MPConstants.CHECK,
                MPConstants.POSTFIX
            };
    }
}
