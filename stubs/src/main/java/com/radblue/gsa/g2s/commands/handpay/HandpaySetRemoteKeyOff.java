// Stand-in for the base toolkit (not in the repo, not served): the G2S handpay.setRemoteKeyOff command, called members only.
package com.radblue.gsa.g2s.commands.handpay;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.utils.ClassUtil;

/**
 * Host request keying off a pending handpay remotely: base attributes transactionId, keyOffType (one of
 * {@link #KEY_OFF_TYPES}), keyOffCashableAmt, keyOffPromoAmt, keyOffNonCashAmt (zero amounts omitted). The EGM
 * answers with handpayKeyedOff.
 */
public class HandpaySetRemoteKeyOff extends AbstractG2SCommand implements HostRequest
{
  public static final String CLASS_NAME = "handpay";
  public static final String COMMAND_NAME = "setRemoteKeyOff";
  public static final List<String> KEY_OFF_TYPES = Collections.unmodifiableList(Arrays.asList(
      "G2S_remoteHandpay", "G2S_remoteCredit", "G2S_remoteVoucher", "G2S_remoteWat"));
  public static final String PARAM_TRANSACTION_ID = "Transaction ID";
  public static final String PARAM_KEY_OFF_TYPE = "Key Off Type";
  public static final String PARAM_CASHABLE = "Key Off Cashable Amt";
  public static final String PARAM_PROMO = "Key Off Promo Amt";
  public static final String PARAM_NON_CASH = "Key Off Non Cash Amt";

  private final long transactionId;
  private final String keyOffType;
  private final G2sMeterValue cashableAmt;
  private final G2sMeterValue promoAmt;
  private final G2sMeterValue nonCashAmt;

  public HandpaySetRemoteKeyOff(final G2sCommandDevice device, final long transactionId, final String keyOffType,
      final G2sMeterValue cashableAmt, final G2sMeterValue promoAmt, final G2sMeterValue nonCashAmt)
  {
    super(device, CLASS_NAME, COMMAND_NAME, false);
    this.transactionId = transactionId;
    this.keyOffType = checkType(keyOffType);
    this.cashableAmt = orZero(cashableAmt);
    this.promoAmt = orZero(promoAmt);
    this.nonCashAmt = orZero(nonCashAmt);
  }

  public HandpaySetRemoteKeyOff(final G2sCommandDevice device, final CommandParams params)
  {
    super(device, CLASS_NAME, COMMAND_NAME, false, params);
    final CommandParams p = params == null ? new CommandParams() : params;
    this.transactionId = p.getLongParam(PARAM_TRANSACTION_ID, 0L);
    this.keyOffType = checkType(p.getStringParam(PARAM_KEY_OFF_TYPE, KEY_OFF_TYPES.get(0)));
    this.cashableAmt = p.getG2sMeterValueParam(PARAM_CASHABLE, G2sMeterValue.ZERO);
    this.promoAmt = p.getG2sMeterValueParam(PARAM_PROMO, G2sMeterValue.ZERO);
    this.nonCashAmt = p.getG2sMeterValueParam(PARAM_NON_CASH, G2sMeterValue.ZERO);
  }

  @ClassUtil.NewInstanceConstructor
  public HandpaySetRemoteKeyOff(final G2sMessage message)
  {
    super(message.getSchemaVersion(), CLASS_NAME, COMMAND_NAME, message.getClassNode(), message.getCommandNode(),
        message.getXmlContent(), false);
    final Element node = message.getCommandNode();
    this.transactionId = getAttribute("base", node, "transactionId", 0L);
    this.keyOffType = getAttribute("base", node, "keyOffType", KEY_OFF_TYPES.get(0));
    this.cashableAmt = getAttribute("base", node, "keyOffCashableAmt", G2sMeterValue.ZERO);
    this.promoAmt = getAttribute("base", node, "keyOffPromoAmt", G2sMeterValue.ZERO);
    this.nonCashAmt = getAttribute("base", node, "keyOffNonCashAmt", G2sMeterValue.ZERO);
  }

  private static String checkType(final String type)
  {
    if (!KEY_OFF_TYPES.contains(type))
    {
      throw new IllegalArgumentException("Not a key-off type: " + type);
    }
    return type;
  }

  private static G2sMeterValue orZero(final G2sMeterValue value)
  {
    return value == null ? G2sMeterValue.ZERO : value;
  }

  @Override
  public DeviceClass getDeviceClass()
  {
    return DeviceClass.HANDPAY;
  }

  public long getTransactionId()
  {
    return this.transactionId;
  }

  public String getKeyOffType()
  {
    return this.keyOffType;
  }

  public G2sMeterValue getKeyOffCashableAmt()
  {
    return this.cashableAmt;
  }

  public G2sMeterValue getKeyOffPromoAmt()
  {
    return this.promoAmt;
  }

  public G2sMeterValue getKeyOffNonCashAmt()
  {
    return this.nonCashAmt;
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    addAttribute("base", commandElement, "transactionId", this.transactionId);
    addAttribute("base", commandElement, "keyOffType", this.keyOffType);
    addAttribute("base", commandElement, "keyOffCashableAmt", this.cashableAmt, G2sMeterValue.ZERO);
    addAttribute("base", commandElement, "keyOffPromoAmt", this.promoAmt, G2sMeterValue.ZERO);
    addAttribute("base", commandElement, "keyOffNonCashAmt", this.nonCashAmt, G2sMeterValue.ZERO);
  }
}
