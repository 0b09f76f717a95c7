/*
 * Represents the cabinet cashoutRequestPending message, which carries a transaction id and a
 * request id. It can be built from values for sending, or parsed from a received message. The
 * message constructor unpacks the message and passes it to the private element constructor, which
 * reads both ids from prefixed attributes of the command node. attachCommandAttributes writes the
 * ids back under the same prefix and names, so a parsed command serializes to the same attributes.
 */
package com.dravidor.gsa.g2s.commands.cabinet;

import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.commands.TransactionCommand;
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

@AnnotationGSACommand(frameKey = CabinetCashoutRequestPending.COMMAND_NAME, summary = CabinetCashoutRequestPending.SUMMARY)
public class CabinetCashoutRequestPending extends CabinetGtkCommand implements EgmResponse, TransactionCommand {

    public static final String COMMAND_NAME = "cashoutRequestPending";
    public static final String SUMMARY = "cabinet." + COMMAND_NAME;

    private final long transactionId;
    
    private final long requestId;

    @ClassUtil.NewInstanceConstructor
    public CabinetCashoutRequestPending(final G2sMessage message) {
        this(
                message.getSchemaVersion(),
                message.getClassNode(),
                message.getCommandNode(),
                message.getXmlContent());

    }

    /**
     * This is the form used to send the message. The caller supplies both ids, and the
     * CabinetGtkCommand constructor makes the schema version pass the vendor check.
     */
    public CabinetCashoutRequestPending(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
            final G2sCommandDestination destination, final G2sCommandDevice device, long transactionId, long requestId) {
        super(schemaVersion, source, destination, device, COMMAND_NAME);
        this.transactionId = transactionId;
        this.requestId = requestId;
    }

    /**
     * This is the parsing form. The superclass checks the vendor and the namespace of the command
     * node before either id is read.
     */
    private CabinetCashoutRequestPending(final G2SSchemaVersion schemaVersion, final Element classNode,
            final Element commandNode, final XmlContent xmlContent) {
        super(schemaVersion, COMMAND_NAME, classNode, commandNode, xmlContent);

        // A missing attribute reads as 0, so a message without transactionId looks the same as one
        // whose transactionId is 0.
        transactionId  = getAttribute("gtk", commandNode, "transactionId", 0L);
        requestId = getAttribute("gtk", commandNode, "requestId", 0L);
    }

    /**
     * The displayIndex values 1001 and 1002 set the order of the two ids relative to each other in
     * the presentation.
     */
    @AnnotationPresentation(name = "Request ID", displayIndex = 1002)
    public long getRequestId() {
        return requestId;
    }

    @AnnotationPresentation(name = "Transaction ID", displayIndex = 1001)
    public long getTransactionId() {
        return transactionId;
    }

    /**
     * The prefix and attribute names here must match the ones read in the parsing constructor, or
     * a parse-then-send round trip loses the ids.
     */
    @Override
    protected void attachCommandAttributes(final Document document, final Element commandElement) throws G2SMessageValidationException {
        addAttribute("gtk", commandElement, "transactionId", transactionId);
        addAttribute("gtk", commandElement, "requestId", requestId);
    }

}
