/*
 * Represents the getGameConfigProfile request, which the host sends to get the EGM's game
 * configuration profile and which carries no attributes. Instances are built either from a device,
 * for sending, or from a received G2sMessage, whose parsed nodes must belong to the GTK vendor
 * schema's "gtk" namespace.
 */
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
 * The host can request the EGM's game configuration profile(s) by issuing this command.
 */
@AnnotationGSACommand(
    frameKey = GameConfigGetGameConfigProfile.COMMAND_NAME,
    summary = GameConfigGetGameConfigProfile.SUMMARY
)
public class GameConfigGetGameConfigProfile extends GameConfigCommand implements HostRequest,
    G2sCommandWithoutArguments, HostStartupCommand {

    //################################################################################
    // Variables and Constants
    //################################################################################

    public static final String COMMAND_NAME = "getGameConfigProfile";
    /**
     * The reply the host should get back, given here as a class-and-command key and paired with
     * the response command class below.
     */
    public static final String EXPECTED_RESPONSE = "gameConfig.gameConfigProfile";
    public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = GameConfigGameConfigProfile.class;
    public static final String SUMMARY = "gameConfig.getGameConfigProfile";

    //################################################################################
    // Constructor
    //################################################################################

    @ClassUtil.NewInstanceConstructor
    public GameConfigGetGameConfigProfile(final G2sCommandDevice device) {
        // Passes a null schema version to the two-argument constructor, leaving the version choice
        // to the superclass.
        this(null, device);
    }

    @ClassUtil.NewInstanceConstructor
    public GameConfigGetGameConfigProfile(final G2sMessage message) {
        // Unpacks the message's schema version, class node, command node and raw XML, so the
        // checks in the four-argument constructor apply to every parsed message.
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    public GameConfigGetGameConfigProfile(final G2SSchemaVersion schemaVersion,
        final Element classNode, final Element commandNode, final XmlContent xml) {
        super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
        // These checks follow super because Java requires the superclass call first; they
        // dereference schemaVersion, classNode and commandNode, so none of them may be null.
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        // Both the class element and the command element must be in the "gtk" namespace of this
        // schema version, not only one of them.
        ValidateUtils.isEqual(classNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
        ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
    }

    public GameConfigGetGameConfigProfile(final G2SSchemaVersion schemaVersion, final G2sCommandDevice device) {
        // The two nulls fill the class-node and command-node slots, since an outgoing command has
        // no parsed XML yet.
        super(schemaVersion, null, null, device, COMMAND_NAME);
    }

    //################################################################################
    // Methods
    //################################################################################

    @Override
    protected void attachCommandAttributes(Document document, Element commandElement) throws G2SMessageValidationException {
        // NOT USED
    }

}
