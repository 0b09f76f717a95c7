// Stand-in for the base toolkit (not in the repo, not served): the API of the host's voucher database, called members only.
package com.radblue.g2s.smarthost.v1.services.voucherdatabase;

import com.radblue.gsa.common.services.PlatformServiceApi;
import com.radblue.gsa.g2s.core.types.EgmId;

import java.util.List;

/** The vouchers the EGMs issued, by validation id; a voucher can be redeemed once. */
public interface VoucherDatabaseServiceApi extends PlatformServiceApi {

  /** Stores an issued voucher, replacing one with the same validation id; returns it. */
  VoucherDatabase.VoucherValidationIdItemImpl addVoucher(VoucherDatabase.VoucherValidationIdItemImpl voucher);

  /** The voucher with this validation id, or null. */
  VoucherDatabase.VoucherValidationIdItemImpl getVoucher(String validationId);

  /** Marks the voucher redeemed by the EGM; returns it, or null when it is unknown or already redeemed. */
  VoucherDatabase.VoucherValidationIdItemImpl redeemVoucher(String validationId, EgmId egmId, long transactionId);

  /** All vouchers, in the order they were issued. */
  List<VoucherDatabase.VoucherValidationIdItemImpl> getVouchers();
}
