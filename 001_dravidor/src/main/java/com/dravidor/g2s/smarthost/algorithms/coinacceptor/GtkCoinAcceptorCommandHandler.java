/*
 * Handles a coin-accepted report from a GTK coin acceptor. It logs the coin, adds its base
 * cashable amount to the host's cashable credit meter for that EGM, acknowledges the transaction,
 * and posts a credit meter event to the meta bus. A last transaction ID kept by the handler stops
 * a repeated or older report from being credited again.
 */
package com.dravidor.g2s.smarthost.algorithms.coinacceptor;

import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMeterDatabase;
import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMetersDatabaseServiceApi;
import com.dravidor.g2s.smarthost.services.cashable.mbevents.GtkCreditMeterTransactionMBEvent;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorAcceptedCoin;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorAcceptedCoinAck;
import com.dravidor.gsa.g2s.datamodel.bindings.coinacceptor.GtkCoinAcceptorAcceptedCoin;
import com.dravidor.gsa.g2s.devices.GTKCoinAcceptorDevice;
import com.radblue.g2s.smarthost.v1.algorithms.coinacceptor.CoinAcceptorCommandHandler;
import com.radblue.gsa.common.services.PlatformServicesManagerFactoryImpl;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.UberOptional;

public class GtkCoinAcceptorCommandHandler extends CoinAcceptorCommandHandler {

  /**
   * Highest transaction ID credited so far by this handler. A value of 0 means none yet, which
   * turns the repeat check off.
   */
  private long lastCoinAcceptedTransactionId;

  /**
   * DO NOT CALL THIS DIRECTLY - USE CLASSUTIL FACTORY METHOD
   */
  @ClassUtil.NewInstanceConstructor
  public GtkCoinAcceptorCommandHandler(final GtkCoinAcceptorAlgorithm algorithm) {
    super(algorithm);
  }

  public void coinAcceptorAcceptedCoin(final GTKCoinAcceptorDevice device, final G2sCommsManager commsManager, final CoinAcceptorAcceptedCoin request) {

    //
    // Log about that
    //

    final GtkCoinAcceptorAcceptedCoin acceptedCoin = request.getAcceptedCoin();

    long transactionId = acceptedCoin.getTransactionId();

    infof("The EGM has accepted a coin");
    infof("* Transaction ID              : %d", transactionId);
    infof("* Denom ID                    : %s [%s]", acceptedCoin.getDenomId().format(), acceptedCoin.getCurrencyId());
    infof("* Base Cashable Amount        : %s", acceptedCoin.getBaseCashableAmount().format());


    //Do the crediting:
    UberOptional<CashableCreditMetersDatabaseServiceApi> api =
        PlatformServicesManagerFactoryImpl
            .newInstance()
            .getInstance()
            .getServiceApi(CashableCreditMetersDatabaseServiceApi.class);

    // Without the meter service the method returns here, so no ACK is sent and no event is posted.
    if (api.isMissing()) {
      errorf("Unable to connect to the Cashable Credit Meters Database API service");
      return;
    }

    CashableCreditMeterDatabase.CashableCreditMeterRecord record = api.get().getOrCreateRecord(request.getEgmId());
    // Keeps the record fetched before any update; it supplies the prior meter value passed to the
    // event.
    CashableCreditMeterDatabase.CashableCreditMeterRecord originalRecord = record;
    infof("* Current Host Cashable Amount: %s", record.getCashableCreditMeterValue().format());

    // A report is skipped when its ID is at or below the last credited one. With a last ID of 5,
    // an incoming 5 or 4 is skipped, while 6 is credited and becomes the new last ID. Skipped
    // reports are still acknowledged below.
    if (lastCoinAcceptedTransactionId != 0 && transactionId <= lastCoinAcceptedTransactionId) {
      warnf("The Coin Accepted Transaction Id %d is less than or equal to the last Coin Accepted Transaction ID %d.  It will be ignored.", transactionId, lastCoinAcceptedTransactionId);
    } else {
      // New meter equals current meter plus coin amount, for example 1000 + 25 gives 1025. It is
      // written back through update, and the returned record replaces record.
      G2sMeterValue newHostCashableCreditMeterValue = G2sMeterValue.getInstance(record.getCashableCreditMeterValue().getValue() + acceptedCoin.getBaseCashableAmount().getValue());
      record = api.get().update(request.getEgmId(), newHostCashableCreditMeterValue);
      lastCoinAcceptedTransactionId = transactionId;
      infof("* New Host Cashable Amount    : %s", record.getCashableCreditMeterValue().format());
    }

    //
    // Send an ACK.
    //

    final CoinAcceptorAcceptedCoinAck response = new CoinAcceptorAcceptedCoinAck(device, transactionId);
    sendResponse(request, response);
    // When the coin was skipped, record is still the fetched record, so the event carries that
    // record's value as its new meter value.
    GtkCreditMeterTransactionMBEvent event = new GtkCreditMeterTransactionMBEvent(request.getEgmId(),
        "Coin In",
        "+",
        request.getAcceptedCoin().getBaseCashableAmount(),
        record.getCashableCreditMeterValue(),
        originalRecord.getCashableCreditMeterValue()
    );
    postEventToMetaBus(event);
  }

}
