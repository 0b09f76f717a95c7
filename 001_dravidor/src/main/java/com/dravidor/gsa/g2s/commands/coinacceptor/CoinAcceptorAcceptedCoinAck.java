/*
 * Models the host's GTK-vendor acknowledgement of a coinAcceptor acceptedCoin event and carries
 * back the transaction ID it acknowledges. It can be parsed from a received message, where a
 * missing gtk transactionId reads as 0, or built from a device and an ID. It serializes that ID as
 * its one gtk attribute.
 */
package com.dravidor.gsa.g2s.commands.coinacceptor;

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

@AnnotationGSACommand(frameKey = CoinAcceptorAcceptedCoinAck.COMMAND_NAME, summary = CoinAcceptorAcceptedCoinAck.SUMMARY)
public class CoinAcceptorAcceptedCoinAck extends CoinAcceptorGtkCommand implements HostResponse, TransactionCommand
{
	public static final String COMMAND_NAME = "acceptedCoinAck";
	public static final String SUMMARY = "coinAcceptor.acceptedCoinAck";

	/**
	 * The only payload value, read and written as the gtk transactionId attribute.
	 */
	private final long transactionId;

	@ClassUtil.NewInstanceConstructor
	public CoinAcceptorAcceptedCoinAck(final G2sMessage message)
	{
		this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
	}

	public CoinAcceptorAcceptedCoinAck(final G2SSchemaVersion schemaVersion, final Element classNode,
			final Element commandNode, final XmlContent xml)
	{
		super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
		this.transactionId = getAttribute("gtk", commandNode, "transactionId", 0L);
	}

	public CoinAcceptorAcceptedCoinAck(final G2sCommandDevice device, final long transactionId)
	{
		super(device, COMMAND_NAME);
		this.transactionId = transactionId;
	}

	/**
	 * The presentation metadata makes the ID editable with default 1 and a BoundLong editor, and
	 * binds it to the required gtk transactionId attribute.
	 */
	@Override
	@AnnotationPresentation(name = "Transaction ID", displayIndex = 1001, isEditable = true, defaultValue = "1", g2sAttributeName = "transactionId", g2sRequiredAttribute = true, g2sSchemaTag = "gtk", editor = "BoundLong")
	public long getTransactionId()
	{
		return this.transactionId;
	}

	@Override
	protected void attachCommandAttributes(final Document document, final Element commandElement)
			throws G2SMessageValidationException
	{
		// The same attribute name and namespace as the parsing constructor reads, so a serialized
		// ack parses back to the same ID.
		addAttribute("gtk", commandElement, "transactionId", transactionId);
	}
}
