package com.dravidor.g2s.scope.engine.v1.algorithms.datamodel;

import com.radblue.g2s.scope.engine.v1.algorithms.datamodel.RgsDataModelAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/**
 * This class defines the configuration of the data model algorithm service.
 */
public class RgsGtkDataModelAlgorithmConfig extends RgsDataModelAlgorithmConfig
{
    /**
     * Public constructor for use by external entities but must be
     * initialized at the egm level.
     *
     * @param g2sVersion The version of the G2S protocol to use with the egm.
     * @param hostID     The id for the egm being serviced with this algorithm.  Used to segregate algorithm
     *                   configuration data to only this egm.
     */
    public RgsGtkDataModelAlgorithmConfig(final G2SSchemaVersion g2sVersion, final HostId hostID)
    {
        // Unlike the other GTK configs, this passes the algorithm class, the config file title and
        // the log name straight to the superclass. There is no protected constructor that lets a
        // subclass supply its own algorithm class.
        super(g2sVersion, RgsGtkDataModelAlgorithm.class, "RGS GTK Data Model", "gtk-data-model", hostID);
    }

    /**
     * Constructor needed by algorithm manager
     * @param cfg the configuration from the config manager
     * @throws com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig.HostAlgorithmConfigException
     *         if the configuration is invalid
     */
    public RgsGtkDataModelAlgorithmConfig(final HostAlgorithmConfig cfg)
            throws HostAlgorithmConfig.HostAlgorithmConfigException
    {
        super(cfg);
    }
}
