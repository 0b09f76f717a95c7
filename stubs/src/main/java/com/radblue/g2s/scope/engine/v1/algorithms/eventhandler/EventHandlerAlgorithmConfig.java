// Stand-in for the base toolkit (not in the repo, not served): the Scope's base event handler algorithm config (the SmartHost's EventHandlerAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.eventhandler;

import com.radblue.g2s.smarthost.v1.algorithms.eventhandler.EventHandlerAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's EventHandlerAlgorithm as "RGS Event Handler"; a vendor's configuration builder removes it by class. */
public class EventHandlerAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.eventhandler.EventHandlerAlgorithmConfig {

  public EventHandlerAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, EventHandlerAlgorithm.class, "RGS Event Handler", "rgs-event-handler", hostId);
  }
}
