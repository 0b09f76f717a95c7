// Stand-in for the base toolkit (not in the repo, not served): the G2S central.commitOutcome command, called members only.
package com.radblue.gsa.g2s.commands.central;

import com.radblue.gsa.g2s.commands.EgmRequest;
import com.radblue.gsa.g2s.commands.TransactionCommand;
import com.radblue.gsa.g2s.core.enums.G2SCentralOutcomeException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;

/**
 * EGM request committing a central outcome: base attributes transactionId and outcomeException (the code; omitted
 * when OUTCOME_AWARDED). The host answers with commitOutcomeAck.
 */
public class CentralCommitOutcome extends CentralCommand implements EgmRequest, TransactionCommand
{
  public static final String COMMAND_NAME = "commitOutcome";

  private final long transactionId;
  private final G2SCentralOutcomeException outcomeException;

  public CentralCommitOutcome(final G2sCommandDevice device, final long transactionId,
      final G2SCentralOutcomeException outcomeException)
  {
    super(device, COMMAND_NAME);
    this.transactionId = transactionId;
    this.outcomeException = outcomeException == null ? G2SCentralOutcomeException.OUTCOME_AWARDED : outcomeException;
  }

  public CentralCommitOutcome(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device, final long transactionId,
      final G2SCentralOutcomeException outcomeException)
  {
    super(schemaVersion, source, destination, device, COMMAND_NAME);
    this.transactionId = transactionId;
    this.outcomeException = outcomeException == null ? G2SCentralOutcomeException.OUTCOME_AWARDED : outcomeException;
  }

  public CentralCommitOutcome(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public CentralCommitOutcome(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode,
      final XmlContent xml)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
    this.transactionId = getAttribute("base", commandNode, "transactionId", 0L);
    this.outcomeException = getAttribute("base", commandNode, "outcomeException", G2SCentralOutcomeException.class,
        G2SCentralOutcomeException.OUTCOME_AWARDED);
  }

  @Override
  public long getTransactionId()
  {
    return this.transactionId;
  }

  public G2SCentralOutcomeException getOutcomeException()
  {
    return this.outcomeException;
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    addAttribute("base", commandElement, "transactionId", this.transactionId);
    addAttribute("base", commandElement, "outcomeException", this.outcomeException,
        G2SCentralOutcomeException.OUTCOME_AWARDED);
  }
}
