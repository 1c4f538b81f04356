/*
 * Holds one shared, static instance of every token and parser step the default math parser uses:
 * plain delimiter tokens built from RPNToken with a type, typed bracket tokens, named Constants,
 * operator and function tokens, and the six steps. MPConfig puts these into each new symbol table
 * and step array, ParsedFunction takes PAREN_DELIMITATION for its call syntax, and MPUtil maps
 * booleans onto the TRUE and FALSE values. The fields are static finals set once when the class is
 * initialized, so all parsers built from MPConfig use the same objects.
 */
package com.solsalix.math.mp;

import com.solsalix.math.Complex;
import com.solsalix.math.mp.steps.ArgProcessor;
import com.solsalix.math.mp.steps.Check;
import com.solsalix.math.mp.steps.ImplicitMul;
import com.solsalix.math.mp.steps.IndexProcessor;
import com.solsalix.math.mp.steps.Postfix;
import com.solsalix.math.mp.steps.Sign;
import com.solsalix.math.mp.tokens.ACos;
import com.solsalix.math.mp.tokens.ACosH;
import com.solsalix.math.mp.tokens.ASin;
import com.solsalix.math.mp.tokens.ASinH;
import com.solsalix.math.mp.tokens.ATan;
import com.solsalix.math.mp.tokens.ATan2;
import com.solsalix.math.mp.tokens.ATanH;
import com.solsalix.math.mp.tokens.Abs;
import com.solsalix.math.mp.tokens.Add;
import com.solsalix.math.mp.tokens.And;
import com.solsalix.math.mp.tokens.Arg;
import com.solsalix.math.mp.tokens.Assign;
import com.solsalix.math.mp.tokens.At;
import com.solsalix.math.mp.tokens.Cbrt;
import com.solsalix.math.mp.tokens.Ceil;
import com.solsalix.math.mp.tokens.Choose;
import com.solsalix.math.mp.tokens.Cols;
import com.solsalix.math.mp.tokens.Cos;
import com.solsalix.math.mp.tokens.CosH;
import com.solsalix.math.mp.tokens.Cross;
import com.solsalix.math.mp.tokens.Dec;
import com.solsalix.math.mp.tokens.Degrees;
import com.solsalix.math.mp.tokens.Den;
import com.solsalix.math.mp.tokens.Det;
import com.solsalix.math.mp.tokens.Divide;
import com.solsalix.math.mp.tokens.Echelon;
import com.solsalix.math.mp.tokens.Equals;
import com.solsalix.math.mp.tokens.Exp;
import com.solsalix.math.mp.tokens.FPart;
import com.solsalix.math.mp.tokens.Factorial;
import com.solsalix.math.mp.tokens.Fill;
import com.solsalix.math.mp.tokens.Floor;
import com.solsalix.math.mp.tokens.Frac;
import com.solsalix.math.mp.tokens.GCD;
import com.solsalix.math.mp.tokens.Get;
import com.solsalix.math.mp.tokens.GramSchmidt;
import com.solsalix.math.mp.tokens.Greater;
import com.solsalix.math.mp.tokens.GreaterEquals;
import com.solsalix.math.mp.tokens.IPart;
import com.solsalix.math.mp.tokens.Identity;
import com.solsalix.math.mp.tokens.Im;
import com.solsalix.math.mp.tokens.Inc;
import com.solsalix.math.mp.tokens.LBrace;
import com.solsalix.math.mp.tokens.LBracket;
import com.solsalix.math.mp.tokens.LCM;
import com.solsalix.math.mp.tokens.LU;
import com.solsalix.math.mp.tokens.Less;
import com.solsalix.math.mp.tokens.LessEquals;
import com.solsalix.math.mp.tokens.Ln;
import com.solsalix.math.mp.tokens.Max;
import com.solsalix.math.mp.tokens.Min;
import com.solsalix.math.mp.tokens.Mod;
import com.solsalix.math.mp.tokens.Multiply;
import com.solsalix.math.mp.tokens.Negate;
import com.solsalix.math.mp.tokens.NormF;
import com.solsalix.math.mp.tokens.Not;
import com.solsalix.math.mp.tokens.Num;
import com.solsalix.math.mp.tokens.Or;
import com.solsalix.math.mp.tokens.Percent;
import com.solsalix.math.mp.tokens.Permutations;
import com.solsalix.math.mp.tokens.Pow;
import com.solsalix.math.mp.tokens.QR;
import com.solsalix.math.mp.tokens.Radians;
import com.solsalix.math.mp.tokens.Rand;
import com.solsalix.math.mp.tokens.Re;
import com.solsalix.math.mp.tokens.ReducedEchelon;
import com.solsalix.math.mp.tokens.Round;
import com.solsalix.math.mp.tokens.Rows;
import com.solsalix.math.mp.tokens.Sin;
import com.solsalix.math.mp.tokens.SinH;
import com.solsalix.math.mp.tokens.Size;
import com.solsalix.math.mp.tokens.Solve;
import com.solsalix.math.mp.tokens.Sort;
import com.solsalix.math.mp.tokens.Sqrt;
import com.solsalix.math.mp.tokens.Subtract;
import com.solsalix.math.mp.tokens.Tan;
import com.solsalix.math.mp.tokens.TanH;
import com.solsalix.math.mp.tokens.Transpose;
import com.solsalix.math.mp.tokens.Unequals;
import com.solsalix.math.mp.tokens.Xor;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.RPNToken;
import com.solsalix.math.rpn.RPNTokenType;
import com.solsalix.math.rpn.TokenDelimitation;

/**
 * Contains the constants needed by the math parser.
 */
public final class MPConstants
{
    /**
     * Holds only static fields, so the private constructor keeps it from being instantiated.
     */
    private MPConstants() { }

    //delimitation tokens
    public static final RPNToken LPAREN = new RPNToken("(", RPNTokenType.LPAREN);
    public static final RPNToken RPAREN = new RPNToken(")", RPNTokenType.RPAREN);
    public static final RPNToken COMMA  = new RPNToken(",", RPNTokenType.NOOP);
    public static final RPNToken RBRACE = new RPNToken("}", RPNTokenType.NOOP);
    public static final RPNToken RBRACKET = new RPNToken("]", RPNTokenType.NOOP);
    /**
     * Static fields initialize in textual order, so LPAREN, RPAREN and COMMA must stay declared
     * above this line; if they were moved below, they would still be null when this constructor
     * runs. ParsedFunction passes this object to its superclass, so user-defined functions use
     * these same token instances.
     */
    public static final TokenDelimitation PAREN_DELIMITATION = new TokenDelimitation(
            LPAREN, RPAREN, COMMA
        );

    //typed tokens
    public static final LBrace LBRACE = new LBrace();
    public static final LBracket LBRACKET = new LBracket();

    //constants
    public static final Constant PI = new Constant("pi", Math.PI);
    public static final Constant E  = new Constant("e", Math.E);
    public static final Constant I  = new Constant("i", Complex.I);
    /**
     * FALSE and TRUE are the plain numbers 0.0 and 1.0. MPUtil.toOperandValue yields exactly these
     * values, whereas MPUtil.toBoolean treats any nonzero number as true, so 2 and -0.5 both read
     * as true but only 1.0 is ever produced.
     */
    public static final Constant FALSE = new Constant("false", 0.);
    public static final Constant TRUE  = new Constant("true", 1.);

    //operators
    public static final Negate   NEGATE   = new Negate();
    public static final Add      ADD      = new Add();
    public static final Subtract SUBTRACT = new Subtract();
    public static final Multiply MULTIPLY = new Multiply();
    public static final Divide   DIVIDE   = new Divide();
    public static final Pow      POW      = new Pow();

    //functions
    public static final Abs  ABS = new Abs();
    public static final Sqrt SQRT = new Sqrt();
    public static final Cbrt CBRT = new Cbrt();
    public static final Ln   LN = new Ln();
    public static final Exp  EXP = new Exp();
    public static final Cos  COS = new Cos();
    public static final Sin  SIN = new Sin();
    public static final Tan  TAN = new Tan();
    public static final ACos ACOS = new ACos();
    public static final ASin ASIN = new ASin();
    public static final ATan ATAN = new ATan();
    public static final ATan2 ATAN2 = new ATan2();
    public static final CosH COSH = new CosH();
    public static final SinH SINH = new SinH();
    public static final TanH TANH = new TanH();
    public static final ACosH ACOSH = new ACosH();
    public static final ASinH ASINH = new ASinH();
    public static final ATanH ATANH = new ATanH();

    public static final Arg ARG = new Arg();
    public static final Re RE = new Re();
    public static final Im IM = new Im();
    public static final Den DEN = new Den();
    public static final Num NUM = new Num();
    public static final Frac FRAC = new Frac();

    public static final Equals EQUALS = new Equals();
    public static final Unequals UNEQUALS = new Unequals();
    public static final Less LESS = new Less();
    public static final LessEquals LESS_EQUALS = new LessEquals();
    public static final Greater GREATER = new Greater();
    public static final GreaterEquals GREATER_EQUALS = new GreaterEquals();

    public static final And AND = new And();
    public static final Or  OR = new Or();
    public static final Xor XOR = new Xor();
    public static final Not NOT = new Not();

    public static final Max  MAX = new Max();
    public static final Min  MIN = new Min();
    public static final Sort SORT = new Sort();

    public static final Ceil  CEIL = new Ceil();
    public static final Floor FLOOR = new Floor();
    public static final IPart IPART = new IPart();
    public static final FPart FPART = new FPart();
    public static final Round ROUND = new Round();

    public static final Choose CHOOSE = new Choose();
    public static final Permutations PERMUTATIONS = new Permutations();
    public static final Factorial FACTORIAL = new Factorial();
    /**
     * The GCD, LCM, LU and QR fields share their class's simple name. In an expression inside this
     * class, a simple name like GCD means the field, because Java prefers a variable over a type
     * there; in the declaration's type position it still names the class.
     */
    public static final GCD GCD = new GCD();
    public static final LCM LCM = new LCM();
    public static final Mod MOD = new Mod();

    public static final Assign ASSIGN = new Assign();
    public static final Get  GET = new Get();
    public static final At   AT = new At();
    public static final Size SIZE = new Size();
    public static final Cols COLS = new Cols();
    public static final Rows ROWS = new Rows();
    public static final Inc  INC = new Inc();
    public static final Dec  DEC = new Dec();

    public static final Det   DET = new Det();
    public static final Identity IDENTITY = new Identity();
    public static final Transpose TRANSPOSE = new Transpose();
    public static final NormF NORMF = new NormF();
    public static final Fill  FILL = new Fill();
    public static final Cross CROSS = new Cross();

    public static final Echelon ECHELON = new Echelon();
    /**
     * The field name RECHELON differs from its class ReducedEchelon; MPConfig registers the token
     * by this field name.
     */
    public static final ReducedEchelon RECHELON = new ReducedEchelon();
    public static final GramSchmidt GRAMSCHMIDT = new GramSchmidt();
    public static final LU  LU  = new LU();
    public static final QR  QR  = new QR();
    public static final Solve SOLVE = new Solve();

    public static final Degrees DEGREES = new Degrees();
    public static final Radians RADIANS = new Radians();
    public static final Percent PERCENT = new Percent();

    public static final Rand RAND = new Rand();

    //parser steps
    public static final ArgProcessor ARG_PROCESSOR = new ArgProcessor();
    public static final IndexProcessor INDEX_PROCESSOR = new IndexProcessor();
    /**
     * This step object is distinct from the int OperatorPriorities.IMPLICIT_MULTIPLICATION, which
     * equals HIGH (800) and is documented as the priority of the multiplication token pushed for
     * implicit multiplication.
     */
    public static final ImplicitMul IMPLICIT_MULTIPLICATION = new ImplicitMul();
    public static final Sign SIGN = new Sign();
    public static final Check CHECK = new Check();
    public static final Postfix POSTFIX = new Postfix();
}
