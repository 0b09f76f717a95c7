// Stand-in for the base toolkit (not in the repo, not served): the G2S handpay.handpayProfile command as received, called members only.
package com.radblue.gsa.g2s.commands.handpay;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class HandpayHandpayProfile extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public HandpayHandpayProfile(final G2sMessage message)
  {
    super("handpay", "handpayProfile", message);
  }
}
