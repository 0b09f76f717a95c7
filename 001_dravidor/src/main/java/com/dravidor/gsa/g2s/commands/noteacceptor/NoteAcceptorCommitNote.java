/*
 * Models the GTK noteAcceptor commitNote request an EGM sends about a redeemed note. It holds a
 * transaction id, the redeemed and base cashable amounts, the redeem time, and the EGM's action
 * and exception codes. Instances come from one of two value constructors or from a parsed
 * G2sMessage, and attachCommandAttributes writes all six fields under the "gtk" tag.
 * EXPECTED_RESPONSE and EXPECTED_RESPONSE_CLASS pair this request with NoteAcceptorCommitNoteAck,
 * which carries only the transaction id back.
 */
package com.dravidor.gsa.g2s.commands.noteacceptor;

import com.dravidor.gsa.g2s.core.enums.GTKEGMNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKEgmNoteException;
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

import java.util.Calendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.DateUtil;
import uber.prime.utils.ValidateUtils;

@AnnotationGSACommand(frameKey = NoteAcceptorCommitNote.COMMAND_NAME, summary = NoteAcceptorCommitNote.SUMMARY)
public class NoteAcceptorCommitNote extends NoteAcceptorGtkCommand implements EgmRequest, TransactionCommand {

    public static final String SUMMARY = "noteAcceptor.commitNote";
    public static final String COMMAND_NAME = "commitNote";

    /**
     * The summary string here equals NoteAcceptorCommitNoteAck.SUMMARY, and the class constant
     * names that same reply type. Both must change together if the reply is renamed.
     */
    public static final String EXPECTED_RESPONSE = "noteAcceptor.commitNoteAck";
    public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = NoteAcceptorCommitNoteAck.class;

    /**
     * Each field is final and is assigned once, in whichever of the three constructors runs.
     */
    private final long transactionId;
    private final G2sMeterValue redeemedAmount;
    private final G2sMeterValue baseCashableAmt;
    private final Calendar redeemDate;
    private final GTKEGMNoteAction egmAction;
    private final GTKEgmNoteException egmException;

    /**
     * The shortest builder passes null for the schema version, source and destination to the
     * superclass and skips the GTK vendor check. Whatever the superclass does with those nulls
     * governs this path.
     */
    public NoteAcceptorCommitNote(final G2sCommandDevice device, final long transactionId,
            final G2sMeterValue redeemedAmount, final G2sMeterValue baseCashableAmt,
            final Calendar redeemDate, final GTKEGMNoteAction egmAction,
            final GTKEgmNoteException egmException) {
        super(null, null, null, device, COMMAND_NAME);
        this.transactionId = transactionId;
        this.redeemedAmount = redeemedAmount;
        this.baseCashableAmt = baseCashableAmt;
        this.redeemDate = redeemDate;
        this.egmAction = egmAction;
        this.egmException = egmException;
    }

    /**
     * The full builder also requires a GTK schema version. schemaVersion must be non-null, because
     * isVendor is called on it right after super returns.
     */
    public NoteAcceptorCommitNote(final G2SSchemaVersion schemaVersion, final G2sCommandSource source, final G2sCommandDestination destination,
            final G2sCommandDevice device, final long transactionId,
            final G2sMeterValue redeemedAmount, final G2sMeterValue baseCashableAmt,
            final Calendar redeemDate, final GTKEGMNoteAction egmAction,
            final GTKEgmNoteException egmException) {
        super(schemaVersion, source, destination, device, COMMAND_NAME);

        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        this.transactionId = transactionId;
        this.redeemedAmount = redeemedAmount;
        this.baseCashableAmt = baseCashableAmt;
        this.redeemDate = redeemDate;
        this.egmAction = egmAction;
        this.egmException = egmException;
    }

    /**
     * Marked as the constructor that takes a received message. It unpacks the message parts and
     * delegates to the private parsing constructor.
     */
    @ClassUtil.NewInstanceConstructor
    public NoteAcceptorCommitNote(final G2sMessage message) {
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    /**
     * Being private, this constructor is reached only through the G2sMessage constructor above.
     */
    private NoteAcceptorCommitNote(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode, final XmlContent xmlContent) {
        super(schemaVersion, COMMAND_NAME, classNode, commandNode, xmlContent);

        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        // Rejects a command element whose namespace differs from the one the schema version gives
        // for the gtk tag.
        ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace(getThirdPartyElementTag()).getNamespaceURI());

        // The read order here differs from the write order, and each call names its attribute. The
        // defaults are 0, G2sMeterValue.ZERO for both amounts, DateUtil.ZERO_CALENDAR, REDEEMED
        // and REDEMPTION_SUCCESSFUL.
        transactionId = getAttribute(getThirdPartyElementTag(), commandNode, "transactionId", 0L);
        baseCashableAmt = getAttribute(getThirdPartyElementTag(), commandNode, "baseCashableAmt", G2sMeterValue.ZERO);
        redeemedAmount = getAttribute(getThirdPartyElementTag(), commandNode, "redeemedAmt", G2sMeterValue.ZERO);
        // The field redeemDate maps to the attribute "redeemDateTime", and redeemedAmount maps to
        // "redeemedAmt". A rename must change both here and in attachCommandAttributes.
        redeemDate = getAttribute(getThirdPartyElementTag(), commandNode, "redeemDateTime", DateUtil.ZERO_CALENDAR);
        egmAction = getAttribute(getThirdPartyElementTag(), commandNode, "egmAction", GTKEGMNoteAction.class, GTKEGMNoteAction.REDEEMED);
        egmException = getAttribute(getThirdPartyElementTag(), commandNode, "egmException",
                GTKEgmNoteException.class, GTKEgmNoteException.REDEMPTION_SUCCESSFUL);
    }

    /**
     * Getters hand back the stored field references, and their display indexes 1001 to 1006 set
     * the order in which the presentation lists them.
     */
    @AnnotationPresentation(name = "Transaciton ID", displayIndex = 1001)
    public long getTransactionId() {
        return transactionId;
    }

    @AnnotationPresentation(name = "Base Cashable Amount", displayIndex = 1002)
    public G2sMeterValue getBaseCashableAmount() {
        return baseCashableAmt;
    }

    @AnnotationPresentation(name = "Redeemed Amount", displayIndex = 1003)
    public G2sMeterValue getRedeemedAmount() {
        return redeemedAmount;
    }

    @AnnotationPresentation(name = "Redeem Date/Time", displayIndex = 1004)
    public Calendar getRedeemDate() {
        return redeemDate;
    }

    @AnnotationPresentation(name = "EGM Action", displayIndex = 1005)
    public GTKEGMNoteAction getEgmAction() {
        return egmAction;
    }

    @AnnotationPresentation(name = "EGM Exception", displayIndex = 1006)
    public GTKEgmNoteException getEgmException() {
        return egmException;
    }

    /**
     * egmAction and egmException pass the same constants the parser uses as defaults, which keeps
     * parsing and writing paired. The other four attributes are written without a default
     * argument.
     */
    @Override
    protected void attachCommandAttributes(final Document document, final Element commandElement) throws G2SMessageValidationException {
        addAttribute(getThirdPartyElementTag(), commandElement, "transactionId", transactionId);
        addAttribute(getThirdPartyElementTag(), commandElement, "baseCashableAmt", baseCashableAmt);
        addAttribute(getThirdPartyElementTag(), commandElement, "redeemedAmt", redeemedAmount);
        addAttribute(getThirdPartyElementTag(), commandElement, "redeemDateTime", redeemDate);
        addAttribute(getThirdPartyElementTag(), commandElement, "egmAction", egmAction, GTKEGMNoteAction.REDEEMED);
        addAttribute(getThirdPartyElementTag(), commandElement, "egmException",
                egmException, GTKEgmNoteException.REDEMPTION_SUCCESSFUL);
    }
}
