// Stand-in for the base toolkit (not in the repo, not served): the Scope's data-model algorithm, called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.datamodel;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/**
 * Keeps the EGM's data model: at init it builds its updater with {@link #getDataModelUpdater(CoreSmartHostEgm)} and
 * hands it, with its device, every command the EGM sends, every answer the host gives it and every response it
 * returns to a host request. It registers no command handler.
 */
public class RgsDataModelAlgorithm extends HostAlgorithm<RgsDataModelAlgorithmConfig> {
  private volatile RgsDataModelUpdater updater;

  @ClassUtil.NewInstanceConstructor
  public RgsDataModelAlgorithm(final RgsDataModelAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public void init() throws HostAlgorithmException {
    updater = getDataModelUpdater(getEgm());
    getEgm().addCommandListener(updater::updateDataModel);
  }

  /** The updater for the EGM; the base one looks devices up in the EGM itself. */
  protected RgsDataModelUpdater getDataModelUpdater(final CoreSmartHostEgm egm) {
    return new RgsDataModelUpdater(egm, egm);
  }

  /** The updater built at init (null before). */
  public RgsDataModelUpdater getUpdater() {
    return updater;
  }

  @Override
  public BusinessLogic<RgsDataModelAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }
}
