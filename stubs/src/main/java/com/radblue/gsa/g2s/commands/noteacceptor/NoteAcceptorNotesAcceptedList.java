// Stand-in for the base toolkit (not in the repo, not served): the G2S noteAcceptor.notesAcceptedList command, called members only.
package com.radblue.gsa.g2s.commands.noteacceptor;

import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.CurrencyId;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.G2sMoney;
import com.radblue.gsa.g2s.core.types.G2sMoneyImpl;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReferenceImpl;
import com.radblue.gsa.g2s.datamodel.bindings.noteacceptor.NoteAcceptorDeviceLogEntry;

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
 * EGM response with notes-accepted log entries: one base notesAcceptedLog element per entry (attributes logSequence,
 * deviceId, transactionId, currencyId, denomId, baseCashableAmt, noteDateTime).
 */
public class NoteAcceptorNotesAcceptedList extends NoteAcceptorCommand implements EgmResponse
{
  public static final String COMMAND_NAME = "notesAcceptedList";

  private final List<NoteAcceptorDeviceLogEntryImpl> log;

  public NoteAcceptorNotesAcceptedList(final G2sCommandDevice device,
      final Collection<? extends NoteAcceptorDeviceLogEntry> log)
  {
    super(device, COMMAND_NAME);
    this.log = copy(log);
  }

  public NoteAcceptorNotesAcceptedList(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device,
      final Collection<? extends NoteAcceptorDeviceLogEntry> log)
  {
    super(schemaVersion, source, destination, device, COMMAND_NAME);
    this.log = copy(log);
  }

  public NoteAcceptorNotesAcceptedList(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public NoteAcceptorNotesAcceptedList(final G2SSchemaVersion schemaVersion, final Element classNode,
      final Element commandNode, final XmlContent xml)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
    this.log = new ArrayList<>();
    for (final Element element : W3CUtils.toElementIterator(commandNode, "notesAcceptedLog"))
    {
      this.log.add(new NoteAcceptorDeviceLogEntryImpl(element));
    }
  }

  private static List<NoteAcceptorDeviceLogEntryImpl> copy(final Collection<? extends NoteAcceptorDeviceLogEntry> log)
  {
    final List<NoteAcceptorDeviceLogEntryImpl> result = new ArrayList<>();
    if (log != null)
    {
      for (final NoteAcceptorDeviceLogEntry entry : log)
      {
        result.add(new NoteAcceptorDeviceLogEntryImpl(entry));
      }
    }
    return result;
  }

  /** The entries (base view), sorted by log sequence (a copy). */
  public Collection<? extends NoteAcceptorDeviceLogEntry> getLog()
  {
    final List<NoteAcceptorDeviceLogEntryImpl> result = new ArrayList<>(this.log);
    Collections.sort(result);
    return result;
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
      throws G2SMessageValidationException
  {
    for (final NoteAcceptorDeviceLogEntry entry : this.log)
    {
      W3CUtils.appendChildFromDifferentDocument(commandElement, generateLogEntry(getSchemaVersion(), entry));
    }
  }

  /** Builds a notesAcceptedLog element (own document) with the base attributes of one entry. */
  public static Element generateLogEntry(final G2SSchemaVersion schemaVersion, final NoteAcceptorDeviceLogEntry entry)
      throws G2SMessageValidationException
  {
    Validate.notNull(schemaVersion, "schemaVersion cannot be null");
    try
    {
      final Element element = G2sDomBuilder.createNewElement(schemaVersion, "base", "notesAcceptedLog");
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "logSequence", entry.getSequenceNumber());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "deviceId", entry.getDevice().getDeviceId());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "transactionId", entry.getTransactionId());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "currencyId", entry.getMoney().getCurrencyId());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "denomId", entry.getMoney().getDenomId());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "baseCashableAmt", entry.getBaseCashableAmount());
      if (entry.getDateTime() != null)
      {
        G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "noteDateTime", entry.getDateTime());
      }
      return element;
    }
    catch (final RuntimeException e)
    {
      throw new G2SMessageValidationException("internal", "Unable to generate log entry", e, null);
    }
  }

  /** A notes-accepted log entry, read from a notesAcceptedLog element (by local name) or copied. */
  public static class NoteAcceptorDeviceLogEntryImpl implements NoteAcceptorDeviceLogEntry,
      Comparable<NoteAcceptorDeviceLogEntryImpl>
  {
    private final long sequenceNumber;
    private final long transactionId;
    private final G2sDeviceIdentifier device;
    private final G2sMoney money;
    private final G2sMeterValue baseCashableAmount;
    private final Calendar dateTime;

    public NoteAcceptorDeviceLogEntryImpl(final Element root)
    {
      this.sequenceNumber = W3CUtils.getAttribute(root, "logSequence", 0L);
      this.transactionId = W3CUtils.getAttribute(root, "transactionId", 0L);
      this.device = new G2sSourceReferenceImpl.DeviceIdentifier(DeviceClass.NOTE_ACCEPTOR,
          G2sDomBuilder.fetchAttribute(root, "deviceId", DeviceId.ZERO));
      this.money = new G2sMoneyImpl(G2sDomBuilder.fetchAttribute(root, "currencyId", CurrencyId.USD),
          G2sDomBuilder.fetchAttribute(root, "denomId", G2sDenomId.ZERO));
      this.baseCashableAmount = G2sDomBuilder.fetchAttribute(root, "baseCashableAmt", G2sMeterValue.ZERO);
      this.dateTime = G2sDomBuilder.fetchAttribute(root, "noteDateTime", (Calendar) null);
    }

    public NoteAcceptorDeviceLogEntryImpl(final NoteAcceptorDeviceLogEntry other)
    {
      this.sequenceNumber = other.getSequenceNumber();
      this.transactionId = other.getTransactionId();
      this.device = new G2sSourceReferenceImpl.DeviceIdentifier(other.getDevice().getDeviceClass(),
          other.getDevice().getDeviceId());
      this.money = new G2sMoneyImpl(other.getMoney());
      this.baseCashableAmount = other.getBaseCashableAmount();
      this.dateTime = other.getDateTime();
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
    public G2sDeviceIdentifier getDevice()
    {
      return this.device;
    }

    @Override
    public G2sMoney getMoney()
    {
      return this.money;
    }

    @Override
    public G2sMeterValue getBaseCashableAmount()
    {
      return this.baseCashableAmount;
    }

    @Override
    public Calendar getDateTime()
    {
      return this.dateTime;
    }

    @Override
    public int compareTo(final NoteAcceptorDeviceLogEntryImpl other)
    {
      return Long.compare(this.sequenceNumber, other.sequenceNumber);
    }

    @Override
    public boolean equals(final Object other)
    {
      if (!(other instanceof NoteAcceptorDeviceLogEntryImpl))
      {
        return false;
      }
      final NoteAcceptorDeviceLogEntryImpl o = (NoteAcceptorDeviceLogEntryImpl) other;
      return this.sequenceNumber == o.sequenceNumber && this.transactionId == o.transactionId
          && Objects.equals(this.device, o.device) && Objects.equals(this.money, o.money)
          && Objects.equals(this.baseCashableAmount, o.baseCashableAmount);
    }

    @Override
    public int hashCode()
    {
      return Objects.hash(this.sequenceNumber, this.transactionId);
    }

    @Override
    public String toString()
    {
      return "NotesAcceptedLog(logSequence=" + this.sequenceNumber + ", transactionId=" + this.transactionId
          + ", device=" + this.device + ", money=" + this.money + ", baseCashable=" + this.baseCashableAmount + ")";
    }
  }
}
