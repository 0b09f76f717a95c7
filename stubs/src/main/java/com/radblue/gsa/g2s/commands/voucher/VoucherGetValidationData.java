// Stand-in for the base toolkit (not in the repo, not served): the G2S voucher.getValidationData command as received, called members only.
package com.radblue.gsa.g2s.commands.voucher;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class VoucherGetValidationData extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public VoucherGetValidationData(final G2sMessage message)
  {
    super("voucher", "getValidationData", message);
  }
}
