package evlebex;

import com.solsalix.mcomp.cntxt.Env;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Runs script files through Main.main, as a user does, with the environment's streams and exit
 * captured.
 */
public final class Scripts {
  /** The status given to exit, or null while the script has not called it. */
  public static Integer exitStatus;

  private Scripts() {
  }

  /** Writes the text to a new script file in a new folder and returns the file. */
  public static File write(String text) throws IOException {
    return write(Files.createTempDirectory("script").toFile(), "main.mc", text);
  }

  public static File write(File dir, String name, String text) throws IOException {
    File file = new File(dir, name);
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return file;
  }

  /** Runs the script text and returns what it printed to the output and error streams. */
  public static String run(String text) throws IOException {
    return main("", write(text).getPath());
  }

  /** Calls Main.main with the given standard input and returns the output and error streams. */
  public static String main(String input, String... args) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream print = new PrintStream(out, true);
    InputStream in = new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8));
    exitStatus = null;
    Env.setInstance(new Env() {
      @Override
      public InputStream getIn() {
        return in;
      }

      @Override
      public PrintStream getOut() {
        return print;
      }

      @Override
      public PrintStream getErr() {
        return print;
      }

      @Override
      public void exit(int code) {
        exitStatus = code;
        throw new Exit();
      }
    });
    try {
      Main.main(args);
    } catch (Exit ex) {
      // The script ended through exit.
    } finally {
      Env.setInstance(new Env.SystemEnv());
    }
    return out.toString().replace("\r\n", "\n");
  }

  /** Stops a script at exit, as the end of the program would. */
  private static final class Exit extends RuntimeException {
    private static final long serialVersionUID = 1L;
  }
}
