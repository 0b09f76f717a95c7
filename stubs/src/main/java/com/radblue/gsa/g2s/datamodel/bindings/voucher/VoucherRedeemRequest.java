// Stand-in for the base toolkit (not in the repo, not served): the values of a voucher.redeemVoucher request, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.voucher;

import com.radblue.gsa.g2s.core.enums.IdReaderType;

/** A request to redeem a voucher: the transaction, the validation id and the player's id reader values. */
public interface VoucherRedeemRequest {
  long getTransactionId();

  String getValidationId();

  IdReaderType getIdReaderType();

  String getIdNumber();

  String getPlayerId();
}
