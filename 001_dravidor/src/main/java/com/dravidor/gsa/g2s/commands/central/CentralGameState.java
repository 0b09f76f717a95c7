package com.dravidor.gsa.g2s.commands.central;

import com.radblue.gsa.g2s.commands.HostResponse;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.logger.LoggerFacade;
import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.BASE64Util;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.CloneUtil;
import uber.prime.utils.ValidateUtils;

/**
 * GTK-only gameState command. The command element must be in the gtk namespace.
 */
@AnnotationGSACommand(frameKey = "gameState", summary = "central.gameState")
public class CentralGameState extends CentralGtkCommand implements HostResponse {
    private final DeviceId gamePlayId;

    private final byte[] stateData;

    public CentralGameState(final G2sCommandDevice device, final DeviceId gamePlayId, final byte[] stateData) {
        super(device, "gameState");
        this.gamePlayId = gamePlayId;
        this.stateData = CloneUtil.clone(stateData);
    }

    /**
     * Constructor - builds a new gameState command using the contents of a {@link G2sMessage }.
     * @param message XML message containing the command
     * @see #CentralGameState(G2SSchemaVersion, Element, Element, XmlContent)
     */
    @ClassUtil.NewInstanceConstructor
    public CentralGameState(final G2sMessage message) {
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    /**
     * Constructor - builds a new gameState command using the contents from the {@link G2sMessage }.
     * @param schemaVersion provides the G2S schema version and information
     * @param classNode provides the devices G2S class node
     * @param commandNode provides the G2S command node
     * @param xml provides the entire multi-part XML message
     */
    public CentralGameState(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode, final XmlContent xml)
    {
        super(schemaVersion, "gameState", classNode, commandNode, xml);
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        // A gameState element outside the gtk namespace fails validation even under a GTK schema.
        ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());

        // A missing gamePlayId reads as DeviceId.ONE, matching the presentation default of "1".
        gamePlayId = getAttribute("gtk", commandNode, "gamePlayId", DeviceId.ONE);
        String stateDataEncoded = getAttribute("gtk", commandNode, "stateData", "");
        // stateData arrives as Base64 text and is decoded to bytes here.
        stateData = BASE64Util.decode(stateDataEncoded);
    }

    /**
     * @return Provides {@link #gamePlayId}
     */
    @AnnotationPresentation(name = "Game Play ID", displayIndex = 1001, isEditable = true, defaultValue = "1",
            g2sAttributeName = "gamePlayId", g2sRequiredAttribute = true, g2sSchemaTag = "gtk")
    public DeviceId getGamePlayId() {
        return gamePlayId;
    }

    /**
     * @return Provides {@link #stateData}
     */
    @AnnotationPresentation(name = "State Data", displayIndex = 1002)
    public byte[] getStateData() {
        // Returns the stored array itself.
        return stateData;
    }

    /**
     * Writes gamePlayId first, then stateData.
     */
    protected void attachCommandAttributes(final Document document, final Element commandElement)
        throws G2SMessageValidationException
    {
        addAttribute("gtk", commandElement, "gamePlayId", gamePlayId);

        // A stateData encoding failure is only logged. The command is still built, possibly
        // without stateData.
        try {
            addAttribute("gtk", commandElement, "stateData", stateData);
        } catch (Exception e){
            LoggerFacade.errorf(e, "CentralGameState.attachCommandAttributes - failed to encode the state date");
        }
    }

    /**
     * Must match the "gameState" name passed to the superclass and the frameKey.
     */
    public static final String COMMAND_NAME = "gameState";

    public static final String SUMMARY = "central.gameState";
}
