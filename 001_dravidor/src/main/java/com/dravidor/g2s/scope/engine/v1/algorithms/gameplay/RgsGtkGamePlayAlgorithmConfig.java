/*
 * Configuration for the game-play algorithm. Besides the schema version and host id, it carries a
 * highPerformance flag. The public and protected constructors forward that flag unchanged to the
 * superclass, and the HostAlgorithmConfig constructor leaves any such value to the superclass
 * copy.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.gameplay;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.gameplay.GamePlayAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.gameplay.GamePlayAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class RgsGtkGamePlayAlgorithmConfig extends GamePlayAlgorithmConfig {

    public RgsGtkGamePlayAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId, final boolean highPerformance) {
        // Fixes the algorithm class to RgsGtkGamePlayAlgorithm, with title "RGS GTK Game Play" and
        // logger title "gtk-game-play". The caller's highPerformance value passes through as
        // given, so false stays false.
        this(schemaVersion, RgsGtkGamePlayAlgorithm.class, "RGS GTK Game Play", "gtk-game-play", hostId, highPerformance);
    }

    public RgsGtkGamePlayAlgorithmConfig(final HostAlgorithmConfig config) throws HostAlgorithmConfigException {
        super(config);
    }

    protected RgsGtkGamePlayAlgorithmConfig(final G2SSchemaVersion schemaVersion,
                                            final Class<? extends GamePlayAlgorithm> algorithmClass,
                                            final String title,
                                            final String loggerTitle,
                                            final HostId hostId,
                                            final boolean highPerformance) {
        // The raw Class cast drops the wildcard generic type before the superclass call, an
        // unchecked conversion, while the remaining arguments pass through in the same order.
        super(schemaVersion, (Class) algorithmClass, title, loggerTitle, hostId, highPerformance);
    }
}
