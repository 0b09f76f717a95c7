/*
 * Configuration for the game-config algorithm, with three public constructors. One takes a schema
 * version and host id, one takes an existing HostAlgorithmConfig, and one takes a host id plus an
 * AlgorithmDefinition.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.gameconfig;

import com.dravidor.g2s.smarthost.algorithms.gameconfig.GtkGameConfigAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.egm.AlgorithmDefinition;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class RgsGtkGameConfigAlgorithmConfig extends GtkGameConfigAlgorithmConfig {

    public RgsGtkGameConfigAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
        // Unlike the event-handler config, this passes RgsGtkGameConfigAlgorithm straight to the
        // superclass with no protected delegate or raw cast. It uses title "RGS GTK Game Config"
        // and logger title "gtk-game-config".
        super(schemaVersion, RgsGtkGameConfigAlgorithm.class, "RGS GTK Game Config", "gtk-game-config", hostId);
    }

    public RgsGtkGameConfigAlgorithmConfig(final HostAlgorithmConfig config) throws HostAlgorithmConfigException {
        super(config);
    }

    /**
     * The AlgorithmDefinition path, like the HostAlgorithmConfig path, declares
     * HostAlgorithmConfigException, which the superclass constructor can raise.
     */
    public RgsGtkGameConfigAlgorithmConfig(final HostId hostId, final AlgorithmDefinition algorithmDef) throws HostAlgorithmConfigException {
        super(hostId, algorithmDef);
    }
}
