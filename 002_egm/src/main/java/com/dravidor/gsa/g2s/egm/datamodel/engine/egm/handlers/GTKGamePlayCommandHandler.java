/*
 * A game-play command handler that swaps in its own linkage for centrally determined outcomes. The
 * linkage builds the outcome request from an adapter that reads theme, paytable, denomination,
 * presentation data and the EGM cashable amount from the devices. It parses replies into
 * CentralCentralOutcome and builds commit commands that carry the commit exception and the new
 * cashable amount. Before a commit it checks the host's reported cashable amount against the local
 * meter minus the wager plus the outcome. On a mismatch it returns a synchronization exception,
 * disables the EGM and raises an event.
 */
package com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers;

import com.dravidor.gsa.g2s.commands.central.CentralCentralOutcome;
import com.dravidor.gsa.g2s.commands.central.CentralCommitOutcome;
import com.dravidor.gsa.g2s.commands.central.CentralGetCentralOutcome;
import com.dravidor.gsa.g2s.core.enums.GTKCentralOutcomeException;
import com.dravidor.gsa.g2s.datamodel.bindings.central.GtkCentralGetCentralOutcome;
import com.dravidor.gsa.g2s.datamodel.bindings.central.GtkCentralOutcome;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.GamePlayCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.gameplay.simple.CentralGameLinkage;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.core.enums.G2SCentralOutcomeException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.PaytableId;
import com.radblue.gsa.g2s.core.types.ThemeId;
import com.radblue.gsa.g2s.core.types.WagerCategoryName;
import com.radblue.gsa.g2s.datamodel.bindings.G2sGameDenom;
import com.radblue.gsa.g2s.datamodel.bindings.WagerCategoryEntry;
import com.radblue.gsa.g2s.datamodel.bindings.central.CentralLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.central.G2sCentralOutcome;
import com.radblue.gsa.g2s.datamodel.bindings.gameplay.GamePlayRecallLogEntry;
import com.radblue.gsa.g2s.devices.CabinetDevice;
import com.radblue.gsa.g2s.devices.CentralDevice;
import com.radblue.gsa.g2s.devices.GamePlayDevice;

public class GTKGamePlayCommandHandler extends GamePlayCommandHandler {

	public GTKGamePlayCommandHandler(SmartEgmCommandHandlerSource source) {
		super(source);
	}

	/**
	 * Supplies CentralGameLinkageGtk as the linkage, so the overrides below are used wherever this
	 * factory's result serves the handler.
	 */
	protected CentralGameLinkage createCentralOutcomeLinkage(SmartEgmCommandHandlerSource source) {
		return new CentralGameLinkageGtk(source);
	}

	public static class CentralGameLinkageGtk extends CentralGameLinkage {
		
		/**
		 * Package-private, so outside code obtains this linkage through
		 * createCentralOutcomeLinkage rather than constructing it directly.
		 */
		CentralGameLinkageGtk(SmartEgmCommandHandlerSource source) {
			super(source);
		}

		@Override
		protected CentralCommitOutcome createCentralCommitOutcomeCommand(
				CentralDevice centralDevice,
				G2sCommandDestinationImpl destination, long transactionId,
				G2sMeterValue totalOutcomeValue,
				G2SCentralOutcomeException commitException,
				G2sMeterValue newEgmCashableAmount) {
			// The command is sent from the central device's host, and the outcome value and commit
			// exception pass through unchanged.
			return new CentralCommitOutcome(getSchemaVersion(),
					centralDevice.getHost(), 
					destination, 
					centralDevice, transactionId,
					commitException, totalOutcomeValue, "".getBytes(),
					newEgmCashableAmount);
		}

		protected CentralLogEntry createCentralLogEntry(GamePlayDevice gamePlayDevice,
				GamePlayRecallLogEntry gamePlayLogEntry,
				CentralDevice centralDevice, G2sMeterValue cashableAmount,
				G2sMeterValue promoAmount, G2sMeterValue nonCashableAmount,
				G2sDenomId gameDenom, WagerCategoryName wagerCategory) {
			// Delegates entirely to the log manager's add, so the returned entry is whatever that
			// manager creates and stores.
			return getLogManager()
					.add(centralDevice, gamePlayDevice, gamePlayLogEntry, cashableAmount, promoAmount,
					nonCashableAmount, gameDenom, wagerCategory);
		}
		
		/**
		 * Holds the request parameters; several getters read from the game play and central
		 * devices when called, not when constructed, so they reflect device state at that moment.
		 */
		private class GtkCentralGetCentralOutcomeImpl implements GtkCentralGetCentralOutcome {

			private final G2sDenomId theDenomToWager;
			private final int theCreditsToWagerCashable;
			private final GamePlayDevice gamePlayDevice;
			private final G2sGameDenom gameDenom;
			private final WagerCategoryEntry wagerCategory;
			private final CentralDevice centralDevice;
			private final long transactionId;
			
			// EGM Cashable Credit amount on the EGM.
			private final G2sMeterValue egmCashableAmount;

			GtkCentralGetCentralOutcomeImpl(
					G2sDenomId theDenomToWager,
					int theCreditsToWagerCashable, 
					GamePlayDevice gamePlayDevice,
					G2sGameDenom gameDenom, 
					WagerCategoryEntry wagerCategory,
					CentralDevice centralDevice, long transactionId,
					G2sMeterValue egmCashableAmount) {
				this.theDenomToWager = theDenomToWager;
				this.theCreditsToWagerCashable = theCreditsToWagerCashable;
				this.gamePlayDevice = gamePlayDevice;
				this.gameDenom = gameDenom;
				this.wagerCategory = wagerCategory;
				this.centralDevice = centralDevice;
				this.transactionId = transactionId;
				this.egmCashableAmount = egmCashableAmount;
			}

			/**
			 * Reports the game denomination's id, which need not match theDenomToWager used by
			 * getWagerAmount.
			 */
			public G2sDenomId getDenomId() {
				return gameDenom.getDenomId();
			}

			/**
			 * The cashable amount captured when the request was built, unlike the live device
			 * reads in the other getters.
			 */
			public G2sMeterValue getEGMCashableAmount() {
				return this.egmCashableAmount;
			}

			public DeviceId getGamePlayDevice() {
				return gamePlayDevice.getDeviceId();
			}

			public byte[] getGameStateData() {
				return gamePlayDevice.getEgmPresentationData();
			}

			/**
			 * The number of outcomes requested comes from the central device's configuration, not
			 * from this request.
			 */
			public int getOutcomeQuantity() {
				return centralDevice.getOutcomesPerRequest();
			}

			public PaytableId getPaytableId() {
				return gamePlayDevice.getPaytableId();
			}

			public ThemeId getThemeId() {
				return gamePlayDevice.getThemeId();
			}

			public long getTransactionId() {
				return transactionId;
			}

			/**
			 * Derived from theDenomToWager and the cashable credit count, not from gameDenom.
			 */
			public G2sDenomId getWagerAmount() {
				return this.theDenomToWager.multiplyBy(this.theCreditsToWagerCashable);
			}

			public WagerCategoryName getWagerCataegory() {
				return wagerCategory.getWagerCategoryName();
			}
		}
		
		@Override
		protected CentralGetCentralOutcome createGetCentralOutcomeCommand(
				G2sDenomId theDenomToWager, int theCreditsToWagerCashable,
				GamePlayDevice gamePlayDevice, G2sGameDenom gameDenom,
				WagerCategoryEntry wagerCategory, CentralDevice centralDevice,
				G2sCommandDestinationImpl destination, long transactionId,
				G2sMeterValue egmCashableAmount) {
			// Wraps the adapter in a request addressed from the central device's host to the given
			// destination.
			return new CentralGetCentralOutcome(getSchemaVersion(), centralDevice.getHost(),
					destination, centralDevice, new GtkCentralGetCentralOutcomeImpl(theDenomToWager,
							theCreditsToWagerCashable, gamePlayDevice, gameDenom, wagerCategory, centralDevice,
							transactionId, egmCashableAmount));
		}
		
		@Override
		protected CentralCentralOutcome parseCentralOutcome(G2sMessage message) {
			// doExtraEscrowStep later casts the outcome it receives to GtkCentralOutcome, so the
			// outcome reaching it must implement that type.
			return new CentralCentralOutcome(message);
		}

		protected G2SCentralOutcomeException doExtraEscrowStep(CabinetDevice cabinetDevice,
				CentralDevice centralDevice, G2sCentralOutcome theCentralOutcome,
				G2sMeterValue totalOutcomeValue, G2sMeterValue theWageredAmount) {
			
			// Stays OUTCOME_AWARDED unless the meter check below finds a mismatch.
			G2SCentralOutcomeException commitException = G2SCentralOutcomeException.OUTCOME_AWARDED;
			
			// Validate the credit meters against the host.
			// 1 - Read in the EGM cashable amount from the host.
			G2sMeterValue hostCashableAmount = ((GtkCentralOutcome) theCentralOutcome).getHostCashableAmount();
			
			// 2 - Get the local cashable credit amount in our EGM.
			// 3 - Subtract the wagered amount from the (2) value.
			// 4 - Add the outcome amount to the (3) value.
			// 5 - Compare the (1) value to the (4) value,
			//   a - If the values aren't equal, return an error with the commit.
			//   b - If the values are equal, .. it's good!
			G2sMeterValue expectedValue = cabinetDevice
					.getCashableCreditMeter()
					.subtractBy(theWageredAmount)
					.addTo(totalOutcomeValue);
			
			// Exact equality is required. For example, a meter of 1000, a wager of 100 and an
			// outcome of 250 give an expected 1150; a host value of 1149 fails.
			if (!hostCashableAmount.equals(expectedValue)) {
				warnf("The EGM cashable credit meter is out of sync with the host.  Game cannot be played.");
				// These lines log each operand of the check so the mismatch can be traced from the
				// log.
				infof("EGM Credit Meter     = %s", cabinetDevice.getCashableCreditMeter());
				infof("Wagered Amount       = %s", theWageredAmount);
				infof("Outcome Value        = %s", totalOutcomeValue);
				infof("Expected Value       = %s", expectedValue);
				infof("Host Cashable Amount = %s", hostCashableAmount);
				commitException = GTKCentralOutcomeException.CREDIT_METER_SYNCHRONIZATION;
				// Disabling the EGM stops further play on this cabinet until something re-enables
				// it.
				cabinetDevice.setEgmEnabled(false);
				// The event is raised on the central device, alongside the synchronization
				// exception returned below.
				generateEvent(centralDevice, "GTK_CLE101");
			}
			
			return commitException;
		}
		
	}
}
