// Stand-in for the base toolkit (not in the repo, not served): base of the G2S commands the Scope only receives and records, called members only.
package com.radblue.gsa.g2s.commands;

import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;

import javax.xml.XMLConstants;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import uber.prime.types.XmlContent;
import uber.prime.utils.W3CUtils;

/**
 * A command kept as its command element (received, or built by the sender and handed in): read it with
 * {@link #getAttributeText(String)} or the inherited getAttribute(tag, getCommandNode(), name, def); encoding writes
 * the class and command elements in the namespaces they came in and copies the command element's attributes and
 * children unchanged. The device class is the one of the class element name.
 */
public abstract class G2sGenericCommand extends AbstractG2SCommand
{
  private final Element content;

  protected G2sGenericCommand(final String className, final String commandName, final G2sMessage message)
  {
    this(message.getSchemaVersion(), className, commandName, message.getClassNode(), message.getCommandNode(),
        message.getXmlContent());
  }

  protected G2sGenericCommand(final G2SSchemaVersion schemaVersion, final String className, final String commandName,
      final Element classNode, final Element commandNode, final XmlContent xml)
  {
    super(schemaVersion, className, commandName, classNode, commandNode, xml, false);
    if (commandNode == null)
    {
      throw new IllegalArgumentException("No command element for " + className + "." + commandName);
    }
    this.content = commandNode;
  }

  /** Builds an outbound command whose command element carries the attributes and children of content. */
  protected G2sGenericCommand(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device, final String className,
      final String commandName, final Element content)
  {
    super(schemaVersion, source, destination, device, className, commandName, false);
    this.content = content;
  }

  /** The command element: the received one, or the content of a built command. */
  @Override
  public Element getCommandNode()
  {
    return this.content;
  }

  /** The text of the command element's attribute (by local name, any namespace), or null when absent. */
  public String getAttributeText(final String name)
  {
    return W3CUtils.getAttribute(getCommandNode(), name);
  }

  @Override
  protected String getClassElementTag()
  {
    return tagOf(getClassNode(), super.getClassElementTag());
  }

  @Override
  protected String getCommandElementTag()
  {
    return tagOf(getCommandNode(), super.getCommandElementTag());
  }

  private String tagOf(final Element node, final String def)
  {
    final G2SSchemaVersion.Namespace namespace =
        node == null ? null : getSchemaVersion().getNamespaceForUri(node.getNamespaceURI());
    return namespace == null ? def : namespace.getTag();
  }

  /** Copies the command element's attributes (not its namespace declarations) and child nodes. */
  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    final Element received = getCommandNode();
    for (final Attr attr : W3CUtils.toAttributeIterator(received))
    {
      if (!XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attr.getNamespaceURI()))
      {
        commandElement.setAttributeNS(attr.getNamespaceURI(), attr.getName(), attr.getValue());
      }
    }
    for (Node child = received.getFirstChild(); child != null; child = child.getNextSibling())
    {
      commandElement.appendChild(document.importNode(child, true));
    }
  }
}
