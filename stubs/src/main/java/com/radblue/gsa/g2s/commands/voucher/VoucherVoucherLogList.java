// Stand-in for the base toolkit (not in the repo, not served): the G2S voucher.voucherLogList command, called members only.
package com.radblue.gsa.g2s.commands.voucher;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.core.enums.G2SVoucherHostException;
import com.radblue.gsa.g2s.core.enums.HostAction;
import com.radblue.gsa.g2s.core.enums.IdReaderType;
import com.radblue.gsa.g2s.core.enums.VoucherAction;
import com.radblue.gsa.g2s.core.enums.VoucherSource;
import com.radblue.gsa.g2s.core.enums.VoucherState;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReference;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherLogEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.W3CUtils;

/**
 * EGM response with voucher log entries: one base voucherLog element per entry (see {@link #generateLogEntry}).
 */
public class VoucherVoucherLogList extends VoucherCommand implements EgmResponse
{
  public static final String COMMAND_NAME = "voucherLogList";

  /** Default (omitted) expireDateTime of a voucher log entry: the G2S zero date. */
  public static final Calendar DEFAULT_EXPIRE_DATE = AbstractG2SCommand.G2S_ZERO_DATE;

  private final List<VoucherLogEntryImpl> log;

  public VoucherVoucherLogList(final G2sCommandDevice device, final Collection<? extends VoucherLogEntry> log)
  {
    super(device, COMMAND_NAME);
    this.log = copy(log);
  }

  public VoucherVoucherLogList(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device,
      final Collection<? extends VoucherLogEntry> log)
  {
    super(schemaVersion, source, destination, device, COMMAND_NAME);
    this.log = copy(log);
  }

  public VoucherVoucherLogList(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public VoucherVoucherLogList(final G2SSchemaVersion schemaVersion, final Element classNode,
      final Element commandNode, final XmlContent xml)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
    this.log = new ArrayList<>();
    for (final Element element : W3CUtils.toElementIterator(commandNode, "voucherLog"))
    {
      this.log.add(new VoucherLogEntryImpl(element));
    }
  }

  private static List<VoucherLogEntryImpl> copy(final Collection<? extends VoucherLogEntry> log)
  {
    final List<VoucherLogEntryImpl> result = new ArrayList<>();
    if (log != null)
    {
      for (final VoucherLogEntry entry : log)
      {
        result.add(new VoucherLogEntryImpl(entry));
      }
    }
    return result;
  }

  /** The validation id as written on the wire: trimmed, without blanks or dash separators ("" for null). */
  public static String format(final String validationId)
  {
    return validationId == null ? "" : validationId.replaceAll("[\\s-]", "");
  }

  /** The entries, sorted by log sequence (a copy). */
  public Collection<? extends VoucherLogEntry> getLog()
  {
    final List<VoucherLogEntryImpl> result = new ArrayList<>(this.log);
    Collections.sort(result);
    return result;
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
      throws G2SMessageValidationException
  {
    for (final VoucherLogEntry entry : this.log)
    {
      W3CUtils.appendChildFromDifferentDocument(commandElement, generateLogEntry(getSchemaVersion(), entry));
    }
  }

  /**
   * Builds a voucherLog element (own document), base attributes: logSequence, deviceId, transactionId, voucherState,
   * voucherAction, idReaderType, idNumber, playerId, validationId (formatted), voucherAmt, creditType, voucherSource,
   * largeWin, voucherSequence, expireCredits, expireDateTime, hostAction, hostException, transferAmt,
   * transferDateTime, egmAction, egmException; children voucherSourceRef*.
   */
  public static Element generateLogEntry(final G2SSchemaVersion schemaVersion, final VoucherLogEntry entry)
      throws G2SMessageValidationException
  {
    Validate.notNull(schemaVersion, "schemaVersion cannot be null");
    try
    {
      final Element element = G2sDomBuilder.createNewElement(schemaVersion, "base", "voucherLog");
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "logSequence", entry.getSequenceNumber());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "deviceId", entry.getDeviceId());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "transactionId", entry.getTransactionId());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "voucherState", entry.getVoucherState());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "voucherAction", entry.getVoucherAction());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "idReaderType", entry.getIdReaderType(),
          IdReaderType.NONE);
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "idNumber", entry.getIdNumber(), "");
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "playerId", entry.getPlayerId(), "");
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "validationId", format(entry.getValidationId()),
          "");
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "voucherAmt", entry.getVoucherAmount());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "creditType", entry.getCreditType());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "voucherSource", entry.getVoucherSource(),
          VoucherSource.EGM_ISSUED);
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "largeWin", entry.isLargeWin(), false);
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "voucherSequence", entry.getVoucherSequence(), 0L);
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "expireCredits", entry.isExpireCredits(), false);
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "expireDateTime", entry.getExpireDateTime(),
          DEFAULT_EXPIRE_DATE);
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "hostAction", entry.getHostAction(),
          HostAction.EGM_ACTION);
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "hostException", entry.getHostException(),
          G2SVoucherHostException.REDEMPTION_AUTHORIZED);
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "transferAmt", entry.getTransferAmount(),
          G2sMeterValue.ZERO);
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "transferDateTime", entry.getTransferDateTime());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "egmAction", entry.getEGMAction());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "egmException", entry.getEGMException());
      if (entry.getVoucherSourceReferences() != null)
      {
        for (final G2sSourceReference reference : entry.getVoucherSourceReferences())
        {
          final Element referenceElement = G2sDomBuilder.createElement(schemaVersion, "base",
              element.getOwnerDocument(), "voucherSourceRef");
          attachSourceReference(schemaVersion, "base", referenceElement, reference);
          element.appendChild(referenceElement);
        }
      }
      return element;
    }
    catch (final RuntimeException e)
    {
      throw new G2SMessageValidationException("internal", "Unable to generate log entry", e, null);
    }
  }

  /** A voucher log entry, read from a voucherLog element (attributes by local name) or copied. */
  public static class VoucherLogEntryImpl extends VoucherIssueVoucher.VoucherIssueRequestImpl
      implements VoucherLogEntry, Comparable<VoucherLogEntryImpl>
  {
    private final long sequenceNumber;
    private final DeviceId deviceId;
    private final VoucherState voucherState;
    private final VoucherAction voucherAction;
    private final HostAction hostAction;
    private final G2SVoucherHostException hostException;

    public VoucherLogEntryImpl(final Element root)
    {
      super(root, null);
      this.sequenceNumber = W3CUtils.getAttribute(root, "logSequence", 0L);
      this.deviceId = G2sDomBuilder.fetchAttribute(root, "deviceId", DeviceId.ZERO);
      this.voucherState = VoucherIssueVoucher.read(root, "voucherState", VoucherState.class, VoucherState.getDefault());
      this.voucherAction = VoucherIssueVoucher.read(root, "voucherAction", VoucherAction.class,
          VoucherAction.getDefault());
      this.hostAction = VoucherIssueVoucher.read(root, "hostAction", HostAction.class, HostAction.EGM_ACTION);
      this.hostException = VoucherIssueVoucher.read(root, "hostException", G2SVoucherHostException.class,
          G2SVoucherHostException.REDEMPTION_AUTHORIZED);
    }

    public VoucherLogEntryImpl(final VoucherLogEntry other)
    {
      super(other);
      this.sequenceNumber = other.getSequenceNumber();
      this.deviceId = other.getDeviceId();
      this.voucherState = other.getVoucherState();
      this.voucherAction = other.getVoucherAction();
      this.hostAction = other.getHostAction();
      this.hostException = other.getHostException();
    }

    @Override
    public long getSequenceNumber()
    {
      return this.sequenceNumber;
    }

    @Override
    public DeviceId getDeviceId()
    {
      return this.deviceId;
    }

    @Override
    public VoucherState getVoucherState()
    {
      return this.voucherState;
    }

    @Override
    public VoucherAction getVoucherAction()
    {
      return this.voucherAction;
    }

    @Override
    public HostAction getHostAction()
    {
      return this.hostAction;
    }

    @Override
    public G2SVoucherHostException getHostException()
    {
      return this.hostException;
    }

    @Override
    public int compareTo(final VoucherLogEntryImpl other)
    {
      return Long.compare(this.sequenceNumber, other.sequenceNumber);
    }

    @Override
    public String toString()
    {
      return "VoucherLog(logSequence=" + this.sequenceNumber + ", deviceId=" + this.deviceId + ", transactionId="
          + getTransactionId() + ", state=" + this.voucherState + ", action=" + this.voucherAction + ", validationId="
          + getValidationId() + ", voucherAmt=" + getVoucherAmount() + ")";
    }
  }
}
