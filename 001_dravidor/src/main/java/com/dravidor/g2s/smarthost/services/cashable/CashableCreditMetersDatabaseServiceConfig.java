/*
 * Holds the names of the two databases used by CashableCreditMetersDatabaseService: the cashable
 * credit meters database and the last wager database. Two constructors read these names from a
 * platform service XML element. Each looks for the child elements
 * "cashable-credit-meters-database" and "last-wager-database", reads their "database-name"
 * attribute through TextUtil.substitute, and throws the nested exception if either child is
 * absent. The other constructors take the names directly or build them from temporary file paths.
 * addXmlChildren writes the same two elements back out, in the layout that the parsing
 * constructors read.
 */
package com.dravidor.g2s.smarthost.services.cashable;

import com.radblue.gsa.g2s.common.services.G2sPlatformServiceConfig;
import com.radblue.gsa.g2s.common.services.G2sPlatformServiceDefinition;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import uber.prime.types.XmlContentBuilder;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.FileUtil;
import uber.prime.utils.TextUtil;
import uber.prime.utils.W3CUtils;

public class CashableCreditMetersDatabaseServiceConfig extends G2sPlatformServiceConfig
{
	/**
	 * Checked exception thrown by both XML-reading constructors when a required child element is
	 * missing.
	 */
	public static final class CashableCreditMetersDatabaseServiceConfigException extends Exception
	{
		private static final long serialVersionUID = 1L;

		CashableCreditMetersDatabaseServiceConfigException( final String msg )
		{
			super( msg );
		}
	}

	/**
	 * The same attribute name is used on both child elements, both when reading and when writing
	 * them.
	 */
	private static final String ATTR_NAME_DATABASE_NAME = "database-name";

	private final String cashableCreditMetersDatabaseName;
	
	private final String lastWagerDatabaseName;

	/**
	 * Reads both names from the platform service element of an existing generic config. The
	 * cashable element is checked first, so when both elements are missing only the cashable one
	 * is reported.
	 */
	@ClassUtil.NewInstanceConstructor
	public CashableCreditMetersDatabaseServiceConfig( final G2sPlatformServiceConfig config )
			throws CashableCreditMetersDatabaseServiceConfigException
	{
		super( config );
		// A null result means the child element is absent, and the next check rejects that case.
		Element cashableDatabaseElement = (Element)W3CUtils.getChild( config.getPlatformServiceElement(),
				Node.ELEMENT_NODE, "cashable-credit-meters-database" );

		if ( cashableDatabaseElement == null )
			throw new CashableCreditMetersDatabaseServiceConfigException(
					"Cashable Credit Service configuration must contain a 'cashable-credit-meters-database' child element" );
		
		// The attribute value goes through TextUtil.substitute before it is stored, so the stored
		// name is the substituted text and not the raw attribute.
		this.cashableCreditMetersDatabaseName = TextUtil.substitute( W3CUtils.getRequiredAttribute( cashableDatabaseElement, ATTR_NAME_DATABASE_NAME ) );
		
		Element lastWagerDatabaseElement = (Element)W3CUtils.getChild( config.getPlatformServiceElement(),
					Node.ELEMENT_NODE, "last-wager-database" );
		
		if ( lastWagerDatabaseElement == null )
			throw new CashableCreditMetersDatabaseServiceConfigException(
					"Cashable Credit Service configuration must contain a 'last-wager-database' child element" );

		this.lastWagerDatabaseName = TextUtil.substitute( W3CUtils.getRequiredAttribute( lastWagerDatabaseElement, ATTR_NAME_DATABASE_NAME ) );
	}

	/**
	 * Creates two temporary files and passes their absolute paths, as the database names, to the
	 * four-argument constructor.
	 */
	public CashableCreditMetersDatabaseServiceConfig (final G2SSchemaVersion schemaVersion, final HostId hostId )
	{
		this( schemaVersion, hostId,
			  FileUtil.createTemporaryFile( "test-cashable-credit-meters-db.xml" ).getAbsolutePath(),
			  FileUtil.createTemporaryFile( "test-last-wager-db.xml" ).getAbsolutePath() );
	}

	/**
	 * Registers the service class, display name and identifier with the parent. The two names are
	 * stored exactly as given, with no substitution and no null check.
	 */
	public CashableCreditMetersDatabaseServiceConfig (final G2SSchemaVersion schemaVersion,
			final HostId hostId, final String cashableCreditMetersDatabaseName, final String lastWagerDatabaseName )
	{
		super( schemaVersion,
				CashableCreditMetersDatabaseService.class,
				"GTK Cashable Credit Meters DB",
				"cashable-credit-meters-db",
				hostId );
		this.cashableCreditMetersDatabaseName = cashableCreditMetersDatabaseName;
		this.lastWagerDatabaseName = lastWagerDatabaseName;
	}
	
	/**
	 * Parses the same way as the config-based constructor, but reads from a service definition's
	 * element instead.
	 */
	public CashableCreditMetersDatabaseServiceConfig ( final HostId hostId,
			final G2sPlatformServiceDefinition platformServiceDefinition ) throws CashableCreditMetersDatabaseServiceConfigException
	{
		super( hostId, platformServiceDefinition );

		Element cashableDatabaseElement = (Element)W3CUtils.getChild(
				platformServiceDefinition.getPlatformServiceElement(), Node.ELEMENT_NODE,
				"cashable-credit-meters-database" );

		if ( cashableDatabaseElement == null )
			throw new CashableCreditMetersDatabaseServiceConfigException(
					"Cashable Credit Service configuration must contain a 'cashable-credit-meters-database' child element" );

		this.cashableCreditMetersDatabaseName = TextUtil.substitute( W3CUtils.getRequiredAttribute(
				cashableDatabaseElement, ATTR_NAME_DATABASE_NAME ) );
		
		Element lastWagerDatabaseElement = (Element)W3CUtils.getChild(
				platformServiceDefinition.getPlatformServiceElement(), Node.ELEMENT_NODE,
				"last-wager-database" );
		
        if ( lastWagerDatabaseElement == null )
            throw new CashableCreditMetersDatabaseServiceConfigException(
                    "Cashable Credit Service configuration must contain a 'last-wager-database' child element" );

        this.lastWagerDatabaseName = TextUtil.substitute( W3CUtils.getRequiredAttribute( lastWagerDatabaseElement, ATTR_NAME_DATABASE_NAME ) );
	}

	/**
	 * Writes one element per database, each with a database-name attribute, so a written config
	 * can be read back by the parsing constructors.
	 */
	protected void addXmlChildren( final XmlContentBuilder.XElement root )
	{
		XmlContentBuilder.XElement element = root.addElement( "cashable-credit-meters-database" );
		element.addAttribute( ATTR_NAME_DATABASE_NAME, cashableCreditMetersDatabaseName );

		element = root.addElement( "last-wager-database" );
		element.addAttribute( ATTR_NAME_DATABASE_NAME, lastWagerDatabaseName );
	}

	/**
	 * The getter name is shorter than the field it returns.
	 */
	public String getCashableCreditDatabaseName()
	{
		return cashableCreditMetersDatabaseName;
	}
	
	public String getLastWagerDatabaseName ()
	{
	    return lastWagerDatabaseName;
	}
	
	@Override
	public String toString()
	{
		return "CashableCreditMetersDatabaseServiceConfig( cashableCreditMetersDatabaseName=" + cashableCreditMetersDatabaseName + ", lastWagerDatabaseName=" + lastWagerDatabaseName + " )";
	}
}
