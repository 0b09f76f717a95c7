/*
 * Models the cabinet master-reset request that a host sends to a device: a request id plus a list
 * of authorize items, each naming a host, a timeout date and a timeout action. It is built either
 * directly from a device, an id and items, or from a received message whose command node is parsed
 * for the gtk requestId attribute and any authorizeList/authorizeItem children.
 * attachCommandAttributes writes the same fields back out, so parsing and writing mirror each
 * other. A CabinetMasterResetStatus is the expected reply.
 */
package com.dravidor.gsa.g2s.commands.cabinet;

import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetMasterReset;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.commands.RequiresCustomGui;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.enums.TimeoutAction;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sGuestCommand;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeItem;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeItemImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

@AnnotationGSACommand(frameKey = "masterReset", summary = CabinetMasterReset.SUMMARY)
public class CabinetMasterReset extends CabinetGtkCommand implements GtkCabinetMasterReset, HostRequest, G2sGuestCommand,
		RequiresCustomGui
{

	public static final String COMMAND_NAME = "masterReset";
    /**
     * Ties this request to its reply, which is matched both by its summary string and by its
     * class.
     */
    public static final String EXPECTED_RESPONSE = CabinetMasterResetStatus.SUMMARY; 
    public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = CabinetMasterResetStatus.class;
    
    public static final String SUMMARY = "cabinet.masterReset";

    private final List<G2sAuthorizeItemImpl> authorizeItems;
	private final long requestId;
	
	public static final String PARAM_REQUEST_ID = "Request ID";
	
	/**
	 * Each supplied item is copied into a new G2sAuthorizeItemImpl in a list owned by this
	 * command, so later changes to the caller's collection do not reach it; the collection must be
	 * non-null, since the for-each would throw.
	 */
	public CabinetMasterReset( G2sCommandDevice device, long requestId, Collection<? extends G2sAuthorizeItem> authorizeItems )
	{
		super( device, COMMAND_NAME );
		this.requestId = requestId;

		this.authorizeItems = new ArrayList<G2sAuthorizeItemImpl>();
		for ( G2sAuthorizeItem authorizeItem : authorizeItems )
		{
			this.authorizeItems.add( new G2sAuthorizeItemImpl(authorizeItem) );
		}
		
	}

	@ClassUtil.NewInstanceConstructor
	public CabinetMasterReset( G2sMessage message )
	{
		this( message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent() );
	}

	public CabinetMasterReset(
			G2SSchemaVersion schemaVersion,
			Element classNode,
			Element commandNode,
			XmlContent content)
	{
		super( schemaVersion, COMMAND_NAME, classNode, commandNode, content );
		// A missing requestId attribute leaves the id at the 0L fallback passed here.
		this.requestId = getAttribute( "gtk", commandNode, "requestId", 0L );

		this.authorizeItems = new ArrayList<G2sAuthorizeItemImpl>();


		// Child elements are matched by local name, so the prefix does not matter; items from
		// every authorizeList found are appended to the one list in document order, and all other
		// children are ignored.
		for ( Element element : W3CUtils.toElementIterator( commandNode ) )
		{
			if ( element.getLocalName().equals( "authorizeList" ) )
			{
				processAuthorizeList( element );
			}
		}

	}

	@Override
	@AnnotationPresentation ( name="Authorize Items", displayIndex = 1002, customClass = G2sAuthorizeItemImpl.class )
	public List<? extends G2sAuthorizeItem> getAuthorizeItems()
	{
		// Returns the command's own list, not a copy.
		return authorizeItems;
	}

	@Override
	@AnnotationPresentation ( name = PARAM_REQUEST_ID, displayIndex = 1001 )
	public long getRequestId()
	{
		return requestId;
	}

	@Override
	protected void attachCommandAttributes( Document document, Element commandElement ) throws G2SMessageValidationException
	{
		addAttribute( "gtk", commandElement, "requestId", requestId);

		// With no items the authorizeList element is left out entirely; parsing such a command
		// again yields an empty list, so the round trip still holds.
		if (!authorizeItems.isEmpty())
		{
			Element listElement = createElement( "base", document, "authorizeList" );

			for (G2sAuthorizeItemImpl authorizeItem : authorizeItems)
			{
				// Each item becomes one authorizeItem element carrying hostId, timeoutDate and
				// timeoutAction; the list and its items use the base tag, while requestId uses
				// gtk.
				Element elmItem = createElement( "base", document, "authorizeItem" );

				addAttribute( "base", elmItem, "hostId", authorizeItem.getHostId() );
				addAttribute( "base", elmItem, "timeoutDate", authorizeItem.getTimeoutDate(), (Calendar)null );
				addAttribute( "base", elmItem, "timeoutAction", authorizeItem.getTimeoutAction(), TimeoutAction.IGNORE);
				
				listElement.appendChild( elmItem );
			}

			commandElement.appendChild( listElement );
		}
	}

	/**
	 * Called only from the parsing constructor, so it appends to the list while the object is
	 * still being built; children not named authorizeItem are skipped.
	 */
	private void processAuthorizeList( final Element root )
	{
		for ( Element element : W3CUtils.toElementIterator( root ) )
		{
			if ( element.getLocalName().equals( "authorizeItem" ) )
			{
				authorizeItems.add( new G2sAuthorizeItemImpl( getSchemaVersion(), element ) );
			}
		}

	}

}
