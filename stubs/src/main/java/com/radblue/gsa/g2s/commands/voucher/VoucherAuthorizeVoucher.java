// Stand-in for the base toolkit (not in the repo, not served): the G2S voucher.authorizeVoucher command, called members only.
package com.radblue.gsa.g2s.commands.voucher;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.HostResponse;
import com.radblue.gsa.g2s.commands.TransactionCommand;
import com.radblue.gsa.g2s.core.enums.CreditType;
import com.radblue.gsa.g2s.core.enums.G2SVoucherHostException;
import com.radblue.gsa.g2s.core.enums.HostAction;
import com.radblue.gsa.g2s.core.enums.VoucherSource;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import java.util.Calendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;

/**
 * Host response to redeemVoucher (built from values or decoded). Base attributes: transactionId, validationId,
 * voucherAmt [0], creditType [G2S_cashable], voucherSource [G2S_egmIssued], largeWin [false], voucherSequence [0],
 * expireCredits [false], expireDateTime [G2S_ZERO_DATE], hostAction, hostException [0].
 */
public class VoucherAuthorizeVoucher extends VoucherCommand implements HostResponse, TransactionCommand
{
  public static final String COMMAND_NAME = "authorizeVoucher";

  private final AuthorizeVoucherImpl authorizeVoucher;

  /** Builds the response for a device; the values are written as the decoder reads them. */
  public VoucherAuthorizeVoucher(final G2sCommandDevice device, final AuthorizeVoucherImpl authorizeVoucher)
  {
    super(device, COMMAND_NAME);
    this.authorizeVoucher = authorizeVoucher;
  }

  public VoucherAuthorizeVoucher(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public VoucherAuthorizeVoucher(final G2SSchemaVersion schemaVersion, final Element classNode,
      final Element commandNode, final XmlContent xml)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
    this.authorizeVoucher = new AuthorizeVoucherImpl(this, commandNode);
  }

  /** The authorization values. */
  public AuthorizeVoucherImpl getAuthorizeVoucher()
  {
    return this.authorizeVoucher;
  }

  @Override
  public long getTransactionId()
  {
    return this.authorizeVoucher.getTransactionId();
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    final AuthorizeVoucherImpl a = this.authorizeVoucher;
    addAttribute("base", commandElement, "transactionId", a.transactionId);
    addAttribute("base", commandElement, "validationId", a.validationId, "");
    addAttribute("base", commandElement, "voucherAmt", a.voucherAmount, G2sMeterValue.ZERO);
    addAttribute("base", commandElement, "creditType", a.creditType, CreditType.CASHABLE);
    addAttribute("base", commandElement, "voucherSource", a.voucherSource, VoucherSource.EGM_ISSUED);
    addAttribute("base", commandElement, "largeWin", a.largeWin, false);
    addAttribute("base", commandElement, "voucherSequence", a.voucherSequence, 0L);
    addAttribute("base", commandElement, "expireCredits", a.expireCredits, false);
    addAttribute("base", commandElement, "expireDateTime", a.expireDateTime, AbstractG2SCommand.G2S_ZERO_DATE);
    addAttribute("base", commandElement, "hostAction", a.hostAction);
    addAttribute("base", commandElement, "hostException", a.hostException,
        G2SVoucherHostException.REDEMPTION_AUTHORIZED);
  }

  /** The values of an authorizeVoucher command. */
  public static class AuthorizeVoucherImpl
  {
    private final long transactionId;
    private final String validationId;
    private final G2sMeterValue voucherAmount;
    private final CreditType creditType;
    private final VoucherSource voucherSource;
    private final boolean largeWin;
    private final long voucherSequence;
    private final boolean expireCredits;
    private final Calendar expireDateTime;
    private final HostAction hostAction;
    private final G2SVoucherHostException hostException;

    /** The values of a response; null enums and dates give the decoder's defaults. */
    public AuthorizeVoucherImpl(final long transactionId, final String validationId,
        final G2sMeterValue voucherAmount, final CreditType creditType, final VoucherSource voucherSource,
        final boolean largeWin, final long voucherSequence, final boolean expireCredits,
        final Calendar expireDateTime, final HostAction hostAction, final G2SVoucherHostException hostException)
    {
      this.transactionId = transactionId;
      this.validationId = validationId == null ? "" : validationId;
      this.voucherAmount = voucherAmount == null ? G2sMeterValue.ZERO : voucherAmount;
      this.creditType = creditType == null ? CreditType.CASHABLE : creditType;
      this.voucherSource = voucherSource == null ? VoucherSource.EGM_ISSUED : voucherSource;
      this.largeWin = largeWin;
      this.voucherSequence = voucherSequence;
      this.expireCredits = expireCredits;
      this.expireDateTime = expireDateTime == null ? AbstractG2SCommand.G2S_ZERO_DATE : expireDateTime;
      this.hostAction = hostAction == null ? HostAction.getDefault() : hostAction;
      this.hostException = hostException == null ? G2SVoucherHostException.REDEMPTION_AUTHORIZED : hostException;
    }

    public AuthorizeVoucherImpl(final AbstractG2SCommand owner, final Element commandNode)
    {
      this.transactionId = owner.getAttribute("base", commandNode, "transactionId", 0L);
      this.validationId = owner.getAttribute("base", commandNode, "validationId", "");
      this.voucherAmount = owner.getAttribute("base", commandNode, "voucherAmt", G2sMeterValue.ZERO);
      this.creditType = owner.getAttribute("base", commandNode, "creditType", CreditType.class, CreditType.CASHABLE);
      this.voucherSource = owner.getAttribute("base", commandNode, "voucherSource", VoucherSource.class,
          VoucherSource.EGM_ISSUED);
      this.largeWin = owner.getAttribute("base", commandNode, "largeWin", false);
      this.voucherSequence = owner.getAttribute("base", commandNode, "voucherSequence", 0L);
      this.expireCredits = owner.getAttribute("base", commandNode, "expireCredits", false);
      this.expireDateTime = owner.getAttribute("base", commandNode, "expireDateTime", AbstractG2SCommand.G2S_ZERO_DATE);
      this.hostAction = owner.getAttribute("base", commandNode, "hostAction", HostAction.class,
          HostAction.getDefault());
      this.hostException = owner.getAttribute("base", commandNode, "hostException", G2SVoucherHostException.class,
          G2SVoucherHostException.REDEMPTION_AUTHORIZED);
    }

    public long getTransactionId()
    {
      return this.transactionId;
    }

    public String getValidationId()
    {
      return this.validationId;
    }

    public G2sMeterValue getVoucherAmount()
    {
      return this.voucherAmount;
    }

    public CreditType getCreditType()
    {
      return this.creditType;
    }

    public VoucherSource getVoucherSource()
    {
      return this.voucherSource;
    }

    public boolean isLargeWin()
    {
      return this.largeWin;
    }

    public long getVoucherSequence()
    {
      return this.voucherSequence;
    }

    public boolean isExpireCredits()
    {
      return this.expireCredits;
    }

    public Calendar getExpireDateTime()
    {
      return this.expireDateTime;
    }

    public HostAction getHostAction()
    {
      return this.hostAction;
    }

    public G2SVoucherHostException getHostException()
    {
      return this.hostException;
    }

    @Override
    public String toString()
    {
      return "AuthorizeVoucher(transactionId=" + this.transactionId + ", validationId=" + this.validationId
          + ", voucherAmt=" + this.voucherAmount + ", hostAction=" + this.hostAction + ", hostException="
          + this.hostException + ")";
    }
  }
}
