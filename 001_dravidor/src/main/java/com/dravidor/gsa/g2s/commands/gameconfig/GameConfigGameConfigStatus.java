/*
 * Models the gameConfigStatus command, the EGM's report of a game config device's status. The
 * static attachAttributes writes the four status values onto an element. generateStatus, which
 * builds a standalone gtk gameConfigStatus element, and attachCommandAttributes, which fills the
 * command element during serialization, both go through it, so both produce the same attributes.
 * Instances are built either by parsing a received command element or from a device and an
 * existing status. In both cases the values are copied into final fields of the nested
 * GtkGameConfigDeviceStatusImpl.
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

/**
 * This command is the response from GameConfig status from the EGM.
 */
@AnnotationGSACommand(frameKey = GameConfigGameConfigStatus.COMMAND_NAME, summary = GameConfigGameConfigStatus.SUMMARY)
public class GameConfigGameConfigStatus extends GameConfigCommand implements EgmResponse {

    public static final String COMMAND_NAME = "gameConfigStatus";
    public static final String SUMMARY = "gameConfig.gameConfigStatus";

    /**
     * Holds a snapshot taken at construction, so later changes to the caller's status object or to
     * the source element are not seen.
     */
    private final GtkGameConfigDeviceStatusImpl status;

    /**
     * configurationId and gameChangeId are written with no extra argument, while egmEnabled and
     * hostEnabled get true as the last argument, the same value the parsing constructor passes for
     * those flags. Public and static, so status elements can be built without a command instance.
     */
    public static void attachAttributes(final G2SSchemaVersion schemaVersion, final Element commandElement, final GtkGameConfigDeviceStatus status) {

        G2sDomBuilder.attachAttribute(schemaVersion, "base", commandElement, "configurationId", status.getConfigurationId());
        G2sDomBuilder.attachAttribute(schemaVersion, "base", commandElement, "egmEnabled", status.isEgmEnabled(), true);
        G2sDomBuilder.attachAttribute(schemaVersion, "base", commandElement, "hostEnabled", status.isHostEnabled(), true);
        G2sDomBuilder.attachAttribute(schemaVersion, "gtk", commandElement, "gameChangeId", status.getGameChangeId());
    }

    /**
     * Validate.notNull throws IllegalArgumentException on null, so a missing argument fails here
     * before any element is created.
     */
    public static Element generateStatus(final G2SSchemaVersion schemaVersion, final GtkGameConfigDeviceStatus status) throws G2sDomBuilder.G2sDomBuilderException {
        Validate.notNull(schemaVersion);
        Validate.notNull(status);
        Element element = G2sDomBuilder.createNewElement(schemaVersion, "gtk", "gameConfigStatus");
        attachAttributes(schemaVersion, element, status);
        return element;
    }

    /**
     * Create a new message with default core values.
     * 
     * @param device
     * @param status
     */
    public GameConfigGameConfigStatus(final G2sCommandDevice device, final GtkGameConfigDeviceStatus status) {
        // Passes null for schema version, source and destination.
        this(null, null, null, device, status);
    }

    /**
     * Create a new message from a strongly typed G2S message object with reflection
     * 
     * @param message
     */
    @ClassUtil.NewInstanceConstructor
    public GameConfigGameConfigStatus(final G2sMessage message) {
        // Unpacks the message so the validating constructor below does all the work.
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    /**
     * Create a new message from a strongly typed G2S message object.
     * 
     * @param schemaVersion
     * @param classNode
     * @param commandNode
     * @param xml
     */
    public GameConfigGameConfigStatus(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode, final XmlContent xml) {
        // The checks require a GTK vendor schema and require both the class and command elements
        // to be in the gtk namespace before the status is read from the command element.
        super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        ValidateUtils.isEqual(classNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
        ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
        this.status = new GtkGameConfigDeviceStatusImpl(commandNode);
    }

    /**
     * Create a new message.
     * 
     * @param schemaVersion
     * @param device
     * @param status
     */
    public GameConfigGameConfigStatus(final G2SSchemaVersion schemaVersion, final G2sCommandDevice device, final GtkGameConfigDeviceStatus status) {
        this(schemaVersion, null, null, device, status);
    }

    /**
     * Create a new message.
     * 
     * @param schemaVersion
     * @param source
     * @param destination
     * @param device
     * @param status
     */
    public GameConfigGameConfigStatus(final G2SSchemaVersion schemaVersion, final G2sCommandSource source, final G2sCommandDestination destination, final G2sCommandDevice device, final GtkGameConfigDeviceStatus status) {
        super(schemaVersion, source, destination, device, COMMAND_NAME);
        // Copies the four values out of the caller's status rather than keeping a reference to it.
        this.status = new GtkGameConfigDeviceStatusImpl(status);
    }

    /**
     * @return the status
     */
    @AnnotationPresentation(name = "Game Config Status", pullUp = true, customClass = GtkGameConfigDeviceStatusImpl.class)
    public GtkGameConfigDeviceStatusImpl getStatus() {
        // Returns the concrete nested type rather than the interface, so callers reach every
        // member of the implementation without a cast.
        return this.status;
    }

    @Override
    protected void attachCommandAttributes(final Document document, final Element commandElement) throws G2SMessageValidationException {
        // Uses this message's schema version, so serialization and generateStatus share one
        // attribute layout.
        attachAttributes(this.getSchemaVersion(), commandElement, this.status);
    }

    /**
     * Static nested, so it holds no reference to a command; every field is a final primitive set
     * once in a constructor, and equality and hashing use only configurationId.
     */
    public static class GtkGameConfigDeviceStatusImpl extends GtkGameConfigDeviceStatusSkeleton {

        @ClassUtil.NewInstanceConstructor
        public GtkGameConfigDeviceStatusImpl(final Element root) {
            super();
            // Each read passes a fallback of the attribute's type: 0 for the two IDs and true for
            // the two enabled flags. The flag fallbacks match the true passed when writing them in
            // attachAttributes.
            this.configurationId = W3CUtils.getAttribute(root, "configurationId", 0L);
            this.egmEnabled = W3CUtils.getAttribute(root, "egmEnabled", true);
            this.hostEnabled = W3CUtils.getAttribute(root, "hostEnabled", true);
            this.gameChangeId = W3CUtils.getAttribute(root, "gameChangeId", 0L);
        }

        GtkGameConfigDeviceStatusImpl(final GtkGameConfigDeviceStatus status) {
            super();
            // Reads through the interface getters, so any GtkGameConfigDeviceStatus implementation
            // can be copied; a null status throws NullPointerException at this first call.
            this.configurationId = status.getConfigurationId();
            this.gameChangeId = status.getGameChangeId();
            this.egmEnabled = status.isEgmEnabled();
            this.hostEnabled = status.isHostEnabled();
        }

        /*
         * (non-Javadoc)
         * @see java.lang.Object#equals(java.lang.Object)
         */
        @Override
        public boolean equals(final Object obj) {
            // Accepts any GtkGameConfigDeviceStatus and compares only configuration IDs, so
            // statuses that differ only in gameChangeId or the enabled flags are equal.
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GtkGameConfigDeviceStatus)) {
                return false;
            }
            GtkGameConfigDeviceStatus status2 = (GtkGameConfigDeviceStatus) obj;
            return this.configurationId == status2.getConfigurationId();
        }

        public Calendar getConfigDateTime() {
            return null;
        }

        /**
         * Display indices order the values as configuration ID, host enabled, EGM enabled, then
         * game change ID, which differs from the order of the methods here.
         */
        @Override
        @AnnotationPresentation(name = "Configuration ID", displayIndex = 1001)
        public long getConfigurationId() {
            return this.configurationId;
        }

        @Override
        @AnnotationPresentation(name = "Game Change ID", displayIndex = 1004)
        public long getGameChangeId() {
            return this.gameChangeId;
        }

        /*
         * (non-Javadoc)
         * @see java.lang.Object#hashCode()
         */
        @Override
        public int hashCode() {
            int retval = 17;

            // Uses only configurationId, consistent with equals: 17 * 37 = 629, plus
            // HashUtil.calculate of the ID.
            retval = retval * 37 + HashUtil.calculate(this.configurationId);

            return retval;
        }

        public boolean isConfigComplete() {
            return false;
        }

        @Override
        @AnnotationPresentation(name = "EGM Enabled", displayIndex = 1003)
        public boolean isEgmEnabled() {
            return this.egmEnabled;
        }

        public boolean isEgmLocked() {
            return false;
        }

        @Override
        @AnnotationPresentation(name = "Host Enabled", displayIndex = 1002)
        public boolean isHostEnabled() {
            return this.hostEnabled;
        }

        public boolean isHostLocked() {
            return false;
        }

        /**
         * Declared after the methods; both constructors must assign all four, or the class does
         * not compile.
         */
        private final long configurationId;
        private final boolean egmEnabled;
        private final long gameChangeId;
        private final boolean hostEnabled;
    }
}
