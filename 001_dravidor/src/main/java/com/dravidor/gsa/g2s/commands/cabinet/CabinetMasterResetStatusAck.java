/*
 * Models the host's acknowledgement of a master-reset status, carrying only the request id it
 * answers. It is built either from a device and an id or by parsing a received message, and
 * attachCommandAttributes writes the id back as the gtk requestId attribute.
 */
package com.dravidor.gsa.g2s.commands.cabinet;

import com.radblue.gsa.g2s.commands.HostResponse;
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

@AnnotationGSACommand(frameKey = "masterResetStatusAck", summary = CabinetMasterResetStatusAck.SUMMARY)
public class CabinetMasterResetStatusAck extends CabinetGtkCommand implements HostResponse
{

	public static final String COMMAND_NAME = "masterResetStatusAck";
	public static final String SUMMARY = "cabinet.masterResetStatusAck";

	private final long requestId;
	
	public CabinetMasterResetStatusAck( G2sCommandDevice device, long requestId )
	{
		super( device, COMMAND_NAME );
		this.requestId = requestId;
	}

	@ClassUtil.NewInstanceConstructor
	public CabinetMasterResetStatusAck( G2sMessage g2sMessage )
	{
		this( g2sMessage.getSchemaVersion(), g2sMessage.getClassNode(), g2sMessage.getCommandNode(), g2sMessage.getXmlContent());
	}

	public CabinetMasterResetStatusAck(
			final G2SSchemaVersion schemaVersion,
			final Element classNode,
			final Element commandNode,
			final XmlContent content)
	{
		super( schemaVersion, COMMAND_NAME, classNode, commandNode, content );

		// A missing requestId attribute yields the 0L fallback.
		this.requestId = getAttribute( "gtk", commandNode, "requestId", 0L );
	}

	/**
	 * Presentation metadata: the id is shown as editable with a default of 1 and is bound to the
	 * gtk requestId attribute, marked as required.
	 */
	@AnnotationPresentation ( name = "Request ID",
			displayIndex = 1001,
			isEditable = true,
			defaultValue = "1",
			editor = "BoundLong", 
			g2sSchemaTag = "gtk", 
			g2sAttributeName = "requestId", 
			g2sRequiredAttribute = true )
	public long getRequestId()
	{
		return requestId;
	}

	@Override
	protected void attachCommandAttributes(Document document, Element commandElement) throws G2SMessageValidationException
	{
		// This is the only attribute written, so the ack carries nothing beyond the echoed id.
		addAttribute( "gtk", commandElement, "requestId", requestId );
	}

}
