// Stand-in for the base toolkit (not in the repo, not served): the G2S voucher.redeemVoucher command, called members only.
package com.radblue.gsa.g2s.commands.voucher;

import com.radblue.gsa.g2s.commands.EgmRequest;
import com.radblue.gsa.g2s.commands.TransactionCommand;
import com.radblue.gsa.g2s.core.enums.IdReaderType;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherRedeemRequest;

import java.util.Objects;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.W3CUtils;

/**
 * EGM request to redeem a voucher: base attributes transactionId, idReaderType [omit G2S_none], idNumber [omit ""],
 * playerId [omit ""], validationId. The request object is built by the hooks {@link #createRequest(Element)} /
 * {@link #createRequest(VoucherRedeemRequest)}. The host answers with authorizeVoucher.
 */
public class VoucherRedeemVoucher extends VoucherCommand implements EgmRequest, TransactionCommand
{
  public static final String COMMAND_NAME = "redeemVoucher";

  private final VoucherRedeemRequestImpl request;

  public VoucherRedeemVoucher(final G2sCommandDevice device, final VoucherRedeemRequest request)
  {
    super(device, COMMAND_NAME);
    this.request = createRequest(request);
  }

  public VoucherRedeemVoucher(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device, final VoucherRedeemRequest request)
  {
    super(schemaVersion, source, destination, device, COMMAND_NAME);
    this.request = createRequest(request);
  }

  public VoucherRedeemVoucher(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public VoucherRedeemVoucher(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode,
      final XmlContent xml)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
    this.request = createRequest(commandNode);
  }

  /** Hook: the request read from the command element. */
  protected VoucherRedeemRequestImpl createRequest(final Element root)
  {
    return new VoucherRedeemRequestImpl(root);
  }

  /** Hook: the request copied from the given one. */
  protected VoucherRedeemRequestImpl createRequest(final VoucherRedeemRequest theRequest)
  {
    return new VoucherRedeemRequestImpl(theRequest);
  }

  public VoucherRedeemRequest getVoucherRedeemRequest()
  {
    return this.request;
  }

  @Override
  public long getTransactionId()
  {
    return this.request.getTransactionId();
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    addAttribute("base", commandElement, "transactionId", this.request.getTransactionId());
    addAttribute("base", commandElement, "idReaderType", this.request.getIdReaderType(), IdReaderType.NONE);
    addAttribute("base", commandElement, "idNumber", this.request.getIdNumber(), "");
    addAttribute("base", commandElement, "playerId", this.request.getPlayerId(), "");
    addAttribute("base", commandElement, "validationId", this.request.getValidationId(), "");
  }

  /** The redeem request values, read from a redeemVoucher element (by local name) or copied. */
  public static class VoucherRedeemRequestImpl implements VoucherRedeemRequest
  {
    private final long transactionId;
    private final IdReaderType idReaderType;
    private final String idNumber;
    private final String playerId;
    private final String validationId;

    public VoucherRedeemRequestImpl(final Element root)
    {
      this.transactionId = W3CUtils.getAttribute(root, "transactionId", 0L);
      this.idReaderType = G2sDomBuilder.fromText(W3CUtils.getAttribute(root, "idReaderType"), IdReaderType.class,
          IdReaderType.NONE);
      this.idNumber = W3CUtils.getAttribute(root, "idNumber", "");
      this.playerId = W3CUtils.getAttribute(root, "playerId", "");
      this.validationId = W3CUtils.getAttribute(root, "validationId", "");
    }

    public VoucherRedeemRequestImpl(final VoucherRedeemRequest other)
    {
      this.transactionId = other.getTransactionId();
      this.idReaderType = other.getIdReaderType() == null ? IdReaderType.NONE : other.getIdReaderType();
      this.idNumber = other.getIdNumber() == null ? "" : other.getIdNumber();
      this.playerId = other.getPlayerId() == null ? "" : other.getPlayerId();
      this.validationId = other.getValidationId() == null ? "" : other.getValidationId();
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
    public boolean equals(final Object other)
    {
      if (!(other instanceof VoucherRedeemRequestImpl))
      {
        return false;
      }
      final VoucherRedeemRequestImpl o = (VoucherRedeemRequestImpl) other;
      return this.transactionId == o.transactionId && this.idReaderType == o.idReaderType
          && this.idNumber.equals(o.idNumber) && this.playerId.equals(o.playerId)
          && this.validationId.equals(o.validationId);
    }

    @Override
    public int hashCode()
    {
      return Objects.hash(this.transactionId, this.validationId);
    }

    @Override
    public String toString()
    {
      return "VoucherRedeemRequest(transactionId=" + this.transactionId + ", idReaderType=" + this.idReaderType
          + ", idNumber=" + this.idNumber + ", playerId=" + this.playerId + ", validationId=" + this.validationId + ")";
    }
  }
}
