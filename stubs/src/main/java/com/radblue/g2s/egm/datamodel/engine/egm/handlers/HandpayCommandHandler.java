// Stand-in for the base toolkit (not in the repo, not served): the handpay handler of a simulated EGM, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm.handlers;

import com.radblue.g2s.egm.datamodel.engine.egm.GameApi;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.ResponseAdapter;
import com.radblue.gsa.g2s.commands.handpay.HandpayHandpayAck;
import com.radblue.gsa.g2s.commands.handpay.HandpayHandpayKeyedOff;
import com.radblue.gsa.g2s.commands.handpay.HandpayHandpayRequest;
import com.radblue.gsa.g2s.commands.handpay.HandpaySetRemoteKeyOff;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.devices.HandpayDevice;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handpays. {@link #requestHandpay} asks the device's host for a handpay of a cashable amount with
 * handpay.handpayRequest under a new transaction id (the host acknowledges it with handpayAck), which stays pending
 * until the host keys it off: the host's handpay.setRemoteKeyOff for a pending transaction is answered with
 * handpayKeyedOff (the paid amounts are the host's business; the credit meters stay as they are), for any other
 * with G2S_JPX001.
 */
public class HandpayCommandHandler extends SmartEgmCommandHandler {
  private final Set<Long> pending = ConcurrentHashMap.newKeySet();

  public HandpayCommandHandler(final SmartEgmCommandHandlerSource source) {
    super(source, DeviceClass.HANDPAY);
  }

  /** The player's handpay of the cashable amount on the handpay device. */
  public GameApi.ApiResult requestHandpay(final DeviceId handpayId, final G2sMeterValue cashableAmt) {
    final HandpayDevice device = getDeviceManager().getDevice(HandpayDevice.class, handpayId);
    if (device == null) {
      return new GameApi.ApiResult(true, "There is no handpay device " + handpayId + ".");
    }
    if (cashableAmt.getValue() <= 0) {
      return new GameApi.ApiResult(true, "A handpay needs an amount above zero.");
    }
    final long transactionId = getLogManager().getTransactionId();
    pending.add(transactionId);
    final G2sCommandDestinationImpl destination = getDestinationAcceptable(device);
    infof("Requesting handpay %d of %s", transactionId, cashableAmt.format());
    transmitCommand(destination, new HandpayHandpayRequest(getSchemaVersion(), device.getHost(), destination, device,
        transactionId, cashableAmt, G2sMeterValue.ZERO, G2sMeterValue.ZERO));
    return new GameApi.ApiResult(false, "handpay " + transactionId + " of " + cashableAmt.format() + " requested");
  }

  public void handpayHandpayAck(final G2sMessage message) {
    infof("The host acknowledged handpay %d", new HandpayHandpayAck(message).getTransactionId());
  }

  public void handpaySetRemoteKeyOff(final G2sMessage message) {
    final HandpaySetRemoteKeyOff command = new HandpaySetRemoteKeyOff(message);
    command.validateRequest();
    final HandpayDevice device = getDeviceManager().getDevice(HandpayDevice.class, command.getDeviceId());
    if (!sanityChecks(message, command, device)) {
      return;
    }
    if (!pending.remove(command.getTransactionId())) {
      transmitError(command, device, "G2S_JPX001",
          "No Pending Handpay [transactionId=" + command.getTransactionId() + "]");
      return;
    }
    infof("The host keyed off handpay %d (%s)", command.getTransactionId(), command.getKeyOffType());
    final G2sCommandDestinationImpl destination = getDestination(message);
    transmitCommand(destination, new HandpayHandpayKeyedOff(getSchemaVersion(), new ResponseAdapter(command),
        destination, device, command));
  }
}
