// Stand-in for the base toolkit (not in the repo, not served): the values of a voucher.issueVoucher request, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.voucher;

import com.radblue.gsa.g2s.core.enums.CreditType;
import com.radblue.gsa.g2s.core.enums.G2SVoucherEgmException;
import com.radblue.gsa.g2s.core.enums.IdReaderType;
import com.radblue.gsa.g2s.core.enums.VoucherEgmAction;
import com.radblue.gsa.g2s.core.enums.VoucherSource;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReference;

import java.util.Calendar;
import java.util.Collection;

/** A voucher the EGM issues: ids, amount and credit type, expiry, transfer and the source references (nullable). */
public interface VoucherIssueRequest {
  long getTransactionId();

  IdReaderType getIdReaderType();

  String getIdNumber();

  String getPlayerId();

  String getValidationId();

  G2sMeterValue getVoucherAmount();

  CreditType getCreditType();

  VoucherSource getVoucherSource();

  boolean isLargeWin();

  long getVoucherSequence();

  boolean isExpireCredits();

  Calendar getExpireDateTime();

  G2sMeterValue getTransferAmount();

  Calendar getTransferDateTime();

  VoucherEgmAction getEGMAction();

  G2SVoucherEgmException getEGMException();

  Collection<? extends G2sSourceReference> getVoucherSourceReferences();
}
