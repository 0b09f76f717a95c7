// Stand-in for the base toolkit (not in the repo, not served): the download host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.download;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/** Registers a {@link DownloadCommandHandler}; it has no startup requests. */
public class DownloadAlgorithm extends HostAlgorithm<DownloadAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public DownloadAlgorithm(final DownloadAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<DownloadAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new DownloadCommandHandler(this));
  }
}
