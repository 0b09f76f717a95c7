// Stand-in for the base toolkit (not in the repo, not served): builds an XML document as a tree of elements and writes it as text, called members only.
package uber.prime.types;

import com.radblue.gsa.core.types.GsaEnum;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import uber.prime.exceptions.UberRuntimeException;
import uber.prime.utils.BASE64Util;
import uber.prime.utils.DateUtil;

/**
 * A document with one root element. {@link #toString()} gives the document text: an XML declaration, then the
 * elements indented by two spaces, one per line; attributes keep the order they were added in.
 */
public class XmlContentBuilder {
  private final XElement root;

  public XmlContentBuilder(final String rootElementName) {
    this.root = new XElement(rootElementName);
  }

  public XElement getRoot() {
    return root;
  }

  public XmlContent toXmlContent() {
    return new XmlContent(toString());
  }

  /** Writes the document to the file through a temporary file in the same directory, so a crash never leaves half a file. */
  public void writeTo(final File file) {
    final File target = file.getAbsoluteFile();
    final File dir = target.getParentFile();
    try {
      if (dir != null) {
        Files.createDirectories(dir.toPath());
      }
      final File temp = File.createTempFile(target.getName(), ".tmp", dir);
      Files.write(temp.toPath(), toString().getBytes(StandardCharsets.UTF_8));
      try {
        Files.move(temp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
      } catch (final IOException e) {
        Files.move(temp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
    } catch (final IOException e) {
      throw new UberRuntimeException(e, "Unable to write " + target + ": " + e.getMessage());
    }
  }

  @Override
  public String toString() {
    final StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    root.write(out, 0);
    return out.toString();
  }

  /**
   * The XML text of an attribute value: a Class as its name, an enumeration value as its schema facet, a date as
   * xs:dateTime, bytes as Base64, anything else (value types such as meters and ids) as its toString().
   */
  public static String toText(final Object value) {
    if (value == null) {
      return null;
    }
    if (value instanceof Class) {
      return ((Class<?>) value).getName();
    }
    if (value instanceof GsaEnum) {
      return ((GsaEnum) value).getFacet();
    }
    if (value instanceof Calendar) {
      return DateUtil.formatXML((Calendar) value);
    }
    if (value instanceof byte[]) {
      return BASE64Util.encode((byte[]) value);
    }
    return value.toString();
  }

  static String escape(final String text, final boolean attribute) {
    final StringBuilder out = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      final char c = text.charAt(i);
      switch (c) {
        case '&': out.append("&amp;"); break;
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '"': out.append(attribute ? "&quot;" : "\""); break;
        case '\n': out.append(attribute ? "&#10;" : "\n"); break;
        case '\r': out.append("&#13;"); break;
        case '\t': out.append(attribute ? "&#9;" : "\t"); break;
        default:
          if (c < 0x20) {
            throw new IllegalArgumentException("Character 0x" + Integer.toHexString(c) + " cannot be written in XML");
          }
          out.append(c);
      }
    }
    return out.toString();
  }

  /** An element: attributes (a null value leaves the attribute out), child elements and text. */
  public static final class XElement {
    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final List<XElement> children = new ArrayList<>();
    private String text;

    XElement(final String name) {
      if (name == null || name.isEmpty()) {
        throw new IllegalArgumentException("An element needs a name");
      }
      this.name = name;
    }

    public String getName() {
      return name;
    }

    /** Appends a child element and returns it. */
    public XElement addElement(final String childName) {
      final XElement child = new XElement(childName);
      children.add(child);
      return child;
    }

    public XElement addAttribute(final String attributeName, final String value) {
      if (value == null) {
        attributes.remove(attributeName);
      } else {
        attributes.put(attributeName, value);
      }
      return this;
    }

    public XElement addAttribute(final String attributeName, final long value) {
      return addAttribute(attributeName, Long.toString(value));
    }

    public XElement addAttribute(final String attributeName, final int value) {
      return addAttribute(attributeName, Integer.toString(value));
    }

    public XElement addAttribute(final String attributeName, final boolean value) {
      return addAttribute(attributeName, Boolean.toString(value));
    }

    /** See {@link XmlContentBuilder#toText(Object)} for how the value is written. */
    public XElement addAttribute(final String attributeName, final Object value) {
      return addAttribute(attributeName, toText(value));
    }

    public String getAttribute(final String attributeName) {
      return attributes.get(attributeName);
    }

    public XElement setText(final String value) {
      this.text = value;
      return this;
    }

    public List<XElement> getChildren() {
      return new ArrayList<>(children);
    }

    void write(final StringBuilder out, final int depth) {
      for (int i = 0; i < depth; i++) {
        out.append("  ");
      }
      out.append('<').append(name);
      for (final Map.Entry<String, String> attribute : attributes.entrySet()) {
        out.append(' ').append(attribute.getKey()).append("=\"").append(escape(attribute.getValue(), true)).append('"');
      }
      if (children.isEmpty() && (text == null || text.isEmpty())) {
        out.append("/>\n");
        return;
      }
      out.append('>');
      if (text != null) {
        out.append(escape(text, false));
      }
      if (!children.isEmpty()) {
        out.append('\n');
        for (final XElement child : children) {
          child.write(out, depth + 1);
        }
        for (int i = 0; i < depth; i++) {
          out.append("  ");
        }
      }
      out.append("</").append(name).append(">\n");
    }

    @Override
    public String toString() {
      final StringBuilder out = new StringBuilder();
      write(out, 0);
      return out.toString();
    }
  }
}
