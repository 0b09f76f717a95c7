// Stand-in for the base toolkit (not in the repo, not served): one received G2S command: its schema, class element and command element, called members only.
package com.radblue.gsa.g2s.core.messages;

import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.DateUtil;
import uber.prime.utils.W3CUtils;

/**
 * A G2S message is {@code <g2s:g2sMessage><g2s:g2sBody hostId egmId dateTimeSent><CLASS deviceId commandId ...>
 * <COMMAND .../></CLASS></g2s:g2sBody></g2s:g2sMessage>}; this holds its first class element and that element's
 * command element.
 */
public class G2sMessage {
  private final G2SSchemaVersion schemaVersion;
  private final Element classNode;
  private final Element commandNode;
  private final String hostId;
  private final String egmId;

  public G2sMessage(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode) {
    this(schemaVersion, classNode, commandNode, null, null);
  }

  private G2sMessage(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode,
      final String hostId, final String egmId) {
    this.schemaVersion = schemaVersion;
    this.classNode = classNode;
    this.commandNode = commandNode;
    this.hostId = hostId;
    this.egmId = egmId;
  }

  /** Parses a whole g2sMessage document (or a lone g2sBody or class element). */
  public G2sMessage(final G2SSchemaVersion schemaVersion, final String xml) {
    this(schemaVersion, W3CUtils.parse(xml).getDocumentElement());
  }

  private G2sMessage(final G2SSchemaVersion schemaVersion, final Element root) {
    this(schemaVersion, findClass(root), firstChild(findClass(root)), attribute(body(root), "hostId"),
        attribute(body(root), "egmId"));
  }

  private static Element body(final Element root) {
    if ("g2sMessage".equals(root.getLocalName())) {
      return W3CUtils.getChild(root, "g2sBody");
    }
    return "g2sBody".equals(root.getLocalName()) ? root : null;
  }

  private static String attribute(final Element body, final String name) {
    return body == null ? null : W3CUtils.getAttribute(body, name);
  }

  private static Element findClass(final Element root) {
    final Element body = body(root);
    return body == null ? root : firstChild(body);
  }

  private static Element firstChild(final Element parent) {
    for (final Element child : W3CUtils.toElementIterator(parent)) {
      return child;
    }
    throw new G2SMessageValidationException("G2S_MSX003", "Element " + parent.getTagName() + " has no child element",
        null, null);
  }

  /** Writes a whole g2sMessage document around a class element. */
  public static String wrap(final G2SSchemaVersion schemaVersion, final String hostId, final String egmId,
      final Element classElement) {
    final Document document = W3CUtils.newDocument();
    final G2SSchemaVersion.Namespace base = schemaVersion.getNamespace("base");
    final Element root = document.createElementNS(base.getNamespaceURI(), base.getPrefix() + ":g2sMessage");
    for (final G2SSchemaVersion.Namespace namespace : schemaVersion.getNamespaces()) {
      root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + namespace.getPrefix(), namespace.getNamespaceURI());
    }
    document.appendChild(root);
    final Element body = document.createElementNS(base.getNamespaceURI(), base.getPrefix() + ":g2sBody");
    body.setAttributeNS(base.getNamespaceURI(), base.getPrefix() + ":hostId", hostId);
    body.setAttributeNS(base.getNamespaceURI(), base.getPrefix() + ":egmId", egmId);
    body.setAttributeNS(base.getNamespaceURI(), base.getPrefix() + ":dateTimeSent", DateUtil.formatXML(DateUtil.newInstance()));
    root.appendChild(body);
    W3CUtils.appendChildFromDifferentDocument(body, classElement);
    return W3CUtils.toString(document);
  }

  public G2SSchemaVersion getSchemaVersion() {
    return schemaVersion;
  }

  public Element getClassNode() {
    return classNode;
  }

  public Element getCommandNode() {
    return commandNode;
  }

  public XmlContent getXmlContent() {
    return new XmlContent(W3CUtils.toString(classNode));
  }

  public boolean isReorder() {
    return false;
  }

  public String getClassName() {
    return classNode.getLocalName();
  }

  public String getCommandName() {
    return commandNode.getLocalName();
  }

  public String getQualifiedCommandName() {
    return getClassName() + "." + getCommandName();
  }

  /** The deviceId of the class element. */
  public DeviceId getDevice() {
    return DeviceId.getInstance(W3CUtils.getAttribute(classNode, "deviceId", 0L));
  }

  public String getHostId() {
    return hostId;
  }

  public String getEgmId() {
    return egmId;
  }
}
