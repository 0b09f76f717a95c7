// Stand-in for the base toolkit (not in the repo, not served): the G2S voucher.issueVoucher command, called members only.
package com.radblue.gsa.g2s.commands.voucher;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.EgmRequest;
import com.radblue.gsa.g2s.commands.TransactionCommand;
import com.radblue.gsa.g2s.core.enums.CreditType;
import com.radblue.gsa.g2s.core.enums.G2SVoucherEgmException;
import com.radblue.gsa.g2s.core.enums.IdReaderType;
import com.radblue.gsa.g2s.core.enums.VoucherEgmAction;
import com.radblue.gsa.g2s.core.enums.VoucherSource;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReference;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReferenceImpl;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherDeviceProfile;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherIssueRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.DateUtil;
import uber.prime.utils.W3CUtils;

/**
 * EGM request reporting an issued voucher. Base attributes (read default / omitted when equal): transactionId,
 * idReaderType [G2S_none], idNumber [""], playerId [""], validationId [""], voucherAmt [0], creditType,
 * voucherSource [G2S_egmIssued], largeWin [false], voucherSequence [0], expireCredits [false], expireDateTime
 * [G2S_ZERO_DATE], transferAmt [0], transferDateTime [DateUtil.ZERO_CALENDAR], egmAction, egmException [0];
 * children voucherSourceRef*. The host answers with issueVoucherAck.
 */
public class VoucherIssueVoucher extends VoucherCommand implements EgmRequest, TransactionCommand
{
  public static final String COMMAND_NAME = "issueVoucher";

  private final VoucherIssueRequestImpl request;
  private final VoucherDeviceProfile profile;

  public VoucherIssueVoucher(final G2sCommandDevice device, final VoucherIssueRequest request)
  {
    super(device, COMMAND_NAME);
    this.request = new VoucherIssueRequestImpl(request);
    this.profile = null;
  }

  public VoucherIssueVoucher(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device, final VoucherIssueRequest request,
      final VoucherDeviceProfile profile)
  {
    super(schemaVersion, source, destination, device, COMMAND_NAME);
    this.request = new VoucherIssueRequestImpl(request);
    this.profile = profile;
  }

  public VoucherIssueVoucher(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public VoucherIssueVoucher(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode,
      final XmlContent xml)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
    this.request = new VoucherIssueRequestImpl(commandNode);
    this.profile = null;
  }

  public VoucherIssueRequest getVoucherIssueRequest()
  {
    return this.request;
  }

  /** The voucher profile given when built (null otherwise). */
  public VoucherDeviceProfile getVoucherDeviceProfile()
  {
    return this.profile;
  }

  @Override
  public long getTransactionId()
  {
    return this.request.getTransactionId();
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    final VoucherIssueRequest r = this.request;
    addAttribute("base", commandElement, "transactionId", r.getTransactionId());
    addAttribute("base", commandElement, "idReaderType", r.getIdReaderType(), IdReaderType.NONE);
    addAttribute("base", commandElement, "idNumber", r.getIdNumber(), "");
    addAttribute("base", commandElement, "playerId", r.getPlayerId(), "");
    addAttribute("base", commandElement, "validationId", r.getValidationId(), "");
    addAttribute("base", commandElement, "voucherAmt", r.getVoucherAmount(), G2sMeterValue.ZERO);
    addAttribute("base", commandElement, "creditType", r.getCreditType());
    addAttribute("base", commandElement, "voucherSource", r.getVoucherSource(), VoucherSource.EGM_ISSUED);
    addAttribute("base", commandElement, "largeWin", r.isLargeWin(), false);
    addAttribute("base", commandElement, "voucherSequence", r.getVoucherSequence(), 0L);
    addAttribute("base", commandElement, "expireCredits", r.isExpireCredits(), false);
    addAttribute("base", commandElement, "expireDateTime", r.getExpireDateTime(), AbstractG2SCommand.G2S_ZERO_DATE);
    addAttribute("base", commandElement, "transferAmt", r.getTransferAmount(), G2sMeterValue.ZERO);
    addAttribute("base", commandElement, "transferDateTime", r.getTransferDateTime(), DateUtil.ZERO_CALENDAR);
    addAttribute("base", commandElement, "egmAction", r.getEGMAction());
    addAttribute("base", commandElement, "egmException", r.getEGMException(),
        G2SVoucherEgmException.TRANSFER_SUCCESSFUL);
    if (r.getVoucherSourceReferences() != null)
    {
      for (final G2sSourceReference reference : r.getVoucherSourceReferences())
      {
        final Element element = createElement("base", document, "voucherSourceRef");
        attachSourceReference(getSchemaVersion(), "base", element, reference);
        commandElement.appendChild(element);
      }
    }
  }

  static <T> T read(final Element root, final String name, final Class<T> type, final T def)
  {
    return G2sDomBuilder.fromText(W3CUtils.getAttribute(root, name), type, def);
  }

  /** The issue request values, read from an issueVoucher element (attributes by local name) or copied. */
  public static class VoucherIssueRequestImpl implements VoucherIssueRequest
  {
    private final long transactionId;
    private final IdReaderType idReaderType;
    private final String idNumber;
    private final String playerId;
    private final String validationId;
    private final G2sMeterValue voucherAmount;
    private final CreditType creditType;
    private final VoucherSource voucherSource;
    private final boolean largeWin;
    private final long voucherSequence;
    private final boolean expireCredits;
    private final Calendar expireDateTime;
    private final G2sMeterValue transferAmount;
    private final Calendar transferDateTime;
    private final VoucherEgmAction egmAction;
    private final G2SVoucherEgmException egmException;
    private final List<G2sSourceReference> voucherSourceReferences;

    public VoucherIssueRequestImpl(final Element root)
    {
      this(root, DateUtil.ZERO_CALENDAR);
    }

    /** Reads the element; an absent transferDateTime gives the given default. */
    protected VoucherIssueRequestImpl(final Element root, final Calendar defaultTransferDateTime)
    {
      this.transactionId = W3CUtils.getAttribute(root, "transactionId", 0L);
      this.idReaderType = read(root, "idReaderType", IdReaderType.class, IdReaderType.NONE);
      this.idNumber = W3CUtils.getAttribute(root, "idNumber", "");
      this.playerId = W3CUtils.getAttribute(root, "playerId", "");
      this.validationId = W3CUtils.getAttribute(root, "validationId", "");
      this.voucherAmount = G2sDomBuilder.fetchAttribute(root, "voucherAmt", G2sMeterValue.ZERO);
      this.creditType = read(root, "creditType", CreditType.class, CreditType.CASHABLE);
      this.voucherSource = read(root, "voucherSource", VoucherSource.class, VoucherSource.EGM_ISSUED);
      this.largeWin = W3CUtils.getAttribute(root, "largeWin", false);
      this.voucherSequence = W3CUtils.getAttribute(root, "voucherSequence", 0L);
      this.expireCredits = W3CUtils.getAttribute(root, "expireCredits", false);
      this.expireDateTime = G2sDomBuilder.fetchAttribute(root, "expireDateTime", AbstractG2SCommand.G2S_ZERO_DATE);
      this.transferAmount = G2sDomBuilder.fetchAttribute(root, "transferAmt", G2sMeterValue.ZERO);
      this.transferDateTime = G2sDomBuilder.fetchAttribute(root, "transferDateTime", defaultTransferDateTime);
      this.egmAction = read(root, "egmAction", VoucherEgmAction.class, VoucherEgmAction.getDefault());
      this.egmException = read(root, "egmException", G2SVoucherEgmException.class,
          G2SVoucherEgmException.TRANSFER_SUCCESSFUL);
      this.voucherSourceReferences = new ArrayList<>();
      for (final Element element : W3CUtils.toElementIterator(root, "voucherSourceRef"))
      {
        this.voucherSourceReferences.add(new G2sSourceReferenceImpl(element));
      }
    }

    public VoucherIssueRequestImpl(final VoucherIssueRequest other)
    {
      this.transactionId = other.getTransactionId();
      this.idReaderType = other.getIdReaderType();
      this.idNumber = other.getIdNumber();
      this.playerId = other.getPlayerId();
      this.validationId = other.getValidationId();
      this.voucherAmount = other.getVoucherAmount();
      this.creditType = other.getCreditType();
      this.voucherSource = other.getVoucherSource();
      this.largeWin = other.isLargeWin();
      this.voucherSequence = other.getVoucherSequence();
      this.expireCredits = other.isExpireCredits();
      this.expireDateTime = other.getExpireDateTime();
      this.transferAmount = other.getTransferAmount();
      this.transferDateTime = other.getTransferDateTime();
      this.egmAction = other.getEGMAction();
      this.egmException = other.getEGMException();
      this.voucherSourceReferences = new ArrayList<>();
      if (other.getVoucherSourceReferences() != null)
      {
        for (final G2sSourceReference reference : other.getVoucherSourceReferences())
        {
          this.voucherSourceReferences.add(new G2sSourceReferenceImpl(reference));
        }
      }
    }

    @Override
    public long getTransactionId()
    {
      return this.transactionId;
    }

    @Override
    public IdReaderType getIdReaderType()
    {
      return this.idReaderType;
    }

    @Override
    public String getIdNumber()
    {
      return this.idNumber;
    }

    @Override
    public String getPlayerId()
    {
      return this.playerId;
    }

    @Override
    public String getValidationId()
    {
      return this.validationId;
    }

    @Override
    public G2sMeterValue getVoucherAmount()
    {
      return this.voucherAmount;
    }

    @Override
    public CreditType getCreditType()
    {
      return this.creditType;
    }

    @Override
    public VoucherSource getVoucherSource()
    {
      return this.voucherSource;
    }

    @Override
    public boolean isLargeWin()
    {
      return this.largeWin;
    }

    @Override
    public long getVoucherSequence()
    {
      return this.voucherSequence;
    }

    @Override
    public boolean isExpireCredits()
    {
      return this.expireCredits;
    }

    @Override
    public Calendar getExpireDateTime()
    {
      return this.expireDateTime;
    }

    @Override
    public G2sMeterValue getTransferAmount()
    {
      return this.transferAmount;
    }

    @Override
    public Calendar getTransferDateTime()
    {
      return this.transferDateTime;
    }

    @Override
    public VoucherEgmAction getEGMAction()
    {
      return this.egmAction;
    }

    @Override
    public G2SVoucherEgmException getEGMException()
    {
      return this.egmException;
    }

    @Override
    public Collection<? extends G2sSourceReference> getVoucherSourceReferences()
    {
      return Collections.unmodifiableList(this.voucherSourceReferences);
    }

    @Override
    public String toString()
    {
      return "VoucherIssueRequest(transactionId=" + this.transactionId + ", validationId=" + this.validationId
          + ", voucherAmt=" + this.voucherAmount + ", creditType=" + this.creditType + ", egmAction=" + this.egmAction
          + ", egmException=" + this.egmException + ")";
    }
  }
}
