/*
 * Extends the voucher command handler so that issuing and redeeming vouchers also involve a
 * per-EGM cashable credit meter kept by a separate platform service, and post a
 * GtkCreditMeterTransactionMBEvent to the meta bus. On issue, the base handling runs first, then
 * the transfer amount is subtracted from the stored meter, and the event records both the new and
 * the old values. On redeem, the meter is only read, and the event pairs the stored value with the
 * cashable amount the EGM reported. If the meter service cannot be found, either path logs an
 * error and posts nothing.
 */
package com.dravidor.g2s.smarthost.algorithms.voucher;

import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMeterDatabase;
import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMetersDatabaseServiceApi;
import com.dravidor.g2s.smarthost.services.cashable.mbevents.GtkCreditMeterTransactionMBEvent;
import com.dravidor.gsa.g2s.commands.voucher.VoucherIssueVoucher;
import com.radblue.g2s.smarthost.v1.algorithms.voucherserver.VoucherCommandHandler;
import com.radblue.g2s.smarthost.v1.services.voucherdatabase.VoucherDatabase;
import com.radblue.g2s.smarthost.v1.services.voucherdatabase.VoucherDatabaseServiceApi;
import com.radblue.gsa.common.services.PlatformServicesManagerFactoryImpl;
import com.radblue.gsa.g2s.commands.voucher.VoucherRedeemVoucher;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherIssueRequest;
import com.radblue.gsa.g2s.devices.VoucherDevice;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;

import uber.prime.utils.UberOptional;

public class GtkVoucherCommandHandler extends VoucherCommandHandler {
    public GtkVoucherCommandHandler(final GtkVoucherAlgorithm algorithm, final VoucherDatabaseServiceApi api) {
        super(algorithm, api);
    }

    public void voucherIssueVoucher(
            final VoucherDevice device,
            final G2sCommsManager commsManager,
            final VoucherIssueVoucher request) {
        // Base handling runs before any meter work, so a missing meter service below does not stop
        // the voucher itself from being processed.
        super.voucherIssueVoucher(device, commsManager, request);

        final VoucherIssueRequest issueRequest = request.getVoucherIssueRequest();
        final long transactionId = issueRequest.getTransactionId();

        infof("The EGM has issued a voucher");
        infof("* Transaction ID              : %d", transactionId);
        infof("* Transfer Amount             : %s", issueRequest.getTransferAmount().format());

        final UberOptional<CashableCreditMetersDatabaseServiceApi> api =
                PlatformServicesManagerFactoryImpl.newInstance().getInstance().getServiceApi(CashableCreditMetersDatabaseServiceApi.class);
        if(api.isMissing()) {
            errorf("Unable to connect to the Cashable Credit Meters Database API service");
            return;
        }
        CashableCreditMeterDatabase.CashableCreditMeterRecord record = api.get().getOrCreateRecord(request.getEgmId());
        // Keeps the pre-update record so the event can still carry the old meter value after
        // record is reassigned below.
        final CashableCreditMeterDatabase.CashableCreditMeterRecord originalRecord = record;
        infof("* Current Host Cashable Amount: %s", record.getCashableCreditMeterValue().format());

        // update credit related meters
        final G2sMeterValue newHostCashableCreditMeterValue = G2sMeterValue.getInstance(record.getCashableCreditMeterValue().getValue() - issueRequest.getTransferAmount().getValue());

        // The stored value becomes the current meter minus the transfer amount. For example, a
        // stored 5000 with a transfer of 1500 stores 3500 for this EGM.
        record = api.get().update(request.getEgmId(), newHostCashableCreditMeterValue);
        infof("* New Host Cashable Amount    : %s", record.getCashableCreditMeterValue().format());
        // fire an credit meter mbevent
        final GtkCreditMeterTransactionMBEvent event = new GtkCreditMeterTransactionMBEvent(
                getEgmId(),
                "Issue Voucher",
                "-",
                request.getVoucherIssueRequest().getVoucherAmount(),
                record.getCashableCreditMeterValue(),
                originalRecord.getCashableCreditMeterValue()
        );
        // The event carries the voucher amount rather than the transfer amount, with "-" as its
        // sign, followed by the updated value and then the pre-update value.
        postEventToMetaBus(event);
    }

    @Override
    protected void notifyRedeemedVoucher(
            final VoucherRedeemVoucher request,
            final VoucherDatabase.VoucherValidationIdItemImpl voucher) {
        // fire an credit meter mbevent
        final UberOptional<CashableCreditMetersDatabaseServiceApi> api =
                PlatformServicesManagerFactoryImpl.newInstance().getInstance().getServiceApi(CashableCreditMetersDatabaseServiceApi.class);
        if(api.isMissing()) {
            errorf("Unable to connect to the Cashable Credit Meters Database API service");
            return;
        }
        // Unlike issue, redeem leaves the stored meter unchanged and reads it only to fill the
        // event.
        final CashableCreditMeterDatabase.CashableCreditMeterRecord record = api.get().getOrCreateRecord(request.getEgmId());
        if(record != null) {
            // Both casts assume the request and its redeem payload are the GTK subclasses; any
            // other type throws ClassCastException here.
            com.dravidor.gsa.g2s.commands.voucher.VoucherRedeemVoucher gtkRequest = (com.dravidor.gsa.g2s.commands.voucher.VoucherRedeemVoucher)request;
            final GtkCreditMeterTransactionMBEvent event = new GtkCreditMeterTransactionMBEvent(
                    request.getEgmId(),
                    "Redeem Voucher",
                    "+",
                    voucher.getVoucherAmount(),
                    record.getCashableCreditMeterValue(),
                    ((com.dravidor.gsa.g2s.commands.voucher.VoucherRedeemVoucher.GtkVoucherRedeemRequestImpl) gtkRequest.getVoucherRedeemRequest()).getEgmCashableAmount()
            );
            postEventToMetaBus(event);
        }
    }
}
