package com.dravidor.g2s.scope.engine.v1.algorithms.communications;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.communications.CommunicationsAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.communications.CommunicationsAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/**
 * This class defines the configuration of the communications algorithm service.
 */
public class RgsGtkCommunicationsAlgorithmConfig extends CommunicationsAlgorithmConfig
{
    /**
     * Public constructor for use by external entities but must be initialized at the egm level.
     *
     * @param g2sVersion The version of the G2S protocol to use with the egm.
     * @param hostID     The id for the egm being serviced with this algorithm.  Used to segregate algorithm
     *                   configuration data to only this egm.
     */
    public RgsGtkCommunicationsAlgorithmConfig(final G2SSchemaVersion g2sVersion, final HostId hostID)
    {
        // Fixes the algorithm class to RgsGtkCommunicationsAlgorithm and supplies the title
        // written to the config file and the name used in the logs. Both strings can be seen
        // outside the code, so a change here shows up in the config file and the logs.
        this(g2sVersion, RgsGtkCommunicationsAlgorithm.class, "RGS GTK Communications", "gtk-comms", hostID);
    }

    /**
     * Constructor needed by algorithm manager
     *
     * @param cfg the configuration from the config manager
     *
     * @throws com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig.HostAlgorithmConfigException
     *          if the configuration is invalid
     */
    public RgsGtkCommunicationsAlgorithmConfig(final HostAlgorithmConfig cfg)
            throws HostAlgorithmConfig.HostAlgorithmConfigException
    {
        super(cfg);
    }

    /**
     * Protected constructor for use by subclasses.
     *
     * @param g2sVersion     The version of the G2S protocol to use with the egm.
     * @param algorithmClass The class of the algorithm to be used with the egm.
     * @param title          the title to put in the config file
     * @param loggerTitle    string to describe the algorithm in the logs
     * @param hostID         The id for the egm being serviced with this algorithm.  Used to segregate algorithm
     *                       configuration data to only this egm.
     */
    protected RgsGtkCommunicationsAlgorithmConfig(final G2SSchemaVersion g2sVersion,
                                                  final Class<? extends CommunicationsAlgorithm> algorithmClass,
                                                  final String title,
                                                  final String loggerTitle,
                                                  final HostId hostID)
    {
        // The raw cast drops the wildcard bound so the class token fits the superclass parameter,
        // at the cost of an unchecked warning. Subclasses may pass any CommunicationsAlgorithm
        // subclass.
        super(g2sVersion, (Class) algorithmClass, title, loggerTitle, hostID);
    }
}
