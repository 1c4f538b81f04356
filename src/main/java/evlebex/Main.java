package evlebex;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.RecursionException;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.mcomp.MCContainer;
import com.solsalix.mcomp.MCContext;
import com.solsalix.mcomp.MCLocator;
import com.solsalix.mcomp.MComp;
import com.solsalix.mcomp.ScriptMessages;
import com.solsalix.mcomp.cntxt.Context;
import com.solsalix.mcomp.cntxt.Env;
import com.solsalix.mcomp.locators.AliasResolver;
import com.solsalix.mcomp.locators.ClassLocator;
import com.solsalix.mcomp.locators.FileLocator;
import com.solsalix.mcomp.locators.ScriptLocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

/**
 * The Main class can be used to execute scripts.
 *
 * Thread safety: This class is not thread-safe.
 */
public class Main {
  public static final String ALIASES_BASE_NAME = "aliases";
  private static final Logger LOGGER   = Logger.getLogger(Main.class.getName());
  
  private static String       usage    = "Usage: solsalix <script file>";

  private final Collection<MCLocator> locators;

  /**
   * Initializes the Main class with the given locators.
   * @param locators The classes responsible for resolving URLs when executing scripts.
   */
  public Main(Collection<? extends MCLocator> locators) {
    // Copies the locators into a list owned by this instance, so later changes to the caller's
    // collection do not affect it; the argument's iteration order is kept.
    this.locators = new ArrayList<MCLocator>(locators);
  }

  /**
   * Sets the usage message.
   * @param newUsage The new usage message.
   */
  public static void setUsage(String newUsage) {
    usage = newUsage;
  }
  
  /**
   * Executes the script at the given location.
   * @param url The location of the script to be executed.
   * @return Whether the script resource could be resolved.
   * @throws com.solsalix.math.rpn.RPNException If a problem occurs when executing the script.
   */
  public boolean execute(String url) throws RPNException {
    // Each call gets a fresh context from the same locators, registered as current before the
    // script is resolved and run.
    MCContext context = new Context(locators);
    MCContainer.setCurrentContext(context);

    MComp comp = context.getMComp(url, null);
    // Null means no locator resolved the URL; false lets the caller report it.
    if (comp == null)
      return false;
    try {
      // A StackOverflowError from the script is rethrown as RecursionException with the indefinite
      // recursion message and the error as cause.
      MCContainer.execute(comp);
    }
    catch (StackOverflowError ex) {
      // Probably a user script entered an indefinite recursive loop.
      throw new RecursionException(MathMessages.getIndefiniteRecursion(), null, ex);
    }
    return true;
  }

  /**
   * Copies every key of the "aliases" bundle into a new map. If no bundle is found, a warning is
   * logged and an empty map is returned, so scripts still run without aliases.
   */
  private static Map<String, String> loadAliases() {
    Map<String, String> aliases = new HashMap<String, String>();

    try {
      ResourceBundle properties = ResourceBundle.getBundle(ALIASES_BASE_NAME);
      for (String key: properties.keySet())
        aliases.put(key, properties.getString(key));
    }
    catch (MissingResourceException ex) {
      LOGGER.warning(ex.toString());
    }

    return aliases;
  }
  
  private static String getURL(String[] args) throws RPNException {
    // Exactly one argument, the script location, is accepted; any other count throws the usage
    // text, which main prints.
    if (args.length != 1)
      throw new RPNException(usage);
    return args[0];
  }
  
  private static void execute(Main main, String url) throws RPNException {
    if (!main.execute(url))
      throw new RPNException(ScriptMessages.getCannotResolveURL(url));
  }
  
  /**
   * The main method of Main.
   * @param args (script)
   */
  public static void main(String[] args) {
    try {
      String                url   = getURL(args);
      Map<String, String>   map   = loadAliases();
      // The capacity of 4 fits the four locators added below; the alias resolver gets the map
      // loaded above.
      Collection<MCLocator> coll  = new ArrayList<MCLocator>(4);
      coll.add(new ClassLocator());
      coll.add(new ScriptLocator());
      coll.add(new FileLocator());
      coll.add(new AliasResolver(map));
      Main                  main  = new Main(coll);
      execute(main, url);
    }
    catch (RPNException ex) {
      // Errors end here: the message goes to the environment's error stream and main returns
      // normally.
      Env.getInstance().getErr()
              .println(ex.getMessage());
    }
  }
}
