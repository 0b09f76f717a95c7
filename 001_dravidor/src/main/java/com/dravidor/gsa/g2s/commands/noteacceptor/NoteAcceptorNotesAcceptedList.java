/*
 * Represents the GTK-vendor form of the noteAcceptor notesAcceptedList command, which carries a
 * list of note acceptor log entries. Entries arrive either as domain objects, which are copied
 * into local GtkNoteAcceptorDeviceLogEntryImpl snapshots, or as notesAcceptedLog child elements
 * parsed from a received command node. On send, attachCommandAttributes turns each stored entry
 * into an element through generateLogEntry. generateFastLogEntry writes the same fields as a
 * ready-made text fragment for fast event reports. In both writers, the standard fields use the
 * base namespace and the GTK extension fields use the gtk namespace.
 */
package com.dravidor.gsa.g2s.commands.noteacceptor;

import com.dravidor.gsa.g2s.core.enums.GTKEGMNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKEgmNoteException;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteException;
import com.dravidor.gsa.g2s.core.enums.GTKNoteState;
import com.dravidor.gsa.g2s.core.types.GtkG2sDomBuilder;
import com.dravidor.gsa.g2s.datamodel.bindings.noteacceptor.GtkNoteAcceptorDeviceLogEntry;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReportFast;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationClassPresentation;
import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.UberStringBuilder;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.DateUtil;
import uber.prime.utils.ValidateUtils;
import uber.prime.utils.W3CUtils;

@AnnotationGSACommand(frameKey = "notesAcceptedList", summary = "noteAcceptor.notesAcceptedList")

public class NoteAcceptorNotesAcceptedList extends com.radblue.gsa.g2s.commands.noteacceptor.NoteAcceptorNotesAcceptedList
{
  /**
   * Local snapshots of the entries, kept in the order they were supplied or parsed; the superclass
   * constructors also receive the caller's log where one is given.
   */
  private final Collection<GtkNoteAcceptorDeviceLogEntryImpl> log;

  /**
   * Builds the XML text directly instead of a DOM, so attribute values are formatted with printf
   * and are not escaped here. Only the K prefix is declared, and it is bound to the gtk namespace
   * URI of the given schema; the G prefix must already be bound by whatever content this fragment
   * is placed into.
   */
  public static EventHandlerEventReportFast.FastTransactionInfo generateFastLogEntry(final G2SSchemaVersion schemaVersion,
      final G2sDeviceIdentifier device,
      final GtkNoteAcceptorDeviceLogEntry logEntry)
  {
    final UberStringBuilder sb = new UberStringBuilder();
    sb.printf("<G:notesAcceptedLog xmlns:K=\"%s\" ", schemaVersion.getNamespace("gtk").getNamespaceURI());
    sb.printf("G:logSequence=\"%d\" ", logEntry.getSequenceNumber());
    sb.printf("G:deviceId=\"%d\" ", logEntry.getDevice().getDeviceId());
    sb.printf("G:transactionId=\"%d\" ", logEntry.getTransactionId());
    sb.printf("G:currencyId=\"%s\" ", logEntry.getMoney().getCurrencyId());
    sb.printf("G:denomId=\"%d\" ", logEntry.getMoney().getDenomId());
    sb.printf("G:baseCashableAmt=\"%d\" ", logEntry.getBaseCashableAmount());
    // noteDateTime is the only optional attribute and is left out entirely when there is no date;
    // every other getter is dereferenced, so money, device and the five enum values must be
    // non-null or a NullPointerException follows.
    if (logEntry.getDateTime() != null)
      sb.printf("G:noteDateTime=\"%s\" ", DateUtil.formatXML(logEntry.getDateTime()));

    sb.printf("K:hostCashableAmt=\"%d\" ", logEntry.getHostCashableAmount());
    sb.printf("K:egmCashableAmt=\"%d\" ", logEntry.getEGMCashableAmount());
    // Enum attributes are written as their facet strings rather than Java enum names.
    sb.printf("K:noteState=\"%s\" ", logEntry.getNoteState().getFacet());
    sb.printf("K:hostAction=\"%s\" ", logEntry.getHostNoteAction().getFacet());
    sb.printf("K:hostException=\"%s\" ", logEntry.getHostException().getFacet());
    sb.printf("K:redeemedAmt=\"%d\" ", logEntry.getRedeemAmount());
    sb.printf("K:egmAction=\"%s\" ", logEntry.getEGMNoteAction().getFacet());
    sb.printf("K:egmException=\"%s\" ", logEntry.getEGMException().getFacet());

    // End Element...
    sb.append("/>\n");

    // Wraps the text as XmlContent and pairs it with the device and the entry's transaction id for
    // the fast report.
    final XmlContent content = new XmlContent(sb);
    return new EventHandlerEventReportFast.FastTransactionInfo(device, logEntry.getTransactionId(), content);
  }

  /**
   * DOM counterpart of generateFastLogEntry. It produces one notesAcceptedLog element with the
   * same attribute names, but passes noteDateTime unconditionally and leaves value formatting to
   * G2sDomBuilder.
   */
  public static Element generateLogEntry(final G2SSchemaVersion schemaVersion,
      final GtkNoteAcceptorDeviceLogEntry logEntry) throws G2SMessageValidationException
  {
    // The null check sits outside the try, so a missing schema surfaces as an
    // IllegalArgumentException and is not wrapped like the failures below.
    Validate.notNull(schemaVersion, "schemaVersion cannot be null.  Someone probably forgot to set the schema on the device.");

    try
    {
      final Element logEntryElement = G2sDomBuilder.createNewElement(schemaVersion, "base", "notesAcceptedLog");

      G2sDomBuilder.attachAttribute(schemaVersion, "base", logEntryElement, "logSequence", logEntry.getSequenceNumber());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", logEntryElement, "deviceId", logEntry.getDevice().getDeviceId());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", logEntryElement, "transactionId", logEntry.getTransactionId());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", logEntryElement, "currencyId", logEntry.getMoney().getCurrencyId());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", logEntryElement, "denomId", logEntry.getMoney().getDenomId());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", logEntryElement, "baseCashableAmt", logEntry.getBaseCashableAmount());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", logEntryElement, "noteDateTime", logEntry.getDateTime());

      G2sDomBuilder.attachAttribute(schemaVersion, "gtk", logEntryElement, "hostCashableAmt", logEntry.getHostCashableAmount());
      G2sDomBuilder.attachAttribute(schemaVersion, "gtk", logEntryElement, "egmCashableAmt", logEntry.getEGMCashableAmount());
      G2sDomBuilder.attachAttribute(schemaVersion, "gtk", logEntryElement, "noteState", logEntry.getNoteState());
      G2sDomBuilder.attachAttribute(schemaVersion, "gtk", logEntryElement, "hostAction", logEntry.getHostNoteAction());
      G2sDomBuilder.attachAttribute(schemaVersion, "gtk", logEntryElement, "hostException", logEntry.getHostException());
      G2sDomBuilder.attachAttribute(schemaVersion, "gtk", logEntryElement, "redeemedAmt", logEntry.getRedeemAmount());
      G2sDomBuilder.attachAttribute(schemaVersion, "gtk", logEntryElement, "egmAction", logEntry.getEGMNoteAction());
      G2sDomBuilder.attachAttribute(schemaVersion, "gtk", logEntryElement, "egmException", logEntry.getEGMException());

      return logEntryElement;
    }
    catch (final Exception e)
    {
      throw new G2SMessageValidationException("internal", "Unable to generate log entry", e, null);
    }
  }

  /**
   * Copies each supplied entry in iteration order; a null collection fails in the loop with a
   * NullPointerException after super has already run.
   */
  public NoteAcceptorNotesAcceptedList(final G2sCommandDevice device, final Collection<? extends GtkNoteAcceptorDeviceLogEntry> log)
  {
    super(device, log);

    this.log = new ArrayList<GtkNoteAcceptorDeviceLogEntryImpl>();
    for (final GtkNoteAcceptorDeviceLogEntry logEntry : log)
      this.log.add(new GtkNoteAcceptorDeviceLogEntryImpl(logEntry));
  }

  /**
   * Reflective entry point used to rebuild a received message; it unpacks the message and
   * delegates to the parsing constructor.
   */
  @ClassUtil.NewInstanceConstructor
  public NoteAcceptorNotesAcceptedList(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public NoteAcceptorNotesAcceptedList(final G2SSchemaVersion schemaVersion,
      final Element classNode,
      final Element commandNode,
      final XmlContent content)
  {
    super(schemaVersion, classNode, commandNode, content);

    // Parsing is only allowed for a GTK vendor schema; other schemas fail this check before any
    // entry is read.
    ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
    this.log = new ArrayList<GtkNoteAcceptorDeviceLogEntryImpl>();

    // Each notesAcceptedLog element under the command node becomes one entry, with defaults filled
    // in for absent GTK attributes.
    for (final Element element : W3CUtils.toElementIterator(commandNode, "notesAcceptedLog"))
      this.log.add(new GtkNoteAcceptorDeviceLogEntryImpl(element));
  }

  public NoteAcceptorNotesAcceptedList(final G2SSchemaVersion schemaVersion,
      final G2sCommandSource source,
      final G2sCommandDestination destination,
      final G2sCommandDevice device,
      final Collection<? extends GtkNoteAcceptorDeviceLogEntry> log)
  {
    super(schemaVersion, source, destination, device, log);

    this.log = new ArrayList<GtkNoteAcceptorDeviceLogEntryImpl>();
    for (final GtkNoteAcceptorDeviceLogEntry logEntry : log)
      this.log.add(new GtkNoteAcceptorDeviceLogEntryImpl(logEntry));
  }

  /**
   * Returns a sorted copy using the entries' natural ordering; the stored list and the order used
   * when serializing are left unchanged.
   */
  @AnnotationPresentation(name = "Notes Accepted List", displayIndex = 1001, customClass = GtkNoteAcceptorDeviceLogEntryImpl.class)
  public Collection<? extends GtkNoteAcceptorDeviceLogEntry> getLogSorted()
  {
    final List<GtkNoteAcceptorDeviceLogEntryImpl> result = new ArrayList<GtkNoteAcceptorDeviceLogEntryImpl>(log);
    Collections.sort(result);
    return result;
  }

  /**
   * Serializes in stored order, not sorted order. Each element is built by generateLogEntry and
   * then appended to the command element through W3CUtils, so a single bad entry aborts the whole
   * command with the wrapped validation exception.
   */
  protected void attachCommandAttributes(final Document document, final Element commandElement) throws G2SMessageValidationException
  {
    for (final GtkNoteAcceptorDeviceLogEntry logEntry : this.log)
    {
      W3CUtils.appendChildFromDifferentDocument(commandElement, generateLogEntry(getSchemaVersion(), logEntry));
    }
  }

  /**
   * Immutable log entry that adds eight GTK fields to the base note acceptor entry. Its
   * presentation annotations place the GTK values in table columns 100 to 107 and dialog positions
   * 1101 to 1108, after the base fields.
   */
  @AnnotationClassPresentation(dialogTitle = "Log Entry")
  public static class GtkNoteAcceptorDeviceLogEntryImpl extends NoteAcceptorDeviceLogEntryImpl implements
      GtkNoteAcceptorDeviceLogEntry
  {
    private final G2sMeterValue egmCashableAmount;
    private final GTKEgmNoteException egmException;
    private final GTKEGMNoteAction egmNoteAction;
    private final G2sMeterValue hostCashableAmount;
    private final GTKHostNoteException hostException;
    private final GTKHostNoteAction hostNoteAction;
    private final GTKNoteState noteState;
    private final G2sMeterValue redeemAmount;

    /**
     * Missing attributes fall back to defaults. For example, an element with no redeemedAmt,
     * hostException or egmException yields a ZERO redeem amount, REDEMPTION_AUTHORIZED and
     * REDEMPTION_SUCCESSFUL, and the three other enums take their getDefault() values.
     */
    public GtkNoteAcceptorDeviceLogEntryImpl(final Element root)
    {
      super(root);

      this.egmCashableAmount = G2sDomBuilder.fetchAttribute(root, "egmCashableAmt", G2sMeterValue.ZERO);
      this.egmException = GtkG2sDomBuilder.fetchAttribute(root, "egmException", GTKEgmNoteException.REDEMPTION_SUCCESSFUL);
      this.egmNoteAction = GtkG2sDomBuilder.fetchAttribute(root, "egmAction", GTKEGMNoteAction.getDefault());
      this.hostCashableAmount = G2sDomBuilder.fetchAttribute(root, "hostCashableAmt", G2sMeterValue.ZERO);
      this.hostException = GtkG2sDomBuilder.fetchAttribute(root, "hostException", GTKHostNoteException.REDEMPTION_AUTHORIZED);
      this.hostNoteAction = GtkG2sDomBuilder.fetchAttribute(root, "hostAction", GTKHostNoteAction.getDefault());
      this.noteState = GtkG2sDomBuilder.fetchAttribute(root, "noteState", GTKNoteState.getDefault());
      this.redeemAmount = G2sDomBuilder.fetchAttribute(root, "redeemedAmt", G2sMeterValue.ZERO);
    }

    /**
     * Package-private copy constructor used by the outer constructors. The base fields come from
     * super, and each GTK field is taken from the source entry's getter.
     */
    GtkNoteAcceptorDeviceLogEntryImpl(final GtkNoteAcceptorDeviceLogEntry logEntry)
    {
      super(logEntry);

      this.egmCashableAmount = logEntry.getEGMCashableAmount();
      this.egmException = logEntry.getEGMException();
      this.egmNoteAction = logEntry.getEGMNoteAction();
      this.hostException = logEntry.getHostException();
      this.hostCashableAmount = logEntry.getHostCashableAmount();
      this.hostNoteAction = logEntry.getHostNoteAction();
      this.noteState = logEntry.getNoteState();
      this.redeemAmount = logEntry.getRedeemAmount();
    }

    /**
     * Host Cashable Amount comes first at column 100, so this getter sits at 101/1102 even though
     * it is declared first.
     */
    @Override
    @AnnotationPresentation(name = "EGM Cashable Amount", displayIndex = 1102, columnIndex = 101)
    public G2sMeterValue getEGMCashableAmount()
    {
      return egmCashableAmount;
    }

    @Override
    @AnnotationPresentation(name = "EGM Exception", displayIndex = 1108, columnIndex = 107)
    public GTKEgmNoteException getEGMException()
    {
      return egmException;
    }

    @Override
    @AnnotationPresentation(name = "EGM Action", displayIndex = 1107, columnIndex = 106)
    public GTKEGMNoteAction getEGMNoteAction()
    {
      return egmNoteAction;
    }

    @Override
    @AnnotationPresentation(name = "Host Cashable Amount", displayIndex = 1101, columnIndex = 100)
    public G2sMeterValue getHostCashableAmount()
    {
      return hostCashableAmount;
    }

    @Override
    @AnnotationPresentation(name = "Host Exception", displayIndex = 1105, columnIndex = 104)
    public GTKHostNoteException getHostException()
    {
      return hostException;
    }

    @Override
    @AnnotationPresentation(name = "Host Action", displayIndex = 1104, columnIndex = 103)
    public GTKHostNoteAction getHostNoteAction()
    {
      return hostNoteAction;
    }

    @Override
    @AnnotationPresentation(name = "Note State", displayIndex = 1103, columnIndex = 102)
    public GTKNoteState getNoteState()
    {
      return noteState;
    }

    @Override
    @AnnotationPresentation(name = "Redeem Amount", displayIndex = 1106, columnIndex = 105)
    public G2sMeterValue getRedeemAmount()
    {
      return redeemAmount;
    }

    /**
     * Identifies an entry only by transaction id and log sequence; the other fields are not shown.
     */
    @Override
    public String toString()
    {
      return "LogEntry( transactionId=" + getTransactionId() + ", logSeq=" + getSequenceNumber() + " )";
    }

    @Override
    public void update(final GTKHostNoteAction newHostNoteAction,
        final GTKHostNoteException newHostException,
        final GTKEGMNoteAction newEgmNoteAction,
        final GTKEgmNoteException newEgmException)
    {}

    @Override
    public void update(final GTKNoteState newNoteState)
    {}

    @Override
    public void update(final GTKNoteState newNoteState, final G2sMeterValue redeemedAmount)
    {}

    @Override
    public void update2(final GTKNoteState newNoteState, final G2sMeterValue newHostCashableAmount)
    {}

  }
}
