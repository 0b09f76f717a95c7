// Stand-in for the base toolkit (not in the repo, not served): the command handler of the voucher server host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.voucherserver;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;
import com.radblue.g2s.smarthost.v1.services.voucherdatabase.VoucherDatabase;
import com.radblue.g2s.smarthost.v1.services.voucherdatabase.VoucherDatabaseServiceApi;
import com.radblue.gsa.g2s.commands.voucher.VoucherAuthorizeVoucher;
import com.radblue.gsa.g2s.commands.voucher.VoucherIssueVoucher;
import com.radblue.gsa.g2s.commands.voucher.VoucherIssueVoucherAck;
import com.radblue.gsa.g2s.commands.voucher.VoucherRedeemVoucher;
import com.radblue.gsa.g2s.core.enums.G2SVoucherHostException;
import com.radblue.gsa.g2s.core.enums.HostAction;
import com.radblue.gsa.g2s.core.enums.VoucherSource;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherIssueRequest;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherRedeemRequest;
import com.radblue.gsa.g2s.devices.VoucherDevice;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;

/**
 * issueVoucher: stores a successfully printed voucher (validation id, amount) in the voucher database and answers
 * issueVoucherAck. redeemVoucher: authorizes a known, not yet redeemed voucher for its amount (marking it redeemed,
 * then calling {@link #notifyRedeemedVoucher}), and rejects any other with hostException 1.
 */
public class VoucherCommandHandler extends HostAlgorithmCommandHandlerSkeleton<VoucherAlgorithmConfig> {
  private final VoucherDatabaseServiceApi voucherDatabaseApi;

  /** @param voucherDatabaseApi the database, or null for the algorithm's */
  public VoucherCommandHandler(final VoucherAlgorithm algorithm, final VoucherDatabaseServiceApi voucherDatabaseApi) {
    super(algorithm);
    this.voucherDatabaseApi = voucherDatabaseApi != null ? voucherDatabaseApi : algorithm.getVoucherDatabaseApi();
  }

  public VoucherDatabaseServiceApi getVoucherDatabaseApi() {
    return voucherDatabaseApi;
  }

  public void voucherIssueVoucher(final VoucherDevice device, final G2sCommsManager commsManager,
      final VoucherIssueVoucher request) {
    final VoucherIssueRequest issue = request.getVoucherIssueRequest();
    infof("Voucher issued by %s: transaction %d, validation id %s, amount %s", senderOf(request.getEgmId()),
        issue.getTransactionId(), issue.getValidationId(), issue.getVoucherAmount().format());
    if (issue.getValidationId().isEmpty() || !issue.getEGMException().isZero()) {
      warnf("The voucher is not stored: validation id '%s', egmException %s", issue.getValidationId(),
          issue.getEGMException().getFacet());
    } else {
      voucherDatabaseApi.addVoucher(new VoucherDatabase.VoucherValidationIdItemImpl(issue.getValidationId(),
          issue.getVoucherAmount(), issue.getCreditType(), issue.isLargeWin(), issue.getVoucherSequence(),
          senderOf(request.getEgmId()), issue.getTransactionId()));
    }
    sendResponse(request, new VoucherIssueVoucherAck(device, issue.getTransactionId()));
  }

  public void voucherRedeemVoucher(final VoucherDevice device, final G2sCommsManager commsManager,
      final VoucherRedeemVoucher request) {
    final VoucherRedeemRequest redeem = request.getVoucherRedeemRequest();
    final String validationId = redeem.getValidationId();
    infof("%s redeems voucher %s (transaction %d)", senderOf(request.getEgmId()), validationId,
        redeem.getTransactionId());
    final VoucherDatabase.VoucherValidationIdItemImpl voucher =
        voucherDatabaseApi.redeemVoucher(validationId, senderOf(request.getEgmId()), redeem.getTransactionId());
    if (voucher == null) {
      final VoucherDatabase.VoucherValidationIdItemImpl known = voucherDatabaseApi.getVoucher(validationId);
      warnf("Voucher %s is rejected: %s", validationId, known == null ? "unknown" : "already redeemed");
      sendResponse(request, new VoucherAuthorizeVoucher(device, new VoucherAuthorizeVoucher.AuthorizeVoucherImpl(
          redeem.getTransactionId(), validationId, G2sMeterValue.ZERO, null, VoucherSource.EGM_ISSUED, false, 0L,
          false, null, HostAction.REJECT, G2SVoucherHostException.REDEMPTION_DENIED)));
      return;
    }
    infof("Voucher %s is authorized for %s", validationId, voucher.getVoucherAmount().format());
    sendResponse(request, new VoucherAuthorizeVoucher(device, new VoucherAuthorizeVoucher.AuthorizeVoucherImpl(
        redeem.getTransactionId(), validationId, voucher.getVoucherAmount(), voucher.getCreditType(),
        VoucherSource.EGM_ISSUED, voucher.isLargeWin(), voucher.getVoucherSequence(), false, null, HostAction.REDEEM,
        G2SVoucherHostException.REDEMPTION_AUTHORIZED)));
    notifyRedeemedVoucher(request, voucher);
  }

  /** Hook: a known voucher was authorized for redemption (after the answer was given). The base does nothing. */
  protected void notifyRedeemedVoucher(final VoucherRedeemVoucher request,
      final VoucherDatabase.VoucherValidationIdItemImpl voucher) {
  }

  private EgmId senderOf(final EgmId commandEgmId) {
    return commandEgmId != null ? commandEgmId : getEgmId();
  }
}
