/*
 * Configuration for RgsGtkWatAlgorithm. The two-argument constructor fixes the algorithm class,
 * title and logger title, so callers supply only schema version and host ID, while another
 * constructor builds from an existing HostAlgorithmConfig.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.wat;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.watserver.WatAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.watserver.WatAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class RgsGtkWatAlgorithmConfig extends WatAlgorithmConfig {

    public RgsGtkWatAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
        this(schemaVersion, RgsGtkWatAlgorithm.class, "RGS GTK WAT", "gtk-wat", hostId);
    }

    public RgsGtkWatAlgorithmConfig(final HostAlgorithmConfig config) throws HostAlgorithmConfig.HostAlgorithmConfigException {
        super(config);
    }

    /**
     * Being protected, it lets subclasses pass their own algorithm class and titles; the
     * two-argument public constructor delegates here.
     */
    protected RgsGtkWatAlgorithmConfig(final G2SSchemaVersion schemaVersion, final Class<? extends WatAlgorithm> algorithmClass, final String title, final String loggerTitle, final HostId hostId) {
        super(schemaVersion, algorithmClass, title, loggerTitle, hostId);
    }
}
