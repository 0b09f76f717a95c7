package com.dravidor.gsa.g2s.commands.gameconfig;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.commands.HostStartupCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandWithoutArguments;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

/**
 * This command requests the game change mode status from the EGM.
 */
@AnnotationGSACommand(frameKey = GameConfigGetGameChangeModeStatus.COMMAND_NAME, summary = GameConfigGetGameChangeModeStatus.SUMMARY)
public class GameConfigGetGameChangeModeStatus extends GameConfigCommand implements HostRequest, G2sCommandWithoutArguments, HostStartupCommand {
    
    /**
     * This extends GameConfigCommand rather than a log skeleton, so it defines no third-party
     * element tag of its own.
     */
    public static final String COMMAND_NAME = "getGameChangeModeStatus";
    public static final String EXPECTED_RESPONSE = "gameConfig.gameChangeModeStatus";
    /**
     * The expected response name and class must point to the same command,
     * GameConfigGameChangeModeStatus.
     */
    public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = GameConfigGameChangeModeStatus.class;
    public static final String SUMMARY = "gameConfig.getGameChangeModeStatus";
    
    /**
     * Create a new message with default core values.
     * 
     * @param device
     */
    @ClassUtil.NewInstanceConstructor
    public GameConfigGetGameChangeModeStatus(final G2sCommandDevice device) {
        // Delegates with a null schema version.
        this(null, device);
    }

    /**
     * Create a new message from a strongly typed G2S message object with reflection
     * 
     * @param message
     */
    @ClassUtil.NewInstanceConstructor
    public GameConfigGetGameChangeModeStatus(final G2sMessage message) {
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
    public GameConfigGetGameChangeModeStatus(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode, final XmlContent xml) {
        // The base constructor runs before the vendor and namespace checks below. schemaVersion
        // must not be null.
        super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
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
    public GameConfigGetGameChangeModeStatus(final G2SSchemaVersion schemaVersion, final G2sCommandDevice device) {
        // Source and destination are passed as null.
        super(schemaVersion, null, null, device, COMMAND_NAME);
    }

    /**
     * Left empty because this request carries no attributes, in line with
     * G2sCommandWithoutArguments.
     */
    @Override
    protected void attachCommandAttributes(final Document document, final Element commandElement) throws G2SMessageValidationException {
        // the command has no custom attributes.
    }
}
