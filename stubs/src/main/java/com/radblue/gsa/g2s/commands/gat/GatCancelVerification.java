// Stand-in for the base toolkit (not in the repo, not served): the G2S gat.cancelVerification command, called members only.
package com.radblue.gsa.g2s.commands.gat;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.utils.ClassUtil;

/** Host request cancelling a GAT verification: base attribute verificationId. The EGM answers with verificationStatus. */
public class GatCancelVerification extends AbstractG2SCommand implements HostRequest
{
  public static final String CLASS_NAME = "gat";
  public static final String COMMAND_NAME = "cancelVerification";
  public static final String PARAM_VERIFICATION_ID = "Verification ID";

  private final long verificationId;

  public GatCancelVerification(final G2sCommandDevice device, final long verificationId)
  {
    super(device, CLASS_NAME, COMMAND_NAME, false);
    this.verificationId = verificationId;
  }

  public GatCancelVerification(final G2sCommandDevice device, final CommandParams params)
  {
    super(device, CLASS_NAME, COMMAND_NAME, false, params);
    this.verificationId = params == null ? 0L : params.getLongParam(PARAM_VERIFICATION_ID, 0L);
  }

  @ClassUtil.NewInstanceConstructor
  public GatCancelVerification(final G2sMessage message)
  {
    super(message.getSchemaVersion(), CLASS_NAME, COMMAND_NAME, message.getClassNode(), message.getCommandNode(),
        message.getXmlContent(), false);
    this.verificationId = getAttribute("base", message.getCommandNode(), "verificationId", 0L);
  }

  @Override
  public DeviceClass getDeviceClass()
  {
    return DeviceClass.GAT;
  }

  public long getVerificationId()
  {
    return this.verificationId;
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    addAttribute("base", commandElement, "verificationId", this.verificationId);
  }
}
