// Stand-in for the base toolkit (not in the repo, not served): the G2S central.commitOutcomeAck command, called members only.
package com.radblue.gsa.g2s.commands.central;

import com.radblue.gsa.g2s.commands.HostResponse;
import com.radblue.gsa.g2s.commands.TransactionCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;

/** Host response to commitOutcome: base attribute transactionId (the commitOutcome's). */
public class CentralCommitOutcomeAck extends CentralCommand implements HostResponse, TransactionCommand
{
  public static final String COMMAND_NAME = "commitOutcomeAck";

  private final long transactionId;

  public CentralCommitOutcomeAck(final G2sCommandDevice device, final long transactionId)
  {
    super(device, COMMAND_NAME);
    this.transactionId = transactionId;
  }

  @ClassUtil.NewInstanceConstructor
  public CentralCommitOutcomeAck(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public CentralCommitOutcomeAck(final G2SSchemaVersion schemaVersion, final Element classNode,
      final Element commandNode, final XmlContent xml)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
    this.transactionId = getAttribute("base", commandNode, "transactionId", 0L);
  }

  @Override
  public long getTransactionId()
  {
    return this.transactionId;
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    addAttribute("base", commandElement, "transactionId", this.transactionId);
  }
}
