// Stand-in for the base toolkit (not in the repo, not served): the G2S handpay.handpayAck command, called members only.
package com.radblue.gsa.g2s.commands.handpay;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.HostResponse;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.utils.ClassUtil;

/** Host response to handpayRequest: base attribute transactionId (the request's). */
public class HandpayHandpayAck extends AbstractG2SCommand implements HostResponse
{
  public static final String COMMAND_NAME = "handpayAck";

  private final long transactionId;

  public HandpayHandpayAck(final G2sCommandDevice device, final long transactionId)
  {
    super(device, HandpaySetRemoteKeyOff.CLASS_NAME, COMMAND_NAME, false);
    this.transactionId = transactionId;
  }

  @ClassUtil.NewInstanceConstructor
  public HandpayHandpayAck(final G2sMessage message)
  {
    super(message.getSchemaVersion(), HandpaySetRemoteKeyOff.CLASS_NAME, COMMAND_NAME, message.getClassNode(),
        message.getCommandNode(), message.getXmlContent(), false);
    this.transactionId = getAttribute("base", message.getCommandNode(), "transactionId", 0L);
  }

  public long getTransactionId()
  {
    return this.transactionId;
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    addAttribute("base", commandElement, "transactionId", this.transactionId);
  }
}
