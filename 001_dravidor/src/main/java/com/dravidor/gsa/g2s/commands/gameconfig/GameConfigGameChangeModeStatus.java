/*
 * Represents the GTK gameChangeModeStatus command, an EGM response that carries a game change ID
 * and a host-enabled flag, and converts it between DOM elements and a status object. Received
 * messages go through the parsing constructor. It checks the GTK vendor and the namespaces, then
 * reads both attributes into the nested status class, whose two fields are final. Outgoing
 * commands copy the same two values from any GtkGameConfigDeviceStatus. On output,
 * attachCommandAttributes and the static generateStatus both call attachAttributes, so a
 * standalone element and the command element carry the same attributes.
 */
package com.dravidor.gsa.g2s.commands.gameconfig;

import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceStatus;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceStatusSkeleton;
import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;

import java.util.Calendar;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.HashUtil;
import uber.prime.utils.ValidateUtils;
import uber.prime.utils.W3CUtils;

@AnnotationGSACommand(frameKey = GameConfigGameChangeModeStatus.COMMAND_NAME, summary = GameConfigGameChangeModeStatus.SUMMARY)
public class GameConfigGameChangeModeStatus extends GameConfigCommand implements EgmResponse
{
    /**
     * Must stay equal to the literal tag passed to the superclass constructors and to the element
     * name in generateStatus, since those spell it out rather than use this constant.
     */
    public static final String COMMAND_NAME = "gameChangeModeStatus";

    public static final String SUMMARY = "gameConfig.gameChangeModeStatus";

    /**
     * Writes gameChangeId and enabled in the gtk namespace of the given element. Both
     * generateStatus and attachCommandAttributes use it, so both produce the same attribute set.
     * It reads only getGameChangeId and isHostEnabled, so any status implementation works here,
     * not just the nested one.
     */
    public static void attachAttributes(final G2SSchemaVersion schemaVersion, final Element commandElement,
                                        final GtkGameConfigDeviceStatus status)
    {
        G2sDomBuilder.attachAttribute(schemaVersion, "gtk", commandElement, "gameChangeId",
                status.getGameChangeId());
        G2sDomBuilder.attachAttribute(schemaVersion, "gtk", commandElement, "enabled",
                status.isHostEnabled(), false);
    }

    /**
     * Builds a detached gtk:gameChangeModeStatus element. Both arguments are required, and a null
     * fails the Validate check with an IllegalArgumentException before any DOM work starts.
     */
    public static Element generateStatus(final G2SSchemaVersion schemaVersion, final GtkGameConfigDeviceStatus status)
            throws G2sDomBuilder.G2sDomBuilderException
    {
        Validate.notNull(schemaVersion);
        Validate.notNull(status);

        Element element = G2sDomBuilder.createNewElement(schemaVersion, "gtk", "gameChangeModeStatus");

        attachAttributes(schemaVersion, element, status);
        return element;
    }

    /**
     * Always an instance of the nested class, whichever constructor ran, so output reads only the
     * two copied values.
     */
    private final GtkGameConfigChangeModeStatusImpl status;

    /**
     * Passes a null schema version, source and destination, leaving their handling to the
     * superclass.
     */
    public GameConfigGameChangeModeStatus(final G2sCommandDevice device, final GtkGameConfigDeviceStatus status)
    {
        this(null, null, null, device, status);
    }

    /**
     * Marked for ClassUtil's new-instance lookup; unpacks the message and defers to the
     * element-parsing constructor.
     */
    @ClassUtil.NewInstanceConstructor
    public GameConfigGameChangeModeStatus(final G2sMessage message)
    {
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    public GameConfigGameChangeModeStatus(final G2SSchemaVersion schemaVersion, final Element classNode,
                                          final Element commandNode, final XmlContent xml)
    {
        // Java requires the superclass call first, so the superclass receives the nodes before the
        // vendor and namespace checks below run.
        super(schemaVersion, "gameChangeModeStatus", classNode, commandNode, xml);
        // Requires a GTK vendor schema, and class and command nodes in the gtk namespace, before
        // the status is parsed.
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        ValidateUtils.isEqual(classNode.getNamespaceURI(), schemaVersion.getNamespace("gtk")
                .getNamespaceURI());
        ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace("gtk")
                .getNamespaceURI());

        // Only the command node is parsed; absent attributes fall back to false and 0.
        this.status = new GtkGameConfigChangeModeStatusImpl(commandNode);
    }

    public GameConfigGameChangeModeStatus(final G2SSchemaVersion schemaVersion, final G2sCommandDevice device,
                                          final GtkGameConfigDeviceStatus status)
    {
        this(schemaVersion, null, null, device, status);
    }

    public GameConfigGameChangeModeStatus(final G2SSchemaVersion schemaVersion, final G2sCommandSource source, final G2sCommandDestination destination,
                                          final G2sCommandDevice device, final GtkGameConfigDeviceStatus status)
    {
        super(schemaVersion, source, destination, device, "gameChangeModeStatus");

        // Copies the two values out of the caller's status, so later changes to that object do not
        // alter this command.
        this.status = new GtkGameConfigChangeModeStatusImpl(status);
    }

    /**
     * Shown as the pulled-up status, with the nested class named as its presentation type.
     */
    @AnnotationPresentation(name = "Change Mode Status", pullUp = true, displayIndex = 1001, customClass = GtkGameConfigChangeModeStatusImpl.class)
    public GtkGameConfigDeviceStatus getStatus()
    {
        return status;
    }

    @Override
    protected void attachCommandAttributes(final Document document, final Element commandElement)
            throws G2SMessageValidationException
    {
        // Uses this command's own schema version, so the attributes resolve against the namespace
        // of the message being built.
        attachAttributes(getSchemaVersion(), commandElement, status);
    }

    /**
     * Status holder with two final fields; every other accessor returns a fixed null, 0 or false.
     */
    public static class GtkGameConfigChangeModeStatusImpl extends GtkGameConfigDeviceStatusSkeleton
    {
        private final boolean enabled;
        private final long gameChangeId;

        @ClassUtil.NewInstanceConstructor
        public GtkGameConfigChangeModeStatusImpl(final Element root)
        {
            // A bare element with neither attribute parses to a disabled status with game change
            // ID 0.
            enabled = W3CUtils.getAttribute(root, "enabled", false);
            gameChangeId = W3CUtils.getAttribute(root, "gameChangeId", 0L);
        }

        public GtkGameConfigChangeModeStatusImpl(final GtkGameConfigDeviceStatus status)
        {
            enabled = status.isHostEnabled();
            gameChangeId = status.getGameChangeId();
        }

        @Override
        public boolean equals(final Object obj)
        {
            if (obj == null)
            {
                return false;
            }

            if (obj == this)
            {
                return true;
            }

            if (!(obj instanceof GtkGameConfigDeviceStatus))
            {
                return false;
            }

            GtkGameConfigDeviceStatus status = (GtkGameConfigDeviceStatus) obj;

            // Equality looks only at gameChangeId and accepts any GtkGameConfigDeviceStatus. Two
            // statuses with ID 7 are equal even if only one of them is enabled.
            return this.gameChangeId == status.getGameChangeId();
        }

        public Calendar getConfigDateTime()
        {
            return null;
        }

        @Override
        public long getConfigurationId()
        {
            return 0;
        }

        @Override
        @AnnotationPresentation(name = "Game Change ID", displayIndex = 1001)
        public long getGameChangeId()
        {
            return gameChangeId;
        }

        @Override
        public int hashCode()
        {
            int retval = 17;

            // Hashes the same single field that equals compares, so equal objects get equal
            // hashes: 17 * 37 = 629, plus HashUtil's value for gameChangeId.
            retval = (retval * 37) + HashUtil.calculate(gameChangeId);

            return retval;
        }

        public boolean isConfigComplete()
        {
            return false;
        }

        @Override
        public boolean isEgmEnabled()
        {
            return false;
        }

        public boolean isEgmLocked()
        {
            return false;
        }

        @Override
        @AnnotationPresentation(name = "Enabled", displayIndex = 1002)
        public boolean isHostEnabled()
        {
            // Backs both the enabled attribute written by attachAttributes and the Enabled display
            // field; isEgmEnabled stays false whatever this holds.
            return enabled;
        }

        public boolean isHostLocked()
        {
            return false;
        }
    }
}
