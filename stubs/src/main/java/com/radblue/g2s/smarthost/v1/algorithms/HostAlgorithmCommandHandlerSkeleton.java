// Stand-in for the base toolkit (not in the repo, not served): the base of the command handlers of a host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms;

import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.messagebus.MessageBusFactoryImpl;
import com.radblue.gsa.messagebus.events.AbstractMBEvent;

import uber.prime.logger.ModernLogger;

/**
 * The host calls a handler's public method {@code <class><Command>(device, commsManager, command)} for each command
 * the EGM sends; the handler answers with sendResponse or sendErrorResponse.
 */
public abstract class HostAlgorithmCommandHandlerSkeleton<C extends HostAlgorithmConfig> {
  private final HostAlgorithmCommandHandlerSource source;
  private EventSubscriptionFilterSet eventSubscriptions;

  protected HostAlgorithmCommandHandlerSkeleton(final HostAlgorithmCommandHandlerSource source) {
    this.source = source;
  }

  /** Called by the host after the handler is registered. */
  public void start() {
    eventSubscriptions = createEventSubscriptionFilterSet();
  }

  protected EventSubscriptionFilterSet createEventSubscriptionFilterSet() {
    return new EventSubscriptionFilterSet();
  }

  public EventSubscriptionFilterSet getEventSubscriptions() {
    return eventSubscriptions;
  }

  public HostAlgorithmCommandHandlerSource getSource() {
    return source;
  }

  public CoreSmartHostEgm getEgm() {
    return source.getEgm();
  }

  public EgmId getEgmId() {
    return source.getEgm().getEgmId();
  }

  public void sendResponse(final AbstractG2SCommand request, final AbstractG2SCommand response) {
    getEgm().respond(request, response);
  }

  public void sendErrorResponse(final String logMessage, final AbstractG2SCommand request, final String errorCode,
      final String errorText) {
    errorf("%s: %s [%s]", logMessage, request.getSummary(), errorCode);
    getEgm().respondError(request, errorCode, errorText);
  }

  /** Posts on the META message bus. */
  public void postEventToMetaBus(final AbstractMBEvent event) {
    MessageBusFactoryImpl.getInstance().getInstance(MessageBusFactoryImpl.META_MESSAGE_BUS).post(event);
  }

  protected ModernLogger getLogger() {
    return source.getLogger();
  }

  public void debugf(final String format, final Object... args) {
    getLogger().debugf(format, args);
  }

  public void infof(final String format, final Object... args) {
    getLogger().infof(format, args);
  }

  public void warnf(final String format, final Object... args) {
    getLogger().warnf(format, args);
  }

  public void errorf(final String format, final Object... args) {
    getLogger().errorf(format, args);
  }

  public void errorf(final Throwable t, final String format, final Object... args) {
    getLogger().errorf(t, format, args);
  }
}
