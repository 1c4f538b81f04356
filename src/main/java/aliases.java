import evlebex.Resources;

/**
 * A subclass of {@link Resources}. Its properties are loaded from all
 * properties files named after this class in the classpath.
 */
public class aliases extends Resources {
}
