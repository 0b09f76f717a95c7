// Stand-in for the base toolkit (not in the repo, not served): the voucher handler of a simulated EGM (issue and redeem vouchers with the host, the voucher log), called members only.
package com.radblue.g2s.egm.datamodel.engine.egm.handlers.voucher;

import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgm;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.SmartEgmCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.ResponseAdapter;
import com.radblue.gsa.g2s.commands.voucher.VoucherAuthorizeVoucher;
import com.radblue.gsa.g2s.commands.voucher.VoucherGetVoucherLog;
import com.radblue.gsa.g2s.commands.voucher.VoucherIssueVoucher;
import com.radblue.gsa.g2s.commands.voucher.VoucherIssueVoucherAck;
import com.radblue.gsa.g2s.commands.voucher.VoucherRedeemVoucher;
import com.radblue.gsa.g2s.commands.voucher.VoucherVoucherLogList;
import com.radblue.gsa.g2s.core.enums.CreditType;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.enums.G2SVoucherEgmException;
import com.radblue.gsa.g2s.core.enums.HostAction;
import com.radblue.gsa.g2s.core.enums.IdReaderType;
import com.radblue.gsa.g2s.core.enums.VoucherEgmAction;
import com.radblue.gsa.g2s.core.enums.VoucherSource;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReference;
import com.radblue.gsa.g2s.datamodel.bindings.GenericEgmLog;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.EgmVoucherLogEntryImpl;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherDeviceProfile;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherIssueRequest;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherRedeemRequest;
import com.radblue.gsa.g2s.devices.CabinetDevice;
import com.radblue.gsa.g2s.devices.IdReaderDevice;
import com.radblue.gsa.g2s.devices.VoucherDevice;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import uber.prime.utils.DateUtil;

/**
 * Vouchers, with the host:
 * <ul>
 * <li>issue ({@link #createVoucher}): voucher.issueVoucher (hook {@link #createIssueVoucherCommand}) with a new
 * validation id and voucher log entry (ISSUE_SENT); it waits up to the response timeout for the host's
 * issueVoucherAck (entry ISSUED). The caller takes the amount off the credit meter;</li>
 * <li>redeem ({@link #redeemVoucher}): voucher.redeemVoucher (hook {@link #createRedeemVoucher}) and a log entry
 * (REDEEM_SENT); the host's authorizeVoucher (parsed by the hook {@link #createAuthorizeVoucher}) is checked by the
 * hook {@link #postAuthorizeStep}; an authorized voucher is then credited to the cabinet's credit meter of its credit
 * type unless that step disabled the cabinet (entry COMMITTED, egmAction redeemed or rejected);</li>
 * <li>host command voucher.getVoucherLog → voucherLogList (hook {@link #createVoucherLogList}).</li>
 * </ul>
 */
public class VoucherCommandHandler extends SmartEgmCommandHandler {
  public static final long DEFAULT_RESPONSE_TIMEOUT_MILLIS = 30000L;

  private static final SecureRandom RANDOM = new SecureRandom();
  private static final long VALIDATION_ID_RANGE = 1000000000000000000L;

  /** An issue or redeem waiting for the host's answer. */
  private static final class Pending {
    private final VoucherDevice device;
    private final CabinetDevice cabinet;
    private final EgmVoucherLogEntryImpl entry;
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile SmartEgm.SmartEgmCallResult result;

    Pending(final VoucherDevice device, final CabinetDevice cabinet, final EgmVoucherLogEntryImpl entry) {
      this.device = device;
      this.cabinet = cabinet;
      this.entry = entry;
    }

    void complete(final SmartEgm.SmartEgmCallResult theResult) {
      this.result = theResult;
      done.countDown();
    }
  }

  /** The result of a voucher issued and acknowledged: its validation id and amount. */
  public static class IssuedVoucherResult extends SmartEgm.CreateVoucherResult {
    private final String validationId;
    private final G2sMeterValue amount;

    public IssuedVoucherResult(final String validationId, final G2sMeterValue amount) {
      this.validationId = validationId;
      this.amount = amount;
    }

    public String getValidationId() {
      return validationId;
    }

    public G2sMeterValue getAmount() {
      return amount;
    }

    @Override
    public String getMessage() {
      return "voucher " + validationId + " for " + amount.format();
    }

    @Override
    public String toString() {
      return "ok " + getMessage();
    }
  }

  private final GenericEgmLog<VoucherLogEntry> voucherLog;
  private final Map<Long, Pending> pendingIssues = new ConcurrentHashMap<>();
  private final Map<Long, Pending> pendingRedeems = new ConcurrentHashMap<>();
  private volatile long responseTimeoutMillis = DEFAULT_RESPONSE_TIMEOUT_MILLIS;

  public VoucherCommandHandler(final SmartEgmCommandHandlerSource source) {
    super(source, DeviceClass.VOUCHER);
    this.voucherLog = new GenericEgmLog<>(source.getEgmId(), DeviceClass.VOUCHER);
  }

  public GenericEgmLog<VoucherLogEntry> getVoucherLog() {
    return voucherLog;
  }

  /** How long issue and redeem wait for the host's answer (ms). */
  public void setResponseTimeoutMillis(final long millis) {
    this.responseTimeoutMillis = millis;
  }

  // ---------------------------------------------------------------- issue

  /**
   * Prints a voucher for the amount: the host is told with issueVoucher, and the result is an error unless it
   * acknowledges in time. Does not touch the credit meters (the caller deducts the amount).
   */
  public SmartEgm.CreateVoucherResult createVoucher(final VoucherDevice device, final IdReaderDevice idReader,
      final CreditType creditType, final G2sMeterValue amount) {
    if (device == null) {
      return new SmartEgm.CreateVoucherResult("There is no Voucher device.");
    }
    if (!device.isEnabled()) {
      return new SmartEgm.CreateVoucherResult("The Voucher device " + device.toDisplayable() + " is not enabled.");
    }
    if (amount == null || amount.getValue() <= 0) {
      return new SmartEgm.CreateVoucherResult("A voucher needs an amount above zero.");
    }
    final IssueRequest request = new IssueRequest(getLogManager().getTransactionId(), idReader, newValidationId(),
        amount, creditType == null ? CreditType.CASHABLE : creditType, device.nextVoucherSequence());
    final EgmVoucherLogEntryImpl entry = new EgmVoucherLogEntryImpl(voucherLog.getNextSequenceNumber(), device.getDeviceId(), request);
    voucherLog.add(entry);
    final Pending pending = new Pending(device, null, entry);
    pendingIssues.put(request.getTransactionId(), pending);
    final G2sCommandDestinationImpl destination = getDestinationAcceptable(device);
    infof("Issuing voucher %s for %s (transaction %d)", request.getValidationId(), amount.format(), request.getTransactionId());
    try {
      transmitCommand(destination, createIssueVoucherCommand(device.getHost(), destination, device, request, device.getProfile()));
      if (!await(pending)) {
        return new SmartEgm.CreateVoucherResult("The host did not acknowledge voucher " + request.getValidationId() + " within "
            + responseTimeoutMillis + " ms.");
      }
    } finally {
      pendingIssues.remove(request.getTransactionId());
    }
    return new IssuedVoucherResult(request.getValidationId(), amount);
  }

  /**
   * The player cashes out: a cashable voucher for the whole cashable credit meter of the first cabinet, printed by
   * the voucher device (and the first ID reader); the amount is taken off the meter once the host acknowledged it.
   */
  public SmartEgm.CreateVoucherResult cashout(final DeviceId voucherDeviceId) {
    final CabinetDevice cabinet = getDeviceManager().getFirstDevice(CabinetDevice.class);
    if (cabinet == null) {
      return new SmartEgm.CreateVoucherResult("There is no Cabinet device.");
    }
    final G2sMeterValue amount = cabinet.getCashableCreditMeter();
    final SmartEgm.CreateVoucherResult result = createVoucher(getDeviceManager().getDevice(VoucherDevice.class, voucherDeviceId),
        getDeviceManager().getFirstDevice(IdReaderDevice.class), CreditType.CASHABLE, amount);
    if (!result.isError()) {
      cabinet.deductFromCashableCreditMeter(amount);
    }
    return result;
  }

  /** voucher.issueVoucherAck: the host acknowledged an issued voucher. */
  public void voucherIssueVoucherAck(final G2sMessage message) {
    final VoucherIssueVoucherAck command = new VoucherIssueVoucherAck(message);
    command.validateResponse();
    final VoucherDevice device = getDeviceManager().getDevice(VoucherDevice.class, command.getDeviceId());
    if (!sanityChecks(message, command, device)) {
      return;
    }
    final Pending pending = pendingIssues.remove(command.getTransactionId());
    final VoucherLogEntry entry = pending != null ? pending.entry : voucherLog.getByTransactionId(command.getTransactionId());
    if (entry instanceof EgmVoucherLogEntryImpl) {
      ((EgmVoucherLogEntryImpl) entry).issued();
    }
    if (pending == null) {
      warnf("issueVoucherAck for transaction %d, which is not waiting for one (%s)", command.getTransactionId(), entry);
      return;
    }
    infof("The host acknowledged voucher %s", pending.entry.getValidationId());
    pending.complete(new SmartEgm.SmartEgmCallResult());
  }

  // ---------------------------------------------------------------- redeem

  /** The player inserts a voucher into the voucher device (the first ID reader gives the player's ID). */
  public SmartEgm.SmartEgmCallResult redeemVoucher(final DeviceId voucherDeviceId, final String validationId) {
    return redeemVoucher(getDeviceManager().getDevice(VoucherDevice.class, voucherDeviceId),
        getDeviceManager().getFirstDevice(IdReaderDevice.class), validationId);
  }

  /**
   * Asks the host to redeem the voucher and waits for its authorizeVoucher; an authorized voucher is credited to
   * the first cabinet (see the class comment). The result is an error when the voucher was not credited.
   */
  public SmartEgm.SmartEgmCallResult redeemVoucher(final VoucherDevice device, final IdReaderDevice idReader,
      final String validationId) {
    if (device == null) {
      return new SmartEgm.SmartEgmCallResult("There is no Voucher device.");
    }
    if (!device.isEnabled()) {
      return new SmartEgm.SmartEgmCallResult("The Voucher device " + device.toDisplayable() + " is not enabled.");
    }
    if (validationId == null || validationId.trim().isEmpty()) {
      return new SmartEgm.SmartEgmCallResult("A voucher needs a validation id.");
    }
    final CabinetDevice cabinet = getDeviceManager().getFirstDevice(CabinetDevice.class);
    if (cabinet == null) {
      return new SmartEgm.SmartEgmCallResult("There is no Cabinet device, so no voucher can be redeemed.");
    }
    if (!cabinet.isEnabled() || cabinet.isEgmLocked() || cabinet.isHostLocked()) {
      return new SmartEgm.SmartEgmCallResult("The Cabinet is disabled or locked, so no voucher can be redeemed.");
    }
    final long transactionId = getLogManager().getTransactionId();
    final G2sCommandDestinationImpl destination = getDestinationAcceptable(device);
    final VoucherRedeemVoucher command = createRedeemVoucher(device, idReader, validationId.trim(), transactionId, destination,
        cabinet.getCashableCreditMeter(), device.getHost());
    final EgmVoucherLogEntryImpl entry = new EgmVoucherLogEntryImpl(voucherLog.getNextSequenceNumber(), device.getDeviceId(),
        command.getVoucherRedeemRequest(), AbstractG2SCommand.G2S_ZERO_DATE);
    voucherLog.add(entry);
    final Pending pending = new Pending(device, cabinet, entry);
    pendingRedeems.put(transactionId, pending);
    infof("Redeeming voucher %s (transaction %d)", validationId, transactionId);
    try {
      transmitCommand(destination, command);
      if (!await(pending)) {
        return new SmartEgm.SmartEgmCallResult("The host did not authorize voucher " + validationId + " within "
            + responseTimeoutMillis + " ms.");
      }
    } finally {
      pendingRedeems.remove(transactionId);
    }
    return pending.result;
  }

  /** voucher.authorizeVoucher: the host's answer to a redeemVoucher. */
  public void voucherAuthorizeVoucher(final G2sMessage message) {
    final VoucherAuthorizeVoucher command = createAuthorizeVoucher(message);
    command.validateResponse();
    final VoucherDevice device = getDeviceManager().getDevice(VoucherDevice.class, command.getDeviceId());
    if (!sanityChecks(message, command, device)) {
      return;
    }
    final Pending pending = pendingRedeems.remove(command.getTransactionId());
    if (pending == null) {
      warnf("authorizeVoucher for transaction %d, which is not waiting for one; ignored", command.getTransactionId());
      return;
    }
    SmartEgm.SmartEgmCallResult result;
    try {
      result = authorize(pending, command);
    } catch (final RuntimeException e) {
      errorf(e, "The authorization of voucher %s failed", pending.entry.getValidationId());
      pending.entry.committed(G2sMeterValue.ZERO, DateUtil.newInstance(), VoucherEgmAction.REJECTED,
          G2SVoucherEgmException.TRANSFER_FAILED);
      result = new SmartEgm.SmartEgmCallResult("The authorization of the voucher failed: " + e);
    }
    pending.complete(result);
  }

  private SmartEgm.SmartEgmCallResult authorize(final Pending pending, final VoucherAuthorizeVoucher command) {
    final VoucherAuthorizeVoucher.AuthorizeVoucherImpl authorization = command.getAuthorizeVoucher();
    final EgmVoucherLogEntryImpl entry = pending.entry;
    entry.authorized(authorization.getVoucherAmount(), authorization.getCreditType(), authorization.isLargeWin(),
        authorization.isExpireCredits(), authorization.getExpireDateTime(), authorization.getHostAction(),
        authorization.getHostException());
    if (authorization.getHostAction() != HostAction.REDEEM || !authorization.getHostException().isZero()) {
      entry.committed(G2sMeterValue.ZERO, DateUtil.newInstance(), VoucherEgmAction.REJECTED, G2SVoucherEgmException.TRANSFER_FAILED);
      return new SmartEgm.SmartEgmCallResult("The host rejected voucher " + entry.getValidationId() + " ("
          + authorization.getHostAction().getFacet() + ", hostException " + authorization.getHostException().getFacet() + ")");
    }
    postAuthorizeStep(pending.device, pending.cabinet, command);
    if (!pending.cabinet.isEgmEnabled()) {
      entry.committed(G2sMeterValue.ZERO, DateUtil.newInstance(), VoucherEgmAction.REJECTED, G2SVoucherEgmException.TRANSFER_FAILED);
      return new SmartEgm.SmartEgmCallResult("Voucher " + entry.getValidationId() + " rejected: the cabinet was disabled after the "
          + "authorization (credit meters out of sync).");
    }
    final G2sMeterValue amount = authorization.getVoucherAmount();
    pending.cabinet.updateMeter(meterOf(authorization.getCreditType()), amount);
    entry.committed(amount, DateUtil.newInstance(), VoucherEgmAction.REDEEMED, G2SVoucherEgmException.TRANSFER_SUCCESSFUL);
    infof("Voucher %s redeemed for %s; credits now %s", entry.getValidationId(), amount.format(),
        pending.cabinet.getCreditMeter().format());
    return new SmartEgm.SmartEgmCallResult(false, "voucher " + entry.getValidationId() + " redeemed for " + amount.format());
  }

  private static String meterOf(final CreditType creditType) {
    if (creditType == CreditType.PROMO) {
      return CabinetDevice.METER_PLAYER_PROMO;
    }
    return creditType == CreditType.NON_CASHABLE ? CabinetDevice.METER_PLAYER_NON_CASHABLE : CabinetDevice.METER_PLAYER_CASHABLE;
  }

  // ---------------------------------------------------------------- voucher log

  /** voucher.getVoucherLog (device 0: the first voucher device) → voucherLogList. */
  public void voucherGetVoucherLog(final G2sMessage message) {
    final VoucherGetVoucherLog command = new VoucherGetVoucherLog(message);
    command.validateRequest();
    final VoucherDevice device = message.getDevice().isZero() ? getDeviceManager().getFirstDevice(VoucherDevice.class)
        : getDeviceManager().getDevice(VoucherDevice.class, command.getDeviceId());
    if (!sanityChecks(message, command, device)) {
      return;
    }
    final G2sCommandDestinationImpl destination = getDestination(message);
    transmitCommand(destination, createVoucherLogList(new ResponseAdapter(command), destination, device, voucherLog.getLog(command)));
  }

  // ---------------------------------------------------------------- hooks

  /** Hook: the host's authorizeVoucher. */
  protected VoucherAuthorizeVoucher createAuthorizeVoucher(final G2sMessage message) {
    return new VoucherAuthorizeVoucher(message);
  }

  /** Hook: the issueVoucher sent to the host. */
  protected VoucherIssueVoucher createIssueVoucherCommand(final G2sCommandSource source, final G2sCommandDestination destination,
      final G2sCommandDevice device, final VoucherIssueRequest request, final VoucherDeviceProfile profile) {
    return new VoucherIssueVoucher(getSchemaVersion(), source, destination, device, request, profile);
  }

  /** Hook: the redeemVoucher sent to the host (egmCashableAmount: the cashable credit meter before the voucher). */
  protected VoucherRedeemVoucher createRedeemVoucher(final VoucherDevice device, final IdReaderDevice idReaderDevice,
      final String validationId, final long transactionId, final G2sCommandDestinationImpl destination,
      final G2sMeterValue egmCashableAmount, final G2sCommandSource sourceWrapper) {
    return new VoucherRedeemVoucher(getSchemaVersion(), sourceWrapper, destination, device,
        new RedeemRequest(transactionId, idReaderDevice, validationId));
  }

  /** Hook: the voucherLogList answering getVoucherLog. */
  protected VoucherVoucherLogList createVoucherLogList(final G2sCommandSource source, final G2sCommandDestination target,
      final G2sCommandDevice device, final Collection<? extends VoucherLogEntry> log) {
    return new VoucherVoucherLogList(getSchemaVersion(), source, target, device, log);
  }

  /** Hook: runs on an authorized redemption before it is credited; disabling the cabinet refuses the voucher. */
  protected void postAuthorizeStep(final VoucherDevice device, final CabinetDevice cabinetDevice, final VoucherAuthorizeVoucher vav) {
    infof("Voucher %s authorized for %s", vav.getAuthorizeVoucher().getValidationId(), vav.getAuthorizeVoucher().getVoucherAmount().format());
  }

  // ---------------------------------------------------------------- helpers

  private boolean await(final Pending pending) {
    try {
      return pending.done.await(responseTimeoutMillis, TimeUnit.MILLISECONDS);
    } catch (final InterruptedException e) {
      Thread.currentThread().interrupt();
      return false;
    }
  }

  /** A new 18-digit validation id. */
  protected String newValidationId() {
    return String.format("%018d", Math.floorMod(RANDOM.nextLong(), VALIDATION_ID_RANGE));
  }

  private static String idNumber(final IdReaderDevice idReader) {
    return idReader == null ? "" : idReader.getStatus().getIdNumber();
  }

  private static String playerId(final IdReaderDevice idReader) {
    return idReader == null ? "" : idReader.getStatus().getPlayerId();
  }

  private static IdReaderType idReaderType(final IdReaderDevice idReader) {
    return idReader == null || idNumber(idReader).isEmpty() ? IdReaderType.NONE : idReader.getProfile().getIdReaderType();
  }

  /** The redeem request; the ID reader values are read when asked. */
  private static final class RedeemRequest implements VoucherRedeemRequest {
    private final long transactionId;
    private final IdReaderDevice idReader;
    private final String validationId;

    RedeemRequest(final long transactionId, final IdReaderDevice idReader, final String validationId) {
      this.transactionId = transactionId;
      this.idReader = idReader;
      this.validationId = validationId;
    }

    @Override
    public long getTransactionId() {
      return transactionId;
    }

    @Override
    public String getValidationId() {
      return validationId;
    }

    @Override
    public IdReaderType getIdReaderType() {
      return idReaderType(idReader);
    }

    @Override
    public String getIdNumber() {
      return idNumber(idReader);
    }

    @Override
    public String getPlayerId() {
      return playerId(idReader);
    }
  }

  /** An EGM-issued voucher printed now: the whole amount is transferred off the credit meter. */
  private static final class IssueRequest implements VoucherIssueRequest {
    private final long transactionId;
    private final IdReaderType idReaderType;
    private final String idNumber;
    private final String playerId;
    private final String validationId;
    private final G2sMeterValue amount;
    private final CreditType creditType;
    private final long voucherSequence;
    private final Calendar transferDateTime = DateUtil.newInstance();

    IssueRequest(final long transactionId, final IdReaderDevice idReader, final String validationId, final G2sMeterValue amount,
        final CreditType creditType, final long voucherSequence) {
      this.transactionId = transactionId;
      this.idReaderType = idReaderType(idReader);
      this.idNumber = idNumber(idReader);
      this.playerId = playerId(idReader);
      this.validationId = validationId;
      this.amount = amount;
      this.creditType = creditType;
      this.voucherSequence = voucherSequence;
    }

    @Override
    public long getTransactionId() {
      return transactionId;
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
    public G2sMeterValue getVoucherAmount() {
      return amount;
    }

    @Override
    public CreditType getCreditType() {
      return creditType;
    }

    @Override
    public VoucherSource getVoucherSource() {
      return VoucherSource.EGM_ISSUED;
    }

    @Override
    public boolean isLargeWin() {
      return false;
    }

    @Override
    public long getVoucherSequence() {
      return voucherSequence;
    }

    @Override
    public boolean isExpireCredits() {
      return false;
    }

    @Override
    public Calendar getExpireDateTime() {
      return AbstractG2SCommand.G2S_ZERO_DATE;
    }

    @Override
    public G2sMeterValue getTransferAmount() {
      return amount;
    }

    @Override
    public Calendar getTransferDateTime() {
      return (Calendar) transferDateTime.clone();
    }

    @Override
    public VoucherEgmAction getEGMAction() {
      return VoucherEgmAction.ISSUED;
    }

    @Override
    public G2SVoucherEgmException getEGMException() {
      return G2SVoucherEgmException.TRANSFER_SUCCESSFUL;
    }

    @Override
    public Collection<? extends G2sSourceReference> getVoucherSourceReferences() {
      return Collections.emptyList();
    }
  }
}
