// Stand-in for the base toolkit (not in the repo, not served): a G2S error answer (class element with errorCode/errorText), called members only.
package com.radblue.gsa.g2s.commands;

import com.radblue.gsa.g2s.core.messages.G2sMessage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

/**
 * A received error: a class element carrying errorCode and errorText (and the commandId of the failed command),
 * normally without a command element, so the message is built as {@code new G2sMessage(schema, classElement, null)}.
 * Encoding writes the class element back with all its attributes and no children.
 */
public class G2sErrorCommand extends AbstractG2SCommand
{
  private final String errorCode;
  private final String errorText;

  @ClassUtil.NewInstanceConstructor
  public G2sErrorCommand(final G2sMessage message)
  {
    super(message.getSchemaVersion(), message.getClassNode().getLocalName(),
        message.getCommandNode() == null ? null : message.getCommandNode().getLocalName(), message.getClassNode(),
        message.getCommandNode(), message.getXmlContent(), false);
    this.errorCode = W3CUtils.getRequiredAttribute(message.getClassNode(), "errorCode");
    this.errorText = W3CUtils.getAttribute(message.getClassNode(), "errorText", "");
  }

  public String getErrorCode()
  {
    return this.errorCode;
  }

  public String getErrorText()
  {
    return this.errorText;
  }

  @Override
  public String getSummary()
  {
    return getClassName() + ".error(" + this.errorCode + ")";
  }

  @Override
  public Element toElement(final Document document)
  {
    return (Element) document.importNode(getClassNode(), false);
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    // an error has no command element (toElement copies the class element)
  }
}
