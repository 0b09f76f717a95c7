/*
 * Handles the GTK vendor cabinet commands on the EGM side: host-initiated cashouts paid by
 * voucher, the host cashout log, checking the cashable credit meter against the host's value, and
 * master reset with host authorizations. Each inbound host message is parsed, validated and
 * sanity-checked, and most GTK-only commands also pass a vendor schema check before a reply goes
 * out through transmitCommand. Two flows run on worker threads. A cashout thread issues the
 * voucher and commits the cashout. A master reset thread waits on a queue that
 * cabinetAuthorizeMasterReset feeds before it zeroes the credit meters. The credit meter query
 * blocks its caller on a semaphore until cabinetCashableCreditMeterAmt records the host's reply.
 */
package com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers;

import com.dravidor.gsa.g2s.commands.cabinet.CabinetAuthorizeMasterReset;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetCabinetStatus;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetCashableCreditMeterAmt;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetCashoutRequestPending;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetCommitCashoutRequest;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetCommitCashoutRequestAck;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetGetCashableCreditMeterAmt;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetGetHostCashoutLog;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetGetHostCashoutLogStatus;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetHostCashoutLogList;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetHostCashoutLogStatus;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetInitiateCashoutRequest;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetMasterReset;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetMasterResetStatus;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetMasterResetStatusAck;
import com.dravidor.gsa.g2s.core.enums.GTKCabinetEgmCashoutException;
import com.dravidor.gsa.g2s.core.enums.GTKCashoutMethod;
import com.dravidor.gsa.g2s.core.enums.GTKCashoutRequestState;
import com.dravidor.gsa.g2s.core.enums.GTKMasterResetState;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetDeviceStatus;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetHostCashoutLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetMasterResetLogEntry;
import com.dravidor.gsa.g2s.devices.GTKCabinetDevice;
import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.LogManager;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgm;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.CabinetCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.voucher.VoucherCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.ResponseAdapter;
import com.radblue.gsa.g2s.commands.cabinet.CabinetGetCabinetStatus;
import com.radblue.gsa.g2s.core.enums.AuthorizationState;
import com.radblue.gsa.g2s.core.enums.CreditType;
import com.radblue.gsa.g2s.core.enums.TimeoutAction;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeItem;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeStatus;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.CabinetDevice;
import com.radblue.gsa.g2s.devices.IdReaderDevice;
import com.radblue.gsa.g2s.devices.VoucherDevice;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import uber.prime.logger.ModernLogger;
import uber.prime.threads.ShortRunningThread;
import uber.prime.utils.DateUtil;
import uber.prime.utils.ThreadUtil;

/**
 * GTK Vendor specific extensions
 */
public final class GTKCabinetCommandHandler extends CabinetCommandHandler {

	/**
	 * Seconds to wait for the host's cashable credit meter reply, and the longest time spent
	 * joining the master reset thread when it is stopped.
	 */
	private static final int DEFAULT_TIMEOUT = 30;

	/**
	 * The cashableCreditMeterAmount is the last cashable credit meter response received from the host.
	 */
	private CabinetCashableCreditMeterAmt cashableCreditMeterAmount;

	/**
	 * The cashableCreditMeterLock is a semaphore released when the host's cashable credit meter response has
	 * been received
	 */
	private final Semaphore cashableCreditMeterLock;

	/**
	 * This initializer runs after the superclass constructor, so the inherited log manager already
	 * exists. The cast exposes the GTK cashout and master reset logs used below.
	 */
	private final LogManager gtkLogManager = (LogManager) super.getLogManager();

	/**
	 * cabinetMasterReset stops the previous thread before replacing this reference. The field is
	 * volatile because message handlers, stop and worker threads read and write it from different
	 * threads.
	 */
	private volatile MasterResetThread masterResetThread;

	public GTKCabinetCommandHandler(final SmartEgmCommandHandlerSource source, final VoucherCommandHandler voucherCommandHandler) {
		super(source, voucherCommandHandler);
		// Starts with zero permits, so tryAcquire in cabinetGetCashableCreditMeterAmount blocks
		// until a host reply releases one.
		cashableCreditMeterLock = new Semaphore(0);
	}

	/**
	 * Passes a host's authorization to the master reset thread, which checks it against its log
	 * entry; no reply is sent from here.
	 */
	public void cabinetAuthorizeMasterReset(final G2sMessage message) {
		final CabinetAuthorizeMasterReset command = new CabinetAuthorizeMasterReset(message);
		command.validateRequest();
		final CabinetDevice device = getDeviceManager().getDevice(CabinetDevice.class, command.getDeviceId());
		
		if (!sanityChecks(message, command, device)) {
			return;
		}

		// An authorization that arrives when no master reset has been started is dropped without a
		// reply.
		if (masterResetThread == null) {
			return;
		}

		infof("Host %s sent an authorization: %s", command.getHostId().toDisplayable(), command.isAuthorized());
		masterResetThread.update(command);
	}

	/**
	 * Receives the host's reply to the credit meter query and wakes the caller waiting in
	 * cabinetGetCashableCreditMeterAmount.
	 */
	public void cabinetCashableCreditMeterAmt(final G2sMessage message) {
		// The reply is stored in the shared field before the sanity checks. Only a reply that
		// passes them releases a permit, and the waiting caller reads this field once its acquire
		// succeeds.
		cashableCreditMeterAmount = new CabinetCashableCreditMeterAmt(message);
		cashableCreditMeterAmount.validateResponse();
		CabinetDevice device = getDeviceManager().getDevice(CabinetDevice.class, cashableCreditMeterAmount.getDeviceId());
		
		if (!sanityChecks(message, cashableCreditMeterAmount, device)) {
			return;
		}
		
		cashableCreditMeterLock.release();
	}

	/**
	 * Handles the host's acknowledgement of a cashout commit: it marks the newest host cashout log
	 * entry COMMIT_ACKED and raises GTK_CBE502.
	 */
	public void cabinetCommitCashoutRequestAck(final G2sMessage message) {
		final CabinetCommitCashoutRequestAck command = new CabinetCommitCashoutRequestAck(message);
		command.validateResponse();
		final GTKCabinetDevice device = getDeviceManager().getDevice(GTKCabinetDevice.class, command.getDeviceId());

		// A non-GTK schema answers with G2S_APX008, as for an unhandled command; the same check
		// guards the other GTK-only commands below.
		if (!getSchemaVersion().isVendor("GTK")) {
			errorf("undefinedCommandHandler: We received a command we are not handling: %s", message.getQualifiedCommandName());
			getSource().transmitError(command, device, "G2S_APX008", "Command Not Supported [" + message.getCommandName() + "]");
			return;
		}

		if (!sanityChecks(message, command, device)) {
			return;
		}

		infof("The host ACK-ed our cashout commit [device=%s]", device);

		// The most recent log entry is taken to be the cashout being acknowledged.
		GtkCabinetHostCashoutLogEntry logEntry = (GtkCabinetHostCashoutLogEntry) gtkLogManager.getCabinetHostCashoutLog().getLatest();
		logEntry.update(GTKCashoutRequestState.COMMIT_ACKED);

		generateEvent(device, "GTK_CBE502");
	}

	/**
	 * Answers a cabinet status query with the device's status, cast to the GTK status type.
	 */
	public void cabinetGetCabinetStatus(final G2sMessage message) {
		final CabinetGetCabinetStatus command = new CabinetGetCabinetStatus(message);
		command.validateRequest();
		final GTKCabinetDevice device = getDeviceManager().getDevice(GTKCabinetDevice.class, command.getDeviceId());
		
		if (!sanityChecks(message, command, device)) {
			return;
		}

		infof("The host is asking for our cabinet status [device=%s]", device);

		G2sCommandDestinationImpl destination = getDestination(message);
		CabinetCabinetStatus newCommand = new CabinetCabinetStatus(getSchemaVersion(), new ResponseAdapter(command), destination,
				device, (GtkCabinetDeviceStatus) device.getStatus());

		transmitCommand(destination, newCommand);
	}

	/**
	 * Asks the host for its cashable credit meter and blocks for up to DEFAULT_TIMEOUT seconds for
	 * cabinetCashableCreditMeterAmt to deliver the reply. A matching value is written back to the
	 * device; a mismatch disables the EGM. Returns an empty result on success, or a result
	 * carrying an error message.
	 */
	public SmartEgm.SmartEgmCallResult cabinetGetCashableCreditMeterAmount(final DeviceId deviceId) {
		// Check to see if the license allows us to do this...
		if (!getConfig().getSchemaVersion().isVendor("GTK")) {
			// Without a GTK schema the call is refused before any message is sent.
			return new SmartEgm.SmartEgmCallResult("You are not allowed to invoke this API call.  You have the wrong license.");
		}

		GTKCabinetDevice device = getDeviceManager().getDevice(GTKCabinetDevice.class, deviceId);
		if (device == null) {
			return new SmartEgm.SmartEgmCallResult("There is no Cabinet device.");
		}

		final G2sCommandDestinationImpl destination = getDestinationAcceptable(device);

		final CabinetGetCashableCreditMeterAmt newCommand = new CabinetGetCashableCreditMeterAmt(getSchemaVersion(), device.getHost(),
				destination, device);

		// discard any permit left by a response that arrived after an earlier wait ended
		cashableCreditMeterLock.drainPermits();
		// Transmitted only after the drain, so the drain cannot discard the reply to this request.
		transmitCommand(destination, newCommand);

		// wait for the host's response to release the lock
		boolean acquired = false;
		try {
			// Returns false after 30 seconds without a reply. On interrupt, acquired stays false
			// and the same no-reply result is returned.
			acquired = cashableCreditMeterLock.tryAcquire(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
		} catch (final InterruptedException e) {
			warnf("We were interrupted while waiting for the credit meter response");
		}

		if (!acquired) {
			warnf("We never received the cashable credit meter value from the host.");
			return new SmartEgm.SmartEgmCallResult("We never received the cashable credit meter value from the host.");
		}

		infof("The host sent us our cashable credit meter [device=%s].  The new value is %s", device.toDisplayable(),
				cashableCreditMeterAmount.getHostCashableAmount());

		// Example: local meter 500 and host 500 is written back through overwrite. Local 500 and
		// host 450 raises GTK_CBE506, disables the EGM and returns the tilt message.
		if (cashableCreditMeterAmount.getHostCashableAmount().equals(device.getCashableCreditMeter())) {
			device.overwrite("G2S_playerCashableAmt", cashableCreditMeterAmount.getHostCashableAmount());
		} else {
			warnf("Credit Meter Synchronization error in cabinet class.  current credit meter: %s, reported credit meter: %s", device.getCashableCreditMeter(), cashableCreditMeterAmount.getHostCashableAmount());
			generateEvent(device, "GTK_CBE506");
			device.setEgmEnabled(false);
			return new SmartEgm.SmartEgmCallResult("The host is reporting that our credit meter is out of sync.  The game will now tilt.");
		}

		return new SmartEgm.SmartEgmCallResult();
	}

	/**
	 * Returns the host cashout log entries chosen by the request itself, through getLog(command).
	 */
	public void cabinetGetHostCashoutLog(final G2sMessage message) {
		final CabinetGetHostCashoutLog command = new CabinetGetHostCashoutLog(message);
		command.validateRequest();
		final CabinetDevice device;
		// Device id zero means the first cabinet device. The device is resolved before the vendor
		// check so that the error reply can name it.
		if (message.getDevice().isZero()) {
			device = getDeviceManager().getFirstDevice(CabinetDevice.class);
		} else {
			device = getDeviceManager().getDevice(CabinetDevice.class, command.getDeviceId());
		}
		
		if (!getSchemaVersion().isVendor("GTK")) {
			errorf("undefinedCommandHandler: We received a command we are not handling: %s", message.getQualifiedCommandName());
			getSource().transmitError(command, device, "G2S_APX008", "Command Not Supported [" + message.getCommandName() + "]");
			return;
		}

		if (!sanityChecks(message, command, device)) {
			return;
		}

		infof("The host is asking for our host cashout log [device=%s]", device);

		final G2sCommandDestinationImpl destination = getDestination(message);
		CabinetHostCashoutLogList newCommand = new CabinetHostCashoutLogList(getSchemaVersion(), new ResponseAdapter(command), destination, device, gtkLogManager.getCabinetHostCashoutLog().getLog(command));
		transmitCommand(destination, newCommand);
	}

	/**
	 * Reports the host cashout log status, built from the whole log rather than from the request.
	 */
	public void cabinetGetHostCashoutLogStatus(final G2sMessage message) {
		final CabinetGetHostCashoutLogStatus command = new CabinetGetHostCashoutLogStatus(message);
		command.validateRequest();
		final CabinetDevice device;
		if (message.getDevice().isZero()) {
			device = getDeviceManager().getFirstDevice(CabinetDevice.class);
		} else {
			device = getDeviceManager().getDevice(CabinetDevice.class, command.getDeviceId());
		}
		
		if (!getSchemaVersion().isVendor("GTK")) {
			errorf("undefinedCommandHandler: We received a command we are not handling: %s", message.getQualifiedCommandName());
			getSource().transmitError(command, device, "G2S_APX008", "Command Not Supported [" + message.getCommandName() + "]");
			return;
		}

		if (!sanityChecks(message, command, device)) {
			return;
		}

		infof("The host is asking for our cabinet host cashout log status [device=%s]", device);

		final G2sCommandDestinationImpl destination = getDestination(message);
		CabinetHostCashoutLogStatus newCommand = new CabinetHostCashoutLogStatus(getSchemaVersion(), new ResponseAdapter(command), destination, device, gtkLogManager.getCabinetHostCashoutLog());
		transmitCommand(destination, newCommand);
	}

	/**
	 * Starts a host-initiated cashout. Only pay by voucher is accepted, and the amount is checked
	 * against the cashable meter. It then adds a log entry, sends a pending response and hands the
	 * voucher work to a worker thread, so this handler returns at once.
	 */
	public void cabinetInitiateCashoutRequest(final G2sMessage message) {
		final CabinetInitiateCashoutRequest command = new CabinetInitiateCashoutRequest(message);
		command.validateRequest();
		final GTKCabinetDevice device = getDeviceManager().getDevice(GTKCabinetDevice.class, command.getDeviceId());
		
		if (!getSchemaVersion().isVendor("GTK")) {
			errorf("undefinedCommandHandler: We received a command we are not handling: %s", message.getQualifiedCommandName());
			getSource().transmitError(command, device, "G2S_APX008", "Command Not Supported [" + message.getCommandName() + "]");
			return;
		}

		if (!sanityChecks(message, command, device)) {
			return;
		}

		if (command.getCashoutMethod() != GTKCashoutMethod.PAY_BY_VOUCHER) {
			getSource().transmitError(command, device, "G2S_APX999",
					"We do not support the " + command.getCashoutMethod().getFacet() + " cashout method in the cabinet.initiateCashoutRequest command");
			return;
		}

		// Equal amounts pass: with a meter of 1000, a request for 1000 is accepted and 1001 gets
		// G2S_APX999. The meter is only read here; the worker thread deducts it after the voucher
		// is issued.
		if (command.getHostRequestCashoutAmt().greaterThan(device.getCashableCreditMeter())) {
			getSource().transmitError(command, device, "G2S_APX999", "You can't request a cashout of more than the current cashable credit meter");
			return;
		}

		infof("The host is asking us to initiate a cashout TO VOUCHER [device=%s] for the amount of %s", device.toDisplayable(), command.getHostRequestCashoutAmt());

		final G2sCommandDestinationImpl destination = getDestination(message);
		// The new log entry supplies the transaction id carried by both the pending response and
		// the later commit.
		final GtkCabinetHostCashoutLogEntry logEntry = gtkLogManager.add(command);

		// first send a response to the host that a pay by voucher request is pending
		final CabinetCashoutRequestPending requestPending = new CabinetCashoutRequestPending(getSchemaVersion(), new ResponseAdapter(
				command), destination, device, logEntry.getTransactionId(), command.getRequestId());

		// Sent before the worker thread starts, so the host receives the pending response ahead of
		// the commit.
		transmitCommand(destination, requestPending);

		generateEvent(device, "GTK_CBE500");

		// now spawn a separate thread which generates the voucher and commits the cashout
		final VoucherCommandHandler voucherCommandHandler = getVoucherCommandHandler();
		final Thread thread = getSource().createThread(new CashoutThread(this, device, command, logEntry, voucherCommandHandler, destination), "cabinet-cashout");
		thread.start();
	}

	/**
	 * Handles a host master reset request. It warns about authorizing hosts that are unknown or
	 * unregistered, records a log entry, replies with the initial status, raises GTK_CBE507 and
	 * starts a new master reset thread.
	 */
	public void cabinetMasterReset(final G2sMessage message) {
		final CabinetMasterReset command = new CabinetMasterReset(message);
		command.validateRequest();
		final GTKCabinetDevice device = getDeviceManager().getDevice(GTKCabinetDevice.class, command.getDeviceId());
		
		if (!getSchemaVersion().isVendor("GTK")) {
			errorf("undefinedCommandHandler: We received a command we are not handling: %s", message.getQualifiedCommandName());
			getSource().transmitError(command, device, "G2S_APX008", "Command Not Supported [" + message.getCommandName() + "]");
			return;
		}

		if (!sanityChecks(message, command, device)) {
			return;
		}

		infof("The host is asking us to perform a Master Reset");

		// This loop only logs warnings; an unknown or unregistered host does not reject the
		// command.
		for (final G2sAuthorizeItem item : command.getAuthorizeItems()) {
			final Host host = getConfig().getHost(item.getHostId());

			if (host == null) {
				warnf("The Master Reset command is asking us to authenticate against Host ID %s. We don't know that host.", item.getHostId());
				continue;
			}

			if (!host.isHostRegistered()) {
				warnf("The Master Reset command is asking us to authenticate against Host ID %s. That host is not registered.",
						item.getHostId());
			}
		}

		final G2sCommandDestinationImpl destination = getDestination(message);
		final GtkCabinetMasterResetLogEntry logEntry = gtkLogManager.add(getSchemaVersion(), command);

		final CabinetMasterResetStatus response = new CabinetMasterResetStatus(getSchemaVersion(), new ResponseAdapter(command), destination,
				device, logEntry);

		transmitCommand(destination, response);
		generateEvent(device, "GTK_CBE507");

		// start processing the master reset; this will wait for authorizations (if any)

		if (masterResetThread != null) {
			// Interrupts any master reset in progress and waits up to DEFAULT_TIMEOUT seconds for
			// it before the new one replaces it.
			masterResetThread.stop();
		}

		// Assigned before the thread starts, so cabinetAuthorizeMasterReset reaches this instance.
		// update still drops authorizations until execute has recorded its thread.
		masterResetThread = new MasterResetThread(this, device, logEntry);
		Thread thread = getSource().createThread(masterResetThread, "cabinet-master-reset");
		thread.start();
	}

	/**
	 * Only logs the host's acknowledgement of a master reset status; no state changes.
	 */
	public void cabinetMasterResetStatusAck(final G2sMessage message) {
		final CabinetMasterResetStatusAck command = new CabinetMasterResetStatusAck(message);
		command.validateResponse();
		final CabinetDevice device = getDeviceManager().getDevice(CabinetDevice.class, command.getDeviceId());
		
		if (!sanityChecks(message, command, device)) {
			return;
		}

		infof("The host ACK-ed our Meter Reset Status [device=%s]", device);
	}

	/**
	 * Note that this will synchronously stop the master reset monitor thread if it is running.
	 */
	@Override
	public void stop() {
		// Base shutdown runs first, then the master reset thread is interrupted and joined.
		super.stop();
		stopMasterResetThread();
	}

	/**
	 * GTK event code for the host setting operating hours.
	 */
	protected String getHostSetsOperatingHoursEvent() {
		return "GTK_CBE503";
	}

	/**
	 * GTK event code for a failed host setting of operating hours.
	 */
	protected String getHostSetsOperatingHoursFailedEvent() {
		return "GTK_CBE505";
	}

	/**
	 * Delegates to the EGM state manager; doMasterReset calls it with the text "Master Reset".
	 */
	protected void updateEgmEnabled(final AbstractDevice device, final String disableText) {
		getSource().getEgmStateManager().updateEgmEnabled(device, disableText);
	}

	/**
	 * The reference is cleared after stopping, so later authorizations hit the null check in
	 * cabinetAuthorizeMasterReset and are dropped.
	 */
	private void stopMasterResetThread() {
		if (masterResetThread != null) {
			masterResetThread.stop();
			masterResetThread = null;
		}
	}

	/**
	 * Worker for one initiated cashout. It issues a cashable voucher for the requested amount,
	 * deducts the meter on success, sends the commit and marks the log entry COMMIT_SENT.
	 */
	private class CashoutThread extends ShortRunningThread {
		private final GTKCabinetDevice cabinetDevice;
		private final CabinetInitiateCashoutRequest command;
		private final G2sCommandDestinationImpl destination;
		private final GtkCabinetHostCashoutLogEntry logEntry;
		private final VoucherCommandHandler voucherCommandHandler;

		/**
		 * The enclosing handler is passed in as the logger.
		 */
		CashoutThread(final ModernLogger logger, final GTKCabinetDevice cabinetDevice, final CabinetInitiateCashoutRequest command,
				final GtkCabinetHostCashoutLogEntry logEntry, final VoucherCommandHandler voucherCommandHandler, final G2sCommandDestinationImpl destination) {
			super(logger);
			this.cabinetDevice = cabinetDevice;
			this.command = command;
			this.logEntry = logEntry;
			this.voucherCommandHandler = voucherCommandHandler;
			this.destination = destination;
		}

		public void execute() {
			// now try to actually generate a voucher
			VoucherDevice voucherDevice = getDeviceManager().getFirstDevice(VoucherDevice.class);
			IdReaderDevice idReaderDevice = getDeviceManager().getFirstDevice(IdReaderDevice.class);
			// Uses the first voucher device and the first ID reader device for the voucher.
			SmartEgm.CreateVoucherResult voucherResult = voucherCommandHandler.createVoucher(voucherDevice, idReaderDevice, CreditType.CASHABLE, command.getHostRequestCashoutAmt());

			// if we got it, deduct from the credit meter; otherwise report the failure in the commit
			GTKCabinetEgmCashoutException egmCashoutException = GTKCabinetEgmCashoutException.CASHOUT_SUCCESSFUL;
			G2sMeterValue cashoutAmount = G2sMeterValue.ZERO;
			// On failure the commit reports UNABLE_TO_PRINT_VOUCHER with a zero amount, and the
			// meter is left untouched. On success the full requested amount is deducted and
			// reported.
			if (voucherResult.isError()) {
				errorf("Unable to issue voucher: %s", voucherResult.getMessage());
				egmCashoutException = GTKCabinetEgmCashoutException.UNABLE_TO_PRINT_VOUCHER;
			} else {
				cabinetDevice.deductFromCashableCreditMeter(command.getHostRequestCashoutAmt());
				cashoutAmount = command.getHostRequestCashoutAmt();
			}

			// The commit is transmitted before the log entry is marked COMMIT_SENT and GTK_CBE501
			// is raised.
			sendRequest(egmCashoutException, cashoutAmount);
			generateEvent(cashoutAmount);
		}

		private void generateEvent(final G2sMeterValue cashoutAmount) {
			// Records the amount actually cashed out, which is zero on failure.
			logEntry.update(cashoutAmount, GTKCashoutRequestState.COMMIT_SENT);

			GTKCabinetCommandHandler.this.generateEvent(cabinetDevice, "GTK_CBE501");
		}

		private void sendRequest(final GTKCabinetEgmCashoutException egmCashoutException, final G2sMeterValue cashoutAmount) {
			// Unlike the replies above, no ResponseAdapter is passed: the commit follows the
			// voucher rather than answering an inbound command.
			CabinetCommitCashoutRequest newCommand = new CabinetCommitCashoutRequest(getSchemaVersion(), null, destination, cabinetDevice,
					logEntry.getTransactionId(), command.getRequestId(), cashoutAmount, egmCashoutException);

			GTKCabinetCommandHandler.this.transmitCommand(destination, newCommand);
		}

	}

	/**
	 * Waits for the authorizations listed in one master reset log entry and applies their
	 * timeouts, then performs the reset if the entry reaches AUTHORIZED. Host authorizations
	 * arrive through update and the queue; stop ends the wait by interrupting the thread.
	 */
	private class MasterResetThread extends ShortRunningThread {
		private final GTKCabinetDevice device;
		private final GtkCabinetMasterResetLogEntry logEntry;
		/**
		 * Set when execute begins and cleared on interrupt; the wait loop checks it on each pass.
		 */
		private volatile boolean running;

		/**
		 * Filled by update from message-handling threads and taken one item at a time by execute.
		 */
		private final BlockingDeque<CabinetAuthorizeMasterReset> queue;
		/**
		 * Set by execute; update and stop act only while this thread is alive.
		 */
		private volatile Thread thread;

		MasterResetThread(final ModernLogger logger, final GTKCabinetDevice device, final GtkCabinetMasterResetLogEntry logEntry) {
			super(logger);
			this.device = device;
			this.logEntry = logEntry;
			this.queue = new LinkedBlockingDeque<>();
		}

		public void execute() {
			thread = Thread.currentThread();
			running = true;

			infof("Master Reset thread is now running.");

			// With no authorization items, the entry is marked AUTHORIZED at once, so the loop
			// below is skipped and the reset runs.
			if (logEntry.getAuthorizeStatuses().isEmpty()) {
				infof("Master Reset has no authorizations to wait for.");
				logEntry.update(GTKMasterResetState.AUTHORIZED);
			} else {
				GTKCabinetCommandHandler.this.infof("Master Reset waiting for all authorizations.");
			}

			// Each pass applies timeouts, waits up to one second for an authorization, applies a
			// valid one, answers that host with the current status, and leaves the loop if the
			// reset was aborted.
			while (running && logEntry.getMasterResetState() != GTKMasterResetState.AUTHORIZED) {
				try {
					// Returns true once no authorization is still pending, which also ends the
					// wait.
					if (checkForTimeouts()) {
						break;
					}

					// The one-second poll lets timeouts be checked even when no host replies. The
					// poll throws InterruptedException when stop interrupts the thread.
					final CabinetAuthorizeMasterReset authorize = queue.pollFirst(1, TimeUnit.SECONDS);

					if (authorize == null) {
						continue;
					}

					// An authorization from a host the log entry does not expect is skipped with a
					// warning.
					if (!logEntry.isValid(authorize)) {
						warnf("The Master Reset Authorize command came from an unexpected host: %s", authorize.getHostId());
						continue;
					}

					logEntry.update(authorize);

					final G2sCommandDestinationImpl destination = getDestination(authorize);
					CabinetMasterResetStatus command = new CabinetMasterResetStatus(getSchemaVersion(), new ResponseAdapter(authorize),
							destination, device, logEntry);

					// Each accepted authorization is answered to the host that sent it, with the
					// updated status.
					transmitCommand(destination, command);

					if (logEntry.getMasterResetState() == GTKMasterResetState.ABORTED) {
						infof("Master Reset has been aborted.");
						generateEvent(device, "GTK_CBE509");
						break;
					}

				} catch (final InterruptedException e) {
					running = false;
					break;
				}
			}

			// Reached on every exit from the loop. The reset runs only if the entry ended
			// AUTHORIZED, so an abort or an interrupt skips it.
			if (logEntry.getMasterResetState() == GTKMasterResetState.AUTHORIZED) {
				infof("Master Reset has been authorized.");

				// This unsolicited status goes to the device's host, not to the last authorizing
				// host.
				final G2sCommandDestinationImpl destination = getDestinationAcceptable(device);
				CabinetMasterResetStatus command = new CabinetMasterResetStatus(getSchemaVersion(), device.getHost(), destination, device,
						logEntry);
				transmitCommand(destination, command);
				generateEvent(device, "GTK_CBE508");

				doMasterReset();

				generateEvent(device, "GTK_CBE510");
			}

			infof("Master Reset thread has now stopped.");
		}

		/**
		 * Perform the master reset
		 */
		private void doMasterReset() {
			// Zeroes the cashable, promotional and non-cashable meters. If the EGM was disabled,
			// it re-enables it and raises G2S_CBE002, then syncs the enabled state through the
			// state manager.
			GTKCabinetCommandHandler.this.infof("Master Reset has started.");

			device.setCashableCreditMeter(G2sMeterValue.ZERO);
			device.setPromoCreditMeter(G2sMeterValue.ZERO);
			device.setNonCashableCreditMeter(G2sMeterValue.ZERO);

			if (!device.isEgmEnabled()) {
				device.setEgmEnabled(true);
				generateEvent(device, "G2S_CBE002");
			}

			updateEgmEnabled(device, "Master Reset");
			GTKCabinetCommandHandler.this.infof("Master Reset has finished.");
		}

		/**
		 * Applies the timeout action of every pending authorization whose timeout date has passed.
		 *
		 * @return <code>true</code> if no authorization is pending anymore.
		 */
		private boolean checkForTimeouts() {
			// A status that times out in this pass still counts as pending, so the caller loops
			// once more before done becomes true.
			boolean done = true;

			for (G2sAuthorizeStatus status : logEntry.getAuthorizeStatuses()) {
				if (status.getAuthorizationState() != AuthorizationState.PENDING) {
					continue;
				}

				done = false;

				// A status with no timeout date waits indefinitely; one for which DateUtil.before
				// holds has not timed out yet.
				if (status.getTimeoutDate() == null || DateUtil.before(status.getTimeoutDate())) {
					continue;
				}

				// IGNORE treats the timeout as an authorization; any other action marks the status
				// TIMEOUT.
				if (status.getTimeoutAction() == TimeoutAction.IGNORE) {
					GTKCabinetCommandHandler.this.infof("We timed out waiting for authorization from Host %s but we will IGNORE it.", status.getHostId());
					logEntry.update(status, AuthorizationState.AUTHORIZED);
				} else {
					GTKCabinetCommandHandler.this.infof("We timed out waiting for authorization from Host %s which will ABORT this command.", status.getHostId());
					status.setAuthorizationState(AuthorizationState.TIMEOUT);
					// The PENDING check makes the abort, GTK_CBE509 and the status message happen
					// once, even if several authorizations time out.
					if (logEntry.getMasterResetState() == GTKMasterResetState.PENDING) {
						logEntry.update(GTKMasterResetState.ABORTED);

						generateEvent(device, "GTK_CBE509");

						final G2sCommandDestinationImpl destination = getDestination(device.getHost());
						final CabinetMasterResetStatus command = new CabinetMasterResetStatus(getSchemaVersion(), device.getHost(), destination,
								device, logEntry);
						transmitCommand(destination, command);
					}
				}
			}

			return done;
		}

		/**
		 * Interrupts the thread and joins it for up to DEFAULT_TIMEOUT seconds; does nothing if
		 * the thread never started or has already ended.
		 */
		void stop() {
			if (thread != null && thread.isAlive()) {
				thread.interrupt();
				ThreadUtil.join(thread, DEFAULT_TIMEOUT, TimeUnit.SECONDS);
				thread = null;
			}
		}

		/**
		 * Authorizations are queued only while the thread is alive; those arriving before it
		 * starts or after it ends are dropped.
		 */
		void update(final CabinetAuthorizeMasterReset command) {
			if (thread != null && thread.isAlive()) {
				queue.add(command);
			}
		}
	}
}
