/*
 * Configuration for GtkGatAlgorithm built on the core GAT config. The two-argument constructor
 * delegates through the protected one to bind GtkGatAlgorithm with the "GTK GAT" and "gat" titles.
 * The copy constructor rebuilds from an existing config and may throw if that config is rejected.
 */
package com.dravidor.g2s.smarthost.algorithms.gat;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.gat.GatAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.gat.GatAlgorithmImpl;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class GtkGatAlgorithmConfig extends GatAlgorithmConfig {

    public GtkGatAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
        // Routes through the protected constructor so the class and titles are set in one place.
        this(schemaVersion, GtkGatAlgorithm.class, "GTK GAT", "gat", hostId);
    }

    public GtkGatAlgorithmConfig(final HostAlgorithmConfig config) throws HostAlgorithmConfig.HostAlgorithmConfigException {
        super(config);
    }

    protected GtkGatAlgorithmConfig(final G2SSchemaVersion schemaVersion,
                                    final Class<? extends GatAlgorithmImpl> algorithmClass,
                                    final String title,
                                    final String loggerTitle,
                                    final HostId hostId) {
        // The raw Class cast lets any GatAlgorithmImpl subclass token reach the superclass
        // constructor through unchecked conversion.
        super(schemaVersion, (Class) algorithmClass, title, loggerTitle, hostId);
    }
}
