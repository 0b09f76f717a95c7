/*
 * Models the GTK noteAcceptor authorizeNote command, which is marked as a host response and
 * carries a transaction id, a base cashable amount, the host's action and exception codes, and a
 * host cashable amount. An instance is built either from values or from a received G2sMessage, and
 * both routes fill the same five final fields. attachCommandAttributes writes those fields back as
 * attributes under the "gtk" tag fixed by NoteAcceptorGtkCommand. The getters expose each field to
 * the presentation annotations.
 */
package com.dravidor.gsa.g2s.commands.noteacceptor;

import com.dravidor.gsa.g2s.core.enums.GTKHostNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteException;
import com.radblue.gsa.g2s.commands.HostResponse;
import com.radblue.gsa.g2s.commands.TransactionCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

/**
 * Registers the command under COMMAND_NAME and SUMMARY, so renaming either constant also changes
 * how the command is registered.
 */
@AnnotationGSACommand(frameKey = NoteAcceptorAuthorizeNote.COMMAND_NAME,
        summary = NoteAcceptorAuthorizeNote.SUMMARY)
public class NoteAcceptorAuthorizeNote extends NoteAcceptorGtkCommand implements HostResponse, TransactionCommand {

    public static final String SUMMARY = "noteAcceptor.authorizeNote";
    public static final String COMMAND_NAME = "authorizeNote";

    /**
     * All five fields are final and are set exactly once, by whichever constructor runs.
     */
    private final long transactionId;
    private final G2sMeterValue baseCashableAmount;
    private final GTKHostNoteAction hostAction;
    private final GTKHostNoteException hostException;
    private final G2sMeterValue hostCashableAmount;

    /**
     * Builds an outgoing command from values. Unlike the parsing constructor, this path makes no
     * vendor or namespace check.
     */
    public NoteAcceptorAuthorizeNote(final G2sCommandDevice device, final long transactionId, final G2sMeterValue baseCashableAmount,
                                     final GTKHostNoteAction hostAction, final GTKHostNoteException hostException,
                                     final G2sMeterValue hostCashableAmount) {
        super(device, COMMAND_NAME);
        this.transactionId = transactionId;
        this.baseCashableAmount = baseCashableAmount;
        this.hostAction = hostAction;
        this.hostException = hostException;
        this.hostCashableAmount = hostCashableAmount;
    }

    /**
     * Marked as the constructor that takes a received message. It unpacks the schema version,
     * class node, command node and raw XML, then delegates to the parsing constructor.
     */
    @ClassUtil.NewInstanceConstructor
    public NoteAcceptorAuthorizeNote(final G2sMessage message) {
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    public NoteAcceptorAuthorizeNote(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode, final XmlContent xml) {
        super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);

        // Both checks run after super returns, so getThirdPartyElementTag is usable. A non-GTK
        // schema version, or a command element outside the gtk namespace, is rejected here before
        // any attribute is read.
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace(getThirdPartyElementTag()).getNamespaceURI());

        // Each read passes its last argument as the default. For example, a message with no
        // hostException attribute yields REDEMPTION_AUTHORIZED, and one with no transactionId
        // yields 0.
        transactionId = getAttribute(getThirdPartyElementTag(), commandNode, "transactionId", 0L);
        baseCashableAmount = getAttribute(getThirdPartyElementTag(), commandNode, "baseCashableAmt", G2sMeterValue.ZERO);
        hostAction = getAttribute(getThirdPartyElementTag(), commandNode, "hostAction", GTKHostNoteAction.class, GTKHostNoteAction.getDefault());
        hostException = getAttribute(getThirdPartyElementTag(), commandNode, "hostException", GTKHostNoteException.class, GTKHostNoteException.REDEMPTION_AUTHORIZED);
        hostCashableAmount = getAttribute(getThirdPartyElementTag(), commandNode, "hostCashableAmt", G2sMeterValue.ZERO);
    }

    /**
     * Only the transaction id and the base amount are annotated as required, editable gtk
     * attributes with a default of "1". The three host fields carry just a name and a display
     * index, and all display indexes run 1001 to 1005 in write order.
     */
    @AnnotationPresentation(name = "Transaction ID", displayIndex = 1001, g2sRequiredAttribute = true, editor = "BoundLong", defaultValue = "1", g2sSchemaTag = "gtk", g2sAttributeName = "transactionId", isEditable = true)
    public long getTransactionId() {
        return transactionId;
    }

    @AnnotationPresentation(name = "Base Cashable Amount", displayIndex = 1002, g2sRequiredAttribute = true, editor = "BoundBaseLong", defaultValue = "1", g2sSchemaTag = "gtk", g2sAttributeName = "baseCashableAmt", isEditable = true)
    public G2sMeterValue getBaseCashableAmount() {
        return baseCashableAmount;
    }

    @AnnotationPresentation(name = "Host Action", displayIndex = 1003)
    public GTKHostNoteAction getHostAction() {
        return hostAction;
    }

    @AnnotationPresentation(name = "Host Exception", displayIndex = 1004)
    public GTKHostNoteException getHostException() {
        return hostException;
    }

    @AnnotationPresentation(name = "Host Cashable Amount", displayIndex = 1005)
    public G2sMeterValue getHostCashableAmount() {
        return hostCashableAmount;
    }

    /**
     * Uses the same attribute names the parsing constructor reads. Only hostException passes a
     * fourth argument, REDEMPTION_AUTHORIZED, which is the same value the parser uses when that
     * attribute is absent.
     */
    @Override
    protected void attachCommandAttributes(final Document document, final Element commandElement) throws G2SMessageValidationException {
        addAttribute(getThirdPartyElementTag(), commandElement, "transactionId", transactionId);
        addAttribute(getThirdPartyElementTag(), commandElement, "baseCashableAmt", baseCashableAmount);
        addAttribute(getThirdPartyElementTag(), commandElement, "hostAction", hostAction);
        addAttribute(getThirdPartyElementTag(), commandElement, "hostException", hostException, GTKHostNoteException.REDEMPTION_AUTHORIZED);
        addAttribute(getThirdPartyElementTag(), commandElement, "hostCashableAmt", hostCashableAmount);
    }
}
