// Stand-in for the base toolkit (not in the repo, not served): the G2S handpay.handpayKeyedOff command, called members only.
package com.radblue.gsa.g2s.commands.handpay;

import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;

import org.w3c.dom.Element;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

/**
 * EGM response to setRemoteKeyOff: the handpay was keyed off as the host asked (base attributes transactionId,
 * keyOffType, keyOffCashableAmt, keyOffPromoAmt, keyOffNonCashAmt).
 */
public class HandpayHandpayKeyedOff extends G2sGenericCommand implements EgmResponse
{
  @ClassUtil.NewInstanceConstructor
  public HandpayHandpayKeyedOff(final G2sMessage message)
  {
    super("handpay", "handpayKeyedOff", message);
  }

  public HandpayHandpayKeyedOff(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device, final HandpaySetRemoteKeyOff keyOff)
  {
    super(schemaVersion, source, destination, device, "handpay", "handpayKeyedOff", content(schemaVersion, keyOff));
  }

  private static Element content(final G2SSchemaVersion schemaVersion, final HandpaySetRemoteKeyOff keyOff)
  {
    final Element keyedOff =
        G2sDomBuilder.createElement(schemaVersion, "base", W3CUtils.newDocument(), "handpayKeyedOff");
    G2sDomBuilder.attachAttribute(schemaVersion, "base", keyedOff, "transactionId", keyOff.getTransactionId());
    G2sDomBuilder.attachAttribute(schemaVersion, "base", keyedOff, "keyOffType", keyOff.getKeyOffType());
    G2sDomBuilder.attachAttribute(schemaVersion, "base", keyedOff, "keyOffCashableAmt", keyOff.getKeyOffCashableAmt());
    G2sDomBuilder.attachAttribute(schemaVersion, "base", keyedOff, "keyOffPromoAmt", keyOff.getKeyOffPromoAmt());
    G2sDomBuilder.attachAttribute(schemaVersion, "base", keyedOff, "keyOffNonCashAmt", keyOff.getKeyOffNonCashAmt());
    return keyedOff;
  }
}
