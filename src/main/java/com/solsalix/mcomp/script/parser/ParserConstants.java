package com.solsalix.mcomp.script.parser;

/**Token literal values and constants.*/
public interface ParserConstants {

  /** End of File. */
  int EOF = 0;
  /** RegularExpression Id. */
  int LINE = 1;
  /** RegularExpression Id. */
  int NEXTLINE = 2;
  /** RegularExpression Id. */
  int ENDLINE = 3;
  /** RegularExpression Id. */
  int NAME = 8;
  /** RegularExpression Id. */
  int MAIN = 9;
  /** RegularExpression Id. */
  int IMPORT = 10;
  /** RegularExpression Id. */
  int EXPORT = 11;
  /** RegularExpression Id. */
  int UNDECLARE = 12;
  /** RegularExpression Id. */
  int NAMESPACE = 13;
  /** RegularExpression Id. */
  int EXECUTE = 14;
  /** RegularExpression Id. */
  int ASSIGN = 15;
  /** RegularExpression Id. */
  int STRING = 16;
  /** RegularExpression Id. */
  int ID = 17;

  /** Lexical state. */
  int Statement = 0;
  /** Lexical state. */
  int DEFAULT = 1;
  /** Lexical state. */
  int Comment = 2;

  /** Literal token values. */
  String[] tokenImage = {
    "<EOF>",
    "<LINE>",
    "<NEXTLINE>",
    "<ENDLINE>",
    "<token of kind 4>",
    "\"/*\"",
    "\"*/\"",
    "<token of kind 7>",
    "\"name\"",
    "<MAIN>",
    "\"import\"",
    "\"export\"",
    "\"undeclare\"",
    "\"namespace\"",
    "<EXECUTE>",
    "\":=\"",
    "<STRING>",
    "<ID>",
    "\",\"",
    "\"(\"",
    "\")\"",
  };

}
