package com.solsalix.math.mp;

import com.solsalix.math.MathMessages;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Expression;
import com.solsalix.math.rpn.Fragment;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNParser;
import com.solsalix.math.rpn.RPNTokenType;
import com.solsalix.math.rpn.Variable;

import java.util.Iterator;
import java.util.List;

/**
 * A {@linkplain ParsedFunction} is a {@linkplain Function},
 * that has an algebraic definition.
 * <p>
 * The functions real value is the function's algebraic definition.
 * It is computable with given arguments and a list of local variables.
 */
public class ParsedFunction extends Function
{
    private final RPNParser<?> parser;

    /**
     * The fields are final, but setDefinition, setVariables and parse replace the content of each
     * one-slot array.
     */
    private final String[] definition = new String[1];
    private final Expression[] expression = new Expression[1];
    private final Variable[][] variables = new Variable[1][];

    private final boolean[] isParsed = new boolean[1];

    /**
     * Creates a {@linkplain ParsedFunction} function.
     * @param name The functions name (the name by which it is being called).
     * @param parser The parser, which parses the expression.
     * @param definition The function's algebraic definition.
     * @param variables The function's variables.
     */
    public ParsedFunction(String name, RPNParser<?> parser, String definition, Variable... variables)
    {
        super(name, MPConstants.PAREN_DELIMITATION);

        this.parser = parser;
        this.definition[0] = definition;
        // The array is cloned on the way in and out so callers cannot rearrange the stored one;
        // the Variable objects themselves stay shared.
        this.variables[0] = variables.clone();
    }

    public String getDefinition()
    {
        return this.definition[0];
    }

    public void setDefinition(String def)
    {
        this.definition[0] = def;
        // Clearing the flag makes the next getExpression or getValue reparse; setVariables does
        // not clear it.
        this.isParsed[0] = false;
    }

    public Expression getExpression() throws RPNException
    {
        this.parse();
        return this.expression[0];
    }

    public Variable[] getVariables()
    {
        return this.variables[0].clone();
    }

    public void setVariables(Variable... vars)
    {
        this.variables[0] = vars.clone();
    }

    public void parse() throws RPNException
    {
        if(this.isParsed[0])
            return;
        // The flag is set before parsing, so a definition that reaches this function again through
        // parseRecursively returns at once instead of looping. On failure it is cleared, so the
        // next call tries again.
        this.isParsed[0] = true;

        try
        {
            this.expression[0] = this.parser.parse(this.definition[0]);
            parseRecursively(this.expression[0]);
        }
        catch (RPNException ex)
        {
            this.isParsed[0] = false;
            throw ex;
        }
    }

    private static void parseRecursively(Expression e) throws RPNException
    {
        Iterator<Fragment> it = e.iterator();

        while(it.hasNext())
        {
            Fragment f = it.next();

            // Only FUNCTION fragments are descended into. A nested ParsedFunction's error is
            // re-attached to the fragment that called it.
            if(f.getToken().getType() == RPNTokenType.FUNCTION)
            {
                //parse function and arguments recursively
                if(f.getToken() instanceof ParsedFunction)
                {
                    try
                    {
                        ((ParsedFunction)f.getToken()).parse();
                    }
                    catch (RPNException ex)
                    {
                        throw ex.cloneAndAttach(f);
                    }
                }

                // Arguments of every function are walked, so a ParsedFunction nested inside the
                // arguments of any call is parsed too.
                List<Expression> args = ((Function)f.getToken()).getArguments();
                for(Expression arg : args)
                {
                    parseRecursively(arg);
                }
            }
        }
    }

    @Override
    public Operand getValue(Operand[] args) throws RPNException
    {
        this.parse();

        //make sure that there are exactly the required number of arguments.
        if(args.length != this.variables[0].length)
        {
            MPUtil.throwExpectedNArgs(this.variables[0].length);
        }

        //save the variables' old values and assign the arguments
        Object[] oldVals = new Object[this.variables[0].length];
        for(int i = 0; i < oldVals.length; ++i)
        {
            oldVals[i] = this.variables[0][i].getValue();
            this.variables[0][i].setValue(args[i].getValue());
        }

        try
        {
            //evaluate expression and return its value
            Operand r = this.expression[0].evaluate(true);
            // The value is read before the finally block restores the variables.
            return new Constant(r.getValue()); //recreate the value to save state
        }
        //handle stack overflow
        catch(StackOverflowError ex)
        {
            throw new RecursionException(MathMessages.getIndefiniteRecursion(), null, ex);
        }
        //restore old values
        finally
        {
            for(int i = 0; i < oldVals.length; ++i)
            {
                this.variables[0][i].setValue(oldVals[i]);
            }
        }
    }
}
