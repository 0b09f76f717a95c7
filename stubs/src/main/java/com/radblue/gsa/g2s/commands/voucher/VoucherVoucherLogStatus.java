// Stand-in for the base toolkit (not in the repo, not served): the G2S voucher.voucherLogStatus command as received, called members only.
package com.radblue.gsa.g2s.commands.voucher;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class VoucherVoucherLogStatus extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public VoucherVoucherLogStatus(final G2sMessage message)
  {
    super("voucher", "voucherLogStatus", message);
  }
}
