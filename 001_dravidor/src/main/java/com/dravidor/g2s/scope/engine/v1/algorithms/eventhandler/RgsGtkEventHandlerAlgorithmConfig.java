/*
 * Configuration for the event-handler algorithm. The public schema-version and host-id constructor
 * delegates to a protected constructor, and a second public constructor copies an existing
 * HostAlgorithmConfig.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.eventhandler;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.eventhandler.EventHandlerAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.eventhandler.EventHandlerAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class RgsGtkEventHandlerAlgorithmConfig extends EventHandlerAlgorithmConfig {

    public RgsGtkEventHandlerAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
        // Fixes the algorithm class to RgsGtkEventHandlerAlgorithm, with title "RGS GTK Event
        // Handler" and logger title "gtk-event-handler". Because the class is not final, a
        // subclass can supply its own values through the protected constructor instead.
        this(schemaVersion, RgsGtkEventHandlerAlgorithm.class, "RGS GTK Event Handler", "gtk-event-handler", hostId);
    }

    public RgsGtkEventHandlerAlgorithmConfig(final HostAlgorithmConfig config)
            throws HostAlgorithmConfigException {
        super(config);
    }

    protected RgsGtkEventHandlerAlgorithmConfig(final G2SSchemaVersion schemaVersion,
                                                final Class<? extends EventHandlerAlgorithm> algorithmClass,
                                                final String title,
                                                final String loggerTitle,
                                                final HostId hostId) {
        // The raw Class cast erases the wildcard generic type before the class reaches the
        // superclass, which makes this an unchecked conversion.
        super(schemaVersion, (Class) algorithmClass, title, loggerTitle, hostId);
    }
}
