/*
 * Binds RPNParser to the Defrag<SymbolTable> scanner; without an argument it uses MPConfig's
 * default symbols and steps.
 */
package com.solsalix.math.mp;

import com.solsalix.math.rpn.RPNParser;
import com.solsalix.math.rpn.RPNParserConfig;

/**
 * A default implementation of an RPNParser.
 */
public class MathParser extends RPNParser<Defrag<SymbolTable>>
{
    public MathParser(RPNParserConfig<Defrag<SymbolTable>> cfg)
    {
        super(cfg);
    }

    public MathParser()
    {
        this(new MPConfig());
    }
}
