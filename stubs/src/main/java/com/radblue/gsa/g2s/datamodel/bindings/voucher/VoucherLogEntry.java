// Stand-in for the base toolkit (not in the repo, not served): an entry of the voucher log, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.voucher;

import com.radblue.gsa.g2s.core.enums.G2SVoucherHostException;
import com.radblue.gsa.g2s.core.enums.HostAction;
import com.radblue.gsa.g2s.core.enums.VoucherAction;
import com.radblue.gsa.g2s.core.enums.VoucherState;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;

/** A voucher issued or redeemed: the issue values plus device, state, action and the host's answer. */
public interface VoucherLogEntry extends G2sLogEntry, VoucherIssueRequest {
  DeviceId getDeviceId();

  VoucherState getVoucherState();

  VoucherAction getVoucherAction();

  HostAction getHostAction();

  G2SVoucherHostException getHostException();
}
