// Stand-in for the base toolkit (not in the repo, not served): the printer host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.printer;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/** Registers a {@link PrinterCommandHandler}; it has no startup requests. */
public class PrinterAlgorithm extends HostAlgorithm<PrinterAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public PrinterAlgorithm(final PrinterAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<PrinterAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new PrinterCommandHandler(this));
  }
}
