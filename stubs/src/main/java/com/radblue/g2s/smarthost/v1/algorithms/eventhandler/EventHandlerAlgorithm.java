// Stand-in for the base toolkit (not in the repo, not served): the event handler host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.eventhandler;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/** Registers a {@link EventHandlerCommandHandler}; it has no startup requests. */
public class EventHandlerAlgorithm extends HostAlgorithm<EventHandlerAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public EventHandlerAlgorithm(final EventHandlerAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<EventHandlerAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new EventHandlerCommandHandler(this));
  }
}
