// Stand-in for the base toolkit (not in the repo, not served): the central command handler of a simulated EGM, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm.handlers;

import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.gameplay.simple.CentralGameLinkage;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.ResponseAdapter;
import com.radblue.gsa.g2s.commands.central.CentralCentralLogListSkeleton;
import com.radblue.gsa.g2s.commands.central.CentralCentralOutcome;
import com.radblue.gsa.g2s.commands.central.CentralCommitOutcomeAck;
import com.radblue.gsa.g2s.commands.central.CentralGetCentralLog;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.devices.CentralDevice;

/**
 * Host commands of the central class. getCentralLog is answered with centralLogList from the LogManager's central log.
 * The host's answers to the EGM's central requests (centralOutcome, commitOutcomeAck) are checked here and handed to
 * the {@link CentralGameLinkage} play waiting for that transaction (see {@link CentralGameLinkage#deliver}); an answer
 * nobody waits for (late, or unknown transaction) is only logged.
 */
public class CentralCommandHandler extends SmartEgmCommandHandler {

  public CentralCommandHandler(final SmartEgmCommandHandlerSource source) {
    super(source, DeviceClass.CENTRAL);
  }

  /** Hook: the centralOutcome command type of this EGM's schema. */
  protected CentralCentralOutcome parseCentralOutcome(final G2sMessage message) {
    return new CentralCentralOutcome(message);
  }

  public void centralGetCentralLog(final G2sMessage message) {
    final CentralGetCentralLog command = new CentralGetCentralLog(message);
    command.validateRequest();
    final CentralDevice device = message.getDevice().isZero()
        ? getDeviceManager().getFirstDevice(CentralDevice.class)
        : getDeviceManager().getDevice(CentralDevice.class, command.getDeviceId());
    if (!sanityChecks(message, command, device)) {
      return;
    }
    infof("The host is asking for our central log [device=%s]", device.toDisplayable());
    final G2sCommandDestinationImpl destination = getDestination(message);
    transmitCommand(destination, new CentralCentralLogListSkeleton(getSchemaVersion(), new ResponseAdapter(command),
        destination, device, getLogManager().getCentralLog().getLog(command)));
  }

  /** The host's outcomes for a getCentralOutcome. */
  public void centralCentralOutcome(final G2sMessage message) {
    final CentralCentralOutcome command = parseCentralOutcome(message);
    command.validateResponse();
    final CentralDevice device = getDeviceManager().getDevice(CentralDevice.class, command.getDeviceId());
    if (!sanityChecks(message, command, device)) {
      return;
    }
    infof("The host sent the central outcome of transaction %d [device=%s]", command.getTransactionId(),
        device.toDisplayable());
    if (!CentralGameLinkage.deliver(getSource(), command.getTransactionId(), message)) {
      warnf("No game is waiting for the central outcome of transaction %d; it is dropped",
          command.getTransactionId());
    }
  }

  /** The host's acknowledgement of a commitOutcome. */
  public void centralCommitOutcomeAck(final G2sMessage message) {
    final CentralCommitOutcomeAck command = new CentralCommitOutcomeAck(message);
    command.validateResponse();
    final CentralDevice device = getDeviceManager().getDevice(CentralDevice.class, command.getDeviceId());
    if (!sanityChecks(message, command, device)) {
      return;
    }
    infof("The host acknowledged the commit of transaction %d [device=%s]", command.getTransactionId(),
        device.toDisplayable());
    if (!CentralGameLinkage.deliver(getSource(), command.getTransactionId(), message)) {
      warnf("No game is waiting for the commit acknowledgement of transaction %d; it is dropped",
          command.getTransactionId());
    }
  }
}
