// Stand-in for the base toolkit (not in the repo, not served): the profile of a voucher device, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.voucher;

import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceProfile;

/** A voucher device profile (the protocol library only passes it through). */
public interface VoucherDeviceProfile extends G2sDeviceProfile {
}
