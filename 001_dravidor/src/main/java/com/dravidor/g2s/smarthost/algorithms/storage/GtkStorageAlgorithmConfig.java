/*
 * Configuration for GtkStorageAlgorithm, built fresh from a schema version and host id, copied
 * from an existing host algorithm config, or derived from an algorithm definition. The short
 * public constructor fixes the algorithm class to GtkStorageAlgorithm, with title "GTK Storage"
 * and logger title "storage". The protected constructor lets subclasses pass their own class and
 * titles.
 */
package com.dravidor.g2s.smarthost.algorithms.storage;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.egm.AlgorithmDefinition;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class GtkStorageAlgorithmConfig extends HostAlgorithmConfig {

    public GtkStorageAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
        this(schemaVersion, GtkStorageAlgorithm.class, "GTK Storage", "storage", hostId);
    }

    public GtkStorageAlgorithmConfig(final HostAlgorithmConfig config) throws Exception {
        super(config);
    }

    public GtkStorageAlgorithmConfig(final HostId hostId, final AlgorithmDefinition algorithmDef) throws Exception {
        super(hostId, algorithmDef);
    }

    protected GtkStorageAlgorithmConfig(
        final G2SSchemaVersion schemaVersion,
        final Class<? extends GtkStorageAlgorithm> algorithmClass,
        final String title,
        final String loggerTitle,
        final HostId hostId) {
        super(schemaVersion, algorithmClass, title, loggerTitle, hostId);
    }

}
