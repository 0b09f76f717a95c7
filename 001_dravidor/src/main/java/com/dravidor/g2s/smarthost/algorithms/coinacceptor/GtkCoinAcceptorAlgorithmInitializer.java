/*
 * Extends the base coin acceptor start-up for each device. Once the default processing succeeds,
 * the host asks for the device's coin-accepted log status and then the log itself, and writes both
 * to the info log. Each query builds a command for the device and sends it through sendRequest
 * with the expected response class. It passes a failure message to logIt before checking the
 * result. A failed step returns false at once, so later queries for that device are skipped.
 */
package com.dravidor.g2s.smarthost.algorithms.coinacceptor;

import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorCoinsAcceptedList;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorCoinsAcceptedStatus;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorGetCoinsAccepted;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorGetCoinsAcceptedStatus;
import com.dravidor.gsa.g2s.datamodel.bindings.coinacceptor.GtkCoinAcceptorCoinAcceptedLogEntry;
import com.radblue.g2s.smarthost.v1.algorithms.coinacceptor.CoinAcceptorAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.coinacceptor.CoinAcceptorAlgorithmInitializer;
import com.radblue.gsa.g2s.devices.CoinAcceptorDevice;
import com.radblue.gsa.g2s.transport.types.ResponseAPICallResult2;

class GtkCoinAcceptorAlgorithmInitializer extends CoinAcceptorAlgorithmInitializer {

  /**
   * Constructor.
   *
   * @param algorithm The coin acceptor algorithm to use.
   */
  GtkCoinAcceptorAlgorithmInitializer(final CoinAcceptorAlgorithm algorithm) {
    super(algorithm);
  }



  /**
   * The order is fixed: base processing, then the log status, then the full list. A false from any
   * step ends processing for this device and is returned to the caller.
   */
  protected boolean processDevice(final CoinAcceptorDevice device) {
    //
    // Do the default processing first.
    //

    if (!super.processDevice(device)) {
      return false;
    }

    if (!sendGetCoinAcceptedStatus(device)) {
      return false;
    }
    if (!sendGetCoinAccepted(device)) {
      return false;
    }


    return true;
  }

  private void logCoinsAcceptedList(final CoinAcceptorDevice device, final CoinAcceptorCoinsAcceptedList response) {
    infof("Coins Accepted For Device: %s", device);
    // Writes one info line per returned log entry, so an empty log yields only the header line.
    for (GtkCoinAcceptorCoinAcceptedLogEntry logEntry : response.getLog()) {
      infof("* Log Entry: %s", logEntry);
    }
  }

  private void logCoinsAcceptedStatus(final CoinAcceptorDevice device, final CoinAcceptorCoinsAcceptedStatus response) {
    infof("Coins Accepted Status For Device: %s", device);
    infof("* Total Entries: %d", response.getLogStatus().getTotalEntries());
    infof("* Last Sequence: %d", response.getLogStatus().getLastSequence());
  }

  /**
   * Returns false when the getCoinsAccepted exchange reports an error. The response is read and
   * logged only on success.
   */
  private boolean sendGetCoinAccepted(final CoinAcceptorDevice device) {
    //
    // Create and send a getCoinsAccepted command
    //

    final CoinAcceptorGetCoinsAccepted request = new CoinAcceptorGetCoinsAccepted(device);
    final ResponseAPICallResult2<CoinAcceptorCoinsAcceptedList> result = sendRequest(request, CoinAcceptorCoinsAcceptedList.class);
    logIt(result, "Failed to deliver the CoinAcceptor.getCoinsAccepted command");
    //
    // Decipher the results
    //

    if (result.isError()) {
      return false;
    }

    logCoinsAcceptedList(device, result.getResponse());

    return true;
  }

  /**
   * Follows the same flow as sendGetCoinAccepted, but reads the log status and logs its total
   * entry count and last sequence number.
   */
  private boolean sendGetCoinAcceptedStatus(final CoinAcceptorDevice device) {
    //
    // Create and send a getCoinsAcceptedStatus command
    //

    final CoinAcceptorGetCoinsAcceptedStatus request = new CoinAcceptorGetCoinsAcceptedStatus(device);
    final ResponseAPICallResult2<CoinAcceptorCoinsAcceptedStatus> result = sendRequest(request, CoinAcceptorCoinsAcceptedStatus.class);
    logIt(result, "Failed to deliver the CoinAcceptor.getCoinsAcceptedStatus command");

    //
    // Decipher the results
    //

    if (result.isError()) {
      return false;
    }

    logCoinsAcceptedStatus(device, result.getResponse());
    return true;
  }
}
