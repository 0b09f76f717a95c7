// Stand-in for the base toolkit (not in the repo, not served): the host's voucher database (in memory), called members only.
package com.radblue.g2s.smarthost.v1.services.voucherdatabase;

import com.radblue.gsa.common.services.PlatformServiceApiSkeleton;
import com.radblue.gsa.g2s.core.enums.CreditType;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import uber.prime.utils.DateUtil;

/** An in-memory voucher database. {@link #getSharedInstance()} is the one the algorithms use when given none. */
public class VoucherDatabase extends PlatformServiceApiSkeleton implements VoucherDatabaseServiceApi {
  private static final VoucherDatabase SHARED = new VoucherDatabase();

  private final Map<String, VoucherValidationIdItemImpl> vouchers = new LinkedHashMap<>();

  public static VoucherDatabase getSharedInstance() {
    return SHARED;
  }

  @Override
  public synchronized VoucherValidationIdItemImpl addVoucher(final VoucherValidationIdItemImpl voucher) {
    vouchers.remove(voucher.getValidationId());
    vouchers.put(voucher.getValidationId(), voucher);
    return voucher;
  }

  @Override
  public synchronized VoucherValidationIdItemImpl getVoucher(final String validationId) {
    return vouchers.get(validationId);
  }

  @Override
  public synchronized VoucherValidationIdItemImpl redeemVoucher(final String validationId, final EgmId egmId,
      final long transactionId) {
    final VoucherValidationIdItemImpl voucher = vouchers.get(validationId);
    if (voucher == null || voucher.isRedeemed()) {
      return null;
    }
    final VoucherValidationIdItemImpl redeemed = voucher.redeemedBy(egmId, transactionId);
    vouchers.put(validationId, redeemed);
    return redeemed;
  }

  @Override
  public synchronized List<VoucherValidationIdItemImpl> getVouchers() {
    return new ArrayList<>(vouchers.values());
  }

  @Override
  public synchronized String toString() {
    return "VoucherDatabase(" + vouchers.size() + " vouchers)";
  }

  /** One voucher, keyed by its validation id (immutable; redeeming makes a new item). */
  public static class VoucherValidationIdItemImpl {
    private final String validationId;
    private final G2sMeterValue voucherAmount;
    private final CreditType creditType;
    private final boolean largeWin;
    private final long voucherSequence;
    private final EgmId issuingEgmId;
    private final long issueTransactionId;
    private final Calendar issueDateTime;
    private final EgmId redeemingEgmId;
    private final long redeemTransactionId;

    public VoucherValidationIdItemImpl(final String validationId, final G2sMeterValue voucherAmount,
        final CreditType creditType, final boolean largeWin, final long voucherSequence,
        final EgmId issuingEgmId, final long issueTransactionId) {
      this(validationId, voucherAmount, creditType, largeWin, voucherSequence, issuingEgmId,
          issueTransactionId, DateUtil.newInstance(), null, 0L);
    }

    private VoucherValidationIdItemImpl(final String validationId, final G2sMeterValue voucherAmount,
        final CreditType creditType, final boolean largeWin, final long voucherSequence,
        final EgmId issuingEgmId, final long issueTransactionId, final Calendar issueDateTime, final EgmId redeemingEgmId, final long redeemTransactionId) {
      this.validationId = validationId;
      this.voucherAmount = voucherAmount == null ? G2sMeterValue.ZERO : voucherAmount;
      this.creditType = creditType == null ? CreditType.CASHABLE : creditType;
      this.largeWin = largeWin;
      this.voucherSequence = voucherSequence;
      this.issuingEgmId = issuingEgmId;
      this.issueTransactionId = issueTransactionId;
      this.issueDateTime = issueDateTime;
      this.redeemingEgmId = redeemingEgmId;
      this.redeemTransactionId = redeemTransactionId;
    }

    VoucherValidationIdItemImpl redeemedBy(final EgmId egmId, final long transactionId) {
      return new VoucherValidationIdItemImpl(validationId, voucherAmount, creditType, largeWin, voucherSequence,
          issuingEgmId, issueTransactionId, issueDateTime, egmId == null ? EgmId.UNDEFINED : egmId,
          transactionId);
    }

    public String getValidationId() {
      return validationId;
    }

    public G2sMeterValue getVoucherAmount() {
      return voucherAmount;
    }

    public CreditType getCreditType() {
      return creditType;
    }

    public boolean isLargeWin() {
      return largeWin;
    }

    public long getVoucherSequence() {
      return voucherSequence;
    }

    public EgmId getIssuingEgmId() {
      return issuingEgmId;
    }

    public long getIssueTransactionId() {
      return issueTransactionId;
    }

    public Calendar getIssueDateTime() {
      return issueDateTime;
    }

    public boolean isRedeemed() {
      return redeemingEgmId != null;
    }

    /** The EGM that redeemed the voucher, or null. */
    public EgmId getRedeemingEgmId() {
      return redeemingEgmId;
    }

    public long getRedeemTransactionId() {
      return redeemTransactionId;
    }

    @Override
    public String toString() {
      return "Voucher(validationId=" + validationId + ", amount=" + voucherAmount.format() + ", issuedBy="
          + issuingEgmId + (isRedeemed() ? ", redeemedBy=" + redeemingEgmId : "") + ")";
    }
  }
}
