// Stand-in for the base toolkit (not in the repo, not served): a component's named properties kept in an XML file, called members only.
package uber.prime.radblue.core.types;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.types.XmlContentBuilder;
import uber.prime.utils.W3CUtils;

/**
 * Properties (name to text) of a component, stored as
 * <pre>
 * &lt;?xml version="1.0" encoding="UTF-8"?&gt;
 * &lt;component-config title="TITLE" version="VERSION"&gt;
 *   &lt;property name="NAME" value="VALUE"/&gt;
 * &lt;/component-config&gt;
 * </pre>
 * The file is the one given, or the default file when none is given. When it does not exist,
 * {@link #createDefaultConfiguration()} seeds the properties and the file is written. An existing file is read
 * (a property's text may also be the element's text instead of a value attribute); a file that cannot be read is
 * logged, the defaults are used in memory and the file is left untouched until a property is set.
 * {@link #setProperty} writes the file at once.
 */
public abstract class XmlComponentConfig implements Serializable {
  private static final long serialVersionUID = 1L;
  private static final String ROOT = "component-config";
  private static final String PROPERTY = "property";

  private final File file;
  private final String title;
  private final String version;
  private final Map<String, String> properties = new LinkedHashMap<>();
  private transient boolean constructing;

  protected XmlComponentConfig(final File defaultFile, final File file, final String title, final String version) {
    final File chosen = file != null ? file : defaultFile;
    if (chosen == null) {
      throw new IllegalArgumentException("No file for the configuration " + title);
    }
    this.file = chosen.getAbsoluteFile();
    this.title = title;
    this.version = version;
    this.constructing = true;
    try {
      if (this.file.exists() && this.file.length() > 0) {
        if (!read()) {
          createDefaultConfiguration();
        }
      } else {
        createDefaultConfiguration();
        save();
      }
    } finally {
      this.constructing = false;
    }
  }

  /** Seeds the properties of a new configuration, normally with {@link #setDefaultProperty}. */
  protected void createDefaultConfiguration() {
  }

  public File getFile() {
    return file;
  }

  public String getTitle() {
    return title;
  }

  public String getVersion() {
    return version;
  }

  public synchronized boolean isPropertyDefined(final String name) {
    return properties.containsKey(name);
  }

  public synchronized String getProperty(final String name, final String def) {
    final String value = properties.get(name);
    return value == null ? def : value;
  }

  /** The property as an int; the default when it is absent or not a number. */
  public synchronized int getProperty(final String name, final int def) {
    final String value = properties.get(name);
    if (value == null) {
      return def;
    }
    try {
      return Integer.parseInt(value.trim());
    } catch (final NumberFormatException e) {
      logger().warnf("%s: property %s=%s is not a number; using %d", title, name, value, def);
      return def;
    }
  }

  public synchronized long getProperty(final String name, final long def) {
    final String value = properties.get(name);
    if (value == null) {
      return def;
    }
    try {
      return Long.parseLong(value.trim());
    } catch (final NumberFormatException e) {
      logger().warnf("%s: property %s=%s is not a number; using %d", title, name, value, def);
      return def;
    }
  }

  public synchronized boolean getProperty(final String name, final boolean def) {
    final String value = properties.get(name);
    return value == null ? def : Boolean.parseBoolean(value.trim());
  }

  /** Sets the property (null removes it) and writes the file. */
  public synchronized void setProperty(final String name, final String value) {
    if (value == null) {
      properties.remove(name);
    } else {
      properties.put(name, value);
    }
    saveUnlessConstructing();
  }

  public void setProperty(final String name, final int value) {
    setProperty(name, Integer.toString(value));
  }

  public void setProperty(final String name, final long value) {
    setProperty(name, Long.toString(value));
  }

  public void setProperty(final String name, final boolean value) {
    setProperty(name, Boolean.toString(value));
  }

  /** Sets the property only when it has no value yet. */
  public synchronized void setDefaultProperty(final String name, final String value) {
    if (!properties.containsKey(name) && value != null) {
      properties.put(name, value);
      saveUnlessConstructing();
    }
  }

  public void setDefaultProperty(final String name, final int value) {
    setDefaultProperty(name, Integer.toString(value));
  }

  public void setDefaultProperty(final String name, final long value) {
    setDefaultProperty(name, Long.toString(value));
  }

  public void setDefaultProperty(final String name, final boolean value) {
    setDefaultProperty(name, Boolean.toString(value));
  }

  /** Writes the file now. */
  public synchronized void save() {
    final XmlContentBuilder builder = new XmlContentBuilder(ROOT);
    builder.getRoot().addAttribute("title", title).addAttribute("version", version);
    for (final Map.Entry<String, String> property : properties.entrySet()) {
      builder.getRoot().addElement(PROPERTY).addAttribute("name", property.getKey()).addAttribute("value",
          property.getValue());
    }
    builder.writeTo(file);
  }

  private void saveUnlessConstructing() {
    if (!constructing) {
      save();
    }
  }

  private boolean read() {
    try {
      final Document document = W3CUtils.parse(file);
      final Element root = document.getDocumentElement();
      for (final Element element : W3CUtils.toElementIterator(root, PROPERTY)) {
        final String name = W3CUtils.getAttribute(element, "name");
        if (name == null) {
          continue;
        }
        final String value = W3CUtils.getAttribute(element, "value");
        properties.put(name, value != null ? value : element.getTextContent());
      }
      return true;
    } catch (final RuntimeException e) {
      logger().errorf(e, "Unable to read the configuration %s from %s; using the defaults", title, file);
      properties.clear();
      return false;
    }
  }

  private ModernLogger logger() {
    return ModernLogger.getInstance(getClass().getName());
  }

  @Override
  public synchronized String toString() {
    return getClass().getSimpleName() + "( file=" + file + ", " + properties + " )";
  }
}
