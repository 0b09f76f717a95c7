/*
 * Configuration for the GAT algorithm. The public schema-version and host-id constructor routes
 * through a protected constructor, and another constructor copies an existing HostAlgorithmConfig.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.gat;

import com.dravidor.g2s.smarthost.algorithms.gat.GtkGatAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.gat.GatAlgorithmImpl;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class RgsGtkGatAlgorithmConfig extends GtkGatAlgorithmConfig {

    public RgsGtkGatAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
        // Binds the config to RgsGtkGatAlgorithm with title "RGS GTK GAT" and logger title
        // "gtk-gat".
        this(schemaVersion, RgsGtkGatAlgorithm.class, "RGS GTK GAT", "gtk-gat", hostId);
    }

    public RgsGtkGatAlgorithmConfig(final HostAlgorithmConfig config) throws HostAlgorithmConfigException {
        super(config);
    }

    protected RgsGtkGatAlgorithmConfig(final G2SSchemaVersion schemaVersion,
                                       final Class<? extends GatAlgorithmImpl> algorithmClass,
                                       final String title,
                                       final String loggerTitle,
                                       final HostId hostId) {
        // The protected constructor accepts any GatAlgorithmImpl subclass, and the raw Class cast
        // erases that wildcard type before the superclass call as an unchecked conversion.
        super(schemaVersion, (Class) algorithmClass, title, loggerTitle, hostId);
    }
}
