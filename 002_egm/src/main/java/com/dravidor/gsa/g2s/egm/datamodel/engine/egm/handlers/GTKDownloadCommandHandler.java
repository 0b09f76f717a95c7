/*
 * Serves host cancel, pause and resume requests for download packages, and swaps in a script
 * runner that reports cancelled transfers with a GTK event. The three handlers share one sequence.
 * Each parses and validates the request, finds the download device and runs the base sanity
 * checks. Unknown package IDs are rejected with G2S_DLX001. Otherwise the handler looks up the
 * package, replies, updates the log and raises the event, and an IllegalArgumentException from
 * those later steps becomes a G2S_APX999 error. Log updates go through the GTK log manager's
 * download package log, which getLatestLogEntry scans.
 */
package com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers;

import com.dravidor.gsa.g2s.commands.download.DownloadCancelPackage;
import com.dravidor.gsa.g2s.commands.download.DownloadPausePackage;
import com.dravidor.gsa.g2s.commands.download.DownloadResumePackage;
import com.dravidor.gsa.g2s.core.enums.GTKPackageState;
import com.dravidor.gsa.g2s.core.enums.GTKTransferState;
import com.dravidor.gsa.g2s.datamodel.bindings.download.GtkDownloadPackageLogEntry;
import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.LogManager;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.DownloadCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.download.DownloadScriptRunner;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.download.SmartEgmDownloadCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.ResponseAdapter;
import com.radblue.gsa.g2s.commands.download.DownloadPackageStatus;
import com.radblue.gsa.g2s.core.enums.G2SDownloadTransferException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadPackageLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.download.G2sDownloadPackage;
import com.radblue.gsa.g2s.devices.DownloadDevice;

/**
 * Adds host cancel, pause and resume handlers. Each replies with the package's current status,
 * then updates the package's latest download log entry and raises a GTK event.
 */
public class GTKDownloadCommandHandler extends DownloadCommandHandler
{
   /**
    * The base handler's log manager, cast so that GTK download log entries can be reached. A
    * different log manager type makes construction throw ClassCastException.
    */
   private final LogManager gtkLogManager = (LogManager) super.getLogManager();
   
   public GTKDownloadCommandHandler(final SmartEgmCommandHandlerSource source)
   {
      super(source);
   }

   /**
    * Nothing here changes the package directly. The reply carries the status as read at this
    * point, and the cancel request is recorded through the package's log entry.
    */
   public void downloadCancelPackage(final G2sMessage message)
   {
      final DownloadCancelPackage command = new DownloadCancelPackage(message);
      command.validateRequest();

      infof("The host is asking us to cancel package %s", command.getPackageId());

      final DownloadDevice device = getDeviceManager().getDevice(DownloadDevice.class, command.getDeviceId());

      if (!sanityChecks(message, command, device))
         return;

      // Unknown IDs are rejected before getPackage is called, so the try block below only deals
      // with packages the device knows.
      if (!device.isValidPackageId(command.getPackageId()))
      {
         errorf("Package %s is unknown on this box.", command.getPackageId());
         transmitError(command, device, "G2S_DLX001", "Command References A Non-Existent Package [packageId=" + command.getPackageId() + "]");
         return;
      }

      // Everything up to the event is inside the try. An IllegalArgumentException raised after
      // transmitCommand therefore leaves the host with both the status reply and the G2S_APX999
      // error.
      try
      {
         G2sDownloadPackage downloadPackage = device.getPackage(command.getPackageId());

         final G2sCommandDestinationImpl destination = getDestination(message);

         final DownloadPackageStatus newCommand = new DownloadPackageStatus(getSchemaVersion(), new ResponseAdapter(command), destination, device, downloadPackage.getStatus());
         transmitCommand(destination, newCommand);

         // The package's most recent download log entry is updated; a package with no entry skips
         // the update.
         final GtkDownloadPackageLogEntry logEntry = getLatestLogEntry(command.getPackageId());
         if (logEntry != null)
         {
            logEntry.update(command);
         }

         // GTK_DLE400 is raised whether or not a log entry was found.
         generateEvent(device, "GTK_DLE400");
      } catch (IllegalArgumentException e)
      {
         errorf("Package %s is does not support cancel operation.", command.getPackageId());
         transmitError(command, device, "G2S_APX999",
               "Package does not support cancel operation [packageId=" + command.getPackageId() + "]");
      }
   }
   
   /**
    * Follows the same sequence as downloadCancelPackage. The log entry is updated from the pause
    * command, and GTK_DLE401 is raised.
    */
   public void downloadPausePackage(final G2sMessage message)
   {
      final DownloadPausePackage command = new DownloadPausePackage(message);
      command.validateRequest();

      infof("The host is asking us to pause package %s", command.getPackageId());

      final DownloadDevice device = getDeviceManager().getDevice(DownloadDevice.class, command.getDeviceId());

      if (!sanityChecks(message, command, device))
         return;

      if (!device.isValidPackageId(command.getPackageId()))
      {
         errorf("Package %s is unknown on this box.", command.getPackageId());
         transmitError(command, device, "G2S_DLX001", "Command References A Non-Existent Package [packageId=" + command.getPackageId()
               + "]");
         return;
      }

      try
      {
         final G2sDownloadPackage downloadPackage = device.getPackage(command.getPackageId());

         final G2sCommandDestinationImpl destination = getDestination(message);

         final DownloadPackageStatus newCommand = new DownloadPackageStatus(getSchemaVersion(), new ResponseAdapter(command), destination,
               device, downloadPackage.getStatus());
         transmitCommand(destination, newCommand);

         final GtkDownloadPackageLogEntry logEntry = getLatestLogEntry(command.getPackageId());
         if (logEntry != null)
         {
            logEntry.update(command);
         }

         generateEvent(device, "GTK_DLE401");
      } catch (IllegalArgumentException e)
      {
         errorf("Package %s is does not support pause operation.", command.getPackageId());
         transmitError(command, device, "G2S_APX999", "Package does not support pause operation [packageId=" + command.getPackageId()
               + "]");
      }
   }
   
   /**
    * Follows the same sequence as the other two handlers, except that the log entry is not updated
    * from the command.
    */
   public void downloadResumePackage(final G2sMessage message)
   {
      final DownloadResumePackage command = new DownloadResumePackage(message);
      command.validateRequest();

      infof("The host is asking us to resume package %s", command.getPackageId());

      final DownloadDevice device = getDeviceManager().getDevice(DownloadDevice.class, command.getDeviceId());

      if (!sanityChecks(message, command, device))
         return;

      if (!device.isValidPackageId(command.getPackageId()))
      {
         errorf("Package %s is unknown on this box.", command.getPackageId());
         transmitError(command, device, "G2S_DLX001", "Command References A Non-Existent Package [packageId=" + command.getPackageId()
               + "]");
         return;
      }

      try
      {
         G2sDownloadPackage downloadPackage = device.getPackage(command.getPackageId());

         final G2sCommandDestinationImpl destination = getDestination(message);

         final DownloadPackageStatus newCommand = new DownloadPackageStatus(getSchemaVersion(), new ResponseAdapter(command), destination,
               device, downloadPackage.getStatus());
         transmitCommand(destination, newCommand);

         final GtkDownloadPackageLogEntry logEntry = getLatestLogEntry(command.getPackageId());
         if (logEntry != null)
         {
            // The entry is given fixed values: package state GTK_PAUSED, transfer state
            // GTK_RESUMED and no transfer exceptions.
            logEntry.update(GTKPackageState.GTK_PAUSED, GTKTransferState.GTK_RESUMED, G2SDownloadTransferException.NO_EXCEPTIONS);
         }

         generateEvent(device, "GTK_DLE402");
      } catch (IllegalArgumentException e)
      {
         errorf("Package %s is does not support resume operation.", command.getPackageId());
         transmitError(command, device, "G2S_APX999", "Package does not support resume operation [packageId=" + command.getPackageId()
               + "]");
      }
   }
   
   /**
    * The most recent download log entry of the package, or null.
    */
   private GtkDownloadPackageLogEntry getLatestLogEntry(final String packageId)
   {
      GtkDownloadPackageLogEntry latest = null;
      // Every entry in the log is scanned and each match overwrites latest, so the last match in
      // getAll's order wins. An empty log or no match gives null. Matches are cast to the GTK
      // type, so a match of another type throws ClassCastException.
      for (final DownloadPackageLogEntry entry : gtkLogManager.getDownloadPackageLog().getAll())
      {
         if (packageId.equals(entry.getPackageId()))
            latest = (GtkDownloadPackageLogEntry) entry;
      }
      return latest;
   }

   /**
    * Replaces the base script runner with the GTK one. This handler and its source are wrapped in
    * the base handler's source adapter.
    */
   @Override
   protected DownloadScriptRunner createDownloadScriptRunner()
   {
      return new GTKDownloadScriptRunner(new DownloadCommandHandler.SmartEgmDownloadCommandHandlerSourceImpl(this, getSource()));
   }
   
   protected class GTKDownloadScriptRunner extends DownloadScriptRunner
   {
      public GTKDownloadScriptRunner(final SmartEgmDownloadCommandHandlerSource source)
      {
         super(source);
      }

      /**
       * Raises GTK_DLE400, the same event code a host cancel raises. The base implementation is
       * not called, so its reporting is replaced.
       */
      @Override
      protected void reportTransferCancelled(final QueueEntry entry)
      {
         generateEvent(entry, "GTK_DLE400");
      }
   }   
}
