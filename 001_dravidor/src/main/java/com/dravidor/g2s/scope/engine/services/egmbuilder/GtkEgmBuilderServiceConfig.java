/*
 * Configuration for GtkEgmBuilderService in which each of the three constructors hands its
 * arguments straight to EgmBuilderServiceConfig. Its toString returns a fixed label without any
 * field values.
 */
package com.dravidor.g2s.scope.engine.services.egmbuilder;

import com.radblue.g2s.smarthost.v1.services.egmbuilder.EgmBuilderServiceConfig;
import com.radblue.gsa.g2s.common.services.G2sPlatformServiceConfig;
import com.radblue.gsa.g2s.common.services.G2sPlatformServiceDefinition;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class GtkEgmBuilderServiceConfig extends EgmBuilderServiceConfig
{
    public GtkEgmBuilderServiceConfig(final G2sPlatformServiceConfig config)
    {
        super(config);
    }

    public GtkEgmBuilderServiceConfig(final G2SSchemaVersion schemaVersion, final HostId hostId, final long syncTimer, final long defaultTimeToLive)
    {
        // Pins the service class to GtkEgmBuilderService along with two fixed name strings, so
        // callers supply only the schema version, the host id and the two timer values.
        super(schemaVersion, GtkEgmBuilderService.class,
              "GTK EGM Builder", "gtk-egm-builder",
              hostId,
              syncTimer, defaultTimeToLive);
    }

    public GtkEgmBuilderServiceConfig(final HostId hostId, final G2sPlatformServiceDefinition platformServiceDefinition)
    {
        super(hostId, platformServiceDefinition);
    }

    @Override
    public String toString()
    {
        return "GtkEgmBuilderServiceConfig()";
    }
}
