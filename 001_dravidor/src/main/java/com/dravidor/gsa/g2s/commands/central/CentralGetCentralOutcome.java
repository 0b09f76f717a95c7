/*
 * Represents the GTK-vendor form of the central getCentralOutcome command. It extends the library
 * command with two gtk-namespaced attributes: an EGM cashable amount and a byte payload exposed as
 * game-state data. Every constructor wraps its request in a GtkCentralGetCentralOutcomeImpl,
 * either copied from a supplied request or parsed from the received command element. On output,
 * attachCommandAttributes lets the superclass write its attributes first and then appends the gtk
 * ones, Base64-encoding the payload.
 */
package com.dravidor.gsa.g2s.commands.central;

import com.dravidor.gsa.g2s.datamodel.bindings.central.GtkCentralGetCentralOutcome;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.central.CentralGetCentralOutcomeCommand;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.logger.LoggerFacade;
import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.BASE64Util;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

@AnnotationGSACommand(frameKey = "getCentralOutcome", summary = "central.getCentralOutcome")
public class CentralGetCentralOutcome extends com.radblue.gsa.g2s.commands.central.CentralGetCentralOutcome
{
	private static final int DISPLAY_INDEX_1101 = 1101;
	private static final int DISPLAY_INDEX_1102 = 1102;
	
	/**
	 * Single holder of the request data; getGtkRequest and getCentralOutcomeRequest both return
	 * this same object under different types.
	 */
	private final GtkCentralGetCentralOutcomeImpl centralOutcomeRequest;

	public CentralGetCentralOutcome(final G2sCommandDevice device, final GtkCentralGetCentralOutcome request)
	{
		super(device, request);
		this.centralOutcomeRequest = new GtkCentralGetCentralOutcomeImpl(request);
	}
	
	@ClassUtil.NewInstanceConstructor
	public CentralGetCentralOutcome(final G2sMessage message)
	{
		this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
	}

	public CentralGetCentralOutcome(final G2SSchemaVersion schemaVersion, final Element classNode,
			final Element commandNode, final XmlContent xml)
	{
		super(schemaVersion, classNode, commandNode, xml);
		// Rejects a schema whose vendor is not GTK; this runs only after the superclass has parsed
		// the nodes.
		ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
		// Built only after super returns, because the inner class reads attributes through this
		// command's getAttribute.
		this.centralOutcomeRequest = new GtkCentralGetCentralOutcomeImpl(commandNode);
	}
	
	public CentralGetCentralOutcome(final G2SSchemaVersion schemaVersion, final G2sCommandSource source, final G2sCommandDestination destination, final G2sCommandDevice device,
			final GtkCentralGetCentralOutcome request)
	{
		super(schemaVersion, source, destination, device, request);
		this.centralOutcomeRequest = new GtkCentralGetCentralOutcomeImpl(request);
	}

	public GtkCentralGetCentralOutcome getGtkRequest()
	{
		return this.centralOutcomeRequest;
	}
	@AnnotationPresentation(name = "Request", displayIndex = 1001, pullUp=true,customClass=GtkCentralGetCentralOutcomeImpl.class)
	public CentralGetCentralOutcomeCommand getCentralOutcomeRequest()
	{
		return centralOutcomeRequest;
	}
	
	@Override
	protected void attachCommandAttributes(final Document document, final Element commandElement)
	{
		super.attachCommandAttributes(document, commandElement);
		addAttribute("gtk", commandElement, "egmCashableAmt", getGtkRequest().getEGMCashableAmount());
		// A null payload skips the attribute entirely; the parsed path defaults a missing payload
		// to an empty array, which passes this check and is still encoded.
		if (getGtkRequest().getGameStateData() != null)
		{
			try
			{
			addAttribute("gtk", commandElement, "egmPresentationData", BASE64Util.encode(getGtkRequest().getGameStateData()));
			}
			catch (Exception e)
			{
				// An encoding failure is only logged, so serialization carries on with the
				// cashable amount as the sole gtk attribute added here.
				LoggerFacade.errorf(e, "Unable to encode data");
			}
		}
	}
	
	public class GtkCentralGetCentralOutcomeImpl extends GetCentralOutcomeRequest implements GtkCentralGetCentralOutcome
	{
		private final G2sMeterValue egmCashableAmount;
		private final byte[] egmPresentationData;

		GtkCentralGetCentralOutcomeImpl(final Element root)
		{
			super(root);
			// A missing egmCashableAmt attribute yields G2sMeterValue.ZERO rather than null.
			this.egmCashableAmount = CentralGetCentralOutcome.this.getAttribute("gtk", root, "egmCashableAmt", G2sMeterValue.ZERO);
			// The XML attribute egmPresentationData is what getGameStateData returns.
			this.egmPresentationData = CentralGetCentralOutcome.this.getAttribute("gtk", root, "egmPresentationData", new byte[0]);
		}
		
		GtkCentralGetCentralOutcomeImpl(final GtkCentralGetCentralOutcome request)
		{
			super(request);
			this.egmCashableAmount = request.getEGMCashableAmount();
			// Stores whatever the request returns, null included; attachCommandAttributes tests
			// for that null.
			this.egmPresentationData = request.getGameStateData();
		}


		@Override
		@AnnotationPresentation(name = "EGM Cashable Amount", displayIndex = DISPLAY_INDEX_1101)
		public G2sMeterValue getEGMCashableAmount()
		{
			return egmCashableAmount;
		}

		@Override
		@AnnotationPresentation(name = "Game State Data", displayIndex = DISPLAY_INDEX_1102)
		public byte[] getGameStateData()
		{
			return egmPresentationData;
		}

	}

}
