/*
 * Configuration for GtkGameConfigAlgorithm. The two-argument constructor fixes the algorithm class
 * and both titles. The other public constructors build the config from an existing config or from
 * an algorithm definition. The protected one lets a subclass supply its own class and titles.
 */
package com.dravidor.g2s.smarthost.algorithms.gameconfig;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.egm.AlgorithmDefinition;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class GtkGameConfigAlgorithmConfig extends HostAlgorithmConfig {

    public GtkGameConfigAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
        // Calls the superclass directly instead of the protected constructor, so a subclass
        // overriding nothing still binds GtkGameConfigAlgorithm.
        super(schemaVersion, GtkGameConfigAlgorithm.class, "GTK Game Config", "game-config", hostId);
    }

    public GtkGameConfigAlgorithmConfig(final HostAlgorithmConfig config) throws HostAlgorithmConfig.HostAlgorithmConfigException {
        super(config);
    }

    public GtkGameConfigAlgorithmConfig(final HostId hostId, final AlgorithmDefinition algorithmDef) throws HostAlgorithmConfig.HostAlgorithmConfigException {
        super(hostId, algorithmDef);
    }

    protected GtkGameConfigAlgorithmConfig(final G2SSchemaVersion schemaVersion,
                                           final Class<? extends HostAlgorithm<? extends HostAlgorithmConfig>> algorithmClass,
                                           final String title,
                                           final String loggerTitle,
                                           final HostId hostId) {
        // The cast to raw Class drops the wildcard bound so the call compiles through unchecked
        // conversion.
        super(schemaVersion, (Class) algorithmClass, title, loggerTitle, hostId);
    }
}
