/*
 * Carries the gameConfig enterGameChangeMode request, which sends an enable flag and a disable
 * text and expects a gameChangeModeStatus reply. It is also marked as a host startup command. Like
 * the other gameConfig commands, it can be built from host values or from a received message after
 * the vendor and namespace checks. Unlike them, both of its attributes are read and written with
 * the base prefix.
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

@AnnotationGSACommand(frameKey = "enterGameChangeMode", summary = "gameConfig.enterGameChangeMode")
public class GameConfigEnterGameChangeMode extends GameConfigCommand implements HostRequest, HostStartupCommand
{
    public static final String COMMAND_NAME = "enterGameChangeMode";
    public static final String EXPECTED_RESPONSE = "gameConfig.gameChangeModeStatus";
    public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = GameConfigGameChangeModeStatus.class;
    public static final String SUMMARY = "gameConfig.enterGameChangeMode";

    private final boolean enable;
    private final String disableText;

    public GameConfigEnterGameChangeMode(final G2sCommandDevice theCommandDevice, final boolean enable, final String disableText)
    {
        super(theCommandDevice, COMMAND_NAME);
        this.enable = enable;
        this.disableText = disableText;
    }

    @ClassUtil.NewInstanceConstructor
    public GameConfigEnterGameChangeMode(final G2sCommandDevice theCommandDevice, final CommandParams params)
    {
        super(theCommandDevice, COMMAND_NAME);
        // The parameter names follow the presentation names. With no values set, enable is false
        // and the text is empty.
        this.enable = params.getBooleanParam("Enable", false);
        this.disableText = params.getStringParam("Disable Text", "");
    }

    @ClassUtil.NewInstanceConstructor
    public GameConfigEnterGameChangeMode(final G2sMessage message)
    {
        // Delegates to the element constructor, so received messages always pass its checks.
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    public GameConfigEnterGameChangeMode(final G2SSchemaVersion theSchema, final Element classNode, final Element theCommandNode,
            final XmlContent theXml)
    {
        super(theSchema, COMMAND_NAME, classNode, theCommandNode, theXml);

        // Rejects a schema from any other vendor, and class or command elements outside the gtk
        // namespace, before the attributes are read.
        ValidateUtils.isTrue(theSchema.isVendor("GTK"));
        ValidateUtils.isEqual(classNode.getNamespaceURI(), theSchema.getNamespace("gtk").getNamespaceURI());
        ValidateUtils.isEqual(theCommandNode.getNamespaceURI(), theSchema.getNamespace("gtk").getNamespaceURI());

        // Both attributes use the base prefix. The defaults passed are true for enable and an
        // empty text.
        this.enable = getAttribute("base", theCommandNode, "enable", true);
        this.disableText = getAttribute("base", theCommandNode, "disableText", "");
    }

    public GameConfigEnterGameChangeMode(final G2SSchemaVersion schemaVersion, final G2sCommandDevice device, final boolean enable,
            final String disableText)
    {
        // Source and destination are null. The schema version is stored by GameConfigCommand and
        // used for validation.
        super(schemaVersion, null, null, device, COMMAND_NAME);
        this.enable = enable;
        this.disableText = disableText;
    }

    @AnnotationPresentation(name = "Disable Text", displayIndex = 1002, isEditable = true, defaultValue = "")
    public String getDisableText()
    {
        return disableText;
    }

    @AnnotationPresentation(name = "Enable", displayIndex = 1001, isEditable = true, defaultValue = "true")
    public boolean isEnable()
    {
        return enable;
    }

    @Override
    protected void attachCommandAttributes(final Document doc, final Element cmdElement) throws G2SMessageValidationException
    {
        // Each attribute is written with the same default that the message constructor reads it
        // with: true and the empty text.
        addAttribute("base", cmdElement, "enable", this.enable, true);
        addAttribute("base", cmdElement, "disableText", this.disableText, "");
    }
}
