/*
 * Carries the gameConfig authorizeGameChange request, which names a game change by gameChangeId
 * inside a transaction and expects a gameChangeStatus reply. An instance is built either from
 * host-side values (a parameter set or explicit ids) or from a received G2S message, whose vendor
 * and namespaces are checked before anything is read. When the command is sent,
 * attachCommandAttributes writes transactionId with the base prefix and gameChangeId with the gtk
 * prefix. That is the same split the message constructor reads with.
 */
package com.dravidor.gsa.g2s.commands.gameconfig;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.commands.TransactionCommand;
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

@AnnotationGSACommand(frameKey = "authorizeGameChange", summary = "gameConfig.authorizeGameChange")
public class GameConfigAuthorizeGameChange extends GameConfigCommand implements HostRequest, TransactionCommand
{
    public static final String COMMAND_NAME = "authorizeGameChange";
    public static final String EXPECTED_RESPONSE = "gameConfig.gameChangeStatus";
    public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = GameConfigGameChangeStatus.class;
    public static final String SUMMARY = "gameConfig.authorizeGameChange";
    private final long gameChangeId;
    private final long transactionId;

    @ClassUtil.NewInstanceConstructor
    public GameConfigAuthorizeGameChange(final G2sCommandDevice theCommandDevice, final CommandParams params)
    {
        super(theCommandDevice, COMMAND_NAME);
        // The parameter names match the @AnnotationPresentation names on the getters. The defaults
        // are 1 for the transaction and 0 for the game change.
        this.transactionId = params.getLongParam("Transaction ID", 1L);
        this.gameChangeId = params.getLongParam("Game Change ID", 0L);
    }

    public GameConfigAuthorizeGameChange(final G2sCommandDevice theCommandDevice, final long newTransactionId,
            final long newGameChangeId)
    {
        super(theCommandDevice, COMMAND_NAME);
        this.transactionId = newTransactionId;
        this.gameChangeId = newGameChangeId;
    }

    @ClassUtil.NewInstanceConstructor
    public GameConfigAuthorizeGameChange(final G2sMessage message)
    {
        // Unpacks the message and hands off to the element constructor, so every received command
        // passes the same checks.
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    public GameConfigAuthorizeGameChange(final G2SSchemaVersion theSchema, final Element classNode, final Element theCommandNode,
            final XmlContent theXml)
    {
        super(theSchema, COMMAND_NAME, classNode, theCommandNode, theXml);

        // Rejects a schema from any other vendor, and class or command elements outside the gtk
        // namespace, before any attribute is read.
        ValidateUtils.isTrue(theSchema.isVendor("GTK"));
        ValidateUtils.isEqual(classNode.getNamespaceURI(), theSchema.getNamespace("gtk").getNamespaceURI());
        ValidateUtils.isEqual(theCommandNode.getNamespaceURI(), theSchema.getNamespace("gtk").getNamespaceURI());
        // transactionId is a base attribute while gameChangeId is a vendor one, so each is read
        // with its own prefix. 0 is passed as the default for both.
        this.transactionId = getAttribute("base", theCommandNode, "transactionId", 0L);
        this.gameChangeId = getAttribute("gtk", theCommandNode, "gameChangeId", 0L);
    }

    public GameConfigAuthorizeGameChange(final G2SSchemaVersion schemaVersion, final G2sCommandDevice device,
            final long newTransactionId, final long newGameChangeId)
    {
        // Source and destination are passed as null. The explicit schema version is kept by
        // GameConfigCommand and used for validation.
        super(schemaVersion, null, null, device, COMMAND_NAME);
        this.transactionId = newTransactionId;
        this.gameChangeId = newGameChangeId;
    }

    @AnnotationPresentation(name = "Game Change ID", displayIndex = 1001, isEditable = true, defaultValue = "0", editor = "BoundLong")
    public long getGameChangeId()
    {
        return this.gameChangeId;
    }

    @AnnotationPresentation(name = "Transaction ID", displayIndex = 1002, isEditable = true, defaultValue = "1", editor = "BoundLong")
    public long getTransactionId()
    {
        return this.transactionId;
    }

    @Override
    protected void attachCommandAttributes(final Document doc, final Element cmdElement) throws G2SMessageValidationException
    {
        addAttribute("base", cmdElement, "transactionId", this.transactionId);
        // Uses the same prefixes, base and gtk, that the message constructor reads these
        // attributes with.
        addAttribute("gtk", cmdElement, "gameChangeId", gameChangeId);
    }
}
