/*
 * Models the gameConfigProfile command, which carries a game config device profile from the EGM to
 * the host. A command is either parsed from a received G2S message, with the profile built from
 * the command element, or built from a device and an existing profile. Both routes store a
 * GtkGameConfigDeviceProfileImpl in the final profile field. When the message is serialized,
 * attachCommandAttributes reads that field and writes its four values onto the command element.
 */
package com.dravidor.gsa.g2s.commands.gameconfig;

import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceProfile;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceProfileSkeleton;
import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.HashUtil;
import uber.prime.utils.ValidateUtils;

/**
 * This command reports the game config device profile to the host.
 */
@AnnotationGSACommand(frameKey = GameConfigGameConfigProfile.COMMAND_NAME, summary = GameConfigGameConfigProfile.SUMMARY)
public class GameConfigGameConfigProfile extends GameConfigCommand implements EgmResponse {

    /**
     * Used as the frame key in the class annotation and passed as the command name to every
     * superclass constructor call here.
     */
    public static final String COMMAND_NAME = "gameConfigProfile";
    public static final String SUMMARY = "gameConfig.gameConfigProfile";

    /**
     * One default per serialized attribute, passed alongside the matching profile value in
     * attachCommandAttributes.
     */
    private static final int DEFAULT_CONFIG_ID = 35;
    private static final int DEFAULT_GC_MIN_LOG_ENTRIES = 10;
    private static final int DEFAULT_NO_RESONSE_TIMER = 300000;
    private static final int DEFAULT_TIME_TO_LIVE = 30000;

    /**
     * Assigned once by whichever constructor path runs, and never reassigned; it is the only
     * source of the serialized values.
     */
    private final GtkGameConfigDeviceProfileImpl profile;

    /**
     * Create a new message with default core values.
     * 
     * @param device
     * @param profile
     */
    public GameConfigGameConfigProfile(final G2sCommandDevice device, final GtkGameConfigDeviceProfile profile) {
        // Passes null for schema version, source and destination.
        this(null, null, null, device, profile);
    }

    /**
     * Create a new message from a strongly typed G2S message object with reflection
     * 
     * @param message
     */
    @ClassUtil.NewInstanceConstructor
    public GameConfigGameConfigProfile(final G2sMessage message) {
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
    public GameConfigGameConfigProfile(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode, final XmlContent xml) {
        // The checks that follow require a GTK vendor schema and require both the class and
        // command elements to be in the gtk namespace before any profile is built.
        super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        ValidateUtils.isEqual(classNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
        ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
        // The profile comes from the command element, not the class node.
        this.profile = new GtkGameConfigDeviceProfileImpl(commandNode);
    }

    /**
     * Create a new message.
     * 
     * @param schemaVersion
     * @param device
     * @param profile
     */
    public GameConfigGameConfigProfile(final G2SSchemaVersion schemaVersion, final G2sCommandDevice device, final GtkGameConfigDeviceProfile profile) {
        this(schemaVersion, null, null, device, profile);
    }

    /**
     * Create a new message.
     * 
     * @param schemaVersion
     * @param source
     * @param destination
     * @param device
     * @param profile
     */
    public GameConfigGameConfigProfile(final G2SSchemaVersion schemaVersion, final G2sCommandSource source, final G2sCommandDestination destination, final G2sCommandDevice device, final GtkGameConfigDeviceProfile profile) {
        super(schemaVersion, source, destination, device, COMMAND_NAME);
        // Wraps the caller's profile in the inner type, so getProfile and attachCommandAttributes
        // see the same type whichever constructor ran.
        this.profile = new GtkGameConfigDeviceProfileImpl(profile);
    }

    /**
     * @return the profile
     */
    @AnnotationPresentation(name = "Game Config Profile", displayIndex = 1001, pullUp = true, customClass = GtkGameConfigDeviceProfileImpl.class)
    public GtkGameConfigDeviceProfile getProfile() {
        // Declared as the interface, though the object is always the inner implementation with the
        // annotated getters.
        return this.profile;
    }

    /**
     * configurationId, minLogEntries and noResponseTimer go under the base prefix but timeToLive
     * under gtk; each call also passes its default constant.
     */
    @Override
    protected void attachCommandAttributes(final Document document, final Element commandElement) throws G2SMessageValidationException {
        addAttribute("base", commandElement, "configurationId", this.profile.getConfigurationId(), DEFAULT_CONFIG_ID);
        addAttribute("base", commandElement, "minLogEntries", this.profile.getMinLogEntries(), DEFAULT_GC_MIN_LOG_ENTRIES);
        addAttribute("base", commandElement, "noResponseTimer", this.profile.getNoResponseTimer(), DEFAULT_NO_RESONSE_TIMER);
        addAttribute("gtk", commandElement, "timeToLive", this.profile.getTimeToLive(), DEFAULT_TIME_TO_LIVE);
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing command, and its
     * package-private constructors limit creation to this package.
     */
    public class GtkGameConfigDeviceProfileImpl extends GtkGameConfigDeviceProfileSkeleton {

        GtkGameConfigDeviceProfileImpl(final Element root) {
            super(root);
        }

        GtkGameConfigDeviceProfileImpl(final GtkGameConfigDeviceProfile profile) {
            super(profile);
        }

        /*
         * (non-Javadoc)
         * @see java.lang.Object#equals(java.lang.Object)
         */
        @Override
        public boolean equals(final Object obj) {
            // Accepts any GtkGameConfigDeviceProfile and compares only configuration IDs, so two
            // profiles with ID 35 but different timeToLive values are equal.
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GtkGameConfigDeviceProfile)) {
                return false;
            }
            GtkGameConfigDeviceProfile profile2 = (GtkGameConfigDeviceProfile) obj;

            return this.getConfigurationId() == profile2.getConfigurationId();
        }

        /*
         * (non-Javadoc)
         * @see com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceProfileSkeleton#getConfigurationId()
         */
        @Override
        @AnnotationPresentation(name = "Configuration ID", displayIndex = 1001)
        public long getConfigurationId() {
            // Each getter here only delegates to the skeleton; the overrides carry the
            // presentation annotations, whose indices 1001 to 1004 order the four values.
            return super.getConfigurationId();
        }

        /*
         * (non-Javadoc)
         * @see com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceProfileSkeleton#getMinLogEntries()
         */
        @Override
        @AnnotationPresentation(name = "Min Log Entries", displayIndex = 1002)
        public int getMinLogEntries() {
            return super.getMinLogEntries();
        }

        /*
         * (non-Javadoc)
         * @see com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceProfileSkeleton#getNoResponseTimer()
         */
        @Override
        @AnnotationPresentation(name = "No Response Timer", displayIndex = 1003)
        public long getNoResponseTimer() {
            return super.getNoResponseTimer();
        }

        /*
         * (non-Javadoc)
         * @see com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceProfileSkeleton#getTimeToLive()
         */
        @Override
        @AnnotationPresentation(name = "Profile Time To Live", displayIndex = 1004)
        public long getTimeToLive() {
            return super.getTimeToLive();
        }

        /*
         * (non-Javadoc)
         * @see java.lang.Object#hashCode()
         */
        @Override
        public int hashCode() {
            // Hashes only the configuration ID, matching equals, so equal profiles share a hash:
            // 17 * 37 = 629, plus HashUtil.calculate of the ID.
            int retval = 17;

            retval = retval * 37 + HashUtil.calculate(this.getConfigurationId());

            return retval;
        }
    }
}
