package com.dravidor.g2s.scope.engine.v1.algorithms.datamodel;

import com.radblue.g2s.scope.engine.v1.algorithms.datamodel.RgsDataModelAlgorithm;
import com.radblue.g2s.scope.engine.v1.algorithms.datamodel.RgsDataModelUpdater;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.dispatch.G2sCommandDispatcher;

import java.util.Collection;

import uber.prime.utils.ClassUtil;

/**
 * Class to define the data model algorithm for GTK. Use this class to
 * override default behavior of generic data model algorithm. If no default
 * behavior needs to be overriden, this can be used as-is.
 */
public final class RgsGtkDataModelAlgorithm extends RgsDataModelAlgorithm
{
    /**
     * Constructor for use by external entities
     * @param cfg  config information
     * @param egm  egm served by algorithm
     */
    @ClassUtil.NewInstanceConstructor
    public RgsGtkDataModelAlgorithm(final RgsGtkDataModelAlgorithmConfig cfg, final CoreSmartHostEgm egm)
    {
        super(cfg, egm);
    }

    /**
     * @return a string representing this algorithm
     */
    @Override
    public String toString()
    {
        return "RgsGtkDataModelAlgorithm( " + super.toString() + " )";
    }

    /**
     * Each call builds a new device source and a new updater around the given egm. Nothing is
     * cached on the algorithm.
     */
    @Override
    protected RgsDataModelUpdater getDataModelUpdater(final CoreSmartHostEgm egm)
    {
        return new RgsGtkDataModelUpdater(egm, new DispatcherDeviceSourceImpl(egm));
    }

    /**
     * Device source that delegates all device lookups to the egm.
     */
    private class DispatcherDeviceSourceImpl extends G2sCommandDispatcher.DispatcherDeviceSourceSkeleton
    {
        /**
         * Lookups go to this egm, the one handed to getDataModelUpdater, and not to any other
         * reference the enclosing algorithm may hold.
         */
        private final CoreSmartHostEgm egm;
        DispatcherDeviceSourceImpl(final CoreSmartHostEgm egm)
        {
            this.egm = egm;
        }

        /**
         * Every lookup forwards straight to the egm with no checks or caching. Null identifiers
         * and unknown devices are handled however the egm handles them.
         */
        public Collection<AbstractDevice> getAllDevices(final G2sDeviceIdentifier g2sDeviceIdentifier)
        {
            return egm.getAllDevices(g2sDeviceIdentifier);
        }

        public AbstractDevice getDevice(final G2sDeviceIdentifier g2sDeviceIdentifier)
        {
            return egm.getDevice(g2sDeviceIdentifier);
        }

        /**
         * The forgive flag passes through unchanged, and the egm decides what it does.
         */
        public AbstractDevice getDevice(final G2sDeviceIdentifier g2sDeviceIdentifier, final boolean forgive)
        {
            return egm.getDevice(g2sDeviceIdentifier, forgive);
        }

        public boolean isDeviceKnown(final G2sDeviceIdentifier g2sDeviceIdentifier)
        {
            return egm.isDeviceKnown(g2sDeviceIdentifier);
        }
    }
}
