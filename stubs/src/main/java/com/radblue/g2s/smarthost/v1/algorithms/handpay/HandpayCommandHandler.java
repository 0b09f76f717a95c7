// Stand-in for the base toolkit (not in the repo, not served): the command handler of the handpay host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.handpay;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;
import com.radblue.gsa.g2s.commands.handpay.HandpayHandpayAck;
import com.radblue.gsa.g2s.commands.handpay.HandpayHandpayRequest;
import com.radblue.gsa.g2s.devices.HandpayDevice;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;

/**
 * handpayRequest: acknowledged with handpayAck; the handpay stays pending at the EGM until the host keys it off.
 * Subclasses add their other {@code handpay<Command>} methods.
 */
public class HandpayCommandHandler extends HostAlgorithmCommandHandlerSkeleton<HandpayAlgorithmConfig> {

  public HandpayCommandHandler(final HandpayAlgorithm algorithm) {
    super(algorithm);
  }

  public void handpayHandpayRequest(final HandpayDevice device, final G2sCommsManager commsManager,
      final HandpayHandpayRequest request) {
    final long transactionId = Long.parseLong(request.getAttributeText("transactionId"));
    infof("Handpay %d of %s requested", transactionId, request.getAttributeText("cashableAmt"));
    sendResponse(request, new HandpayHandpayAck(device, transactionId));
  }
}
