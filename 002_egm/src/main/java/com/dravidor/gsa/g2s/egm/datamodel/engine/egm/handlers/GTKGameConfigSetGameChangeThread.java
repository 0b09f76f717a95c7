package com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers;

import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigAuthorizeGameChange;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigCancelGameChange;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigSetGameChange;
import com.dravidor.gsa.g2s.core.enums.GTKGameConfigChangeException;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceSetGameChange;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigGameChangeLogEntry;
import com.dravidor.gsa.g2s.devices.GTKGameConfigDevice;
import com.dravidor.gsa.g2s.devices.GTKGamePlayDevice;
import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.LogManager;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.AbstractHandlerThread;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.ResponseAdapter;
import com.radblue.gsa.g2s.commands.ValidateResult;
import com.radblue.gsa.g2s.core.enums.AuthorizationState;
import com.radblue.gsa.g2s.core.enums.G2sChangeStatus;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeStatus;
import com.radblue.gsa.g2s.datamodel.bindings.G2sGameDenom;
import com.radblue.gsa.g2s.devices.CabinetDevice;

import java.util.Calendar;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import uber.prime.utils.DateUtil;

/**
 * A single worker thread applies host setGameChange commands in the order they arrive. It waits on
 * disable conditions and host authorizations before changing game play devices.
 */
public class GTKGameConfigSetGameChangeThread extends AbstractHandlerThread {

  /**
   * This is the idle and credit polling interval, in milliseconds.
   */
  private static final int ONE_SECOND = 1000;
  private final LinkedBlockingDeque<GameConfigAuthorizeGameChange> authorizeQueue;
  private final LinkedBlockingDeque<QueueEntry> queue = new LinkedBlockingDeque<QueueEntry>();
  /** The change the worker has taken from the queue, and its log entry. */
  private volatile QueueEntry takenEntry;
  private volatile GtkGameConfigGameChangeLogEntry takenLogEntry;

  public GTKGameConfigSetGameChangeThread(final SmartEgmCommandHandlerSource source) {
    super(source, "set-ganme-change-thread");
    this.authorizeQueue = new LinkedBlockingDeque<GameConfigAuthorizeGameChange>();
  }

  /**
   * This provides a mechanism for the host to cancel a GameConfgi gameChange that hasn't been applied yet.
   *
   * @param msg     The message that contains the cancel command.
   * @param device  The GTKGameConfigDevice that will process this message.
   * @param command The command to cancel a gameConfig
   */
  public void cancelChange(final G2sMessage msg, final GTKGameConfigDevice device, final GameConfigCancelGameChange command) {
    QueueEntry entry = null;
    // The queue is copied so the scan does not race with the worker's take(). An entry the worker
    // has already taken is no longer in the queue; it is looked up below.
    for (QueueEntry e : queue.toArray(new QueueEntry[0])) {
      if (e.getCommand().getSetGameChange().getGameChangeId() == command.getGameChangeId()) {
        entry = e;
        break;
      }
    }

    // The log entry is read before the entry, the reverse of the order the worker sets them in.
    final GtkGameConfigGameChangeLogEntry takenLog = takenLogEntry;
    final QueueEntry taken = takenEntry;
    if ( entry == null && takenLog != null && ! takenLog.isDone() && takenLog.getGameChangeId() == command.getGameChangeId() ) {
      // The worker is still waiting on this change; its waits end once the log entry is done.
      takenLog.cancel();
      reportLogEntryUpdate(taken, takenLog);
      generateEvent(taken, "GTK_GCE105");
      return;
    }

    if ( entry == null  ) {
      transmitError(command, device, "GTK_GCX011", "Command References A Non-Existent Game Change [gameChangeId=" + command.getGameChangeId() + "]");
      return;
    }

    // The entry can still be taken by the worker between the scan and this remove. A false result
    // means processing has already started, and that is reported as a non-existent change.
    if (!queue.remove(entry)) {
      transmitError(command, device, "GTK_GCX011", "Command References A Non-Existent Game Change [gameChangeId=" + command.getGameChangeId() + "]");
    } else {
      // A cancelled entry never reached processCommand, so it has no log entry yet. One is created
      // here only to record the cancellation and report it.
      GtkGameConfigGameChangeLogEntry logEntry = getTheLogManager().add(getSchemaVersion(), entry.getDevice(), entry.getCommand());
      logEntry.cancel();
      reportLogEntryUpdate(entry, logEntry);
      generateEvent(entry, "GTK_GCE105");
    }

  }

  /**
   * This method queues the incoming G2S_setGameChange  so that the execution thread will process the commands in
   * the order they are received.
   *
   * @param msg     The message that contains the set gameConfig
   * @param device  The GTKGameConfigDevice that will process this message.
   * @param command The command to set a gameConfig
   */
  public void post(final G2sMessage msg, final GTKGameConfigDevice device, final GameConfigSetGameChange command) {
    // The deque is unbounded, so posting never blocks the caller.
    queue.add(new QueueEntry(device, command));
  }

  /**
   * This method queues the a G2S_authorizeGameChange command so that the instance waiting for an authorization during
   * the processing of a G2S_setGameChange will be notified that a host has provide an authorization
   *
   * @param command The authorization received from a host
   */
  public void post(final GameConfigAuthorizeGameChange command) {
    // This queue is shared by all changes and is drained only inside waitForAuthorization. An
    // authorization posted while no change is waiting stays queued until the next change waits,
    // which refuses it unless it names that change.
    authorizeQueue.add(command);
  }

  @Override
  protected void doExecute() {
    // A taken entry is processed to the end before isRunning is checked again. An interrupt while
    // waiting on take() stops the thread.
    while (isRunning()) {
      try {
        final QueueEntry entry = queue.take();
        processCommand(entry);
      } catch (final InterruptedException e) {
        setRunning(false);
      }
    }
  }

  protected LogManager getTheLogManager() {
    return (LogManager)super.getLogManager();
  }

  //******************************************************************************************
  //
  // Internal implementation
  // This method moves the pending game change into the active position and
  // terminates any game plays and configurations that aren't relevant across the 2 lists.
  //
  //******************************************************************************************

  private void applyChanges(final QueueEntry entry, final GtkGameConfigGameChangeLogEntry logEntry) {
    infof("Apply Game Changes now!");
    // For each combo, all denoms on the device are deactivated before the listed ones are
    // activated, so the list replaces the active set. Devices and denoms that cannot be found are
    // skipped without an error. G2S_GPE201 is raised even if no denom ended up active.
    for (GtkGameConfigDeviceSetGameChange.GtkGameConfigDeviceGameCombo gameCombo : entry.getCommand().getSetGameChange().getGameCombos()) {
      infof("*** Change %s",gameCombo);
      final GTKGamePlayDevice gamePlayDevice =
        getDeviceManager().getDevice(GTKGamePlayDevice.class, gameCombo.getGamePlayDeviceId());
      if ( gamePlayDevice == null ) {
        continue;
      }
      // Terminate any previous Game Denoms
      gamePlayDevice.deactivateAllGameDenoms();

      // And the new active ones.
      for (G2sDenomId activeDenom : gameCombo.getActiveDenoms()) {
        final G2sGameDenom gameDenom = gamePlayDevice.getGameDenom(activeDenom);
        if ( gameDenom == null ) {
          // Queue the event here. For now just continue and see what else changed
          continue;
        }
        infof("      Enable Game Denom %s",gameDenom);
        gameDenom.setActive(true);
      }
      generateEvent(gamePlayDevice, "G2S_GPE201");
    }
    // This second pass runs only after every combo's denoms have been replaced. It sets EGM enable
    // from whether any denom is now active, then sets host enable from the combo's enable flag,
    // with one event for each state that changed.
    for (GtkGameConfigDeviceSetGameChange.GtkGameConfigDeviceGameCombo gameCombo : entry.getCommand().getSetGameChange().getGameCombos()) {
      final GTKGamePlayDevice gamePlayDevice =
        getDeviceManager().getDevice(GTKGamePlayDevice.class, gameCombo.getGamePlayDeviceId());
      if ( gamePlayDevice == null ) {
        continue;
      }
      if ( gamePlayDevice.getActiveGameDenoms().isEmpty() && gamePlayDevice.isEgmEnabled() ) {
        infof("*** No Active Game Denoms, EGM will disable Game Play Device %s", gamePlayDevice);
        gamePlayDevice.setEgmEnabled(false);
        generateEvent(gamePlayDevice, "G2S_GPE001");
      }
      else
      if ( ! gamePlayDevice.getActiveGameDenoms().isEmpty() && ! gamePlayDevice.isEgmEnabled() ) {
        infof("*** We now have Active Game Denoms, EGM will enable Game Play Device %s", gamePlayDevice);
        gamePlayDevice.setEgmEnabled(true);
        generateEvent(gamePlayDevice, "G2S_GPE002");
      }
      if ( gameCombo.isEnable() && ! gamePlayDevice.isHostEnabled() ) {
        infof("*** Host enabled Game Play Device %s", gamePlayDevice);
        gamePlayDevice.setHostEnabled(gameCombo.isEnable());
        generateEvent(gamePlayDevice, "G2S_GPE004");
      }
      else if ( ! gameCombo.isEnable() && gamePlayDevice.isHostEnabled() ) {
        infof("*** Host disabled Game Play Device %s", gamePlayDevice);
        gamePlayDevice.setHostEnabled(gameCombo.isEnable());
        generateEvent(gamePlayDevice, "G2S_GPE003");
      }

    }
    infof("The Game Change has been applied.");
    logEntry.update(G2sChangeStatus.APPLIED);

    // Send G2S_gameConfigGameChangeStatus
    final G2sCommandDestinationImpl destination = getDestination(entry.getDevice().getHost());
    final GameConfigGameChangeStatus newCommand =
      new GameConfigGameChangeStatus(getSchemaVersion(), entry.getDevice().getHost(), destination, entry.getDevice(), logEntry);
    transmitCommand(destination, newCommand);
    logEntry.setChangeStatus(G2sChangeStatus.APPLIED);
    generateEvent(entry, "GTK_GCE106");
  }


  /**
   * The checks run in this order: command conditions, device validation, then for each combo that
   * the device exists, that the sending host owns it, and that every active denom is valid. The
   * first failure sends a single error, and no log entry is created.
   */
  private boolean checkEverything(final QueueEntry entry) {
    infof("--> checkEverything");
    ValidateResult result = entry.getCommand().checkConditions();
    if (result.isError()) {
      transmitError(entry.getCommand(), entry.getDevice(), result);
      return false;
    }

    result = entry.getCommand().validate(entry.getDevice());
    if (result.isError()) {
      transmitError(entry.getCommand(), entry.getDevice(), result);
      return false;
    }

    // I must be an owner of the gamePlayDevice that is in the gameCombos
    for (GtkGameConfigDeviceSetGameChange.GtkGameConfigDeviceGameCombo gameCombo : entry.getCommand().getSetGameChange().getGameCombos()) {

      final GTKGamePlayDevice gamePlayDevice =
        getDeviceManager().getDevice(GTKGamePlayDevice.class,gameCombo.getGamePlayDeviceId());

      if (gamePlayDevice == null) {
        errorf("There is no Game Play Device with ID %s",gameCombo.getGamePlayDeviceId());
        transmitError(entry.getCommand(), entry.getDevice(), "G2S_APX999", "There is no Game Play Device with ID "+gameCombo.getGamePlayDeviceId().toDisplayable());
        return false;
      }
      if (! gamePlayDevice.isOwner(entry.getCommand().getHostId()) ) {
        errorf("Host is not the owner of Game Play Device with ID %s", gameCombo.getGamePlayDeviceId());
        transmitError(entry.getCommand(), entry.getDevice(), "G2S_APX010", "Host is not the owner of Game Play Device with ID "+gameCombo.getGamePlayDeviceId().toDisplayable());
        return false;
      }

      for ( G2sDenomId denomId: gameCombo.getActiveDenoms() ) {
        if ( ! gamePlayDevice.isValidGameDenom(denomId) ) {
          errorf("Denom ID %s is not valid for Game Play Device ID %s", denomId, gameCombo.getGamePlayDeviceId());
          transmitError(entry.getCommand(), entry.getDevice(), "G2S_APX999", "Denom ID "+denomId.toDisplayable()+" is not valid for Game Play Device ID "+gameCombo.getGamePlayDeviceId().toDisplayable());
          return false;
        }
      }

    }
    return true;
  }

  private void generateEvent(final QueueEntry entry, final String event) {
    generateEvent(entry.getDevice(), event);
  }

  /**
   * Nothing happens if the change is already done or the thread is stopping. EGM_ACTION and
   * IMMEDIATE return without waiting, so the change goes straight on to authorization and apply.
   */
  private void processApplyCondition(final QueueEntry entry, final GtkGameConfigGameChangeLogEntry logEntry) {
    if (logEntry.isDone() || ! isRunning() ) {
      return;
    }
    infof("--> processApplyCondition");
    infof("* Apply Condition  : %s", logEntry.getApplyCondition().getFacet());
    infof("* Disable Condition: %s", logEntry.getDisableCondition().getFacet());

    switch (logEntry.getApplyCondition().getEnumValue()) {
      // The status is set to CANCELLED here. processCommand stops later only if isDone reports the
      // change as finished.
      case CANCEL:
        infof("Apply Condition is G2S_cancel, we will now cancel this change.");
        logEntry.update(G2sChangeStatus.CANCELLED);
        reportLogEntryUpdate(entry, logEntry);
        break;

      case DISABLE:
        processDisableCondition(entry, logEntry);
        break;

      case EGM_ACTION:
        // Do nothing for the moment.
        return;

      case IMMEDIATE:
        // proceed
        return;
    }
  }

  /**
   * The steps below run in a fixed order: check, log and respond, apply condition, authorization,
   * apply. Because this thread handles one queued entry at a time, a change that is waiting blocks
   * every change queued after it.
   */
  private void processCommand(final QueueEntry entry) {
    infof("The host is setting an Game Config Change [device=%s]",entry.getDevice());

    if ( ! checkEverything(entry) ) {
      return;
    }

    final GtkGameConfigGameChangeLogEntry logEntry = sendGameChangeStatus(entry);
    takenEntry = entry;
    takenLogEntry = logEntry;
    processApplyCondition(entry, logEntry);
    waitForAuthorization(entry, logEntry);
    if (logEntry.isDone() || ! isRunning()) {
      return;
    }
    // If authorization failed, the log entry was already set to ERROR in waitForAuthorization, so
    // the change is dropped without applying anything.
    if (entry.getCommand().isAuthorizationRequired() && ! logEntry.isAuthorizationSuccessful()) {
      return;
    }
    applyChanges(entry, logEntry);
  }

  private void processDisableCondition(final QueueEntry entry, final GtkGameConfigGameChangeLogEntry logEntry) {
    // Only the first cabinet device is consulted for idle state and the cashable credit meter.
    final CabinetDevice cabinetDevice = getDeviceManager().getFirstDevice(CabinetDevice.class);

    infof(" Process Disable Condition");
    infof("* Start Time: %s", logEntry.getStartDateTime());
    infof("* End Time  : %s", logEntry.getEndDateTime());
    logEntry.update(G2sChangeStatus.PENDING);
    switch (logEntry.getDisableCondition().getEnumValue()) {
      case IMMEDIATE:
        return;

      case NONE:
        return;

      // This polls the first cabinet once a second until the game is idle or the end time passes.
      // Running out of time sends an error, while a stop request breaks out without one.
      case IDLE:
        if ( ! waitForWindow(entry, logEntry) ) {
          return;
        }
        logEntry.update(G2sChangeStatus.PENDING);
        infof("Now we wait for the game to go idle.");
        while (isRunning() && ! logEntry.isDone() && DateUtil.newInstance().before(logEntry.getEndDateTime())) {
          if ( cabinetDevice.isGameIdle()) {
            return;
          }
          try {
            Thread.sleep(ONE_SECOND);
          } catch ( InterruptedException e ) {
            setRunning(false);
            return;
          }
        }
        // Fall through, if the loop completes and the game is not idle then it's an error
        if ( isRunning() && ! logEntry.isDone()) {
          sendError(entry, logEntry, "The game did not go idle before the End Date/Time.");
          return;
        }
        break;

      case ZERO_CREDITS:
        if ( ! waitForWindow(entry, logEntry) ) {
          return;
        }
        logEntry.update(G2sChangeStatus.PENDING);
        infof("Now we wait for the credit meter to reach zero.");
        while (isRunning() && ! logEntry.isDone() && DateUtil.newInstance().before(logEntry.getEndDateTime())) {
          if ( cabinetDevice.getCashableCreditMeter().isZero()) {
            return;
          }
          try {
            Thread.sleep(ONE_SECOND);
          } catch ( InterruptedException e ) {
            setRunning(false);
            return;
          }
        }
        // Fall through, if the loop completes and the credit meter is not zero then it's an error
        if ( isRunning() && ! logEntry.isDone()) {
          sendError(entry, logEntry, "The cashable credit meter did not reach zero before the End Date/Time.");
          return;
        }
        break;
      case VENDOR_EXTENSION:
        return;
    }
  }

  /**
   * The status message is built with the host's destination but is transmitted to the device.
   */
  private void reportLogEntryUpdate(final QueueEntry entry, final GtkGameConfigGameChangeLogEntry logEntry) {
    final G2sCommandDestinationImpl destination = getDestination(entry.getDevice().getHost());
    final GameConfigGameChangeStatus command =
      new GameConfigGameChangeStatus(getSchemaVersion(), entry.getDevice().getHost(), destination, entry.getDevice(), logEntry);
    transmitCommand(entry.getDevice(),command);
  }

  private void sendError(final QueueEntry entry, final GtkGameConfigGameChangeLogEntry logEntry, final String errorMsg) {
    errorf("%s", errorMsg);
    logEntry.update(G2sChangeStatus.ERROR);
    logEntry.update(GTKGameConfigChangeException.UNDEFINED_EXCEPTION);
    transmitError(entry.getCommand(), entry.getDevice(), "G2S_APX999", errorMsg);
  }

  /**
   * The log entry is created before the response is sent, because the response reports the entry's
   * state.
   */
  private GtkGameConfigGameChangeLogEntry sendGameChangeStatus(final QueueEntry entry) {
    // Create a log entry in the pending state
    final GtkGameConfigGameChangeLogEntry logEntry =
      getTheLogManager().add(getSchemaVersion(), entry.getDevice(), entry.getCommand());

    // Send G2S_gameConfigGameChangeStatus
    final G2sCommandDestinationImpl destination = getDestination(entry.getDevice().getHost());
    final GameConfigGameChangeStatus newCommand =
      new GameConfigGameChangeStatus(getSchemaVersion(), new ResponseAdapter(entry.getCommand()), destination, entry.getDevice(), logEntry);
    transmitCommand(entry.getDevice(), newCommand);
    generateEvent(entry, "GTK_GCE103");
    return logEntry;
  }

  /**
   * The received authorization is recorded against the current log entry under the sender's host
   * id. waitForAuthorization has checked that it names the change that is waiting.
   */
  private void updateDataModel(final QueueEntry entry, final GtkGameConfigGameChangeLogEntry logEntry, final GameConfigAuthorizeGameChange authorizeGameChange) {
    infof("The host %s has authorized our Game Change [device=%s]", authorizeGameChange.getHostId(), entry.getDevice());
    logEntry.update(authorizeGameChange.getHostId(), AuthorizationState.AUTHORIZED);

    final G2sCommandDestinationImpl destination = getDestination(entry.getDevice().getHost());
    final GameConfigGameChangeStatus newCommand =
      new GameConfigGameChangeStatus(getSchemaVersion(), new ResponseAdapter(authorizeGameChange), destination, entry.getDevice(), logEntry);
    transmitCommand(entry.getDevice(), newCommand);
    generateEvent(entry, "GTK_GCE104");
  }

  private void waitForAuthorization(final QueueEntry entry, final GtkGameConfigGameChangeLogEntry logEntry) {
    if (logEntry.isAuthorized()) {
      return;
    }
    if (logEntry.isDone()) {
      return;
    }
    if ( ! isRunning() ) {
      return;
    }
    infof("--> waitForAuthorization");
    if (! entry.getCommand().isAuthorizationRequired() ) {
      infof("There are no hosts to wait for authorization from");
      return;
    }
    logEntry.update(G2sChangeStatus.PENDING);
    generateEvent(entry, "GTK_GCE109");
    for ( G2sAuthorizeStatus status : logEntry.getAuthorizeStatuses() ) {
      infof("* Waiting for authorization from %s",status);
    }

    // Until the change is done, each pass first checks whether authorization has finished, then
    // waits up to one second for an authorization. On an empty poll, every status whose timeout
    // date has passed is set to TIMEOUT and event GTK_GCE110 is raised.
    while ( isRunning() && ! logEntry.isDone() ) {
      try {
        if ( logEntry.isAuthorized() ) {
          infof("Authorization is done");
          if ( ! logEntry.isAuthorizationSuccessful() ) {
            warnf("Authorization failed.  We cannot continue with this command.");
            logEntry.update(G2sChangeStatus.ERROR);
          }
          break;
        }
        final GameConfigAuthorizeGameChange authorizeGameChange = authorizeQueue.poll(ONE_SECOND, TimeUnit.MILLISECONDS);
        if (authorizeGameChange == null) {
          final Calendar now = DateUtil.newInstance();
          for (G2sAuthorizeStatus status : logEntry.getAuthorizeStatuses()) {
            if (status.getTimeoutDate() != null && status.getTimeoutDate().before(now)) {
              warnf("We timed out waiting for an authorization from Host %s", status);
              status.setAuthorizationState(AuthorizationState.TIMEOUT);
              logEntry.update(GTKGameConfigChangeException.HOST_AUTHORIZATION_TIMEOUT);
              generateEvent(entry, "GTK_GCE110");
            }
          }
        } else if (authorizeGameChange.getGameChangeId() != logEntry.getGameChangeId()) {
          warnf("The authorization names Game Change %d, not the waiting %d", authorizeGameChange.getGameChangeId(), logEntry.getGameChangeId());
          transmitError(authorizeGameChange, entry.getDevice(), "GTK_GCX006", "Transaction Is Not Pending");
        } else {
          infof("We got an authorization from %s", authorizeGameChange.getHostId());
          updateDataModel(entry, logEntry, authorizeGameChange);
        }
      } catch (final InterruptedException e) {
        setRunning(false);
        break;
      }
    }
  }

  /**
   * If the end time has already passed, this fails with an error. If the start time is still
   * ahead, it sleeps the whole gap in one call. For example, a start 30 s after now gives a delta
   * of 30000 ms. The end time is not checked again after the sleep, but a change cancelled
   * meanwhile gives false.
   */
  private boolean waitForWindow(final QueueEntry entry, final GtkGameConfigGameChangeLogEntry logEntry) {
    // Here is where we must wait for the change window.
    final Calendar now = DateUtil.newInstance();
    if (now.after(logEntry.getEndDateTime())) {
      sendError(entry, logEntry, "We have already missed the End Date/Time.  Changes cannot be applied.");
      return false;
    }
    else if (now.before(logEntry.getStartDateTime())) {
      final long delta = logEntry.getStartDateTime().getTimeInMillis() - now.getTimeInMillis();
      infof("We have to wait %d milliseconds to reach the Start Date/Time %s", delta, logEntry.getStartDateTime());
      logEntry.update(G2sChangeStatus.PENDING);
      try {
        // A stop request during this sleep arrives only as an interrupt, which is turned into a
        // stop.
        Thread.sleep(delta);
      } catch ( InterruptedException e ) {
        setRunning(false);
        return false;
      }
    }
    // if we got here, this automatically means that now >= start && now < end. So we can process,
    // unless the change was cancelled during the wait.
    return ! logEntry.isDone();
  }

  //***********************************************************
  //
  // Internal classes
  //
  //***********************************************************

  private class QueueEntry {
    private final GTKGameConfigDevice device;
    private final GameConfigSetGameChange command;

    public QueueEntry(final GTKGameConfigDevice device, final GameConfigSetGameChange command) {
      this.device = device;
      this.command = command;
    }

    public GameConfigSetGameChange getCommand() {
      return command;
    }

    public GTKGameConfigDevice getDevice() {
      return device;
    }
  }
}
