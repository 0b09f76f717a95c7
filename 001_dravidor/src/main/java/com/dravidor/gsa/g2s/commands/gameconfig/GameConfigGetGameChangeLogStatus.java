package com.dravidor.gsa.g2s.commands.gameconfig;

import com.dravidor.gsa.g2s.core.enums.GTKDeviceClass;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.GetLogStatusCommandSkeleton;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.commands.HostStartupCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandWithoutArguments;

import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

/**
 * This command retrieves the log status of the GC Log.
 */
@AnnotationGSACommand(frameKey = GameConfigGetGameChangeLogStatus.COMMAND_NAME, summary = GameConfigGetGameChangeLogStatus.SUMMARY)
public class GameConfigGetGameChangeLogStatus extends GetLogStatusCommandSkeleton implements HostRequest, G2sCommandWithoutArguments, HostStartupCommand {

    /**
     * This class has no arguments, so the command name, the expected response and the device are
     * all it carries.
     */
    public static final String COMMAND_NAME = "getGameChangeLogStatus";
    public static final String EXPECTED_RESPONSE = "gameConfig.gameChangeLogStatus";
    public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = GameConfigGameChangeLogStatus.class;
    public static final String SUMMARY = "gameConfig.getGameChangeLogStatus";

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
    @ClassUtil.NewInstanceConstructor
    public GameConfigGetGameChangeLogStatus(final G2sCommandDevice device) {
        // Delegates with a null schema version.
        this(null, device);
    }

    /**
     * Create a new message from a strongly typed G2S message object with reflection
     * 
     * @param message
     */
    @ClassUtil.NewInstanceConstructor
    public GameConfigGetGameChangeLogStatus(final G2sMessage message) {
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
    public GameConfigGetGameChangeLogStatus(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode, final XmlContent xml) {
        // The skeleton call must come first, so the vendor and namespace checks follow it. A null
        // schemaVersion fails at the first check.
        super(GTKDeviceClass.GTK_GAME_CONFIG, schemaVersion, "gameConfig", COMMAND_NAME, classNode, commandNode, xml, true);
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        ValidateUtils.isEqual(classNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
        ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
    }

    /**
     * Create a new message.
     * 
     * @param schemaVersion
     * @param device
     */
    public GameConfigGetGameChangeLogStatus(final G2SSchemaVersion schemaVersion, final G2sCommandDevice device) {
        // The two nulls leave source and destination unset.
        super(GTKDeviceClass.GTK_GAME_CONFIG, schemaVersion, null, null, device, "gameConfig", COMMAND_NAME, true);
    }
}
