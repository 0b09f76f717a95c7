/*
 * Models the master-reset status that a device reports back. The status is carried as an inner log
 * entry holding the request id, the reset state and a list of per-host authorization statuses. A
 * received message goes through the private constructor, which reads the log entry from the
 * command node; a device-side caller instead passes an existing log entry, which is copied field
 * by field. attachCommandAttributes writes requestId, masterResetStatus and, when present, an
 * authorizeStatusList into the command element, and getTransactionId reads through the log entry.
 * A CabinetMasterResetStatusAck is the expected reply.
 */
package com.dravidor.gsa.g2s.commands.cabinet;

import com.dravidor.gsa.g2s.core.enums.GTKMasterResetState;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetMasterResetLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetMasterResetLogEntrySkeleton;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.EgmRequest;
import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.commands.TransactionCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeStatus;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeStatusImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

@AnnotationGSACommand(frameKey = "masterResetStatus", summary = CabinetMasterResetStatus.SUMMARY)
public class CabinetMasterResetStatus extends CabinetGtkCommand implements EgmRequest, EgmResponse, TransactionCommand
{

	public static final String COMMAND_NAME = "masterResetStatus";
	public static final String SUMMARY = "cabinet.masterResetStatus";
	/**
	 * The host answers this status with an ack that echoes the request id.
	 */
	public static final String EXPECTED_RESPONSE = CabinetMasterResetStatusAck.SUMMARY; 
	public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = CabinetMasterResetStatusAck.class;

	private final GtkCabinetMasterResetLogEntryImpl logEntry;

	@ClassUtil.NewInstanceConstructor
	public CabinetMasterResetStatus( G2sMessage message )
	{
		this( message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent() );
	}

	/**
	 * Private, so outside code reaches the parsing path only through the G2sMessage constructor,
	 * which splits the message into these parts.
	 */
	private CabinetMasterResetStatus(
			G2SSchemaVersion schemaVersion,
			Element classNode,
			Element commandNode,
			XmlContent xmlContent )
	{
		super( schemaVersion, COMMAND_NAME, classNode, commandNode, xmlContent );

		this.logEntry = new GtkCabinetMasterResetLogEntryImpl( commandNode );
	}
	
	public CabinetMasterResetStatus( G2SSchemaVersion schemaVersion, G2sCommandSource source, G2sCommandDestination destination, G2sCommandDevice device, GtkCabinetMasterResetLogEntry mrsLogEntry )
	{
		super( schemaVersion, source, destination, device, COMMAND_NAME );

		// The supplied entry is copied, so this command keeps no reference to the caller's object.
		this.logEntry = new GtkCabinetMasterResetLogEntryImpl( mrsLogEntry );
	}

	@AnnotationPresentation (name = "Log Entry", displayIndex = 1001, customClass = GtkCabinetMasterResetLogEntryImpl.class, pullUp = true )
	public GtkCabinetMasterResetLogEntry getLogEntry()
	{
		return logEntry;
	}

	@Override
	public long getTransactionId()
	{
		// Delegates to the log entry, so the value is whatever that entry reports.
		return logEntry.getTransactionId();
	}

	@Override
	protected void attachCommandAttributes(Document document, Element command) throws G2SMessageValidationException
	{
		try
		{
			addAttribute ( "gtk", command, "requestId", logEntry.getRequestId() );
			// Written under the attribute name masterResetStatus, the same name the parsing
			// constructor reads, so a sent state parses back to the same state.
			addAttribute ( "gtk", command, "masterResetStatus", logEntry.getMasterResetState() );
			// With null or no statuses the authorizeStatusList element is omitted rather than
			// written out empty.
			if ( logEntry.getAuthorizeStatuses() != null && !logEntry.getAuthorizeStatuses().isEmpty() )
			{
				// The builder creates these elements without the passed document, so they are
				// attached with appendChildFromDifferentDocument instead of appendChild; the list
				// reaches the command only after all of its statuses have been added.
				Element listElement = G2sDomBuilder.createNewElement( getSchemaVersion(), "base", "authorizeStatusList" );
				for (G2sAuthorizeStatus authorize : logEntry.getAuthorizeStatuses() )
				{
					Element authorizeElement = G2sDomBuilder.createNewElement( getSchemaVersion(), "base", "authorizeStatus" );

					G2sDomBuilder.attachAttribute( getSchemaVersion(), "base", authorizeElement, "hostId", authorize.getHostId() );
					G2sDomBuilder.attachAttribute( getSchemaVersion(), "base", authorizeElement, "authorizationState", authorize.getAuthorizationState() );
					G2sDomBuilder.attachAttribute( getSchemaVersion(), "base", authorizeElement, "timeoutDate", authorize.getTimeoutDate() );

					W3CUtils.appendChildFromDifferentDocument( listElement, authorizeElement );
				}
				W3CUtils.appendChildFromDifferentDocument( command, listElement);
			}
		}
		catch ( Exception e )
		{
			// Any exception raised while building, checked or not, surfaces as a validation error
			// with the cause kept, so callers handle a single exception type.
			throw new G2SMessageValidationException( "internal", "unable to construct command", e, null );
		}
	}

	/**
	 * A non-static inner class: it calls the enclosing command's getAttribute helper while
	 * parsing, so each instance needs an enclosing CabinetMasterResetStatus, and instances are
	 * created only by that class's constructors.
	 */
	public class GtkCabinetMasterResetLogEntryImpl extends GtkCabinetMasterResetLogEntrySkeleton
	{

		private final long requestId;
		private final GTKMasterResetState masterResetStatus;

		private final List<G2sAuthorizeStatusImpl> authorizeStatuses;

		GtkCabinetMasterResetLogEntryImpl( Element root )
		{

			requestId = getAttribute ( "gtk", root, "requestId", 0L );
			// A missing state falls back to GTKMasterResetState.getDefault(), just as a missing
			// requestId falls back to 0L on the line above.
			masterResetStatus = getAttribute ( "gtk", root, "masterResetStatus", GTKMasterResetState.class, GTKMasterResetState.getDefault() );

			authorizeStatuses = new ArrayList<G2sAuthorizeStatusImpl>();
			
			// Statuses from every authorizeStatusList child are flattened into one list in
			// document order; at both levels the iterator's name argument filters out other
			// children.
			for ( Element element : W3CUtils.toElementIterator ( root, "authorizeStatusList" ) )
			{
				for ( Element subElement : W3CUtils.toElementIterator ( element, "authorizeStatus" ) )
				{
					authorizeStatuses.add ( new G2sAuthorizeStatusImpl ( subElement ) );
				}
			}
		}

		GtkCabinetMasterResetLogEntryImpl( GtkCabinetMasterResetLogEntry mrsLogEntry )
		{
			this.requestId = mrsLogEntry.getRequestId();
			this.masterResetStatus = mrsLogEntry.getMasterResetState();
			this.authorizeStatuses = new ArrayList<G2sAuthorizeStatusImpl>();
			
			// The source entry's status collection must be non-null, since the for-each would
			// throw; each status is copied into a new G2sAuthorizeStatusImpl.
			for ( G2sAuthorizeStatus authorizeStatus : mrsLogEntry.getAuthorizeStatuses() )
			{
				authorizeStatuses.add( new G2sAuthorizeStatusImpl( authorizeStatus ) );
			}
			
		}
		
		@Override
		@AnnotationPresentation (name = "Request ID", displayIndex = 1001 )
		public long getRequestId()
		{
			return requestId;
		}

		@Override
		@AnnotationPresentation (name = "Master Reset Status", displayIndex = 1002 )
		public GTKMasterResetState getMasterResetState()
		{
			return masterResetStatus;
		}

		@Override
		public Collection<? extends G2sAuthorizeStatus> getAuthorizeStatuses()
		{
			// Returns the internal list itself; both constructors assign it, so it is never null.
			return authorizeStatuses;
		}

		@Override
		public long getSequenceNumber()
		{
			return 0;
		}

		@Override
		public long getTransactionId()
		{
			return 0;
		}

		@Override
		public boolean isValid( CabinetAuthorizeMasterReset authorize )
		{
			return false;
		}
	}
}
