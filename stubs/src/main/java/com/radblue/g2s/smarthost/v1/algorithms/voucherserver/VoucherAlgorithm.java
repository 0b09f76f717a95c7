// Stand-in for the base toolkit (not in the repo, not served): the voucher server host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.voucherserver;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.services.voucherdatabase.VoucherDatabase;
import com.radblue.g2s.smarthost.v1.services.voucherdatabase.VoucherDatabaseServiceApi;
import com.radblue.gsa.common.services.PlatformServicesManagerFactoryImpl;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.UberOptional;

/**
 * Issues and redeems the EGM's vouchers through a {@link VoucherCommandHandler}. The voucher database is the one given,
 * else a registered {@link VoucherDatabaseServiceApi} service, else the shared in-memory {@link VoucherDatabase}.
 */
public class VoucherAlgorithm extends HostAlgorithm<VoucherAlgorithmConfig> {
  private final VoucherDatabaseServiceApi voucherDatabaseApi;

  @ClassUtil.NewInstanceConstructor
  public VoucherAlgorithm(final VoucherAlgorithmConfig config, final CoreSmartHostEgm egm) {
    this(config, egm, null);
  }

  /** @param voucherDatabaseApi the database to use, or null for the registered or shared one */
  public VoucherAlgorithm(final VoucherAlgorithmConfig config, final CoreSmartHostEgm egm,
      final VoucherDatabaseServiceApi voucherDatabaseApi) {
    super(config, egm);
    this.voucherDatabaseApi = voucherDatabaseApi != null ? voucherDatabaseApi : findVoucherDatabase();
  }

  private static VoucherDatabaseServiceApi findVoucherDatabase() {
    final UberOptional<VoucherDatabaseServiceApi> registered =
        PlatformServicesManagerFactoryImpl.newInstance().getInstance().getServiceApi(VoucherDatabaseServiceApi.class);
    return registered.isMissing() ? VoucherDatabase.getSharedInstance() : registered.get();
  }

  public VoucherDatabaseServiceApi getVoucherDatabaseApi() {
    return voucherDatabaseApi;
  }

  @Override
  public BusinessLogic<VoucherAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new VoucherCommandHandler(this, voucherDatabaseApi));
  }
}
