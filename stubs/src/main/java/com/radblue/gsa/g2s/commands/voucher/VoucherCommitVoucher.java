// Stand-in for the base toolkit (not in the repo, not served): the G2S voucher.commitVoucher command as received, called members only.
package com.radblue.gsa.g2s.commands.voucher;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class VoucherCommitVoucher extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public VoucherCommitVoucher(final G2sMessage message)
  {
    super("voucher", "commitVoucher", message);
  }
}
