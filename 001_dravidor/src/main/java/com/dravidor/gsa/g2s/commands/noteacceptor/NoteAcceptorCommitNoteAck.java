/*
 * Models the GTK commitNoteAck reply, whose only payload is the transaction id of the commitNote
 * being acknowledged. It is built from a device and an id, or parsed from a G2sMessage after GTK
 * vendor and gtk namespace checks. attachCommandAttributes writes the id back as the single gtk
 * attribute, and NoteAcceptorCommitNote names this class as its expected response.
 */
package com.dravidor.gsa.g2s.commands.noteacceptor;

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

@AnnotationGSACommand(frameKey = NoteAcceptorCommitNoteAck.COMMAND_NAME,
        summary = NoteAcceptorCommitNoteAck.SUMMARY)
public class NoteAcceptorCommitNoteAck extends NoteAcceptorGtkCommand implements HostResponse, TransactionCommand {

    public static final String SUMMARY = "noteAcceptor.commitNoteAck";
    public static final String COMMAND_NAME = "commitNoteAck";

    private final long transactionId;

    /**
     * Builds a reply for the given device. Nothing here ties transactionId to any particular
     * commitNote, so the caller supplies the matching id.
     */
    public NoteAcceptorCommitNoteAck(final G2sCommandDevice device, final long transactionId) {
        super(device, COMMAND_NAME);
        this.transactionId = transactionId;
    }

    /**
     * Marked as the constructor that takes a received message, and delegates to the parsing
     * constructor below.
     */
    @ClassUtil.NewInstanceConstructor
    public NoteAcceptorCommitNoteAck(final G2sMessage message) {
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    public NoteAcceptorCommitNoteAck(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode, final XmlContent xml) {
        super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);

        // These are the same vendor and namespace checks the other GTK note commands run. After
        // them, a missing transactionId attribute yields the default 0.
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace(getThirdPartyElementTag()).getNamespaceURI());

        transactionId = getAttribute(getThirdPartyElementTag(), commandNode, "transactionId", 0L);
    }

    /**
     * The id is annotated as a required, editable gtk attribute with a BoundLong editor and a
     * presentation default of "1", while the parser's default is 0.
     */
    @AnnotationPresentation(name = "Transaction ID", displayIndex = 1001, g2sRequiredAttribute = true, editor = "BoundLong", defaultValue = "1", g2sSchemaTag = "gtk", g2sAttributeName = "transactionId", isEditable = true)
    public long getTransactionId() {
        return transactionId;
    }

    /**
     * Writes transactionId under the same attribute name the parsing constructor reads.
     */
    @Override
    protected void attachCommandAttributes(final Document document, final Element commandElement) throws G2SMessageValidationException {
        addAttribute(getThirdPartyElementTag(), commandElement, "transactionId", transactionId);
    }
}
