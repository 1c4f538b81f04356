package evlebex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Represents a {@code ResourceBundle} which loads all properties files
 * with a given name found directly in the directories and in the zips and
 * jars of the classpath (see {@link #loadProperties(String)}).
 * Values of keys occurring in several files are joined with ';'.
 * {@link #getKeys()} and {@link #handleGetObject(String)} refer to the
 * merged properties.
 */
public class Resources extends ResourceBundle {
  /**
   * Named after the runtime class, so warnings from a subclass such as aliases are logged under
   * that subclass's name.
   */
  private final Logger logger = Logger.getLogger(getClass().getName());
  /**
   * Null until the first lookup; transient, so it is not serialized.
   */
  private transient Map<String, String> properties;

  private static void loadFromDir(File file, Properties target, String fileName)
          throws IOException {
    // Only files directly in the directory are checked, not subdirectories. The matching file is
    // loaded and the loop stops.
    for (File entry: file.listFiles())
      if (entry.getName().equals(fileName)) {
        try (InputStream in = new FileInputStream(entry)) {
          target.load(in);

          return;
        }
      }
  }

  private static void loadFromZip(File file, Properties target, String fileName)
          throws IOException {
    try (ZipFile zip = new ZipFile(file, ZipFile.OPEN_READ)) {
      // The name is looked up at the archive root as an exact entry name.
      ZipEntry entry = zip.getEntry(fileName);

      if (entry != null)
        target.load(zip.getInputStream(entry));
    }
  }

  /**
   * Appends values for keys already loaded, in classpath order. For example, x=1 in the first file
   * and x=2 in a later one give x=1;2.
   */
  private static void merge(Properties prop, Map<String, String> load) {
    for (String key: prop.stringPropertyNames()) {
      String oldValue = load.get(key);
      if (oldValue == null)
        load.put(key, prop.getProperty(key));
      else
        load.put(key, oldValue + ';' + prop.getProperty(key));
    }
  }

  protected Map<String, String> loadProperties(String fileName)
          throws IOException {
    Map<String, String> load = new HashMap<>();
    Properties prop = new Properties();
    String classPath = System.getProperty("java.class.path");
    Collection<File> files = new ArrayList<>();

    for (String s: classPath.split(File.pathSeparator)) {
      // Canonical files make repeated or differently written classpath entries for the same
      // location load only once.
      File file = new File(s).getCanonicalFile();

      if (!files.contains(file)) {
        files.add(file);
        // The same Properties object is reused, so it is cleared to keep one entry's keys from
        // being merged again with the next entry.
        prop.clear();
        if (file.isDirectory()) {
          loadFromDir(file, prop, fileName);
          merge(prop, load);
        }
        else if (isZip(file)) {
          // An archive that is missing or cannot be read is skipped, so the other entries load.
          try {
            loadFromZip(file, prop, fileName);
            merge(prop, load);
          }
          catch (IOException ex) {
            logger.warning(ex.toString());
          }
        }
      }
    }

    return load;
  }

  protected boolean isZip(File file)
          throws IOException {
    String filename = file.getName();

    // This is a suffix check only and is case-sensitive, so a file named LIB.JAR is not treated as
    // an archive.
    if (filename.endsWith(".zip") || filename.endsWith(".jar"))
      return true;

    return false;
  }

  /**
   * @return The name of the properties files this instance looks for.
   */
  protected String getPropertiesFileName() {
    // For the class aliases in the default package, this is aliases.properties.
    return getClass().getName() + ".properties";
  }

  @Override
  public Enumeration<String> getKeys() {
    loadProps();
    return Collections.enumeration(properties.keySet());
  }

  @Override
  protected Object handleGetObject(String key) {
    // ResourceBundle requires a NullPointerException for a null key.
    if (key == null)
      throw new NullPointerException("key == null");

    loadProps();
    return properties.get(key);
  }

  /**
   * Loads once, on first use. An IOException is logged and leaves an empty map, so later lookups
   * find nothing rather than retry.
   */
  private void loadProps() {
    if (properties == null) {
      try {
        properties = loadProperties(getPropertiesFileName());
      }
      catch (IOException ex) {
        logger.warning(ex.toString());
        properties = Collections.emptyMap();
      }
    }
  }
}
