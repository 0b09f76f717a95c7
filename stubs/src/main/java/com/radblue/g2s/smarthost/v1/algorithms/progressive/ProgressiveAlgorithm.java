// Stand-in for the base toolkit (not in the repo, not served): the progressive host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.progressive;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.services.progressive.ProgressiveServiceApi;
import com.radblue.gsa.common.services.PlatformServicesManagerFactoryImpl;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReport;
import com.radblue.gsa.g2s.core.enums.DeviceClass;

import uber.prime.utils.ClassUtil;

/** Registers a {@link ProgressiveCommandHandler}, which looks at the event reports {@link #wantsEvent} accepts. */
public class ProgressiveAlgorithm extends HostAlgorithm<ProgressiveAlgorithmConfig> {
  private final ProgressiveServiceApi progressiveServiceApi;

  @ClassUtil.NewInstanceConstructor
  public ProgressiveAlgorithm(final ProgressiveAlgorithmConfig config, final CoreSmartHostEgm egm) {
    this(config, egm, null);
  }

  /** @param progressiveServiceApi the service to use, or null for the registered one */
  public ProgressiveAlgorithm(final ProgressiveAlgorithmConfig config, final CoreSmartHostEgm egm,
      final ProgressiveServiceApi progressiveServiceApi) {
    super(config, egm);
    this.progressiveServiceApi = progressiveServiceApi;
  }

  /** The service given, else the one registered in the PlatformServicesManager now, else null. */
  public ProgressiveServiceApi getProgressiveServiceApi() {
    return progressiveServiceApi != null ? progressiveServiceApi
        : PlatformServicesManagerFactoryImpl.newInstance().getInstance()
            .getServiceApi(ProgressiveServiceApi.class).get();
  }

  /** Hook: true for the event reports the handler looks at; the base wants the events of progressive devices. */
  public boolean wantsEvent(final EventHandlerEventReport eventReport) {
    return DeviceClass.PROGRESSIVE.equals(eventReport.getEventDevice().getDeviceClass());
  }

  @Override
  public BusinessLogic<ProgressiveAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new ProgressiveCommandHandler(this, getProgressiveServiceApi()));
  }
}
