// Stand-in for the base toolkit (not in the repo, not served): the Scope's event manager, called members only.
package com.radblue.g2s.scope.engine.events;

import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.DeviceEventDefinition;

import java.util.Collection;
import java.util.List;

/** Knows the events an EGM's devices can report under one schema (what the Scope offers for subscription). */
public interface G2sEventManager {
  G2SSchemaVersion getSchemaVersion();

  /** The event definitions of the devices, ordered by event code, each code once. */
  List<DeviceEventDefinition> getSupportedEvents(Collection<? extends AbstractDevice> devices);
}
