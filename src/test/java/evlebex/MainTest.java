package evlebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.mcomp.MCContainer;
import com.solsalix.mcomp.MCContext;
import com.solsalix.mcomp.MComp;
import com.solsalix.mcomp.cntxt.Env;

import java.io.File;
import java.nio.file.Files;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class MainTest {

  /** An MComp class, as class:// URLs name them. */
  public static class Greeting implements MComp {
    @Override
    public String getName() {
      return "greeting";
    }

    @Override
    public void execute(MCContext cx) throws RPNException {
      cx.exportToken(new Constant("hello", "hi"));
    }
  }

  /** An MComp class that runs another in the current context, as a Java caller may. */
  public static class Runner extends Greeting {
    @Override
    public void execute(MCContext cx) throws RPNException {
      MCContainer.execute(new Greeting());
      Env.getInstance().getOut().println(MCContainer.getCurrentContext() == cx);
    }
  }

  /** A script file runs; no argument prints the usage, an unknown file the URL error. */
  @Test
  void runsScriptFiles() throws Exception {
    assertEquals("3.0\n", Scripts.run("> print 1 + 2\n"));
    assertEquals("Usage: solsalix <script file>\n", Scripts.main(""));
    assertEquals("Cannot resolve URL: no/such.mc\n", Scripts.main("", "no/such.mc"));
  }

  /** Import relative to the script, export, namespaces, execute and the URL kinds. */
  @Test
  void loadsModules() throws Exception {
    File dir = Files.createTempDirectory("modules").toFile();
    new File(dir, "lib").mkdir();
    Scripts.write(dir, "lib/geo.mc", "name geo\nside := 3\nsquare(a) := a^2\n"
        + "export side\nexport square\n");
    File main = Scripts.write(dir, "main.mc", "import \"lib/geo.mc\"\n"
        + "> print geo:square(geo:side)\n"
        + "import namespace geo\n"
        + "> print square(2)\n"
        + "import \"script://scripts/unit.mc\"\n"
        + "> print unit:half\n"
        + "> execute \"class://evlebex.MainTest$Greeting\"\n"
        + "> print greeting:hello\n"
        + "> execute \"unit\"; print unit:half\n");
    assertEquals("9.0\n4.0\n0.5\nhi\n0.5\n", Scripts.main("", main.getPath()));
    Scripts.write(dir, "count.mc", "name count\nn := 0\n> n inc 1\nexport n\n");
    File twice = Scripts.write(dir, "twice.mc", "import \"count.mc\"\nimport \"count.mc\"\n"
        + "> print count:n\n");
    assertEquals("2.0\n", Scripts.main("", twice.getPath()));
    assertEquals("true\n", Scripts.main("", "class://evlebex.MainTest$Runner"));
    String classPath = System.getProperty("java.class.path");
    System.setProperty("java.class.path", classPath + File.pathSeparator + new File(dir, "no.jar"));
    ResourceBundle.clearCache();
    try {
      assertEquals("", Scripts.main("", "unit"));
    } finally {
      System.setProperty("java.class.path", classPath);
      ResourceBundle.clearCache();
    }
  }

  /** A trace names the script, its URL, line, column and cause, for each level. */
  @Test
  void tracesErrors() throws Exception {
    File dir = Files.createTempDirectory("traces").toFile();
    File lib = Scripts.write(dir, "lib.mc", "name lib\nroot(a) := 2 * sqrt a\nexport root\n");
    File main = Scripts.write(dir, "main.mc", "import \"lib.mc\"\n> print 1 +\n    lib:root(\"x\")\n");
    assertEquals("Invalid data type.\n\n"
        + "Name: lib\nURL: " + lib.getPath() + "\nLocation: Line 2, column 16\nCause: sqrt\n2 * sqrt a\n\n"
        + "URL: " + main.getPath() + "\nLocation: Line 3, column 5\nCause: lib:root\nlib:root(\"x\")\n",
        Scripts.main("", main.getPath()));
  }

  /** A script that imports itself is reported as indefinite recursion instead of crashing. */
  @Test
  void reportsIndefiniteRecursion() throws Exception {
    File dir = Files.createTempDirectory("recursion").toFile();
    File self = Scripts.write(dir, "self.mc", "import \"self.mc\"\n");
    assertEquals("Indefinite recursion.\n", Scripts.main("", self.getPath()));
  }

  /** Syntax errors of the script layer give the offending token's line and column. */
  @Test
  void reportsSyntaxErrors() throws Exception {
    File file = Scripts.write("x := 1\nf(a, := 2\n");
    assertTrue(Scripts.main("", file.getPath())
        .startsWith("Error near ':=' at line 2, column 6.\n"));
    assertTrue(Scripts.run("print 5\n").startsWith("Error near 'print' at line 1, column 1.\n"));
    assertTrue(Scripts.run("5\n").startsWith("Error near the beginning.\n"));
  }
}
