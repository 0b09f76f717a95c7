// Stand-in for the base toolkit (not in the repo, not served): one record of an XmlKeyedDatabase, called members only.
package uber.core.database.xml;

import org.w3c.dom.Element;

import uber.prime.types.XmlContentBuilder;
import uber.prime.utils.W3CUtils;

/**
 * A record with a string key. The database rebuilds records from their stored element (through its processRecord
 * hook) and stores them by calling {@link #toXML(XmlContentBuilder.XElement)}, in which the record adds its own
 * element under the database's root element.
 */
public abstract class XmlKeyedDatabaseRecord {

  protected XmlKeyedDatabaseRecord() {
  }

  /** For records rebuilt from storage; the element must not be null. */
  protected XmlKeyedDatabaseRecord(final Element element) {
    if (element == null) {
      throw new IllegalArgumentException("A stored record needs its element");
    }
  }

  /** The key the database stores this record under; it must not change during the record's life. */
  public abstract String getKey();

  /** Adds this record's element (with its attributes and children) to the given parent. */
  protected abstract void toXML(XmlContentBuilder.XElement parent);

  /** The attribute's text (matched by local name); throws UberRuntimeException when it is absent. */
  protected static String getRequiredAttribute(final Element element, final String name) {
    return W3CUtils.getRequiredAttribute(element, name);
  }

  protected static String getAttribute(final Element element, final String name, final String def) {
    return W3CUtils.getAttribute(element, name, def);
  }

  protected static long getAttribute(final Element element, final String name, final long def) {
    return W3CUtils.getAttribute(element, name, def);
  }

  protected static int getAttribute(final Element element, final String name, final int def) {
    return W3CUtils.getAttribute(element, name, def);
  }
}
