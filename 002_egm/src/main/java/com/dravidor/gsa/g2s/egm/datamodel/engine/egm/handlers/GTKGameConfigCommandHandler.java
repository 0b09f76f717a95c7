/*
 * Handles the host's game-configuration commands for devices of class GTK_GAME_CONFIG. Each public
 * handler wraps the incoming G2sMessage in a typed command, validates it, looks up the device by
 * its id and runs sanityChecks. It then either replies to the sender with status, log or profile
 * data, updates the device, or hands the work to a background worker. Set-game-change requests
 * create that worker on demand and restart it once it has stopped running. Authorize and cancel
 * requests are forwarded to the same worker, so they are only acted on once a set-game-change has
 * created one. stop() shuts down the base handler first and then the worker.
 */
package com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers;

import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigAuthorizeGameChange;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigCancelGameChange;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigEnterGameChangeMode;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeLogList;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeLogStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeModeStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeStatusAck;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameConfigProfile;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameConfigStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGetGameChangeLog;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGetGameChangeLogStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGetGameChangeModeStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGetGameConfigProfile;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGetGameConfigStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigSetGameChange;
import com.dravidor.gsa.g2s.core.enums.GTKDeviceClass;
import com.dravidor.gsa.g2s.devices.GTKGameConfigDevice;
import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.LogManager;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.SmartEgmCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.ResponseAdapter;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

/**
 * One handler method per game-config command, each taking the raw message; the only state kept
 * between calls is the set-game-change worker.
 */
public class GTKGameConfigCommandHandler extends SmartEgmCommandHandler {

   /**
    * Null until the first gameConfigSetGameChange and replaced whenever the previous one is no
    * longer running; read by the authorize, cancel and stop paths, which answer with GTK_GCX006 or
    * skip work while it is null.
    */
   private GTKGameConfigSetGameChangeThread setGameChangeThread;

   /**
    * Constructor
    * 
    * @param source the source
    */
   public GTKGameConfigCommandHandler(final SmartEgmCommandHandlerSource source) {
      // Passes GTK_GAME_CONFIG so the base handler is tied to this device class.
      super(source, GTKDeviceClass.GTK_GAME_CONFIG);
   }

   /**
    * Handle a GameConfigAuthorizeGameChange Command
    * 
    * @param message the message
    */
   public void gameConfigAuthorizeGameChange(final G2sMessage message) {
      //      <gameConfigAuthorizeGameChange xmlns="http://www.gamingstandards.com/g2s/schemas/v3.0.0" deviceId="999" transactionId="37-372-58ac55f7-1532-4d08-9376-79bc9f4c7f53" />

      // Process standard hosted device command
      GameConfigAuthorizeGameChange command = new GameConfigAuthorizeGameChange(message);
      // Validation runs before the device lookup, so the device id read on the next line comes
      // from a command that has already passed its request checks.
      command.validateRequest();
      GTKGameConfigDevice device = this.getDeviceManager().getDevice(GTKGameConfigDevice.class, command.getDeviceId());

      // A false result ends handling here, and this method sends nothing further.
      if (!this.sanityChecks(message, command, device)) {
         return;
      }

      // The authorization is queued on the worker with post(command) and is not answered here; a
      // null worker means no set-game-change has been received yet.
      if (this.setGameChangeThread != null) {
         this.setGameChangeThread.post(command);

      } else {
         // Answered with GTK_GCX006 because there is no worker holding a change that could be
         // authorized.
         this.getSource().transmitError(command, device, "GTK_GCX006", "Transaction Is Not Pending");
      }
   }

   /**
    * Handle a GameConfigCancelGameChange Command
    * 
    * @param message the message
    */
   public void gameConfigCancelGameChange(final G2sMessage message) {
      //      <gameConfigCancelGameChange xmlns="http://www.gamingstandards.com/g2s/schemas/v3.0.0" deviceId="999" transactionId="37-372-e38e881c-26d2-4eb7-9885-04a71b1b9ba5" />

      // Process standard hosted device command
      GameConfigCancelGameChange command = new GameConfigCancelGameChange(message);
      command.validateRequest();
      GTKGameConfigDevice device = this.getDeviceManager().getDevice(GTKGameConfigDevice.class, command.getDeviceId());

      if (!this.sanityChecks(message, command, device)) {
         return;
      }

      if (this.setGameChangeThread != null) {
         // Unlike authorize, cancel hands the worker the raw message and the device as well as the
         // command, through cancelChange rather than post.
         this.setGameChangeThread.cancelChange(message, device, command);

      } else {
         // Same GTK_GCX006 reply as authorize when no set-game-change worker exists.
         this.getSource().transmitError(command, device, "GTK_GCX006", "Transaction Is Not Pending");
      }
   }

   /**
    * Handle a GameConfigEnterGameChangeMode Command
    * 
    * @param message the message
    */
   public void gameConfigEnterGameChangeMode(final G2sMessage message) {
      //      <gameConfigEnterGameChangeMode xmlns="http://www.gamingstandards.com/g2s/schemas/v3.0.0" deviceId="999" transactionId="37-370-742eb48c-7e00-46e1-bcd5-b82c25c2b0d0" gameIndexArray="26" enable="false" />

      // Process standard hosted device command
      GameConfigEnterGameChangeMode command = new GameConfigEnterGameChangeMode(message);
      command.validateRequest();
      GTKGameConfigDevice device = this.getDeviceManager().getDevice(GTKGameConfigDevice.class, command.getDeviceId());

      if (!this.sanityChecks(message, command, device)) {
         return;
      }

      // Both branches only log; the enable flag itself is applied to the device by update below.
      if (command.isEnable()) {
         this.infof("The host has asked us to enter Game Change Mode [device=%s]", device);
      } else {
         this.infof("The host has asked us to exit Game Change Mode [device=%s]", device);
      }

      // Update the device
      boolean oldHostEnabled = device.isHostEnabled();
      // oldHostEnabled was read just before this call because update may change the host-enabled
      // flag; the event at the end reports both the prior and the new value, so reading it after
      // update would lose the prior state.
      device.update(command);

      // Send the 'gameChangeModeStatus'
      G2sCommandDestinationImpl destination = this.getDestination(message);
      // Built after the update, so the reply reflects the new mode; the ResponseAdapter wraps the
      // request so the reply is sent as its response to the same destination.
      GameConfigGameChangeModeStatus newCommand = new GameConfigGameChangeModeStatus(this.getSchemaVersion(), new ResponseAdapter(command), destination, device, device.getStatus());
      // The status reply goes out before the event is generated; the event code is GTK_GCE101 when
      // enable is true and GTK_GCE102 when it is false.
      this.transmitCommand(destination, newCommand);

      // Generate an event
      this.generateEvent(device, command.isEnable() ? "GTK_GCE101" : "GTK_GCE102", oldHostEnabled, device.isHostEnabled());
   }

   /**
    * Handle a GameConfigGameChangeStatusAck Command
    * 
    * @param message the message
    */
   public void gameConfigGameChangeStatusAck(final G2sMessage message) {
      //      <gameConfigGameChangeStatusAck xmlns="http://www.gamingstandards.com/g2s/schemas/v3.0.0" deviceId="999" transactionId="37-373-3bd44deb-5339-4fa8-a362-5d7e22c4abd6" />

      // Only logged, nothing else is done with it
      GameConfigGameChangeStatusAck command = new GameConfigGameChangeStatusAck(message);
      // validateResponse rather than validateRequest, because an ack answers a status the EGM sent
      // instead of asking for something.
      command.validateResponse();
      GTKGameConfigDevice device = this.getDeviceManager().getDevice(GTKGameConfigDevice.class, command.getDeviceId());

      if (!this.sanityChecks(message, command, device)) {
         return;
      }

      // Nothing is sent back and no device state changes; the ack is only logged.
      this.infof("The host sent us a Game Config Game Change Status Ack [device=%s]", device);
   }

   /**
    * Handle a GameConfigGetGameChangeLog Command
    * 
    * @param message the message
    */
   public void gameConfigGetGameChangeLog(final G2sMessage message) {
      //      <gameConfigGetGameChangeLog xmlns="http://www.gamingstandards.com/g2s/schemas/v3.0.0" deviceId="999" transactionId="37-373-eae08ae9-7aa1-4a69-9058-44a9db0b2229" startindex="1" listCount="5" />

      // Process standard hosted device command
      GameConfigGetGameChangeLog command = new GameConfigGetGameChangeLog(message);
      command.validateRequest();
      GTKGameConfigDevice device = this.getDeviceManager().getDevice(GTKGameConfigDevice.class, command.getDeviceId());

      if (!this.sanityChecks(message, command, device)) {
         return;
      }

      this.infof("The host is asking for our Game Config game change log [device=%s]", device);

      // Send the 'gameChangeLog'
      G2sCommandDestinationImpl destination = this.getDestination(message);
      // The command is passed to getLog so the log can select the entries to return; in the sample
      // request these are set by startindex and listCount.
      GameConfigGameChangeLogList newCommand = new GameConfigGameChangeLogList(this.getSchemaVersion(), new ResponseAdapter(command), destination, device, this.getGTKLogManager().getGameChangeLog()
            .getLog(command));
      this.transmitCommand(destination, newCommand);
   }

   /**
    * Handle a GameConfigGetGameChangeLogStatus Command
    * 
    * @param message the message
    */
   public void gameConfigGetGameChangeLogStatus(final G2sMessage message) {
      //      <gameConfigGetGameChangeLogStatus xmlns="http://www.gamingstandards.com/g2s/schemas/v3.0.0" deviceId="999" transactionId="37-372-6194ae66-5563-4958-a640-6888ab50abb6" />

      // Process standard hosted device command
      GameConfigGetGameChangeLogStatus command = new GameConfigGetGameChangeLogStatus(message);
      command.validateRequest();
      GTKGameConfigDevice device = this.getDeviceManager().getDevice(GTKGameConfigDevice.class, command.getDeviceId());

      if (!this.sanityChecks(message, command, device)) {
         return;
      }

      this.infof("The host is asking for our Game Config game change log status [device=%s]", device);

      // Send the 'gameChangeLogStatus'
      G2sCommandDestinationImpl destination = this.getDestination(message);
      // The whole game-change log object goes to the status command, which takes its summary
      // values from it; no entries are selected here.
      GameConfigGameChangeLogStatus newCommand = new GameConfigGameChangeLogStatus(this.getSchemaVersion(), new ResponseAdapter(command), destination, device, this.getGTKLogManager()
            .getGameChangeLog());
      this.transmitCommand(destination, newCommand);
   }

   /**
    * Handle a GameConfigGetGameChangeModeStatus Command
    * 
    * @param message the message
    */
   public void gameConfigGetGameChangeModeStatus(final G2sMessage message) {
      //      <gameConfigGetGameChangeModeStatus xmlns="http://www.gamingstandards.com/g2s/schemas/v3.0.0" deviceId="999" transactionId="37-372-b16bb979-931b-4299-bc4c-a088c0e32516" />

      // Process standard hosted device command
      GameConfigGetGameChangeModeStatus command = new GameConfigGetGameChangeModeStatus(message);
      command.validateRequest();
      GTKGameConfigDevice device = this.getDeviceManager().getDevice(GTKGameConfigDevice.class, command.getDeviceId());

      if (!this.sanityChecks(message, command, device)) {
         return;
      }

      this.infof("The host is asking for our Game Config game change mode status [device=%s]", device);

      // Send the 'gameChangeModeStatus'
      G2sCommandDestinationImpl destination = this.getDestination(message);
      // Carries the same device.getStatus() as the reply to enterGameChangeMode, but nothing on
      // the device is changed and no event is raised.
      GameConfigGameChangeModeStatus newCommand = new GameConfigGameChangeModeStatus(this.getSchemaVersion(), new ResponseAdapter(command), destination, device, device.getStatus());
      this.transmitCommand(destination, newCommand);
   }

   /**
    * Handle a GameConfigGetGameConfigProfile Command
    * 
    * @param message the message
    */
   public void gameConfigGetGameConfigProfile(final G2sMessage message) {
      //      <gameConfigGetGameConfigProfile xmlns="http://www.gamingstandards.com/g2s/schemas/v3.0.0" deviceId="999" transactionId="37-372-7c4fffa0-99fe-460d-8574-a673e4255813" />

      // Process standard hosted device command
      GameConfigGetGameConfigProfile command = new GameConfigGetGameConfigProfile(message);
      command.validateRequest();
      GTKGameConfigDevice device = this.getDeviceManager().getDevice(GTKGameConfigDevice.class, command.getDeviceId());

      if (!this.sanityChecks(message, command, device)) {
         return;
      }

      this.infof("The host is asking for our Game Config profile [device=%s]", device);

      // Send the 'gameConfigProfile'
      G2sCommandDestinationImpl destination = this.getDestination(message);
      // The profile comes straight from the device, so the reply shows whatever settings the
      // device holds at this moment.
      GameConfigGameConfigProfile newCommand = new GameConfigGameConfigProfile(this.getSchemaVersion(), new ResponseAdapter(command), destination, device, device.getProfile());
      this.transmitCommand(destination, newCommand);
   }

   /**
    * Handle a GameConfigGetGameConfigStatus Command
    * 
    * @param message the message
    */
   public void gameConfigGetGameConfigStatus(final G2sMessage message) {
      //      <gameConfigGetGameConfigStatus xmlns="http://www.gamingstandards.com/g2s/schemas/v3.0.0" deviceId="999" transactionId="37-372-0d0bcd42-66ab-4231-928c-bd4e7e5ac570" />

      // Process standard hosted device command
      GameConfigGetGameConfigStatus command = new GameConfigGetGameConfigStatus(message);
      command.validateRequest();
      GTKGameConfigDevice device = this.getDeviceManager().getDevice(GTKGameConfigDevice.class, command.getDeviceId());

      if (!this.sanityChecks(message, command, device)) {
         return;
      }

      this.infof("The host is asking for our Game Config status [device=%s]", device);

      // Send the 'gameConfigStatus'
      G2sCommandDestinationImpl destination = this.getDestination(message);
      // Also uses device.getStatus(); only the command type differs from the game change mode
      // status reply.
      GameConfigGameConfigStatus newCommand = new GameConfigGameConfigStatus(this.getSchemaVersion(), new ResponseAdapter(command), destination, device, device.getStatus());
      this.transmitCommand(destination, newCommand);
   }

   /**
    * Handle a GameConfigSetGameChange Command
    * 
    * @param message the message
    */
   public void gameConfigSetGameChange(final G2sMessage message) {
      //      <gameConfigSetGameChange xmlns="http://www.gamingstandards.com/g2s/schemas/v3.0.0" deviceId="999" gameChangeId="test" parentGameId="999" clrCopyArray="26" confCopyArray="26" gameChangeStartNow="false" gameChangeStartTime="2015-01-23T00:00:00.000-05:00" />

      // Process standard hosted device command
      GameConfigSetGameChange command = new GameConfigSetGameChange(message);
      command.validateRequest();
      GTKGameConfigDevice device = this.getDeviceManager().getDevice(GTKGameConfigDevice.class, command.getDeviceId());

      // No reply is sent in this method; a passing request always goes to the worker, which is
      // created first if needed.
      if (!this.sanityChecks(message, command, device)) {
         return;
      }

      // Send to the set change thread
      this.sendToSetChangeThread(message, command, device);
   }

   /** @see com.radblue.g2s.egm.datamodel.engine.egm.handlers.SmartEgmCommandHandler#stop() */
   @Override
   public void stop() {
      // The base handler stops first, then the worker; a null worker means no set-game-change
      // arrived during this handler's life.
      super.stop();

      // Stop the thread
      if (this.setGameChangeThread != null) {
         this.setGameChangeThread.stop();
      }
   }

   /** @return Returns the gTKLogManager. */
   protected LogManager getGTKLogManager() {
      // The cast throws ClassCastException if the base log manager is not this package's
      // LogManager, which getGameChangeLog needs.
      return (LogManager)super.getLogManager();
   }

   /**
    * The worker is started or restarted before the post, so post always reaches a non-null worker
    * that was running when checked.
    */
   private void sendToSetChangeThread(final G2sMessage message, final GameConfigSetGameChange command, final GTKGameConfigDevice device) {
      this.startSetGameChangeThread();
      this.setGameChangeThread.post(message, device, command);
   }

   private void startSetGameChangeThread() {
      // A new worker is built only when none exists or the last one has stopped; otherwise
      // successive set-game-change requests are posted to the same running worker.
      if ((this.setGameChangeThread == null) || (this.setGameChangeThread.isRunning() == false)) {
         this.setGameChangeThread = new GTKGameConfigSetGameChangeThread(this.getSource());
         // The field is assigned before the thread starts, so posts made right after this method
         // returns go to the new worker; the thread is named game-config-set-game-change.
         Thread thread = this.getSource().createThread(this.setGameChangeThread, "game-config-set-game-change");
         thread.start();
      }
   }
}
