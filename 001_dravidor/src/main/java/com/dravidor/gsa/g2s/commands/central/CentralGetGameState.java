/*
 * Models the GTK-vendor central getGameState request, which asks about one game play identified by
 * gamePlayId and expects a central.gameState reply of class CentralGameState. It is built either
 * by parsing a received message or from explicit values. On serialization it writes gamePlayId as
 * a gtk attribute.
 */
package com.dravidor.gsa.g2s.commands.central;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.EgmRequest;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

@AnnotationGSACommand(frameKey = CentralGetGameState.COMMAND_NAME, summary = CentralGetGameState.SUMMARY)
public class CentralGetGameState extends CentralGtkCommand implements EgmRequest
{
	public static final String COMMAND_NAME = "getGameState";
	
	public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = CentralGameState.class;
	public static final String EXPECTED_RESPONSE = "central.gameState";
	
	public static final String SUMMARY = "central.getGameState";

	private final DeviceId gamePlayId;

	@ClassUtil.NewInstanceConstructor
	public CentralGetGameState(final G2sMessage message)
	{
		this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
	}

	public CentralGetGameState(final G2SSchemaVersion schemaVersion, final Element classNode,
			final Element commandNode, final XmlContent xml)
	{
		super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
		ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
		// Besides the vendor, the command element must sit in the schema's gtk namespace; both
		// checks run before gamePlayId is read.
		ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
		// A missing gamePlayId attribute reads as DeviceId.ZERO.
		this.gamePlayId = getAttribute("gtk", commandNode, "gamePlayId", DeviceId.ZERO);
	}

	public CentralGetGameState(final G2sCommandDevice device, final DeviceId gamePlayId)
	{
		// This device-only path makes no vendor check, unlike the addressed constructor below.
		super(device, COMMAND_NAME);
		this.gamePlayId = gamePlayId;
	}
	
	public CentralGetGameState(final G2SSchemaVersion schemaVersion, final G2sCommandSource source, final G2sCommandDestination destination, final G2sCommandDevice device,
			final DeviceId gamePlayId)
	{
		super(schemaVersion, source, destination, device, COMMAND_NAME);
		// Checked after super has stored the addressing, so a non-GTK schema is rejected before
		// gamePlayId is kept.
		ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
		this.gamePlayId = gamePlayId;
	}
	
	@AnnotationPresentation(name = "Game Play ID", displayIndex = 1001)
	public DeviceId getGamePlayId()
	{
		return gamePlayId;
	}

	@Override
	protected void attachCommandAttributes(final Document document, final Element commandElement)
			throws G2SMessageValidationException
	{
		// gamePlayId is the only attribute this override adds, in the gtk namespace.
		addAttribute("gtk", commandElement, "gamePlayId", gamePlayId);
	}
}
