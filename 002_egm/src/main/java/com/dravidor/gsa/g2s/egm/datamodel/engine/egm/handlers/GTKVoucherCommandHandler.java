/*
 * Specializes the base voucher command handler so that the authorize, issue, redeem and log-list
 * commands it builds are the GTK subclasses from the com.dravidor command package, each given the
 * handler's schema version. Redeem commands carry a nested request object that holds the EGM
 * cashable amount, transaction id and validation id, and reads player and ID data from the ID
 * reader device. After an authorize, postAuthorizeStep checks the host's cashable amount against
 * the voucher amount plus the cabinet's cashable credit meter. On a mismatch it disables the EGM
 * and raises a GTK event.
 */
package com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers;

import com.dravidor.gsa.g2s.datamodel.bindings.voucher.GtkVoucherRedeemRequest;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.voucher.VoucherCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.voucher.VoucherAuthorizeVoucher;
import com.radblue.gsa.g2s.commands.voucher.VoucherIssueVoucher;
import com.radblue.gsa.g2s.commands.voucher.VoucherRedeemVoucher;
import com.radblue.gsa.g2s.commands.voucher.VoucherVoucherLogList;
import com.radblue.gsa.g2s.core.enums.IdReaderType;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherDeviceProfile;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherIssueRequest;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherLogEntry;
import com.radblue.gsa.g2s.devices.CabinetDevice;
import com.radblue.gsa.g2s.devices.IdReaderDevice;
import com.radblue.gsa.g2s.devices.VoucherDevice;

import java.util.Collection;

/**
 * This is the GTK version of the voucher command handler.  It extends the main voucher handler and implements the GTK specific interface
 * for redeem voucher.
 */
public final class GTKVoucherCommandHandler extends VoucherCommandHandler {

	/**
	 * The only constructor takes a {@link SmartEgmCommandHandlerSource}.
	 * 
	 * @param source A non null {@link SmartEgmCommandHandlerSource}.
	 */
	public GTKVoucherCommandHandler(final SmartEgmCommandHandlerSource source) {
		super(source);
	}

	@Override
	protected VoucherAuthorizeVoucher createAuthorizeVoucher(final G2sMessage message) {
		// postAuthorizeStep casts its command argument to this GTK type, so this factory and that
		// cast must keep using the same class.
		return new com.dravidor.gsa.g2s.commands.voucher.VoucherAuthorizeVoucher(message);
	}

	/**
	 * Like the redeem and log-list factories, this passes getSchemaVersion() first so the GTK
	 * command is built for the handler's schema version.
	 */
	@Override
	protected VoucherIssueVoucher createIssueVoucherCommand(final G2sCommandSource source, final G2sCommandDestination destination,
			final G2sCommandDevice device, final VoucherIssueRequest request, final VoucherDeviceProfile profile) {
		return new com.dravidor.gsa.g2s.commands.voucher.VoucherIssueVoucher(getSchemaVersion(), source, destination, device, request, profile);
	}

	@Override
	protected VoucherRedeemVoucher createRedeemVoucher(final VoucherDevice device, final IdReaderDevice idReaderDevice, final String validationId,
			final long transactionId, final G2sCommandDestinationImpl destination, final G2sMeterValue egmCashableAmount, final G2sCommandSource sourceWrapper) {
		// The separate redeem arguments are bundled into the nested GtkVoucherRedeemRequest
		// implementation, which the GTK redeem command takes as its request.
		return new com.dravidor.gsa.g2s.commands.voucher.VoucherRedeemVoucher(getSchemaVersion(), sourceWrapper, destination, device,
				new VoucherRedeemVoucherImpl(egmCashableAmount, idReaderDevice, transactionId, validationId));
	}

	@Override
	protected VoucherVoucherLogList createVoucherLogList(final G2sCommandSource source, final G2sCommandDestination target, final G2sCommandDevice device, final Collection<? extends VoucherLogEntry> log) {
		// The raw Collection cast drops the wildcard element type so the log can be handed to the
		// GTK constructor; the element types are not checked at compile time.
		return new com.dravidor.gsa.g2s.commands.voucher.VoucherVoucherLogList(getSchemaVersion(), source, target, device, (Collection) log);
	}

	@Override
	protected void postAuthorizeStep(final VoucherDevice device, final CabinetDevice cabinetDevice, final VoucherAuthorizeVoucher vav) {
		// Casting through Object makes the cast compile whatever the declared types are; at
		// runtime it throws ClassCastException if vav is not the GTK authorize command.
		final com.dravidor.gsa.g2s.commands.voucher.VoucherAuthorizeVoucher authorizeVoucher = (com.dravidor.gsa.g2s.commands.voucher.VoucherAuthorizeVoucher) (Object) vav;
		
		infof("* authorizeVoucher.hostCashableAmt = %s", authorizeVoucher.getHostCashableAmount());
		infof("* authorizeVoucher.voucherAmt      = %s", authorizeVoucher.getAuthorizeVoucher().getVoucherAmount());
		infof("* EGM Cashable Credit Meter        = %s", cabinetDevice.getCashableCreditMeter());
		
		// let's do a sanity check of the credit meter. We expect the host cashable amount to equal the voucher
		// amount plus the EGM's cashable credit meter.  Otherwise, we never got the latest updates on the meter.
		
		final G2sMeterValue expectedHostCashableAmount = authorizeVoucher.getAuthorizeVoucher().getVoucherAmount().addTo(cabinetDevice.getCashableCreditMeter());
		
		// For example, a voucher amount of 2000 and a credit meter of 500 give an expected 2500; a
		// host cashable amount of 2400 fails the equals check and takes this branch.
		if ( ! expectedHostCashableAmount.equals(authorizeVoucher.getHostCashableAmount())) {
			warnf("Credit Meter Synchronization error in note acceptor class.  current credit meter from host: %s, expected value: %s", authorizeVoucher.getHostCashableAmount(), expectedHostCashableAmount);
			errorf("We have a credit meter synchronization error");
			
			// The EGM is disabled before the event is generated, so it is already out of play when
			// the host receives the synchronization error.
			cabinetDevice.setEgmEnabled(false);
			
			// report the credit meter synchronization error to the host
			generateEvent(device, "GTK_VCE200");
		}
	}
	
	/**
	 * Nested class, implements the interface needed for redeeming a voucher.
	 */
	private class VoucherRedeemVoucherImpl implements GtkVoucherRedeemRequest {

		/**
		 * Amount, transaction id and validation id are fixed when the request is built, while the
		 * ID reader values below are fetched from the device on each getter call.
		 */
		private final G2sMeterValue egmCashableAmount;
		private final IdReaderDevice idReaderDevice;
		private final long transactionId;
		private final String validationId;
		
		VoucherRedeemVoucherImpl(final G2sMeterValue egmCashableAmount, final IdReaderDevice idReaderDevice, final long transactionId,
				final String validationId) {
			this.egmCashableAmount = egmCashableAmount;
			this.idReaderDevice = idReaderDevice;
			this.transactionId = transactionId;
			this.validationId = validationId;
		}
		
		@Override
		public G2sMeterValue getEgmCashableAmount() {
			return egmCashableAmount;
		}

		@Override
		public String getIdNumber() {
			// The status is read from the device on every call, so the ID number reflects the
			// reader's state when the getter runs, not when the redeem was requested.
			return idReaderDevice.getStatus().getIdNumber();
		}

		@Override
		public IdReaderType getIdReaderType() {
			// The reader type comes from the device profile rather than its status, again read at
			// call time.
			return idReaderDevice.getProfile().getIdReaderType();
		}

		@Override
		public String getPlayerId() {
			return idReaderDevice.getStatus().getPlayerId();
		}

		@Override
		public long getTransactionId() {
			return transactionId;
		}

		@Override
		public String getValidationId() {
			return validationId;
		}
	}
}
