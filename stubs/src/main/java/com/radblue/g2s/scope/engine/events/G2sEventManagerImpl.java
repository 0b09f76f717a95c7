// Stand-in for the base toolkit (not in the repo, not served): the Scope's event manager, called members only.
package com.radblue.g2s.scope.engine.events;

import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.DeviceEventDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

/** The event manager of one schema version; the events come from the devices' own event definitions. */
public class G2sEventManagerImpl implements G2sEventManager {
  private final G2SSchemaVersion schemaVersion;

  public G2sEventManagerImpl(final G2SSchemaVersion schemaVersion) {
    this.schemaVersion = schemaVersion;
  }

  @Override
  public G2SSchemaVersion getSchemaVersion() {
    return schemaVersion;
  }

  @Override
  public List<DeviceEventDefinition> getSupportedEvents(final Collection<? extends AbstractDevice> devices) {
    final TreeMap<String, DeviceEventDefinition> events = new TreeMap<>();
    for (final AbstractDevice device : devices) {
      for (final DeviceEventDefinition event : device.getEvents()) {
        events.putIfAbsent(event.getEventCode(), event);
      }
    }
    return new ArrayList<>(events.values());
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + schemaVersion + ")";
  }
}
