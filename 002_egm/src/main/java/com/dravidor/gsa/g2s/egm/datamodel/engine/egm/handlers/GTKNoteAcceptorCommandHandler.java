/*
 * Runs note insertion on an EGM note acceptor as a blocking exchange with the host. insertNote
 * checks the device, and InsertNote validates the note, the cabinet state, whether the note is
 * active and the credit limit, then passes DROP or DISPENSER notes to ProcessNote. ProcessNote
 * logs an entry, sends redeemNote and blocks on authorizeNoteSemaphore until
 * noteAcceptorAuthorizeNote stores the host reply and releases it. It then sends commitNote and
 * blocks the same way on commitNoteAckSemaphore, which noteAcceptorCommitNoteAck releases. The
 * volatile reply fields and the semaphores are the state shared between the waiting inserter and
 * those host callbacks, so each wait is preceded by clearing the field and draining permits.
 * noteAcceptorGetNotesAccepted answers host queries from the log manager's note acceptor log.
 */
package com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers;

import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorAuthorizeNote;
import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorCommitNote;
import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorCommitNoteAck;
import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorNotesAcceptedList;
import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorRedeemNote;
import com.dravidor.gsa.g2s.core.enums.GTKEGMNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKEgmNoteException;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteException;
import com.dravidor.gsa.g2s.core.enums.GTKNoteState;
import com.dravidor.gsa.g2s.datamodel.bindings.noteacceptor.GtkNoteAcceptorDeviceLogEntry;
import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.LogManager;
import com.radblue.g2s.egm.datamodel.engine.egm.GameApi.ApiResult;
import com.radblue.g2s.egm.datamodel.engine.egm.GameApi.NoteAction;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgm.InsertNoteResult;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.NoteAcceptorCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.ResponseAdapter;
import com.radblue.gsa.g2s.commands.noteacceptor.NoteAcceptorGetNotesAccepted;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.G2sMoney;
import com.radblue.gsa.g2s.datamodel.bindings.noteacceptor.NoteAcceptorDeviceNoteData;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.CabinetDevice;
import com.radblue.gsa.g2s.devices.NoteAcceptorDevice;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import uber.prime.logger.LoggerProvider;
import uber.prime.logger.ModernLogger;
import uber.prime.utils.DateUtil;

/**
 * Every insertNote call on this instance shares one reply field and one semaphore for each kind of
 * host reply.
 */
public final class GTKNoteAcceptorCommandHandler extends NoteAcceptorCommandHandler
{

   /**
    * Each wait for a host reply blocks in tryAcquire for up to this long. The authorize wait and
    * the commit wait are separate, so one note can block for roughly 60 seconds in total.
    */
   private static final int DEFAULT_TIMEOUT = 30; /*seconds*/
   /**
    * The note we are currently processing will be sent to the host for authorization and the response will be hidden away here in
    * the authorizeNote field.
    */
   private volatile NoteAcceptorAuthorizeNote authorizeNote;
   /**
    * Released when the host's authorizeNote response has been received.
    */
   private final Semaphore authorizeNoteSemaphore = new Semaphore(0);
   /**
    * The note we are currently processing will be committed to the host for commitment and the response will be hidden away here in
    * the commitNoteAck field.
    */
   private volatile NoteAcceptorCommitNoteAck commitNoteAck;
   /**
    * Released when the host's commitNoteAck response has been received.
    */
   private final Semaphore commitNoteAckSemaphore = new Semaphore(0);

   public GTKNoteAcceptorCommandHandler(final SmartEgmCommandHandlerSource source)
   {
      super(source);
   }

   /** Log manager is a class that manages a list of note acceptor log objects
    */
   @Override
   public LogManager getLogManager()
   {
      // Narrows the inherited manager to LogManager with a cast, so this handler can call add and
      // getNoteAcceptorLog on it; a ClassCastException results if the source supplied a different
      // manager type.
      return (LogManager) super.getLogManager();
   }

   /**
    * Entry point for a note insertion: finds the note acceptor by ID and checks that it is enabled
    * before handing off to insertNoteGTK. Failures come back as an InsertNoteResult carrying a
    * message, not as an exception.
    */
   public InsertNoteResult insertNote(final DeviceId deviceId, final G2sMoney money, final NoteAction action)
   {
      final NoteAcceptorDevice device = this.getDeviceManager().getDevice(NoteAcceptorDevice.class, deviceId);
      // A missing device yields an error result at once, before any event is generated.
      if (device == null)
      {
         return new InsertNoteResult("There is no Note Acceptor Device with an ID of " + deviceId);
      }

      // Confirm the device is accepting notes at this time
      if (!device.getProfile().isNoteEnabled())
      {
         warnf("The Note Acceptor device has noteEnabled = false right now");

         return new InsertNoteResult("This Note Acceptor device is not currently accepting notes.");
      }

      return this.insertNoteGTK(device, money, action);
   }

   /**
    * Handles the host's authorizeNote reply to redeemNote: after validation and sanity checks it
    * stores the command and releases one permit, which wakes the ProcessNote blocked in
    * waitForAuthorizeNote.
    */
   public void noteAcceptorAuthorizeNote(final G2sMessage message)
   {
      final NoteAcceptorAuthorizeNote command = new NoteAcceptorAuthorizeNote(message);
      command.validateResponse();

      final NoteAcceptorDevice device = this.getDeviceManager().getDevice(NoteAcceptorDevice.class, command.getDeviceId());
      // A reply that fails sanityChecks is neither stored nor signalled, so the waiting inserter
      // times out after DEFAULT_TIMEOUT and reports failure.
      if (!this.sanityChecks(message, command, device))
      {
         return;
      }

      infof("The host has authorized our note redemption");
      // The store comes before the release because the waiter reads authorizeNote right after
      // acquiring, and the volatile write makes the value visible to that thread.
      this.authorizeNote = command;

      this.authorizeNoteSemaphore.release();
   }

   /**
    * Counterpart of noteAcceptorAuthorizeNote for the commitNoteAck reply; it wakes the waiter in
    * waitForCommitNoteAck, and a reply that fails sanityChecks is dropped so the waiter times out.
    */
   public void noteAcceptorCommitNoteAck(final G2sMessage message)
   {
      final NoteAcceptorCommitNoteAck command = new NoteAcceptorCommitNoteAck(message);
      command.validateResponse();

      final NoteAcceptorDevice device = this.getDeviceManager().getDevice(NoteAcceptorDevice.class, command.getDeviceId());
      if (!this.sanityChecks(message, command, device))
      {
         return;
      }

      infof("The host has ACK-ed our note commit");
      // Stored before the release for the same visibility reason as authorizeNote.
      this.commitNoteAck = command;

      this.commitNoteAckSemaphore.release();
   }

   /**
    * Answers a host getNotesAccepted request with a notesAcceptedList built from the note acceptor
    * log and sent back through the destination taken from the request.
    */
   public void noteAcceptorGetNotesAccepted(final G2sMessage message)
   {
      final NoteAcceptorGetNotesAccepted command = new NoteAcceptorGetNotesAccepted(message);
      command.validateRequest();

      final NoteAcceptorDevice device;
      // A zero device ID in the message selects the first note acceptor instead of a lookup by ID.
      if (message.getDevice().isZero())
      {
         device = this.getDeviceManager().getFirstDevice(NoteAcceptorDevice.class);
      }
      else
      {
         device = this.getDeviceManager().getDevice(NoteAcceptorDevice.class, command.getDeviceId());
      }
      if (!this.sanityChecks(message, command, device))
      {
         return;
      }

      infof("The host is asking for our notes accepted [device=%s]", device);

      final G2sCommandDestinationImpl destination = this.getDestination(message);
      // ResponseAdapter(command) ties the list to the request, and the log entries come from
      // getLog with the request passed in.
      final NoteAcceptorNotesAcceptedList newCommand = new NoteAcceptorNotesAcceptedList(this.getSchemaVersion(),
         new ResponseAdapter(command), destination, device, this.getLogManager().getNoteAcceptorLog().getLog(command));

      // Pass new command back to the Engine for queuing/transmitting
      this.transmitCommand(destination, newCommand);
   }

   /**
    * Delegates to the superclass unchanged; InsertNote calls it, and any non-null ApiResult stops
    * the insertion.
    */
   @Override
   protected ApiResult checkCabinetDeviceReady(final CabinetDevice cabinetDevice)
   {
      return super.checkCabinetDeviceReady(cabinetDevice);
   }

   /**
    * Get the authorizeNote
    * @return the authorizeNote
    */
   protected NoteAcceptorAuthorizeNote getAuthorizeNote()
   {
      return this.authorizeNote;
   }

   /**
    * Runs the host redeem and commit exchange for an escrowed note; InsertNote reaches it only for
    * the DROP and DISPENSER actions.
    */
   protected InsertNoteResult processNoteGTK(final NoteAcceptorDevice device,
                                             final NoteAction action,
                                             final CabinetDevice cabinetDevice,
                                             final NoteAcceptorDeviceNoteData note)
   {
      return new ProcessNote(this, device, action, cabinetDevice, note).execute();
   }

   /**
    * Set the authorizeNote
    * @param authorizeNote the authorizeNote to set
    */
   protected void setAuthorizeNote(final NoteAcceptorAuthorizeNote authorizeNote)
   {
      // ProcessNote passes null here before sending redeemNote, so a reply left over from an
      // earlier note is not taken as the new one.
      this.authorizeNote = authorizeNote;
   }

   /**
    * wait for Authorize Note
    * @return true if the authorizeNote response arrived within the timeout
    */
   protected boolean waitForAuthorizeNote()
   {
      try
      {
         // Takes one permit released by noteAcceptorAuthorizeNote and returns false after 30
         // seconds with none; an interruption is also reported as false, like a timeout.
         return this.authorizeNoteSemaphore.tryAcquire(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
      }
      catch (final InterruptedException e)
      {
         return false;
      }
   }

   /**
    * wait for commit note ack
    * @return true if the commitNoteAck response arrived within the timeout
    */
   protected boolean waitForCommitNoteAck()
   {
      try
      {
         // Same contract as waitForAuthorizeNote, using the permit released by
         // noteAcceptorCommitNoteAck.
         return this.commitNoteAckSemaphore.tryAcquire(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
      }
      catch (final InterruptedException e)
      {
         return false;
      }
   }

   NoteAcceptorCommitNoteAck getCommitNoteAck()
   {
      return this.commitNoteAck;
   }

   void setCommitNoteAck(final NoteAcceptorCommitNoteAck commitNoteAck)
   {
      this.commitNoteAck = commitNoteAck;
   }

   private InsertNoteResult insertNoteGTK(final NoteAcceptorDevice device,
                                          final G2sMoney money,
                                          final NoteAction action)
   {
      // InsertNote is given this handler as its logger, so its infof and warnf calls go through
      // the handler's logger.
      return new InsertNote(this, device, money, action).execute();
   }

   /**
    * Declared as an inner class so it can reach the handler's device manager,
    * checkCabinetDeviceReady and generateEvent; each execute call handles one inserted note.
    */
   private class InsertNote extends LoggerProvider
   {
      private final NoteAction action;
      private final NoteAcceptorDevice device;
      private final G2sMoney money;

      InsertNote(final ModernLogger logger, final NoteAcceptorDevice device, final G2sMoney money, final NoteAction action)
      {
         super(logger);
         this.device = device;
         this.money = money;
         this.action = action;
      }

      /**
       * Checks run in a fixed order and the first failure returns: valid note, cabinet present,
       * cabinet ready, then REJECT. Only after escrow do the active-note and credit-limit checks
       * run, and then the action chooses drop, dispenser or return.
       */
      InsertNoteResult execute()
      {
         // Does the G2sMoney object correspond to a valid note for this device
         if (!this.device.isValidNote(this.money))
         {
            return new InsertNoteResult("The given note (currencyId=" + this.money.getCurrencyId().toDisplayable() +
                                           ", denomId=" + this.money.getDenomId().toDisplayable() +
                                           ") is not valid for the Note Acceptor Device with an ID of " +
                                           this.device.getDeviceId().toDisplayable());
         }

         // Get the Cabinet Device for use in validations and potentially for transmitting the note events.
         final CabinetDevice cabinetDevice = GTKNoteAcceptorCommandHandler.this.getDeviceManager().getFirstDevice(CabinetDevice.class);
         // Only the first cabinet device is consulted.
         if (cabinetDevice == null)
         {
            return new InsertNoteResult(
               "You do not have a Cabinet device configured for this EGM.  Therefore you cannot insert a note.");
         }

         // Confirm the correct state of CabineDevice
         final ApiResult apiResult = checkCabinetDeviceReady(cabinetDevice);
         if (apiResult != null)
         {
            return new InsertNoteResult(apiResult);
         }

         // Return the note
         if (this.action == NoteAction.REJECT)
         {
            // The note is not accepted and must be ejected.
            GTKNoteAcceptorCommandHandler.this.generateEvent(this.device, "G2S_NAE110");
            // REJECT returns a result with no message, the same form used for a completed note,
            // before the note is escrowed.
            return new InsertNoteResult();
         }

         // Represents the state change of note being sent to escrow.
         this.device.getStatus().setNoteValueInEscrow(this.money.getDenomId());
         // Generate the "note-escrowed" Event for the Note Acceptor Device.
         GTKNoteAcceptorCommandHandler.this.generateEvent(this.device, "G2S_NAE116");

         // Look up the note data for the given money
         final NoteAcceptorDeviceNoteData note = this.device.getNote(this.money);
         // This check runs after escrow and after G2S_NAE116 has been generated, so an inactive
         // note is escrowed and then returned.
         if (!note.isNoteActive())
         {
            warnf("The Note is inactive.  It will be returned to the player.");

            // Generate the "note-returned" Event for the Note Acceptor Device.
            GTKNoteAcceptorCommandHandler.this.generateEvent(this.device, "G2S_NAE108");

            return new InsertNoteResult("The Note is inactive.  It will be returned to the player.");
         }

         // Is the note value going to exceed the maxCreditMeter on the Cabinet Device?
         if (cabinetDevice.getCreditMeter().addTo(note.getBaseCashableAmount())
            .greaterThan(cabinetDevice.getProfile().getMaxCreditMeter()))
         {
            // The check above tests whether the credit meter plus the note exceeds the limit. For
            // example, a meter of 95.00 plus a 10.00 note gives 105.00, which is greater than a
            // 100.00 maximum, so the note is returned; a total of exactly 100.00 passes because
            // the test is greaterThan.
            warnf("The Note would cause the credit meter to exceed the maximum credit limit.  It will be returned to player.  " +
                     "[credit-meter=%s, maxCreditMeter=%s, note=%s]", cabinetDevice.getCreditMeter(),
               cabinetDevice.getProfile().getMaxCreditMeter().toDisplayable(), note.getBaseCashableAmount().toDisplayable());

            // Generate the "note-returned" Event for the Note Acceptor Device.
            GTKNoteAcceptorCommandHandler.this.generateEvent(this.device, "G2S_NAE108");

            return new InsertNoteResult("The Note would cause the credit meter to exceed the maximum credit limit.  It will be returned to player.");
         }

         // REJECT was handled earlier, so the cases listed here are DROP, DISPENSER and RETURN,
         // and default catches any other value.
         switch (this.action)
         {
            case DISPENSER:
            case DROP:
               // Both routes share the host exchange. ProcessNote uses the action only to pick its
               // log message and to choose between the dispenser update and the drop update.
               return GTKNoteAcceptorCommandHandler.this.processNoteGTK(this.device, this.action, cabinetDevice, note);
            // RETURN ends after escrow with a message-free result and no host exchange.
            case RETURN:
               infof("Return note %s to player", note);

               // Generate the "note-returned" Event for the Note Acceptor Device.
               GTKNoteAcceptorCommandHandler.this.generateEvent(this.device, "G2S_NAE108");

               return new InsertNoteResult();
            default:
               return new InsertNoteResult("If you can read this then we had a massive problem in insertNote()");
         }
      }
   }

   /**
    * Carries one note through the host exchange: log entry, redeemNote, wait for authorizeNote,
    * compare amounts, commitNote, wait for commitNoteAck, then cleanUp. A failed wait returns an
    * error result and leaves the log entry at the last state written.
    */
   private class ProcessNote extends LoggerProvider
   {
      private final NoteAction action;
      private final CabinetDevice cabinetDevice;
      private final NoteAcceptorDevice device;
      private final NoteAcceptorDeviceNoteData note;

      ProcessNote(final ModernLogger logger,
                  final NoteAcceptorDevice device,
                  final NoteAction action,
                  final CabinetDevice cabinetDevice,
                  final NoteAcceptorDeviceNoteData note)
      {
         super(logger);
         this.device = device;
         this.action = action;
         this.cabinetDevice = cabinetDevice;
         this.note = note;
      }

      InsertNoteResult execute()
      {
         if (this.action == NoteAction.DISPENSER)
         {
            infof("Insert note %s, send to Dispenser", this.note);
         }
         else
         {
            infof("Insert note %s, send to Drop", this.note);
         }
         // Change Note progress indicator to 'None'.
         this.device.getStatus().setNoteValueInEscrow(null);

         // Before anything else, keep track of the current amount.
         final G2sMeterValue egmCashableAmount = this.cabinetDevice.getCashableCreditMeter();
         // Initial values for the log entry. The EGM action and exception change only on an amount
         // mismatch or a host action other than REDEEM, while the host fields are replaced by the
         // authorizeNote reply.
         GTKEGMNoteAction egmNoteAction = GTKEGMNoteAction.ESCROWED;
         GTKEgmNoteException egmException = GTKEgmNoteException.REDEMPTION_SUCCESSFUL;
         GTKHostNoteException hostException = GTKHostNoteException.REDEMPTION_AUTHORIZED;
         GTKHostNoteAction hostNoteAction = GTKHostNoteAction.REDEEM;
         GTKNoteState noteState = GTKNoteState.REDEEM_SENT;
         final G2sMeterValue redeemAmount = G2sMeterValue.ZERO;

         // The entry's transaction ID is what links redeemNote and commitNote for this note.
         final GtkNoteAcceptorDeviceLogEntry logEntry =
            GTKNoteAcceptorCommandHandler.this.getLogManager().add(this.device, this.note, egmCashableAmount, egmNoteAction,
               hostNoteAction, noteState, egmException,
               hostException, redeemAmount);

         // Signal the start of Note Redemption process
         GTKNoteAcceptorCommandHandler.this.generateEvent(this.device, "GTK_NAE201");

         final G2sCommandDestinationImpl destination =
            GTKNoteAcceptorCommandHandler.this.getDestinationAcceptable(this.device);

         // Reset so we can detect a second one
         GTKNoteAcceptorCommandHandler.this.setAuthorizeNote(null);
         // The field is cleared and the permits drained before transmitting; otherwise a late
         // reply from an earlier note or an extra release could satisfy the wait at once.
         GTKNoteAcceptorCommandHandler.this.authorizeNoteSemaphore.drainPermits();

         // Let's attempt to redeem the note
         infof("Attempt to Redeem the Note");
         // egmCashableAmount is the cashable meter read before this note is credited.
         final NoteAcceptorRedeemNote newCommand = new NoteAcceptorRedeemNote(GTKNoteAcceptorCommandHandler.this.getSchemaVersion(),
            destination.getHost(), destination, this.device, logEntry.getTransactionId(), this.note, egmCashableAmount);

         // Send the redeemNote command to the host.
         GTKNoteAcceptorCommandHandler.this.transmitCommand(destination, newCommand);
         logEntry.update(GTKNoteState.REDEEM_SENT);

         // Need to block until we see the response
         boolean result = GTKNoteAcceptorCommandHandler.this.waitForAuthorizeNote();
         // Both a permit and a non-null reply are needed; a timeout, an interruption or a null
         // reply all take the error branch.
         if (result && GTKNoteAcceptorCommandHandler.this.getAuthorizeNote() != null)
         {
            logEntry.update2(GTKNoteState.REDEEM_AUTH, GTKNoteAcceptorCommandHandler.this.getAuthorizeNote().getHostCashableAmount());
            // Generate the "redeem-authorized" Event for the Note Acceptor Device.
            GTKNoteAcceptorCommandHandler.this.generateEvent(this.device, "GTK_NAE202");

            // The host has answered the redemption request; check its amounts against ours.
            infof("Redeem Note:");
            // For example, a cashable meter of 20.00 and a 5.00 note give 25.00. The host's
            // cashable amount must equal this exactly for the player meter to be updated.
            final G2sMeterValue expectedValue = this.cabinetDevice.getCashableCreditMeter().addTo(this.note.getBaseCashableAmount());

            boolean creditMeterBalanceProblem = false;
            // The host's action and exception come from the reply and reach the log entry
            // whichever branch runs below.
            hostNoteAction = GTKNoteAcceptorCommandHandler.this.getAuthorizeNote().getHostAction();
            hostException = GTKNoteAcceptorCommandHandler.this.getAuthorizeNote().getHostException();

            if (hostNoteAction == GTKHostNoteAction.REDEEM)
            {
               infof("Authorize note Host Cashable Amount = %s", GTKNoteAcceptorCommandHandler.this.getAuthorizeNote().getHostCashableAmount().format());
               infof("Expected Value                      = %s", expectedValue.format());
               if (GTKNoteAcceptorCommandHandler.this.getAuthorizeNote().getHostCashableAmount().equals(expectedValue))
               {
                  // The meter is updated with the base cashable amount from the host reply, not
                  // with the note's own value.
                  this.cabinetDevice.updateMeter("G2S_playerCashableAmt",
                     GTKNoteAcceptorCommandHandler.this.getAuthorizeNote().getBaseCashableAmount());
               }
               else
               {
                  // A discrepancy between EGM values and host values was detected.
                  warnf("Credit Meter Synchronization error in note acceptor class.  " +
                           "current credit meter from host: %s, expected value: %s",
                     GTKNoteAcceptorCommandHandler.this.getAuthorizeNote().getHostCashableAmount(), expectedValue);

                  // On a mismatch the EGM is disabled and the note is marked REJECTED, but the
                  // commit is still sent below.
                  egmException = GTKEgmNoteException.CREDIT_METER_SYNCH_ERROR;

                  // Disable the EGM on the Cabinet Device.
                  this.cabinetDevice.setEgmEnabled(false);
                  // Generate the "credit-meter-synchronization-error"
                  creditMeterBalanceProblem = true;
                  egmNoteAction = GTKEGMNoteAction.REJECTED;
                  GTKNoteAcceptorCommandHandler.this.generateEvent(this.device, "GTK_NAE206");
               }
            }
            else
            {
               // Any host action other than REDEEM is handled the same way as an amount mismatch.
               warnf("The host has rejected the note due to a synchronization error.");
               egmException = GTKEgmNoteException.CREDIT_METER_SYNCH_ERROR;
               // Disable the EGM on the Cabinet Device.
               this.cabinetDevice.setEgmEnabled(false);
               // Generate the "credit-meter-synchronization-error"
               creditMeterBalanceProblem = true;
               egmNoteAction = GTKEGMNoteAction.REJECTED;
               GTKNoteAcceptorCommandHandler.this.generateEvent(this.device, "GTK_NAE206");
            }
            // The final host and EGM outcome is recorded before commitNote, so the log matches
            // what is committed.
            logEntry.update(hostNoteAction, hostException, egmNoteAction, egmException);

            // Send the commitNote command
            commitNote(egmNoteAction, egmException, logEntry, destination);

            // Need to block until we see the response
            result = GTKNoteAcceptorCommandHandler.this.waitForCommitNoteAck();
            // As with the authorize wait, a missing or rejected ack ends here with an error, after
            // the commit has been sent and the note moved.
            if (result && GTKNoteAcceptorCommandHandler.this.getCommitNoteAck() != null)
            {
               return cleanUp(logEntry, creditMeterBalanceProblem);
            }
            else
            {
               warnf("We failed to get the ACK of note commit.  We cannot process the note.");

               return new InsertNoteResult(
                  "We failed to get the ACK of note commit.  We cannot process the note.");
            }
         }
         else
         {
            warnf("We failed to get the authorizeNote command.  We cannot process the note.");
            return new InsertNoteResult(
               "We failed to get the authorizeNote command.  We cannot process the note.");
         }
      }

      /**
       * Runs only after a commitNoteAck arrives. A credit meter problem still reaches this point
       * and is reported as an error result after the events and the COMMIT_ACKED update.
       */
      private InsertNoteResult cleanUp(final GtkNoteAcceptorDeviceLogEntry logEntry,
                                       final boolean creditMeterBalanceProblem)
      {
         // Generate the end-of-redemption events once commitNoteAck has been received.
         GTKNoteAcceptorCommandHandler.this.generateEvent(this.device, "G2S_NAE114", new AbstractDevice[]{this.cabinetDevice});
         logEntry.update(GTKNoteState.COMMIT_ACKED);

         GTKNoteAcceptorCommandHandler.this.generateEvent(this.device, "GTK_NAE205");

         if (creditMeterBalanceProblem)
         {
            return new InsertNoteResult(
               "Note rejected. The EGM Cashable Credit Meter is out of balance. The game will now tilt.");
         }
         else
         {
            return new InsertNoteResult();
         }
      }

      /**
       * Sends commitNote to the host, moves the note to the dispenser or the drop, logs
       * COMMIT_SENT and generates an event chosen by egmNoteAction.
       */
      private void commitNote(final GTKEGMNoteAction egmNoteAction,
                              final GTKEgmNoteException egmException,
                              final GtkNoteAcceptorDeviceLogEntry logEntry,
                              final G2sCommandDestinationImpl destination)
      {
         // reset so we can detect a second one
         setCommitNoteAck(null);
         // Drained before transmitting, so only an ack that arrives after this commit can release
         // the later wait.
         GTKNoteAcceptorCommandHandler.this.commitNoteAckSemaphore.drainPermits();

         // send Host commit note
         final NoteAcceptorCommitNote newCommand = new NoteAcceptorCommitNote(
            GTKNoteAcceptorCommandHandler.this.getSchemaVersion(), destination.getHost(), destination, this.device, logEntry.getTransactionId(),
            GTKNoteAcceptorCommandHandler.this.getAuthorizeNote().getBaseCashableAmount(),
            GTKNoteAcceptorCommandHandler.this.getAuthorizeNote().getBaseCashableAmount(),
            DateUtil.newInstance(), egmNoteAction, egmException);
         // The command built above uses the reply's base cashable amount for both amount
         // arguments; authorizeNote is non-null here because execute checked it before calling
         // this method.
         GTKNoteAcceptorCommandHandler.this.transmitCommand(destination, newCommand);

         // The dispenser or drop update runs for either egmNoteAction.
         if (this.action == NoteAction.DISPENSER)
         {
            // send to note dispenser
            this.device.updateNoteToDispenser(this.note, this.note.getBaseCashableAmount());
         }
         else
         {
            // drop note
            this.device.updateNoteToDrop(this.note, this.note.getBaseCashableAmount());
         }
         logEntry.update(GTKNoteState.COMMIT_SENT, GTKNoteAcceptorCommandHandler.this.getAuthorizeNote().getBaseCashableAmount());

         // The ESCROWED event also carries the cabinet device; the other event does not.
         if (egmNoteAction == GTKEGMNoteAction.ESCROWED)
         {
            GTKNoteAcceptorCommandHandler.this.generateEvent(this.device, "GTK_NAE203", new AbstractDevice[]{this.cabinetDevice});
         }
         else
         {
            GTKNoteAcceptorCommandHandler.this.generateEvent(this.device, "GTK_NAE204");
         }
      }
   }

}
