package com.dravidor.g2s.scope.engine.v1.algorithms.download;

import com.dravidor.g2s.smarthost.algorithms.download.GtkDownloadAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/**
 * Class to define the download algorithm for GTK. Use this class to
 * override default behavior of generic download algorithm. If no default
 * behavior needs to be overriden, this can be used as-is.
 */
public final class RgsGtkDownloadAlgorithm extends GtkDownloadAlgorithm
{
    /**
     * Constructor.
     *
     * @param config The algorithm configuration
     * @param egm    the core egm
     */
    @ClassUtil.NewInstanceConstructor
    public RgsGtkDownloadAlgorithm(final RgsGtkDownloadAlgorithmConfig config, final CoreSmartHostEgm egm)
    {
        // Only the GTK download config type is accepted, so the config class and the algorithm
        // class stay paired.
        super(config, egm);
    }

    /**
     * Wraps the superclass text, for example RgsGtkDownloadAlgorithm( <superclass text> ).
     */
    @Override
    public String toString()
    {
        return "RgsGtkDownloadAlgorithm( " + super.toString() + " )";
    }

    /**
     * Registers exactly one handler, the GTK subclass, bound to this instance.
     */
    protected void registerCommandHandlers()
    {
        registerCommandHandler(new RgsGtkDownloadCommandHandler(this));
    }
}
