// Stand-in for the base toolkit (not in the repo, not served): the G2S central.centralLogList command, called members only.
package com.radblue.gsa.g2s.commands.central;

import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.core.enums.G2SCentralOutcomeException;
import com.radblue.gsa.g2s.core.enums.OutcomeState;
import com.radblue.gsa.g2s.core.enums.OutcomeType;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReference;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReferenceImpl;
import com.radblue.gsa.g2s.datamodel.bindings.central.CentralLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.central.G2sCentralOutcome;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.W3CUtils;

/**
 * EGM response with central log entries: one base centralLog element per entry (attributes logSequence, deviceId,
 * transactionId, outcomeState, outcomeDateTime, outcomeException [omit 0]; children outcome* and centralSourceRef*).
 * The entries written are those of {@link #getLog()}.
 */
public class CentralCentralLogListSkeleton extends CentralCommand implements EgmResponse
{
  public static final String COMMAND_NAME = "centralLogList";

  private final List<CentralLogEntryImpl> log;

  public CentralCentralLogListSkeleton(final G2sCommandDevice device)
  {
    super(device, COMMAND_NAME);
    this.log = new ArrayList<>();
  }

  @SuppressWarnings("rawtypes")
  public CentralCentralLogListSkeleton(final G2sCommandDevice device, final Collection log)
  {
    super(device, COMMAND_NAME);
    this.log = copy(log);
  }

  @SuppressWarnings("rawtypes")
  public CentralCentralLogListSkeleton(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device, final Collection log)
  {
    super(schemaVersion, source, destination, device, COMMAND_NAME);
    this.log = copy(log);
  }

  public CentralCentralLogListSkeleton(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public CentralCentralLogListSkeleton(final G2SSchemaVersion schemaVersion, final Element classNode,
      final Element commandNode, final XmlContent xml)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
    this.log = new ArrayList<>();
    for (final Element element : W3CUtils.toElementIterator(commandNode, "centralLog"))
    {
      this.log.add(new CentralLogEntryImpl(element));
    }
  }

  @SuppressWarnings("rawtypes")
  private static List<CentralLogEntryImpl> copy(final Collection log)
  {
    final List<CentralLogEntryImpl> result = new ArrayList<>();
    if (log != null)
    {
      for (final Object entry : log)
      {
        result.add(new CentralLogEntryImpl((CentralLogEntry) entry));
      }
    }
    return result;
  }

  /** The entries, sorted by log sequence (a copy). */
  public Collection<? extends CentralLogEntry> getLog()
  {
    final List<CentralLogEntryImpl> result = new ArrayList<>(this.log);
    Collections.sort(result);
    return result;
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
      throws G2SMessageValidationException
  {
    for (final CentralLogEntry entry : getLog())
    {
      W3CUtils.appendChildFromDifferentDocument(commandElement, generateLogEntry(getSchemaVersion(), entry));
    }
  }

  /** Builds a centralLog element (own document) for one entry. */
  public static Element generateLogEntry(final G2SSchemaVersion schemaVersion, final CentralLogEntry entry)
      throws G2SMessageValidationException
  {
    Validate.notNull(schemaVersion, "schemaVersion cannot be null");
    try
    {
      final Element element = G2sDomBuilder.createNewElement(schemaVersion, "base", "centralLog");
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "logSequence", entry.getSequenceNumber());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "deviceId", entry.getDeviceId());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "transactionId", entry.getTransactionId());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "outcomeState", entry.getOutcomeState());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "outcomeDateTime", entry.getOutcomeDateTime());
      if (entry.getOutcomeException() != null && !entry.getOutcomeException().isZero())
      {
        G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "outcomeException", entry.getOutcomeException());
      }
      final Document document = element.getOwnerDocument();
      for (final G2sCentralOutcome outcome : entry.getCentralOutcomes())
      {
        final Element outcomeElement = G2sDomBuilder.createElement(schemaVersion, "base", document, "outcome");
        G2sDomBuilder.attachAttribute(schemaVersion, "base", outcomeElement, "outcomeId", outcome.getOutcomeId());
        G2sDomBuilder.attachAttribute(schemaVersion, "base", outcomeElement, "gameSetId", outcome.getGameSetId());
        G2sDomBuilder.attachAttribute(schemaVersion, "base", outcomeElement, "subSetId", outcome.getSubSetId());
        G2sDomBuilder.attachAttribute(schemaVersion, "base", outcomeElement, "outcomeReference",
            outcome.getOutcomeReference());
        if (outcome.getOutcomeType() != null && outcome.getOutcomeType() != OutcomeType.STANDARD)
        {
          G2sDomBuilder.attachAttribute(schemaVersion, "base", outcomeElement, "outcomeType", outcome.getOutcomeType());
        }
        if (outcome.getOutcomeValue() != null && !outcome.getOutcomeValue().isZero())
        {
          G2sDomBuilder.attachAttribute(schemaVersion, "base", outcomeElement, "outcomeValue",
              outcome.getOutcomeValue());
        }
        if (outcome.getWinLevelIndex() != 0)
        {
          G2sDomBuilder.attachAttribute(schemaVersion, "base", outcomeElement, "winLevelIndex",
              outcome.getWinLevelIndex());
        }
        if (outcome.getLookupReference() != null && !outcome.getLookupReference().isEmpty())
        {
          G2sDomBuilder.attachAttribute(schemaVersion, "base", outcomeElement, "lookupReference",
              outcome.getLookupReference());
        }
        element.appendChild(outcomeElement);
      }
      for (final G2sSourceReference reference : entry.getCentralSourceReferences())
      {
        final Element referenceElement = G2sDomBuilder.createElement(schemaVersion, "base", document,
            "centralSourceRef");
        attachSourceReference(schemaVersion, "base", referenceElement, reference);
        element.appendChild(referenceElement);
      }
      return element;
    }
    catch (final RuntimeException e)
    {
      throw new G2SMessageValidationException("internal", "Unable to generate log entry", e, null);
    }
  }

  /**
   * A central log entry, read from a centralLog element (attributes by local name) or copied. The outcome exception
   * of a read entry comes from the hook {@link #convertOutcomeException(Element)}.
   */
  public static class CentralLogEntryImpl implements CentralLogEntry, Comparable<CentralLogEntryImpl>
  {
    private final long sequenceNumber;
    private final long transactionId;
    private final DeviceId deviceId;
    private final Calendar outcomeDateTime;
    private OutcomeState outcomeState;
    private G2SCentralOutcomeException outcomeException;
    private final List<G2sCentralOutcome> centralOutcomes;
    private final List<G2sSourceReference> centralSourceReferences;

    public CentralLogEntryImpl(final Element root)
    {
      this.sequenceNumber = W3CUtils.getAttribute(root, "logSequence", 0L);
      this.transactionId = W3CUtils.getAttribute(root, "transactionId", 0L);
      this.deviceId = G2sDomBuilder.fetchAttribute(root, "deviceId", DeviceId.ZERO);
      this.outcomeDateTime = G2sDomBuilder.fetchAttribute(root, "outcomeDateTime", (Calendar) null);
      this.outcomeState = G2sDomBuilder.fromText(W3CUtils.getAttribute(root, "outcomeState"), OutcomeState.class,
          OutcomeState.getDefault());
      this.outcomeException = convertOutcomeException(root);
      this.centralOutcomes = new ArrayList<>();
      for (final Element element : W3CUtils.toElementIterator(root, "outcome"))
      {
        this.centralOutcomes.add(new CentralCentralOutcome.G2sCentralOutcomeImpl(element));
      }
      this.centralSourceReferences = new ArrayList<>();
      for (final Element element : W3CUtils.toElementIterator(root, "centralSourceRef"))
      {
        this.centralSourceReferences.add(new G2sSourceReferenceImpl(element));
      }
    }

    public CentralLogEntryImpl(final CentralLogEntry other)
    {
      this.sequenceNumber = other.getSequenceNumber();
      this.transactionId = other.getTransactionId();
      this.deviceId = other.getDeviceId();
      this.outcomeDateTime = other.getOutcomeDateTime();
      this.outcomeState = other.getOutcomeState();
      this.outcomeException = other.getOutcomeException();
      this.centralOutcomes = new ArrayList<>();
      for (final G2sCentralOutcome outcome : other.getCentralOutcomes())
      {
        this.centralOutcomes.add(outcome);
      }
      this.centralSourceReferences = new ArrayList<>();
      for (final G2sSourceReference reference : other.getCentralSourceReferences())
      {
        this.centralSourceReferences.add(new G2sSourceReferenceImpl(reference));
      }
    }

    /** The outcome exception of a centralLog element (its code; absent = OUTCOME_AWARDED). */
    protected G2SCentralOutcomeException convertOutcomeException(final Element root)
    {
      final int code = W3CUtils.getAttribute(root, "outcomeException", G2SCentralOutcomeException.OUTCOME_AWARDED
          .getCode());
      return G2SCentralOutcomeException.getInstance(code);
    }

    @Override
    public long getSequenceNumber()
    {
      return this.sequenceNumber;
    }

    @Override
    public long getTransactionId()
    {
      return this.transactionId;
    }

    @Override
    public DeviceId getDeviceId()
    {
      return this.deviceId;
    }

    @Override
    public Calendar getOutcomeDateTime()
    {
      return this.outcomeDateTime;
    }

    @Override
    public OutcomeState getOutcomeState()
    {
      return this.outcomeState;
    }

    @Override
    public G2SCentralOutcomeException getOutcomeException()
    {
      return this.outcomeException;
    }

    @Override
    public Collection<G2sCentralOutcome> getCentralOutcomes()
    {
      return Collections.unmodifiableList(this.centralOutcomes);
    }

    @Override
    public Collection<G2sSourceReference> getCentralSourceReferences()
    {
      return Collections.unmodifiableList(this.centralSourceReferences);
    }

    public void update(final OutcomeState newOutcomeState)
    {
      this.outcomeState = newOutcomeState;
    }

    public void update(final OutcomeState newOutcomeState, final Collection<? extends G2sCentralOutcome> outcomes)
    {
      this.outcomeState = newOutcomeState;
      this.centralOutcomes.clear();
      this.centralOutcomes.addAll(outcomes);
    }

    public void update(final OutcomeState newOutcomeState, final G2SCentralOutcomeException newOutcomeException)
    {
      this.outcomeState = newOutcomeState;
      this.outcomeException = newOutcomeException;
    }

    @Override
    public int compareTo(final CentralLogEntryImpl other)
    {
      return Long.compare(this.sequenceNumber, other.sequenceNumber);
    }

    @Override
    public boolean equals(final Object other)
    {
      if (!(other instanceof CentralLogEntryImpl))
      {
        return false;
      }
      final CentralLogEntryImpl o = (CentralLogEntryImpl) other;
      return this.sequenceNumber == o.sequenceNumber && this.transactionId == o.transactionId
          && Objects.equals(this.deviceId, o.deviceId) && this.outcomeState == o.outcomeState
          && Objects.equals(this.outcomeException, o.outcomeException)
          && this.centralOutcomes.equals(o.centralOutcomes);
    }

    @Override
    public int hashCode()
    {
      return Objects.hash(this.sequenceNumber, this.transactionId);
    }

    @Override
    public String toString()
    {
      return "CentralLogEntry(logSequence=" + this.sequenceNumber + ", transactionId=" + this.transactionId
          + ", deviceId=" + this.deviceId + ", state=" + this.outcomeState + ", exception=" + this.outcomeException
          + ", outcomes=" + this.centralOutcomes + ", sourceRefs=" + this.centralSourceReferences + ")";
    }
  }
}
