/*
 * Models a vendor game-configuration device on top of AbstractDevice. It owns one profile and one
 * status object and registers a fixed table of event definitions. Status elements, log entries and
 * fast event-report data are produced by handing those objects to the game-config command classes.
 * Two of the three update overloads change state first and then post a change event on the message
 * bus; the third does not post. The game change id lives in a volatile field of the outer device,
 * which the inner status object and its fast-status builder read through the outer instance, so
 * every report sees the same value.
 */
package com.dravidor.gsa.g2s.devices;

import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigEnterGameChangeMode;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeLogList;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeModeStatus;
import com.dravidor.gsa.g2s.core.enums.GTKDeviceClass;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceProfile;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceProfileSkeleton;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceStatus;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigGameChangeLogEntry;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReportFast;
import com.radblue.gsa.g2s.common.gui.modelviewer.DMVPropertyAnnotation;
import com.radblue.gsa.g2s.common.gui.modelviewer.DMVPropertyObject;
import com.radblue.gsa.g2s.core.enums.SecurityLevel;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceProfile;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatusControl;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatusControlSkeleton;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatusSkeleton;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.DeviceEventDefinition;
import com.radblue.gsa.g2s.devices.OptionGroup;
import com.radblue.gsa.g2s.events.DeviceProfileChangedMBEvent;
import com.radblue.gsa.g2s.events.DeviceStatusChangedMBEvent;
import com.radblue.gsa.messagebus.MessageBusFactoryImpl;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.types.UberStringBuilder;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;

/**
 * This is a GTech-specific vendor extension - see std game-configuration for full description
 */

public final class GTKGameConfigDevice extends AbstractDevice
{

    //
    // Event Codes from GTech Game Configuration G2S vendor extension specification
    //

    public static final String    EVENT_GTK_GCE001           = "GTK_GCE001";        // EGM Disabled event
    public static final String    EVENT_GTK_GCE002           = "GTK_GCE002";        // EGM Enabled event

    /**
     * Passed as the last argument to the AbstractDevice constructor by the id and root-element
     * constructors, and registered with no payload in the event table.
     */
    public static final String    EVENT_GTK_GCE003           = "GTK_GCE003";
    public static final String    EVENT_GTK_GCE004           = "GTK_GCE004";

    /**
     * GCE100 is registered with no payload, GCE101 and GCE102 with a status payload, and GCE103
     * through GCE110 with a log payload.
     */
    public static final String    EVENT_GTK_GCE100           = "GTK_GCE100";
    public static final String    EVENT_GTK_GCE101           = "GTK_GCE101";
    public static final String    EVENT_GTK_GCE102           = "GTK_GCE102";
    public static final String    EVENT_GTK_GCE103           = "GTK_GCE103";
    public static final String    EVENT_GTK_GCE104           = "GTK_GCE104";
    public static final String    EVENT_GTK_GCE105           = "GTK_GCE105";
    public static final String    EVENT_GTK_GCE106           = "GTK_GCE106";
    public static final String    EVENT_GTK_GCE107           = "GTK_GCE107";
    public static final String    EVENT_GTK_GCE108           = "GTK_GCE108";
    public static final String    EVENT_GTK_GCE109           = "GTK_GCE109";
    public static final String    EVENT_GTK_GCE110           = "GTK_GCE110";

    public final static String    ERROR_GTK_GCX006           = "GTK_GCX006";
    public final static String    ERROR_GTK_GCX011           = "GTK_GCX011";

    public static final int       EXCEPTION_HOST_AUTHORIZATION_TIMEOUT = 6;
    public static final int       EXCEPTION_UNDEFINED_EXCEPTION        = 99;

    //
    // Element Name from GTech Game Configuration G2S vendor extension specification
    //

    public static final String    ELEMENT_NAME               = "game-config";

    //
    // Option group/definition Id(s) from GTech Game Configuration G2S vendor extension specification
    //

    public static final String    OPTION_GROUP_ID_GAME_CONFIG_OPTION = "GTK_gameConfigOptions";
    /**
     * getOptionGroup adds ProtocolParameters only when the option id equals this value or the
     * wildcard "G2S_all".
     */
    public static final String    OPTION_ID_GTK_PROTOCOL_OPTIONS     = "GTK_protocolOptions";

    //
    // Static members
    //

    private static final DeviceEventDefinition[] EVENTS = {
        new GameConfigDeviceEvent (EVENT_GTK_GCE001, DeviceEventDefinition.PAYLOAD_STATUS),
        new GameConfigDeviceEvent (EVENT_GTK_GCE002, DeviceEventDefinition.PAYLOAD_STATUS),
        new GameConfigDeviceEvent (EVENT_GTK_GCE003, DeviceEventDefinition.PAYLOAD_NONE),
        new GameConfigDeviceEvent (EVENT_GTK_GCE004, DeviceEventDefinition.PAYLOAD_NONE),
        new GameConfigDeviceEvent (EVENT_GTK_GCE100, DeviceEventDefinition.PAYLOAD_NONE),
        new GameConfigDeviceEvent (EVENT_GTK_GCE101, DeviceEventDefinition.PAYLOAD_STATUS),
        new GameConfigDeviceEvent (EVENT_GTK_GCE102, DeviceEventDefinition.PAYLOAD_STATUS),
        new GameConfigDeviceEvent (EVENT_GTK_GCE103, DeviceEventDefinition.PAYLOAD_LOGS),
        new GameConfigDeviceEvent (EVENT_GTK_GCE104, DeviceEventDefinition.PAYLOAD_LOGS),
        new GameConfigDeviceEvent (EVENT_GTK_GCE105, DeviceEventDefinition.PAYLOAD_LOGS),
        new GameConfigDeviceEvent (EVENT_GTK_GCE106, DeviceEventDefinition.PAYLOAD_LOGS),
        new GameConfigDeviceEvent (EVENT_GTK_GCE107, DeviceEventDefinition.PAYLOAD_LOGS),
        new GameConfigDeviceEvent (EVENT_GTK_GCE108, DeviceEventDefinition.PAYLOAD_LOGS),
        new GameConfigDeviceEvent (EVENT_GTK_GCE109, DeviceEventDefinition.PAYLOAD_LOGS),
        new GameConfigDeviceEvent (EVENT_GTK_GCE110, DeviceEventDefinition.PAYLOAD_LOGS)
    };

    //
    // members
    //

    private final GtkGameConfigDeviceProfileImpl  profile;
    /**
     * The device registers itself as a listener on this object in both main constructors.
     */
    private final GtkGameConfigDeviceStatusImpl   status;
    /**
     * Written only through updateGameChangeId and read without the status lock by the status
     * getter and the fast-status builder; volatile makes the latest write visible to those
     * readers.
     */
    private volatile long                         gameChangeId;

    //
    // Constructors
    //

    public GTKGameConfigDevice (final G2SSchemaVersion schemaVersion, final ModernLogger logger,
                                final DeviceId deviceId, final Host host)
    {
        // The device class and the GCE003 event code are fixed for every instance; only the
        // schema, logger, id and host vary.
        super (schemaVersion, logger, GTKDeviceClass.GTK_GAME_CONFIG, deviceId, host, EVENT_GTK_GCE003);

        // Throws IllegalArgumentException for a non-GTK schema. The base constructor has already
        // run by this point.
        Validate.isTrue (schemaVersion.isVendor("GTK"));

        profile = new GtkGameConfigDeviceProfileImpl();
        status = new GtkGameConfigDeviceStatusImpl();
        status.addListener (this);

        // All instances share the same static event table.
        addEvents (EVENTS);
    }

    public GTKGameConfigDevice (final G2SSchemaVersion schemaVersion, final ModernLogger logger,
                                final G2sDeviceDescriptor descriptor, final Host host)
    {
        // Builds the device with the id from the descriptor; copyFromDescriptor then overlays the
        // descriptor's remaining data on the finished object.
        this (schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
        copyFromDescriptor (descriptor);
    }

    public GTKGameConfigDevice (final G2SSchemaVersion schemaVersion, final ModernLogger logger,
                                final Host host, final Element rootElement)
    {
        // Same setup as the first constructor, but the device id is read from the root element
        // before any fields exist, since super must come first.
        super (schemaVersion, logger, GTKDeviceClass.GTK_GAME_CONFIG, getDeviceId(rootElement), host, EVENT_GTK_GCE003);

        Validate.isTrue (schemaVersion.isVendor("GTK"));

        profile = new GtkGameConfigDeviceProfileImpl();
        status = new GtkGameConfigDeviceStatusImpl();
        status.addListener (this);


        addEvents (EVENTS);
    }

    //
    // member functions
    //

    @Override
    public void configure (final Element deviceElement, final String remoteDeviceAddress)
            throws G2SMessageValidationException
    {
        // remoteDeviceAddress is ignored; only additional attributes found under the "game-config"
        // element name are applied.
        applyAdditionalAttributes (ELEMENT_NAME, deviceElement) ;
    }

    public G2sDeviceProfile getDeviceProfile()
    {
        return profile;
    }

    public G2sDeviceStatusControl getDeviceStatus()
    {
        return status;
    }

    public Element getDeviceStatusElement() throws AbstractDeviceException
    {
        try {
            // DOM builder failures are rethrown wrapped in AbstractDeviceException, so callers
            // deal with a single exception type.
            return GameConfigGameChangeModeStatus.generateStatus(getSchemaVersion(), status);
        } catch (G2sDomBuilder.G2sDomBuilderException e) {
            throw new AbstractDeviceException(e);
        }
    }

    public String getEgmDisabledEvent() { return EVENT_GTK_GCE001; }

    public String getEgmEnabledEvent() { return EVENT_GTK_GCE002; }

    public EventHandlerEventReportFast.FastStatusInfo  getFastStatusInfo (final String eventCode)
    {
        // eventCode is ignored, so every event that carries a status payload gets the same
        // snapshot of game change id and enabled flag.
        return status.getFastStatusInfo();
    }

    public EventHandlerEventReportFast.FastTransactionInfo  getFastTransactionInfo (final G2sLogEntry logEntry)
    {
        // The cast requires a GtkGameConfigGameChangeLogEntry; any other G2sLogEntry subtype
        // throws ClassCastException.
        return GameConfigGameChangeLogList.
                generateFastLogEntry(getSchemaVersion(),this, (GtkGameConfigGameChangeLogEntry) logEntry);
    }

    public Element getLogEntryElement (final G2sLogEntry logEntry) throws AbstractDevice.AbstractDeviceException
    {
        try
        {
            // Same cast rule as the fast form. A schema validation failure is wrapped in
            // AbstractDeviceException.
            return GameConfigGameChangeLogList.
                    generateLogEntry(getSchemaVersion(), (GtkGameConfigGameChangeLogEntry) logEntry);
        }
        catch (G2SMessageValidationException e)
        {
            throw new AbstractDeviceException(e);
        }
    }

    public OptionGroup getOptionGroup (final String optionGroupId, final String optionId)
    {
        // "G2S_all" works as a wildcard at both levels. For example, ("G2S_all",
        // "GTK_protocolOptions") returns the group with ProtocolParameters,
        // ("GTK_gameConfigOptions", "x") returns an empty group, and any other group id returns
        // null. A null group id throws NullPointerException here.
        if (optionGroupId.equals ("G2S_all") || optionGroupId.equals (OPTION_GROUP_ID_GAME_CONFIG_OPTION))
        {
            // A new group and a new parameter block are built on every call; nothing is cached.
            final OptionGroup  optionGroup = new OptionGroup (
                    this, OPTION_GROUP_ID_GAME_CONFIG_OPTION, "GTECH Game Config Options");

            if ( optionId.equals ("G2S_all")
                    || optionId.equals (OPTION_ID_GTK_PROTOCOL_OPTIONS))
            {
                optionGroup.addOption (new ProtocolParameters());
            }

            return optionGroup;
        }

        return null;
    }

    public GtkGameConfigDeviceProfile getProfile()
    {
        // Returns the same object as getDeviceProfile, typed as the vendor profile.
        return profile;
    }

    public GtkGameConfigDeviceStatusImpl getStatus()
    {
        return status;
    }

    public long getTimeToLive()
    {
        // Delegates to the profile, so it reflects the last profile update or setTimeToLive call.
        return getProfile().getTimeToLive();
    }

    public boolean isRequiredForPlay()
    {
        return profile.isRequiredForPlay();
    }

    @Override
    public String toString()
    {
        return "GTKGameConfigDevice( " + super.toString() + " )" ;
    }

    public XmlContent toXML() throws AbstractDeviceException
    {
        return toXML (false);
    }

    public XmlContent toXML (final boolean includeNamespaceDeclaration) throws AbstractDeviceException
    {
        final UberStringBuilder  sb = new UberStringBuilder();
        sb.append ("<edm:" + ELEMENT_NAME);

        // Only callers that need the edm prefix declared on this element pass true; toXML() passes
        // false.
        if (includeNamespaceDeclaration) sb.append (" xmlns:edm=\"http://www.radblue.com/egm-data-model/schemas/v1.0.0/\"");

        // first additional attributes
        generateDeviceAttributes (sb);

        sb.append (">\n");

        // Child sections are written in a fixed order: option groups, guest hosts, abstract-device
        // extensions, then device extensions.
        dumpOptionGroups (sb);
        dumpGuestHosts (sb);
        dumpAbstractDeviceExtensionElements (sb);
        dumpDeviceExtensionElements (sb);

        sb.append ("</edm:" + ELEMENT_NAME + ">\n");

        return new XmlContent(sb);
    }

    // device specific methods

    public void update (final GameConfigEnterGameChangeMode gameConfigEnterGameChangeMode)
    {
        // Only toggles the host-enabled flag. Unlike the other two overloads, it posts no
        // status-changed event.
        status.update (gameConfigEnterGameChangeMode);
    }

    public void update (final GtkGameConfigDeviceProfile profile)
    {
        this.profile.update (profile);
        // The event is posted after the copy, so listeners that read the profile see the new
        // values.
        MessageBusFactoryImpl.getInstance().postAsync (new DeviceProfileChangedMBEvent (this));
    }

    public void update (final GtkGameConfigDeviceStatus status)
    {
        this.status.update (status);
        // Same order as the profile update: state first, then the status-changed notification.
        MessageBusFactoryImpl.getInstance().postAsync (new DeviceStatusChangedMBEvent (this));
    }

    //
    // Internal classes
    //

    public class GtkGameConfigDeviceProfileImpl extends GtkGameConfigDeviceProfileSkeleton
            implements DMVPropertyObject
    {
        GtkGameConfigDeviceProfileImpl()
        {
        }

        @Override
        public String toString()
        {
            return "GtkGameConfigDeviceProfileImpl()";
        }
    }

    /**
     * Status object for the device. It stores no game change id of its own; reads and writes go to
     * the outer device's field.
     */
    public class GtkGameConfigDeviceStatusImpl extends G2sDeviceStatusSkeleton
            implements GtkGameConfigDeviceStatus, DMVPropertyObject
    {
        GtkGameConfigDeviceStatusImpl()
        {
        }

        @Override
        @DMVPropertyAnnotation ( node = "gameChangeId", name = "Game Change ID")
        public long getGameChangeId()
        {
            return GTKGameConfigDevice.this.getGameChangeId();
        }

        @Override
        public String toString()
        {
            return "GtkGameConfigDeviceStatusImpl()";
        }

        EventHandlerEventReportFast.FastStatusInfo getFastStatusInfo()
        {
            // Builds a fresh builder around the outer device, which serves as the device
            // identifier, and runs it immediately.
            return new GameConfigDeviceFastStatus(GTKGameConfigDevice.this).execute();
        }

        /**
         * Synchronized on the status object, so it cannot interleave with the full status update
         * below.
         */
        synchronized void update (final GameConfigEnterGameChangeMode command)
        {
            setHostEnabled(command.isEnable());
        }

        synchronized void update (final GtkGameConfigDeviceStatus gameConfigDeviceStatus)
        {
            // Base status fields are copied first, then the game change id is pushed to the outer
            // device; the id readers do not take this lock.
            super.update (gameConfigDeviceStatus);
            updateGameChangeId (gameConfigDeviceStatus.getGameChangeId());
        }

        protected class GameConfigDeviceFastStatus extends G2sDeviceStatusControlSkeleton.FastDeviceStatusInfoBuilder
        {
            protected GameConfigDeviceFastStatus(final G2sDeviceIdentifier deviceId)
            {
                // The fast status element is named "K:gameChangeModeStatus" in the namespace the
                // schema version maps to the "gtk" prefix.
                super (GtkGameConfigDeviceStatusImpl.this, "K:gameChangeModeStatus",
                       GTKGameConfigDevice.this.getSchemaVersion().getNamespace("gtk").getNamespaceURI(),
                       deviceId, false);
            }

            /**
             * The element gets no extra attributes; all content comes from build().
             */
            protected void addFastStatusInfoAttributes() {}

            protected void build()
            {
                // Reports two values: the outer device's game change id and this status object's
                // host-enabled flag.
                add ("K:gameChangeId", GTKGameConfigDevice.this.getGameChangeId());
                add ("K:enabled", GtkGameConfigDeviceStatusImpl.this.isHostEnabled(), false);
            }
        }

    }

    /**
     * Exposes the protocol parameters as one block that requires ADMIN security level.
     */
    @OptionGroup.ParameterBlockAnnotation (
            optionId      = OPTION_GROUP_ID_GAME_CONFIG_OPTION,
            paramId       = "GTK_protocolParams",
            paramName     = "GTECH Protocol Parameters",
            paramHelp     = "Standard GTECH protocol parameters for game config devices",
            securityLevel = SecurityLevel.ADMIN
    )
    public class ProtocolParameters implements OptionGroup.G2sOptionParameterData
    {
        // 30000 ms, i.e. 30 seconds, for both timers.
        private static final int  DEFAULT_NO_RESPONSE_TIMER = 30000;
        private static final int  DEFAULT_TIME_TO_LIVE      = 30000;

        // 999999 ms is about 16.7 minutes; 999999999 ms is about 11.6 days.
        private static final int  MAX_NO_RESPONSE_TIMER = 999999;
        private static final int  MAX_TIME_TO_LIVE = 999999999;

        ProtocolParameters()
        {
        }

        @OptionGroup.ParameterBlockIntegerFieldAnnotation (
                paramId       = "GTK_configurationId",
                paramName     = "Configuration Identifier",
                paramHelp     = "ID assigned by the last successful G2S option configuration",
                canModLocal   = true,
                canModRemote  = false
        )
        @ClassUtil.InvokedByReflection
        public long getConfigurationId()
        {
            // Read from the status object. Its annotation forbids remote modification, and
            // setConfigurationId below ignores writes.
            return GTKGameConfigDevice.this.getStatus().getConfigurationId();
        }

        @OptionGroup.ParameterBlockIntegerFieldAnnotation (
                paramId          = "GTK_noResponseTimer",
                paramName        = "No Response Timer",
                paramHelp        = "Time to live value for gameChangeStatusAck (in milliseconds)",
                minValue         = 0,
                maxValue         = MAX_NO_RESPONSE_TIMER,
                defaultValue     = DEFAULT_NO_RESPONSE_TIMER
        )
        @ClassUtil.InvokedByReflection
        public long getNoResponseTimer()
        {
            return GTKGameConfigDevice.this.getProfile().getNoResponseTimer();
        }

        @OptionGroup.ParameterBlockIntegerFieldAnnotation (
                paramId          = "GTK_timeToLive",
                paramName        = "Time to Live",
                paramHelp        = "Time to live value for requests (in milliseconds)",
                minValue         = 0,
                maxValue         = MAX_TIME_TO_LIVE,
                defaultValue     = DEFAULT_TIME_TO_LIVE
        )
        @ClassUtil.InvokedByReflection
        public long getTimeToLive()
        {
            return GTKGameConfigDevice.this.getProfile().getTimeToLive();
        }

        // Configuration id writes through this block are discarded; the value only changes through
        // the status object.
        public void setConfigurationId (final Long configurationId)
        {
            // NO-OP
        }

        public void setNoResponseTimer (final Long noReponseTimer)
        {
            // Passes the value straight to the profile; this method does not check the 0 to 999999
            // range declared on the getter.
            GTKGameConfigDevice.this.getProfile().setNoResponseTimer (noReponseTimer);
        }

        public void setTimeToLive (final Long timeToLive)
        {
            // Same as the no-response timer: no range check against 0 to 999999999 here.
            GTKGameConfigDevice.this.getProfile().setTimeToLive (timeToLive);
        }
    }

    protected long getGameChangeId()
    {
        return gameChangeId;
    }

    /**
     * Accepts any long with no ordering check, so the last write wins.
     */
    protected void updateGameChangeId (long gameChangeId)
    {
        this.gameChangeId = gameChangeId;
    }

    // Internal classes

    private static class GameConfigDeviceEvent extends DeviceEventDefinition
    {
        GameConfigDeviceEvent (final String eventCode, Payload[] ownerPayloads)
        {
            // Game-config events reference no meters.
            this (eventCode, ownerPayloads, METER_REFERENCES_NONE);
        }

        private GameConfigDeviceEvent (final String eventCode, Payload[] ownerPayloads,
                                       MeterReference[] meterReferences)
        {
            // Binds every event to the GTK_GAME_CONFIG device class.
            super (GTKDeviceClass.GTK_GAME_CONFIG, eventCode, ownerPayloads, meterReferences);
        }
    }

}
