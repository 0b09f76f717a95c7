// Stand-in for the base toolkit (not in the repo, not served): a voucher log entry kept by an EGM, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.voucher;

import com.radblue.gsa.g2s.core.enums.CreditType;
import com.radblue.gsa.g2s.core.enums.G2SVoucherEgmException;
import com.radblue.gsa.g2s.core.enums.G2SVoucherHostException;
import com.radblue.gsa.g2s.core.enums.HostAction;
import com.radblue.gsa.g2s.core.enums.IdReaderType;
import com.radblue.gsa.g2s.core.enums.VoucherAction;
import com.radblue.gsa.g2s.core.enums.VoucherEgmAction;
import com.radblue.gsa.g2s.core.enums.VoucherSource;
import com.radblue.gsa.g2s.core.enums.VoucherState;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntrySkeleton;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

/**
 * A voucher the EGM issued or redeemed. Issue: ISSUE_SENT, then ISSUED when the host acknowledged it. Redeem:
 * REDEEM_SENT, then COMMITTED with the host's answer and the EGM's action (redeemed or rejected).
 */
public class EgmVoucherLogEntryImpl extends G2sLogEntrySkeleton implements VoucherLogEntry {
  private final DeviceId deviceId;
  private final VoucherAction voucherAction;
  private final IdReaderType idReaderType;
  private final String idNumber;
  private final String playerId;
  private final String validationId;
  private final VoucherSource voucherSource;
  private final long voucherSequence;
  private final Collection<G2sSourceReference> sourceReferences;
  private VoucherState voucherState;
  private G2sMeterValue voucherAmount;
  private CreditType creditType;
  private boolean largeWin;
  private boolean expireCredits;
  private Calendar expireDateTime;
  private G2sMeterValue transferAmount;
  private Calendar transferDateTime;
  private HostAction hostAction = HostAction.EGM_ACTION;
  private G2SVoucherHostException hostException = G2SVoucherHostException.REDEMPTION_AUTHORIZED;
  private VoucherEgmAction egmAction;
  private G2SVoucherEgmException egmException;

  /** An issued voucher (state ISSUE_SENT), from the request sent to the host. */
  public EgmVoucherLogEntryImpl(final long sequenceNumber, final DeviceId deviceId, final VoucherIssueRequest request) {
    super(sequenceNumber, request.getTransactionId());
    this.deviceId = deviceId;
    this.voucherAction = VoucherAction.ISSUE;
    this.voucherState = VoucherState.ISSUE_SENT;
    this.idReaderType = request.getIdReaderType();
    this.idNumber = request.getIdNumber();
    this.playerId = request.getPlayerId();
    this.validationId = request.getValidationId();
    this.voucherAmount = request.getVoucherAmount();
    this.creditType = request.getCreditType();
    this.voucherSource = request.getVoucherSource();
    this.largeWin = request.isLargeWin();
    this.voucherSequence = request.getVoucherSequence();
    this.expireCredits = request.isExpireCredits();
    this.expireDateTime = request.getExpireDateTime();
    this.transferAmount = request.getTransferAmount();
    this.transferDateTime = request.getTransferDateTime();
    this.egmAction = request.getEGMAction();
    this.egmException = request.getEGMException();
    this.sourceReferences = request.getVoucherSourceReferences() == null ? new ArrayList<>()
        : new ArrayList<>(request.getVoucherSourceReferences());
  }

  /** A voucher being redeemed (state REDEEM_SENT): amount and credit type are known once the host answers. */
  public EgmVoucherLogEntryImpl(final long sequenceNumber, final DeviceId deviceId, final VoucherRedeemRequest request,
      final Calendar zeroDate) {
    super(sequenceNumber, request.getTransactionId());
    this.deviceId = deviceId;
    this.voucherAction = VoucherAction.REDEEM;
    this.voucherState = VoucherState.REDEEM_SENT;
    this.idReaderType = request.getIdReaderType();
    this.idNumber = request.getIdNumber();
    this.playerId = request.getPlayerId();
    this.validationId = request.getValidationId();
    this.voucherAmount = G2sMeterValue.ZERO;
    this.creditType = CreditType.CASHABLE;
    this.voucherSource = VoucherSource.EGM_ISSUED;
    this.voucherSequence = 0L;
    this.expireDateTime = zeroDate;
    this.transferAmount = G2sMeterValue.ZERO;
    this.transferDateTime = zeroDate;
    this.egmAction = VoucherEgmAction.REDEEMED;
    this.egmException = G2SVoucherEgmException.TRANSFER_SUCCESSFUL;
    this.sourceReferences = new ArrayList<>();
  }

  /** The host acknowledged the issued voucher. */
  public synchronized void issued() {
    this.voucherState = VoucherState.ISSUED;
  }

  /** Records the host's authorization of a redemption (amount, credit type, action and exception). */
  public synchronized void authorized(final G2sMeterValue amount, final CreditType type, final boolean isLargeWin,
      final boolean expire, final Calendar expireDate, final HostAction action, final G2SVoucherHostException exception) {
    this.voucherAmount = amount;
    this.creditType = type;
    this.largeWin = isLargeWin;
    this.expireCredits = expire;
    this.expireDateTime = expireDate;
    this.hostAction = action;
    this.hostException = exception;
  }

  /** The EGM finished the redemption: what it credited (zero when rejected), when, and its action. */
  public synchronized void committed(final G2sMeterValue transferred, final Calendar when, final VoucherEgmAction action,
      final G2SVoucherEgmException exception) {
    this.transferAmount = transferred;
    this.transferDateTime = when;
    this.egmAction = action;
    this.egmException = exception;
    this.voucherState = VoucherState.COMMITTED;
  }

  @Override
  public DeviceId getDeviceId() {
    return deviceId;
  }

  @Override
  public synchronized VoucherState getVoucherState() {
    return voucherState;
  }

  @Override
  public VoucherAction getVoucherAction() {
    return voucherAction;
  }

  @Override
  public synchronized HostAction getHostAction() {
    return hostAction;
  }

  @Override
  public synchronized G2SVoucherHostException getHostException() {
    return hostException;
  }

  @Override
  public IdReaderType getIdReaderType() {
    return idReaderType;
  }

  @Override
  public String getIdNumber() {
    return idNumber;
  }

  @Override
  public String getPlayerId() {
    return playerId;
  }

  @Override
  public String getValidationId() {
    return validationId;
  }

  @Override
  public synchronized G2sMeterValue getVoucherAmount() {
    return voucherAmount;
  }

  @Override
  public synchronized CreditType getCreditType() {
    return creditType;
  }

  @Override
  public VoucherSource getVoucherSource() {
    return voucherSource;
  }

  @Override
  public synchronized boolean isLargeWin() {
    return largeWin;
  }

  @Override
  public long getVoucherSequence() {
    return voucherSequence;
  }

  @Override
  public synchronized boolean isExpireCredits() {
    return expireCredits;
  }

  @Override
  public synchronized Calendar getExpireDateTime() {
    return expireDateTime;
  }

  @Override
  public synchronized G2sMeterValue getTransferAmount() {
    return transferAmount;
  }

  @Override
  public synchronized Calendar getTransferDateTime() {
    return transferDateTime;
  }

  @Override
  public synchronized VoucherEgmAction getEGMAction() {
    return egmAction;
  }

  @Override
  public synchronized G2SVoucherEgmException getEGMException() {
    return egmException;
  }

  @Override
  public Collection<? extends G2sSourceReference> getVoucherSourceReferences() {
    return new ArrayList<>(sourceReferences);
  }

  @Override
  public synchronized String toString() {
    return "VoucherLog(logSequence=" + getSequenceNumber() + ", transactionId=" + getTransactionId() + ", " + voucherAction.getFacet()
        + ", " + voucherState.getFacet() + ", validationId=" + validationId + ", voucherAmt=" + voucherAmount.format() + ")";
  }
}
