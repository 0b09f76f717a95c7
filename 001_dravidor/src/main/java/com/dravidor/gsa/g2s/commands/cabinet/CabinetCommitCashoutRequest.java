/*
 * Represents the cabinet commitCashoutRequest message, which carries a transaction id, a request
 * id, a cashout amount and an EGM cashout exception. It is declared as an EgmRequest whose reply
 * is commitCashoutRequestAck, parsed by CabinetCommitCashoutRequestAck. Like the other commands
 * here, it has a value constructor for sending, and a message constructor that passes the unpacked
 * message to a private parser. The parser reads four prefixed attributes with defaults.
 * attachCommandAttributes writes the same four attributes back, so the read and write names must
 * stay paired.
 */
package com.dravidor.gsa.g2s.commands.cabinet;

import com.dravidor.gsa.g2s.core.enums.GTKCabinetEgmCashoutException;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.EgmRequest;
import com.radblue.gsa.g2s.commands.TransactionCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;

@AnnotationGSACommand(frameKey = CabinetCommitCashoutRequest.COMMAND_NAME, summary = CabinetCommitCashoutRequest.SUMMARY)
public class CabinetCommitCashoutRequest extends CabinetGtkCommand implements EgmRequest, TransactionCommand {

    public static final String COMMAND_NAME = "commitCashoutRequest";
    /**
     * EXPECTED_RESPONSE and EXPECTED_RESPONSE_CLASS describe the same reply, once as the
     * class-qualified name and once as the parsing class. Changing one without the other splits
     * them apart.
     */
    public static final String EXPECTED_RESPONSE = "cabinet.commitCashoutRequestAck";
    /**
     * This class must stay the parser for EXPECTED_RESPONSE.
     */
    public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = CabinetCommitCashoutRequestAck.class;
    public static final String SUMMARY = "cabinet." + COMMAND_NAME;

    private final long transactionId;
    
    private final long requestId;
    
    /**
     * When parsed, this is never null because the parser falls back to ZERO. When built from
     * values, it holds whatever the caller passed in.
     */
    private final G2sMeterValue cashoutAmount;
    
    /**
     * Parsing never leaves this null because of the CASHOUT_SUCCESSFUL fallback. The value
     * constructor does no null check.
     */
    private final GTKCabinetEgmCashoutException egmCashoutException;

    @ClassUtil.NewInstanceConstructor
    public CabinetCommitCashoutRequest(final G2sMessage message) {
        this(message.getSchemaVersion(),
                message.getClassNode(),
                message.getCommandNode(),
                message.getXmlContent());

    }
    
    /**
     * This constructor stores all four values as given. Only the vendor of the schema version is
     * checked, in CabinetGtkCommand.
     */
    public CabinetCommitCashoutRequest(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
            final G2sCommandDestination destination, final G2sCommandDevice device, long transactionId, long requestId,
            G2sMeterValue cashoutAmount, GTKCabinetEgmCashoutException egmCashoutException) {
        super(schemaVersion, source, destination, device, COMMAND_NAME);
        this.transactionId = transactionId;
        this.requestId = requestId;
        this.cashoutAmount = cashoutAmount;
        this.egmCashoutException = egmCashoutException;
    }

    private CabinetCommitCashoutRequest(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode, final XmlContent xmlContent) {
        super(schemaVersion, COMMAND_NAME, classNode, commandNode, xmlContent);

        // Both ids default to 0 when absent, as in the other transaction commands in this package.
        transactionId  = getAttribute("gtk", commandNode, "transactionId", 0L);
        requestId = getAttribute("gtk", commandNode, "requestId", 0L);
        // The attribute is named cashoutAmt on the wire, while the field is cashoutAmount. An
        // absent amount reads as ZERO.
        cashoutAmount = getAttribute("gtk", commandNode, "cashoutAmt", G2sMeterValue.ZERO);
        // A missing egmCashoutException reads as CASHOUT_SUCCESSFUL, so an absent attribute looks
        // like a successful cashout.
        egmCashoutException = getAttribute("gtk", commandNode, "egmCashoutException", GTKCabinetEgmCashoutException.class, GTKCabinetEgmCashoutException.CASHOUT_SUCCESSFUL);
    }

    /**
     * The displayIndex values 1001 to 1004 order the transaction id, request id, amount and
     * exception in the presentation.
     */
    @AnnotationPresentation(name = "Cashout Amount", displayIndex = 1003)
    public G2sMeterValue getCashoutAmount() {
        return cashoutAmount;
    }

    @AnnotationPresentation(name = "EGM Cashout Exception", displayIndex = 1004)
    public GTKCabinetEgmCashoutException getEgmCashoutException() {
        return egmCashoutException;
    }

    @AnnotationPresentation(name = "Request ID", displayIndex = 1002)
    public long getRequestId() {
        return requestId;
    }

    @AnnotationPresentation(name = "Transaction ID", displayIndex = 1001)
    public long getTransactionId() {
        return transactionId;
    }

    @Override
    protected void attachCommandAttributes(final Document document, final Element commandElement) throws G2SMessageValidationException {
        addAttribute("gtk", commandElement, "transactionId", transactionId);
        addAttribute("gtk", commandElement, "requestId", requestId);
        // ZERO is passed here as the same default the parser uses for cashoutAmt, so writing and
        // reading treat a zero amount alike.
        addAttribute("gtk", commandElement, "cashoutAmt", cashoutAmount, G2sMeterValue.ZERO);
        // Unlike cashoutAmt, no default is passed for the exception attribute.
        addAttribute("gtk", commandElement, "egmCashoutException", egmCashoutException);
    }

}
