package com.solsalix.mcomp.script;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solsalix.math.rpn.Variable;
import com.solsalix.mcomp.MCContainer;
import com.solsalix.mcomp.cntxt.Context;

import evlebex.Scripts;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class ScriptTest {

  /** The first line of what a script printed. */
  private static String firstLine(String text) throws Exception {
    return Scripts.run(text).split("\n")[0];
  }

  /** Variables, functions, reassignment and undeclare. */
  @Test
  void declaresNames() throws Exception {
    assertEquals("0.0\n6.0\n4.0\n5.0\n", Scripts.run("x\n"
        + "f(a, b) := a * b + x\n"
        + "> print x; print f(2, 3)\n"
        + "x := 2\n"
        + "f(a, b) := a * b - x\n"
        + "> print f(2, 3)\n"
        + "undeclare f\n"
        + "f := 5\n"
        + "> print f\n"));
  }

  /** Each declaration error, with the place of the name in error. */
  @Test
  void reportsDeclarationErrors() throws Exception {
    assertEquals("Duplicate declaration: x", firstLine("x := 1\nx\n"));
    assertEquals("Duplicate declaration: x", firstLine("x := 1\nx(a) := 2\n"));
    assertEquals("Invalid argument list: f", firstLine("f(a) := a\nf(b) := b\n"));
    assertEquals("Invalid function variable: f", firstLine("f(a) := a\ng(f) := 1\n"));
    assertEquals("Invalid identifier: pi", firstLine("pi := 3\n"));
    assertEquals("Undeclared identifier: y", firstLine("undeclare y\n"));
    assertTrue(Scripts.run("x := 1\nmain\n  y := 2\n").endsWith("Location: Line 3, column 3\n"));
  }

  /** Before main, := declares or reassigns; after it, it only reassigns declared names. */
  @Test
  void followsDeclareConstraints() throws Exception {
    assertEquals("2.0\n", Scripts.run("x := 1\nx := 2\n> print x\n"));
    assertEquals("3.0\n", Scripts.run("x := 1\nmain:\nx := 3\n> print x\n"));
    assertEquals("Undeclared identifier: y", firstLine("main\ny := 3\n"));
  }

  /** Sequences, conditions, loops, try/raise, return, wait, exit and print. */
  @Test
  void runsControlFlow() throws Exception {
    assertEquals("mid\n1.0\n2.0\n3.0\n3.0\n4.0\n{0.0, boom}\n5.0\n", Scripts.run("x := 3\nk\nn := 0\n"
        + "absolute(a) := if a < 0 then return 0 - a end; a\n"
        + "> if x > 5 then print \"big\" elif x > 2 then print \"mid\" else print \"small\" end\n"
        + "> for k := 1; k <= 3; k inc 1 do print k end\n"
        + "> while n < 3 do\n    n inc 1;\n  end; print n\n"
        + "> repeat n inc 1 until n >= 4 end; print n\n"
        + "> wait 1; print try(raise \"boom\")\n"
        + "> print absolute(-5)\n"
        + "> exit 3\n"
        + "> print \"not reached\"\n"));
    assertEquals(Integer.valueOf(3), Scripts.exitStatus);
  }

  /** Every prompt reads the next line of piped input and evaluates it. */
  @Test
  void promptsForInput() throws Exception {
    String path = Scripts.write("> print (prompt \"a? \") + 1\n> print (prompt \"b? \") * 2\n").getPath();
    assertEquals("a? 3.0\nb? 8.0\n", Scripts.main("2\n3 + 1\n", path));
  }

  /** Once all its statements are compiled, a second run skips the one-time declarations. */
  @Test
  void compilesOnce() throws Exception {
    Context context = new Context(Collections.emptyList());
    MCContainer.setCurrentContext(context);
    Script script = new Script(new ByteArrayInputStream(
        "n := 5\n> n inc 1\n".getBytes(StandardCharsets.UTF_8)), "test");
    script.execute(context);
    script.execute(context);
    assertEquals(7.0, ((Variable) context.getToken("n")).getValue());
  }
}
