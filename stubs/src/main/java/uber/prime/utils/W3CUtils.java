// Stand-in for the base toolkit (not in the repo, not served): DOM helpers (namespace-aware parse, attribute reads by local name), called members only.
package uber.prime.utils;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import uber.prime.exceptions.UberRuntimeException;

/** Attribute reads match the local name in any namespace (or no namespace). */
public final class W3CUtils {
  private W3CUtils() {
  }

  private static DocumentBuilder builder() {
    try {
      final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      return factory.newDocumentBuilder();
    } catch (final Exception e) {
      throw new UberRuntimeException(e, "No XML parser");
    }
  }

  public static Document newDocument() {
    return builder().newDocument();
  }

  public static Document parse(final String xml) {
    try {
      return builder().parse(new InputSource(new StringReader(xml)));
    } catch (final Exception e) {
      throw new UberRuntimeException(e, "Unable to parse XML: " + e.getMessage());
    }
  }

  public static Document parse(final File file) {
    try {
      return builder().parse(file);
    } catch (final Exception e) {
      throw new UberRuntimeException(e, "Unable to parse " + file + ": " + e.getMessage());
    }
  }

  public static String toString(final Node node) {
    try {
      final Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      final StringWriter writer = new StringWriter();
      transformer.transform(new DOMSource(node), new StreamResult(writer));
      return writer.toString();
    } catch (final Exception e) {
      throw new UberRuntimeException(e, "Unable to write XML");
    }
  }

  private static Attr find(final Element element, final String localName) {
    final NamedNodeMap attributes = element.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++) {
      final Attr attr = (Attr) attributes.item(i);
      final String name = attr.getLocalName() != null ? attr.getLocalName() : attr.getName();
      if (name.equals(localName) && !"http://www.w3.org/2000/xmlns/".equals(attr.getNamespaceURI())) {
        return attr;
      }
    }
    return null;
  }

  /** The attribute's text, or null when absent. */
  public static String getAttribute(final Element element, final String localName) {
    final Attr attr = find(element, localName);
    return attr == null ? null : attr.getValue();
  }

  public static String getRequiredAttribute(final Element element, final String localName) {
    final String value = getAttribute(element, localName);
    if (value == null) {
      throw new UberRuntimeException("Element " + element.getTagName() + " has no attribute " + localName);
    }
    return value;
  }

  public static String getAttribute(final Element element, final String localName, final String def) {
    final String value = getAttribute(element, localName);
    return value == null ? def : value;
  }

  public static long getAttribute(final Element element, final String localName, final long def) {
    final String value = getAttribute(element, localName);
    return value == null ? def : Long.parseLong(value.trim());
  }

  public static int getAttribute(final Element element, final String localName, final int def) {
    final String value = getAttribute(element, localName);
    return value == null ? def : Integer.parseInt(value.trim());
  }

  public static boolean getAttribute(final Element element, final String localName, final boolean def) {
    final String value = getAttribute(element, localName);
    return value == null ? def : "true".equals(value.trim()) || "1".equals(value.trim());
  }

  public static Calendar getAttribute(final Element element, final String localName, final Calendar def) {
    final String value = getAttribute(element, localName);
    return value == null ? def : DateUtil.parseXML(value);
  }

  public static Iterable<Attr> toAttributeIterator(final Element element) {
    final List<Attr> result = new ArrayList<>();
    final NamedNodeMap attributes = element.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++) {
      result.add((Attr) attributes.item(i));
    }
    return result;
  }

  public static Iterable<Element> toElementIterator(final Element parent) {
    return toElementIterator(parent, null);
  }

  /** The child elements with the given local name (all of them when it is null). */
  public static Iterable<Element> toElementIterator(final Element parent, final String localName) {
    final List<Element> result = new ArrayList<>();
    final NodeList children = parent.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      final Node child = children.item(i);
      if (child instanceof Element && (localName == null || localName.equals(localName(child)))) {
        result.add((Element) child);
      }
    }
    return result;
  }

  private static String localName(final Node node) {
    return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
  }

  /** The first child element with the given local name, or null. */
  public static Element getChild(final Element parent, final String localName) {
    for (final Element child : toElementIterator(parent, localName)) {
      return child;
    }
    return null;
  }

  public static void appendChildFromDifferentDocument(final Element parent, final Element child) {
    parent.appendChild(parent.getOwnerDocument().importNode(child, true));
  }

  /** The first child node of the given type whose local name (node name when it has none) is the given name, or null. */
  public static Node getChild(final Element parent, final short nodeType, final String name) {
    final NodeList children = parent.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      final Node child = children.item(i);
      if (child.getNodeType() == nodeType && (name == null || name.equals(localName(child)))) {
        return child;
      }
    }
    return null;
  }

  /** The attributes of an element; none for any other node. */
  public static Iterable<Attr> toAttributeIterator(final Node node) {
    return node instanceof Element ? toAttributeIterator((Element) node) : new ArrayList<Attr>();
  }

  /** The child elements of an element; none for any other node. */
  public static Iterable<Element> toElementIterator(final Node node) {
    return node instanceof Element ? toElementIterator((Element) node, null) : new ArrayList<Element>();
  }

  public static Iterable<Element> toElementIterator(final Node node, final String localName) {
    return node instanceof Element ? toElementIterator((Element) node, localName) : new ArrayList<Element>();
  }
}
