/*
 * Builder service whose only change to EgmBuilderService is that createEgm produces a
 * GtkVirtualEgm.
 */
package com.dravidor.g2s.scope.engine.services.egmbuilder;

import com.dravidor.g2s.scope.engine.datamodel.egm.GtkVirtualEgm;
import com.radblue.g2s.smarthost.main.VirtualEgmConfig;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.services.egmbuilder.EgmBuilderService;
import com.radblue.gsa.g2s.transport.soap.CommsManagerEgmFactory;

public class GtkEgmBuilderService extends EgmBuilderService
{
    public GtkEgmBuilderService(final GtkEgmBuilderServiceConfig config)
    {
        super(config);
    }

    @Override
    public String toString()
    {
        return "GtkEgmBuilderService()";
    }

    @Override
    protected CoreSmartHostEgm createEgm(final CommsManagerEgmFactory.CommsManagerEGMConfig config, final String remoteUrl)
    {
        // There is no catch here, so a config that is not a VirtualEgmConfig throws
        // ClassCastException to the caller, unlike CommsManagerEgmFactoryImpl, which logs it.
        return new GtkVirtualEgm((VirtualEgmConfig)config, remoteUrl);
    }
}
