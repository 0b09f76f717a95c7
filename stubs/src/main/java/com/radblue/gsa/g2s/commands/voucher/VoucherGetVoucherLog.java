// Stand-in for the base toolkit (not in the repo, not served): the G2S voucher.getVoucherLog command, called members only.
package com.radblue.gsa.g2s.commands.voucher;

import com.radblue.gsa.g2s.commands.GetLogCommandSkeleton;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;

import uber.prime.utils.ClassUtil;

/**
 * Host request for the voucher log: base attributes lastSequence and totalEntries (0 = newest / all, omitted). The
 * EGM answers with voucherLogList.
 */
public class VoucherGetVoucherLog extends GetLogCommandSkeleton implements HostRequest
{
  public static final String COMMAND_NAME = "getVoucherLog";

  /** The whole log (newest first), as the Scope's startup list sends it. */
  public VoucherGetVoucherLog(final G2sCommandDevice device)
  {
    this(device, 0L, 0);
  }

  public VoucherGetVoucherLog(final G2sCommandDevice device, final long lastSequence, final int totalEntries)
  {
    super(DeviceClass.VOUCHER, device, VoucherCommand.CLASS_NAME, COMMAND_NAME, lastSequence, totalEntries);
  }

  @ClassUtil.NewInstanceConstructor
  public VoucherGetVoucherLog(final G2sMessage message)
  {
    super(DeviceClass.VOUCHER, message, VoucherCommand.CLASS_NAME, COMMAND_NAME);
  }
}
