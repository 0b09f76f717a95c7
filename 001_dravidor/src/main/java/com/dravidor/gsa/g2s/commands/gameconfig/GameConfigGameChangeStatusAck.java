/*
 * Holds the GTK gameChangeStatusAck command, a host response identified by a transaction ID and a
 * game change ID. It can be built from editor parameters, from explicit values, or parsed from a
 * received message after the GTK vendor and namespace checks. Each path sets the same two final
 * fields. attachCommandAttributes writes them out, transactionId in the base namespace and
 * gameChangeId in gtk.
 */
package com.dravidor.gsa.g2s.commands.gameconfig;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.HostResponse;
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

@AnnotationGSACommand(frameKey = GameConfigGameChangeStatusAck.COMMAND_NAME, summary = GameConfigGameChangeStatusAck.SUMMARY)
public class GameConfigGameChangeStatusAck extends GameConfigCommand implements HostResponse, TransactionCommand
{
    /**
     * Must match the literal command tag passed to every superclass constructor in this class.
     */
    public static final String COMMAND_NAME = "gameChangeStatusAck";

    public static final String SUMMARY = "gameConfig.gameChangeStatusAck";

    private final long gameChangeId;

    private final long transactionId;

    /**
     * Editor-driven construction: the parameter keys match the presentation names of the two
     * getters below. The second argument of each call is the fallback, so an absent transaction ID
     * becomes 1 and an absent game change ID becomes 0.
     */
    @ClassUtil.NewInstanceConstructor
    public GameConfigGameChangeStatusAck(final G2sCommandDevice device, final AbstractG2SCommand.CommandParams commandParamsInfo)
    {
        super(device, "gameChangeStatusAck");

        this.transactionId = commandParamsInfo.getLongParam("Transaction ID", 1L);
        this.gameChangeId = commandParamsInfo.getLongParam("Game Change ID", 0L);
    }

    /**
     * Takes both IDs as given, with no range check, so 0 or negative values pass straight through
     * to the output.
     */
    public GameConfigGameChangeStatusAck(final G2sCommandDevice device, final long transactionId,
                                         final long gameChangeId)
    {
        super(device, "gameChangeStatusAck");

        this.transactionId = transactionId;
        this.gameChangeId = gameChangeId;
    }

    @ClassUtil.NewInstanceConstructor
    public GameConfigGameChangeStatusAck(final G2sMessage message)
    {
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    public GameConfigGameChangeStatusAck(final G2SSchemaVersion schemaVersion, final Element classNode,
                                         final Element commandNode, final XmlContent xml)
    {
        // The superclass call must come before the vendor and namespace checks that follow.
        super(schemaVersion, "gameChangeStatusAck", classNode, commandNode, xml);

        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        ValidateUtils.isEqual(classNode.getNamespaceURI(), schemaVersion.getNamespace("gtk")
                .getNamespaceURI());
        ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace("gtk")
                .getNamespaceURI());

        // Unlike the parameter constructor, missing attributes here fall back to 0 for both IDs,
        // including the transaction ID.
        this.transactionId = getAttribute("base", commandNode, "transactionId", 0L);
        this.gameChangeId = getAttribute("gtk", commandNode, "gameChangeId", 0L);
    }

    /**
     * Same as the device-only variant but with an explicit schema version; source and destination
     * stay null.
     */
    public GameConfigGameChangeStatusAck(final G2SSchemaVersion schemaVersion, final G2sCommandDevice device,
                                         final long transactionId, final long gameChangeId)
    {
        super(schemaVersion, null, null, device, "gameChangeStatusAck");

        this.transactionId = transactionId;
        this.gameChangeId = gameChangeId;
    }

    @AnnotationPresentation(name = "Game Change ID", displayIndex = 1002, isEditable = true, defaultValue = "1", g2sAttributeName = "gameChangeId", g2sRequiredAttribute = true, g2sSchemaTag = "gtk", editor = "BoundLong")
    public long getGameChangeId()
    {
        return gameChangeId;
    }

    @AnnotationPresentation(name = "Transaction ID", displayIndex = 1001, isEditable = true, defaultValue = "1", g2sAttributeName = "transactionId", g2sRequiredAttribute = true, g2sSchemaTag = "gtk", editor = "BoundLong")
    public long getTransactionId()
    {
        return transactionId;
    }

    /**
     * transactionId goes in the base namespace and gameChangeId in gtk, the same split the parsing
     * constructor reads.
     */
    @Override
    protected void attachCommandAttributes(final Document document, final Element commandElement)
            throws G2SMessageValidationException
    {
        addAttribute("base", commandElement, "transactionId", transactionId);
        addAttribute("gtk", commandElement, "gameChangeId", gameChangeId);
    }
}
