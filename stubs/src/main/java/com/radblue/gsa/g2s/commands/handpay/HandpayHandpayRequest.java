// Stand-in for the base toolkit (not in the repo, not served): the G2S handpay.handpayRequest command, called members only.
package com.radblue.gsa.g2s.commands.handpay;

import com.radblue.gsa.g2s.commands.EgmRequest;
import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import org.w3c.dom.Element;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

/** EGM request for a handpay: base attributes transactionId, cashableAmt, promoAmt, nonCashAmt. */
public class HandpayHandpayRequest extends G2sGenericCommand implements EgmRequest
{
  @ClassUtil.NewInstanceConstructor
  public HandpayHandpayRequest(final G2sMessage message)
  {
    super("handpay", "handpayRequest", message);
  }

  public HandpayHandpayRequest(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device, final long transactionId,
      final G2sMeterValue cashableAmt, final G2sMeterValue promoAmt, final G2sMeterValue nonCashAmt)
  {
    super(schemaVersion, source, destination, device, "handpay", "handpayRequest",
        content(schemaVersion, transactionId, cashableAmt, promoAmt, nonCashAmt));
  }

  private static Element content(final G2SSchemaVersion schemaVersion, final long transactionId,
      final G2sMeterValue cashableAmt, final G2sMeterValue promoAmt, final G2sMeterValue nonCashAmt)
  {
    final Element request =
        G2sDomBuilder.createElement(schemaVersion, "base", W3CUtils.newDocument(), "handpayRequest");
    G2sDomBuilder.attachAttribute(schemaVersion, "base", request, "transactionId", transactionId);
    G2sDomBuilder.attachAttribute(schemaVersion, "base", request, "cashableAmt", cashableAmt);
    G2sDomBuilder.attachAttribute(schemaVersion, "base", request, "promoAmt", promoAmt);
    G2sDomBuilder.attachAttribute(schemaVersion, "base", request, "nonCashAmt", nonCashAmt);
    return request;
  }
}
