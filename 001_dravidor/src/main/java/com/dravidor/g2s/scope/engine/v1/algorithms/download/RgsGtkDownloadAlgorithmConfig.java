package com.dravidor.g2s.scope.engine.v1.algorithms.download;

import com.dravidor.g2s.smarthost.algorithms.download.GtkDownloadAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/**
 * This class defines the configuration of the download algorithm service.
 */
public class RgsGtkDownloadAlgorithmConfig extends GtkDownloadAlgorithmConfig
{

    /**
     * Public constructor for use by external entities but must be initialized at the egm level.
     *
     * @param g2sVersion The version of the G2S protocol to use with the egm.
     * @param hostID     The id for the egm being serviced with this algorithm.  Used to segregate algorithm
     *                   configuration data to only this egm.
     */
    public RgsGtkDownloadAlgorithmConfig(final G2SSchemaVersion g2sVersion, final HostId hostID)
    {
        // Fixes the algorithm class to RgsGtkDownloadAlgorithm and supplies the title written to
        // the config file and the name used in the logs.
        this(g2sVersion, RgsGtkDownloadAlgorithm.class, "RGS GTK Download", "gtk-download", hostID);
    }

    /**
     * Constructor needed by algorithm manager
     *
     * @param cfg the configuration from the config manager
     * @throws com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig.HostAlgorithmConfigException if the configuration is invalid
     */
    public RgsGtkDownloadAlgorithmConfig(final HostAlgorithmConfig cfg)
            throws HostAlgorithmConfig.HostAlgorithmConfigException
    {
        super(cfg);
    }

    /**
     * RgsGtkDownloadAlgorithm is final, so this bound admits only RgsGtkDownloadAlgorithm.class.
     * Subclasses can change the titles but not the algorithm class.
     */
    protected RgsGtkDownloadAlgorithmConfig(final G2SSchemaVersion g2sVersion,
                                            final Class<? extends RgsGtkDownloadAlgorithm> clazz,
                                            final String title,
                                            final String loggerTitle,
                                            final HostId hostId)
    {
        // The raw cast drops the bound so the class token fits the superclass parameter, at the
        // cost of an unchecked warning.
        super(g2sVersion, (Class) clazz, title, loggerTitle, hostId);
    }
}
