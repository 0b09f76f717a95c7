// Stand-in for the base toolkit (not in the repo, not served): the G2S central.getCentralOutcome command, called members only.
package com.radblue.gsa.g2s.commands.central;

import com.radblue.gsa.g2s.commands.EgmRequest;
import com.radblue.gsa.g2s.commands.TransactionCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.PaytableId;
import com.radblue.gsa.g2s.core.types.ThemeId;
import com.radblue.gsa.g2s.core.types.WagerCategoryName;
import com.radblue.gsa.g2s.datamodel.bindings.central.CentralGetCentralOutcomeCommand;

import java.util.Objects;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.W3CUtils;

/**
 * EGM request for central outcomes. Base attributes: transactionId, gamePlayId, themeId, paytableId, denomId,
 * wagerCategory, wagerAmt, outcomeQty. The host answers with centralOutcome.
 */
public class CentralGetCentralOutcome extends CentralCommand implements EgmRequest, TransactionCommand
{
  public static final String COMMAND_NAME = "getCentralOutcome";

  private final GetCentralOutcomeRequest request;

  public CentralGetCentralOutcome(final G2sCommandDevice device, final CentralGetCentralOutcomeCommand request)
  {
    super(device, COMMAND_NAME);
    this.request = new GetCentralOutcomeRequest(request);
  }

  public CentralGetCentralOutcome(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device,
      final CentralGetCentralOutcomeCommand request)
  {
    super(schemaVersion, source, destination, device, COMMAND_NAME);
    this.request = new GetCentralOutcomeRequest(request);
  }

  public CentralGetCentralOutcome(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public CentralGetCentralOutcome(final G2SSchemaVersion schemaVersion, final Element classNode,
      final Element commandNode, final XmlContent xml)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
    this.request = new GetCentralOutcomeRequest(commandNode);
  }

  /** The request values (vendor subclasses return their extended request). */
  public CentralGetCentralOutcomeCommand getCentralOutcomeRequest()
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
    addAttribute("base", commandElement, "gamePlayId", this.request.getGamePlayDevice());
    addAttribute("base", commandElement, "themeId", text(this.request.getThemeId()));
    addAttribute("base", commandElement, "paytableId", text(this.request.getPaytableId()));
    addAttribute("base", commandElement, "denomId", this.request.getDenomId());
    addAttribute("base", commandElement, "wagerCategory", text(this.request.getWagerCataegory()));
    addAttribute("base", commandElement, "wagerAmt", this.request.getWagerAmount());
    addAttribute("base", commandElement, "outcomeQty", this.request.getOutcomeQuantity());
  }

  private static String text(final Object value)
  {
    return G2sDomBuilder.toText(value);
  }

  /** The values of a getCentralOutcome request, read from the command element (by local name) or copied. */
  public static class GetCentralOutcomeRequest implements CentralGetCentralOutcomeCommand
  {
    private final long transactionId;
    private final DeviceId gamePlayDevice;
    private final ThemeId themeId;
    private final PaytableId paytableId;
    private final G2sDenomId denomId;
    private final WagerCategoryName wagerCategory;
    private final G2sDenomId wagerAmount;
    private final int outcomeQuantity;

    public GetCentralOutcomeRequest(final Element root)
    {
      this.transactionId = W3CUtils.getAttribute(root, "transactionId", 0L);
      this.gamePlayDevice = G2sDomBuilder.fetchAttribute(root, "gamePlayId", DeviceId.ZERO);
      this.themeId = G2sDomBuilder.fromText(W3CUtils.getAttribute(root, "themeId"), ThemeId.class, ThemeId.G2S_NONE);
      this.paytableId = G2sDomBuilder.fromText(W3CUtils.getAttribute(root, "paytableId"), PaytableId.class,
          PaytableId.G2S_NONE);
      this.denomId = G2sDomBuilder.fetchAttribute(root, "denomId", G2sDenomId.ZERO);
      final String category = W3CUtils.getAttribute(root, "wagerCategory");
      this.wagerCategory = category == null ? null : WagerCategoryName.getInstance(category);
      this.wagerAmount = G2sDomBuilder.fetchAttribute(root, "wagerAmt", G2sDenomId.ZERO);
      this.outcomeQuantity = W3CUtils.getAttribute(root, "outcomeQty", 1);
    }

    public GetCentralOutcomeRequest(final CentralGetCentralOutcomeCommand request)
    {
      this.transactionId = request.getTransactionId();
      this.gamePlayDevice = request.getGamePlayDevice();
      this.themeId = request.getThemeId();
      this.paytableId = request.getPaytableId();
      this.denomId = request.getDenomId();
      this.wagerCategory = request.getWagerCataegory();
      this.wagerAmount = request.getWagerAmount();
      this.outcomeQuantity = request.getOutcomeQuantity();
    }

    @Override
    public long getTransactionId()
    {
      return this.transactionId;
    }

    @Override
    public DeviceId getGamePlayDevice()
    {
      return this.gamePlayDevice;
    }

    @Override
    public ThemeId getThemeId()
    {
      return this.themeId;
    }

    @Override
    public PaytableId getPaytableId()
    {
      return this.paytableId;
    }

    @Override
    public G2sDenomId getDenomId()
    {
      return this.denomId;
    }

    @Override
    public WagerCategoryName getWagerCataegory()
    {
      return this.wagerCategory;
    }

    @Override
    public G2sDenomId getWagerAmount()
    {
      return this.wagerAmount;
    }

    @Override
    public int getOutcomeQuantity()
    {
      return this.outcomeQuantity;
    }

    @Override
    public boolean equals(final Object other)
    {
      if (!(other instanceof GetCentralOutcomeRequest))
      {
        return false;
      }
      final GetCentralOutcomeRequest o = (GetCentralOutcomeRequest) other;
      return this.transactionId == o.transactionId && Objects.equals(this.gamePlayDevice, o.gamePlayDevice)
          && Objects.equals(this.themeId, o.themeId) && Objects.equals(this.paytableId, o.paytableId)
          && Objects.equals(this.denomId, o.denomId) && Objects.equals(this.wagerCategory, o.wagerCategory)
          && Objects.equals(this.wagerAmount, o.wagerAmount) && this.outcomeQuantity == o.outcomeQuantity;
    }

    @Override
    public int hashCode()
    {
      return Objects.hash(this.transactionId, this.gamePlayDevice, this.denomId);
    }

    @Override
    public String toString()
    {
      return "GetCentralOutcomeRequest(transactionId=" + this.transactionId + ", gamePlayId=" + this.gamePlayDevice
          + ", themeId=" + this.themeId + ", paytableId=" + this.paytableId + ", denomId=" + this.denomId
          + ", wagerCategory=" + this.wagerCategory + ", wagerAmt=" + this.wagerAmount + ", outcomeQty="
          + this.outcomeQuantity + ")";
    }
  }
}
