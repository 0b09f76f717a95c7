/*
 * Represents the cabinet commitCashoutRequestAck message, which echoes a transaction id and a
 * request id back as a HostResponse. It is the class named as EXPECTED_RESPONSE_CLASS by
 * CabinetCommitCashoutRequest. The device-only constructor builds it for sending. The message
 * constructor passes the message to a public parser that reads both ids, defaulting each to 0. The
 * getters carry editable presentation metadata, which ties each id to its required prefixed
 * attribute, a default of 1 and a BoundLong editor.
 */
package com.dravidor.gsa.g2s.commands.cabinet;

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

@AnnotationGSACommand(frameKey = CabinetCommitCashoutRequestAck.COMMAND_NAME, summary = CabinetCommitCashoutRequestAck.SUMMARY)
public class CabinetCommitCashoutRequestAck extends CabinetGtkCommand implements HostResponse, TransactionCommand {

    
    public static final String COMMAND_NAME = "commitCashoutRequestAck";
    
    public static final String SUMMARY = "cabinet." + COMMAND_NAME;
    
    private final long transactionId;
    
    private final long requestId;
            
    /**
     * This takes only the device and the two ids, and uses the device-based superclass
     * constructor. That constructor does no vendor check in CabinetGtkCommand, unlike the
     * schema-version forms.
     */
    public CabinetCommitCashoutRequestAck(final G2sCommandDevice device, long transactionId, long requestId) {
        super(device, COMMAND_NAME);
        this.transactionId = transactionId;
        this.requestId = requestId;
    }
    
    @ClassUtil.NewInstanceConstructor
    public CabinetCommitCashoutRequestAck(final G2sMessage message) {
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    /**
     * This parser is public, while the matching parser in the sibling classes is private. It still
     * runs the vendor and namespace checks in CabinetGtkCommand before reading the ids.
     */
    public CabinetCommitCashoutRequestAck(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode, final XmlContent xml) {
        super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
        
        transactionId = getAttribute("gtk", commandNode, "transactionId", 0L);       
        requestId = getAttribute("gtk", commandNode, "requestId", 0L);
    }

    /**
     * g2sAttributeName and g2sSchemaTag repeat the name and prefix used in the parser and in
     * attachCommandAttributes, so all three must change together. The presentation default is "1",
     * while a parsed message with the attribute missing yields 0.
     */
    @AnnotationPresentation(
            name = "Request ID",
            defaultValue = "1", 
            displayIndex = 1002, 
            isEditable = true, 
            g2sRequiredAttribute = true, 
            g2sAttributeName = "requestId", 
            g2sSchemaTag = "gtk", 
            editor = "BoundLong")
    public long getRequestId() {
        return requestId;
    }
    
    @AnnotationPresentation(
            name = "Transaction ID", 
            defaultValue = "1", 
            displayIndex = 1001, 
            isEditable = true, 
            g2sRequiredAttribute = true, 
            g2sAttributeName = "transactionId", 
            g2sSchemaTag = "gtk", 
            editor = "BoundLong")
    public long getTransactionId() {
        return transactionId;
    }

    @Override
    protected void attachCommandAttributes(Document document, Element commandElement) throws G2SMessageValidationException {
        // The attribute names and prefix mirror the parser, so a parsed acknowledgement writes
        // back the same ids.
        addAttribute("gtk", commandElement, "transactionId", transactionId);
        addAttribute("gtk", commandElement, "requestId", requestId);
    }    

}
