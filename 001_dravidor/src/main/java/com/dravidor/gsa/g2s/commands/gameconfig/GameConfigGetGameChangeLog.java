package com.dravidor.gsa.g2s.commands.gameconfig;

import com.dravidor.gsa.g2s.core.enums.GTKDeviceClass;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.GetLogCommandSkeleton;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.commands.HostStartupCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;

import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

/**
 * This command retrieves entries from the game change log.
 */
@AnnotationGSACommand(frameKey = GameConfigGetGameChangeLog.COMMAND_NAME, summary = GameConfigGetGameChangeLog.SUMMARY)
public class GameConfigGetGameChangeLog extends GetLogCommandSkeleton implements HostRequest, HostStartupCommand {
    
    public static final String COMMAND_NAME = "getGameChangeLog";
    /**
     * The expected response name and class must point to the same command,
     * GameConfigGameChangeLogList.
     */
    public static final String EXPECTED_RESPONSE = "gameConfig.gameChangeLogList";
    public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = GameConfigGameChangeLogList.class;
    public static final String SUMMARY = "gameConfig.getGameChangeLog";
    
    /**
     * The tag "gtk" is the same prefix whose namespace the parsing constructor checks on the class
     * and command nodes.
     */
    public String getThirdPartyElementTag() {
        return "gtk";
    }

    protected boolean isThirdPartyCommand() {
        return true;
    }

    /**
     * Create a new message with default core values.
     * 
     * @param device
     */
    public GameConfigGetGameChangeLog(final G2sCommandDevice device) {
        // Passes zero for the long and int log arguments, which have the same types as
        // lastSequence and totalEntries in the other constructors.
        super(GTKDeviceClass.GTK_GAME_CONFIG, device, "gameConfig", COMMAND_NAME, true, 0L, 0);
    }

    /**
     * Create a new message with a default set of extra parameter values.
     * 
     * @param device
     * @param params
     */
    @ClassUtil.NewInstanceConstructor
    public GameConfigGetGameChangeLog(final G2sCommandDevice device, final AbstractG2SCommand.CommandParams params) {
        super(GTKDeviceClass.GTK_GAME_CONFIG, device, "gameConfig", COMMAND_NAME, true, params);
    }

    /**
     * Create a new message with core values and return value data you can use to populate the command parameters.
     * 
     * @param device
     * @param lastSequence
     * @param totalEntries
     */
    public GameConfigGetGameChangeLog(final G2sCommandDevice device, final long lastSequence, final int totalEntries) {
        // The three nulls leave schema version, source and destination unset. The constructor
        // without a schema version reaches the skeleton the same way.
        super(GTKDeviceClass.GTK_GAME_CONFIG, null, null, null, device, "gameConfig", COMMAND_NAME, lastSequence, totalEntries, true);
    }

    /**
     * Create a new message from a strongly typed G2S message object with reflection
     * 
     * @param message
     */
    @ClassUtil.NewInstanceConstructor
    public GameConfigGetGameChangeLog(final G2sMessage message) {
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
    public GameConfigGetGameChangeLog(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode, final XmlContent xml) {
        // The skeleton call must come first, so the vendor and namespace checks below run after
        // it. schemaVersion must not be null.
        super(GTKDeviceClass.GTK_GAME_CONFIG, schemaVersion, "gameConfig", COMMAND_NAME, classNode, commandNode, xml, true);
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        ValidateUtils.isEqual(classNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
        ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
    }

    /**
     * Creates a new message from core value and return value data you can use to populate the command parameters.
     * 
     * @param schemaVersion
     * @param device
     * @param lastSequence
     * @param totalEntries
     */
    public GameConfigGetGameChangeLog(final G2SSchemaVersion schemaVersion, final G2sCommandDevice device, final long lastSequence, final int totalEntries) {
        super(GTKDeviceClass.GTK_GAME_CONFIG, schemaVersion, null, null, device, "gameConfig", COMMAND_NAME, lastSequence, totalEntries, true);
    }
}
