/*
 * Builds GtkVirtualEgm objects for the comms manager and caches one per EGM id. A second createEGM
 * call with the same id returns the stored object without building or reporting it again. getEGM
 * always throws, which leaves createEGM as the only entry point.
 */
package com.dravidor.g2s.scope.engine.datamodel.egm;

import com.radblue.g2s.smarthost.main.VirtualEgmConfig;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.transport.commsmanager.CommsManagerEGM;
import com.radblue.gsa.g2s.transport.soap.CommsManagerEgmFactory;
import com.radblue.gsa.g2s.transport.soap.CommsManagerEgmFactorySkeleton;

import java.util.Map;

import uber.prime.exceptions.UberRuntimeException;
import uber.prime.logger.LoggerFacade;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.CollectionUtil;

/**
 * Creates GTK virtual EGMs on demand and caches them by EGM id.
 **/
@Deprecated
public final class CommsManagerEgmFactoryImpl extends CommsManagerEgmFactorySkeleton 
{
    /**
     * Keyed by config.getEgmId(), and read and written only inside the synchronized methods.
     */
    private final Map<EgmId, CommsManagerEGM> egmMap = CollectionUtil.newMap(EgmId.class);

    @ClassUtil.NewInstanceConstructor
    @Deprecated
    public CommsManagerEgmFactoryImpl() {
        // Nothing
    }

    @Override
    public synchronized CommsManagerEGM createEGM(final CommsManagerEgmFactory.CommsManagerEGMConfig config, final String remoteUrl)
    {
        CommsManagerEGM egm = egmMap.get(config.getEgmId());

        if (egm == null)
        {
            try
            {
                // Requires config to be a VirtualEgmConfig; otherwise the ClassCastException is
                // logged below and null is returned.
                egm = new GtkVirtualEgm((VirtualEgmConfig)config, remoteUrl);
                egmMap.put(config.getEgmId(), egm);

                reportNewEgm(egm);
            }
            catch (final Throwable t)
            {
                // If reportNewEgm throws, the EGM is already cached and is still returned.
                LoggerFacade.errorf(t, "Unable to create GTK EGM");
            }
        }
        
        return egm;
    }

    @Override
    public synchronized CommsManagerEGM getEGM(final HostId hostId, final EgmId egmId)
    {
        // This method should never be called
        throw new UberRuntimeException("This method should never be called");
    }
}
