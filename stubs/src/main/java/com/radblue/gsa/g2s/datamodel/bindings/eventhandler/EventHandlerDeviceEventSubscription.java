// Stand-in for the base toolkit (not in the repo, not served): a host's subscription to a device event, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.eventhandler;

/** Which payloads the host wants with the event. */
public class EventHandlerDeviceEventSubscription {
  private final String eventCode;
  private final boolean sendTransaction;

  public EventHandlerDeviceEventSubscription(final String eventCode, final boolean sendTransaction) {
    this.eventCode = eventCode;
    this.sendTransaction = sendTransaction;
  }

  public String getEventCode() {
    return eventCode;
  }

  public boolean isSendTransaction() {
    return sendTransaction;
  }
}
