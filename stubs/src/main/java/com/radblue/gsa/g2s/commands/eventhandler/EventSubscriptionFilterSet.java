// Stand-in for the base toolkit (not in the repo, not served): the event codes a handler subscribes to, called members only.
package com.radblue.gsa.g2s.commands.eventhandler;

import java.util.LinkedHashSet;
import java.util.Set;

public class EventSubscriptionFilterSet {
  private final Set<String> eventCodes = new LinkedHashSet<>();

  public EventSubscriptionFilterSet add(final String eventCode) {
    eventCodes.add(eventCode);
    return this;
  }

  public boolean contains(final String eventCode) {
    return eventCodes.contains(eventCode);
  }

  public Set<String> getEventCodes() {
    return new LinkedHashSet<>(eventCodes);
  }
}
