package com.dravidor.g2s.smarthost.services.cashable;

import com.dravidor.gsa.g2s.datamodel.bindings.central.GtkCentralOutcome;
import com.dravidor.gsa.g2s.datamodel.bindings.central.GtkCentralOutcomeSkeleton;
import com.radblue.gsa.g2s.common.outcome.PresentationData;
import com.radblue.gsa.g2s.core.enums.OutcomeReference;
import com.radblue.gsa.g2s.core.enums.OutcomeType;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Element;

import uber.core.database.xml.XmlKeyedDatabase;
import uber.core.database.xml.XmlKeyedDatabaseRecord;
import uber.prime.types.XmlContentBuilder;
import uber.prime.utils.ValidateUtils;
import uber.prime.utils.W3CUtils;

/**
 * A singleton database for storing cashable credit meter values
 */
public final class CashableCreditMeterDatabase extends
		XmlKeyedDatabase< CashableCreditMeterDatabase.CashableCreditMeterRecord > {

	/**
	 * The singleton database
	 */
	private static volatile CashableCreditMeterDatabase theDatabase = null;

	/**
	 * Returns the singleton database
	 * 
	 * @param storageFile
	 *        the file that stores the database
	 * @return a singleton instance of the database
	 */
	public static synchronized CashableCreditMeterDatabase getInstance(
			final File storageFile ) {
		// Only the first call's file is used; later calls return the existing instance whatever
		// file they name.
		return getInstance( storageFile.getAbsolutePath() );
	}

	/**
	 * Returns the singleton database
	 * 
	 * @param aFileName
	 *        the file that stores the database
	 * @return a singleton instance of the database
	 */
	public static synchronized CashableCreditMeterDatabase getInstance(
			final String aFileName ) {
		// The first file name wins until reset() is called, so callers passing other names still
		// share this one database.
		if ( theDatabase == null ) {
			theDatabase = new CashableCreditMeterDatabase( aFileName );
		}
		return theDatabase;
	}

	/**
	 * Resets the singleton instance of the database so that
	 * {@link #getInstance(File)} will return a newly instantiated database
	 */
	public static synchronized void reset() {
		// The old database is shut down before being dropped, so the next getInstance opens a
		// fresh one from its file.
		if ( theDatabase != null ) {
			theDatabase.shutdown();
			theDatabase = null;
		}
	}

	/**
	 * Constructs an instance of the database
	 * 
	 * @param aFileName
	 *        the path to the database
	 */
	private CashableCreditMeterDatabase( final String aFileName ) {
		// The last argument names the root element of the storage file.
		super( CashableCreditMeterRecord.class, aFileName, "cashable-credit-meters-database" );
	}

	/**
	 * Adds credit to the {@link CashableCreditMeterRecord} for the given
	 * <code>egmId</code>. If no record exists then a new
	 * {@link CashableCreditMeterRecord} is created with a
	 * {@link G2sMeterValue} identical to the delta.
	 * 
	 * @param egmId
	 *        the egm id of the record
	 * @param delta
	 *        the delta to add
	 * @return the updated cashable credit meter record for the egm
	 */
	public CashableCreditMeterRecord add( final EgmId egmId, final G2sMeterValue delta ) {
		// A missing record starts from the delta with empty outcome data. An existing record keeps
		// its outcome data and sums the values, e.g. meter 500 plus delta 250 gives 750.
		CentralOutcomeData outcomeData = CentralOutcomeData.EMPTY;
		G2sMeterValue newValue;
		final CashableCreditMeterRecord record = getRecord( egmId );
		if ( record == null ) {
			newValue = G2sMeterValue.getInstance( delta.getValue() );
		} else {
			outcomeData = record.getOutcomeData();
			newValue = G2sMeterValue.getInstance(
					record.getCashableCreditMeterValue().getValue() + delta.getValue() );
		}
		return update( egmId, newValue, outcomeData );
	}

	/**
	 * Returns the list of all available records
	 * 
	 * @return the list of all available records
	 */
	public Collection< CashableCreditMeterRecord > getAllRecords() {
		return super.getAll();
	}

	/**
	 * Retrieves the cashable credit meter record using the given
	 * <code>egmId</code>; if a record does not exist one is created
	 * 
	 * @param egmId
	 *        the egm id to search
	 * @return a cashable credit meter record
	 */
	public CashableCreditMeterRecord getOrCreate( final EgmId egmId ) {
		// A missing record is created through add with a zero delta, giving a zero meter and empty
		// outcome data.
		CashableCreditMeterRecord record = get( egmId.getEgmId() );
		if ( record == null ) {
			record = add( egmId, G2sMeterValue.ZERO );
		}
		return record;
	}

	/**
	 * Retrieves the cashable credit meter record using the given
	 * <code>egmId</code>
	 * 
	 * @param egmId
	 *        the egm id to search
	 * @return the retrieved record or <code>null</code> if not found
	 */
	public CashableCreditMeterRecord getRecord( final EgmId egmId ) {
		return get( egmId.getEgmId() );
	}

	/**
	 * Subtracts credit from the {@link CashableCreditMeterRecord} for the given
	 * <code>egmId</code>
	 * 
	 * @param egmId
	 *        the egm id of the record
	 * @param amount
	 *        the delta to subtract
	 * @return the updated cashable credit meter record for the egm
	 */
	public CashableCreditMeterRecord subtract(
			final EgmId egmId, final G2sMeterValue amount ) {
		// The record must already exist, or current is null and the call fails. The outcome data
		// is carried over unchanged. For example, meter 750 minus 250 stores 500.
		final CashableCreditMeterRecord current = getRecord( egmId );
		final long newValue = current.getCashableCreditMeterValue().getValue()
				- amount.getValue();
		return update( egmId, G2sMeterValue.getInstance( newValue ), current.getOutcomeData() );
	}

	/**
	 * Sets the {@link CashableCreditMeterRecord} for the given
	 * <code>egmId</code> to a zero meter value and empty outcome data
	 * 
	 * @param egmId
	 *        the egm id of the record
	 */
	public void update( final EgmId egmId ) {
		// This discards both the current meter and the outcome data, whatever the record held.
		update( egmId, G2sMeterValue.ZERO, CentralOutcomeData.EMPTY );
	}

	/**
	 * Updates the {@link CashableCreditMeterRecord} for the given
	 * <code>egmId</code>. If the egm id does not exist a new
	 * {@link CashableCreditMeterRecord} is created with all zeros for meters
	 * and the provided outcome data.
	 * 
	 * @param egmId
	 *        the egm id of the record
	 * @param outcomeData
	 *        the outcome data to record
	 * @return the updated cashable credit meter record for the egm
	 */
	public CashableCreditMeterRecord update( final EgmId egmId,
			final CentralOutcomeData outcomeData ) {
		// Only the outcome data changes; an existing meter value is kept, and a missing record
		// starts at zero.
		CashableCreditMeterRecord record = getRecord( egmId );
		G2sMeterValue cashableCreditMeter = G2sMeterValue.ZERO;
		if ( record != null ) {
			cashableCreditMeter = record.getCashableCreditMeterValue();
		}
		return update( egmId, cashableCreditMeter, outcomeData );
	}

	/**
	 * Updates the {@link CashableCreditMeterRecord} for the given
	 * <code>egmId</code>. If the egm id does not exist a new
	 * {@link CashableCreditMeterRecord} is created with the provided
	 * cashable credit meter value and an empty {@link CentralOutcomeData}
	 * 
	 * @param egmId
	 *        the egm id of the record
	 * @param cashableCreditMeter
	 *        the cashable credit meter to record
	 * @return the updated cashable credit meter record for the egm
	 */
	public CashableCreditMeterRecord update( final EgmId egmId,
			final G2sMeterValue cashableCreditMeter ) {
		// Only the meter changes; existing outcome data is kept, and a missing record gets empty
		// outcome data.
		CashableCreditMeterRecord record = getRecord( egmId );
		CentralOutcomeData outcomeData = CentralOutcomeData.EMPTY;
		if ( record != null ) {
			outcomeData = record.getOutcomeData();
		}
		return update( egmId, cashableCreditMeter, outcomeData );
	}

	/**
	 * Updates the {@link CashableCreditMeterRecord} for the given
	 * <code>egmId</code>. If the egm id does not exist a new
	 * {@link CashableCreditMeterRecord} is created with the provided
	 * cashable credit meter value and the provided outcome data.
	 * 
	 * @param egmId
	 *        the egm id of the record
	 * @param hostCashableCreditMeterValue
	 *        the host cashable credit meter value to record
	 * @param oData
	 *        the outcome data to record
	 * @return the updated cashable credit meter record for the egm
	 */
	public CashableCreditMeterRecord update( final EgmId egmId,
			final G2sMeterValue hostCashableCreditMeterValue , final CentralOutcomeData oData ) {
		// Records are immutable, so every change builds a fresh record and hands it to addRecord,
		// keyed by the egm id.
		final CashableCreditMeterRecord record = new CashableCreditMeterRecord( egmId,
				hostCashableCreditMeterValue , oData );
		addRecord( record );
		return record;
	}

	@Override
	protected CashableCreditMeterRecord processRecord( final Element root ) {
		// Called by the base database to rebuild each stored record element.
		return new CashableCreditMeterRecord( root );
	}

	/**
	 * A holder for cashable credit meter data for a given egm
	 */
	public static final class CashableCreditMeterRecord extends XmlKeyedDatabaseRecord {

		/**
		 * The cashable credit meter value
		 */
		private final G2sMeterValue cashableCreditMeterValue;

		/**
		 * The egm id reporting the meter data
		 */
		private final EgmId egmId;

		/**
		 * Current outcomes for the current win if any
		 */
		private final CentralOutcomeData outcomeData;

		/**
		 * Constructs an instance of the data store
		 * 
		 * @param theEgmId
		 *        the egm id
		 * @param theCashableCreditMeterValue
		 *        the cashable credit meter value
		 */
		public CashableCreditMeterRecord( final EgmId theEgmId,
				final G2sMeterValue theCashableCreditMeterValue ) {
			this( theEgmId, theCashableCreditMeterValue, CentralOutcomeData.EMPTY );
		}

		/**
		 * Constructs an instance of the data store
		 * 
		 * @param theEgmId
		 *        the egm id
		 * @param theCashableCreditMeterValue
		 *        the cashable credit meter value
		 * @param cod
		 *        the current outcome data
		 */
		public CashableCreditMeterRecord( final EgmId theEgmId,
				final G2sMeterValue theCashableCreditMeterValue , final CentralOutcomeData cod ) {
			// All three fields are required, so a record built here never holds nulls.
			ValidateUtils.notNull( theEgmId );
			ValidateUtils.notNull( theCashableCreditMeterValue );
			ValidateUtils.notNull( cod );
			egmId = theEgmId;
			cashableCreditMeterValue = theCashableCreditMeterValue;
			outcomeData = cod;
		}

		/**
		 * Reconstructs the data store from persistent storage
		 * 
		 * @param root
		 *        the root element of the xml
		 */
		CashableCreditMeterRecord( final Element root ) {
			// The egm id attribute is required. A missing meter attribute reads as 0, and a
			// missing central outcome child gives empty outcome data.
			egmId = EgmId.getInstance( getRequiredAttribute( root, "egm-id" ) );
			cashableCreditMeterValue = G2sMeterValue.getInstance( getAttribute( root,
					"cashable-credit-meter-value", 0L ) );
			final Element centralOutcomeElement = W3CUtils.getChild( root, "central-outcome" );
			outcomeData = new CentralOutcomeData( centralOutcomeElement );
		}

		/**
		 * Returns the cashable credit meter value
		 * 
		 * @return the cashable credit meter value
		 */
		public G2sMeterValue getCashableCreditMeterValue() {
			return cashableCreditMeterValue;
		}

		/**
		 * Returns the egm id
		 * 
		 * @return the egm id
		 */
		public EgmId getEgmId() {
			return egmId;
		}

		/**
		 * Returns the key for this record which is the egm id
		 * 
		 * @return the key for this record
		 */
		public String getKey() {
			// This must equal the key getRecord looks up with, which is egmId.getEgmId().
			return egmId.getEgmId();
		}

		/**
		 * @return the outcomeData
		 */
		public CentralOutcomeData getOutcomeData() {
			return outcomeData;
		}

		/**
		 * Returns debugging output
		 * 
		 * @return debugging output
		 */
		@Override
		public String toString() {
			// Outcome data is left out of this output.
			return "CashableCreditMeterRecord( egmId=" + egmId.toDisplayable() + ", "
					+ "cashableCreditMeterValue=" + cashableCreditMeterValue.format()
					+ " )";
		}

		/**
		 * Returns the data as an xml element
		 * 
		 * @param root
		 *        the xml element to which to add the child element
		 */
		protected void toXML( final XmlContentBuilder.XElement root ) {
			// Element and attribute names must match those read by the Element constructor, or
			// stored values are lost on reload.
			final XmlContentBuilder.XElement element = root.addElement( "cashable-credit-meter-record" );
			element.addAttribute( "egm-id", egmId.getEgmId() );
			element.addAttribute( "cashable-credit-meter-value",
					cashableCreditMeterValue );
			// The central outcome child is always written, even when it is empty.
			outcomeData.toXML( element );
		}

	}

	/**
	 * Output data from the central
	 */
	static public class CentralOutcomeData {

		/**
		 * An instance to use if nothing to report
		 */
		static final CentralOutcomeData EMPTY = new CentralOutcomeData(
				0, new ArrayList< GtkCentralOutcome >() );

		/**
		 * The transaction id of the transaction resulting in the outcomes
		 */
		private final long transactionId;

		/**
		 * The list of outcomes for the transaction
		 */
		private final Collection< GtkCentralOutcome > outcomes;

		/**
		 * Constructs an instance of this object
		 * 
		 * @param transactionsIdentifier
		 *        the transaction associated with the outcomes
		 * @param theOutcomes
		 *        the outcomes returned from the central
		 */
		public CentralOutcomeData( final long transactionsIdentifier ,
				final Collection< GtkCentralOutcome > theOutcomes ) {
			// The collection is kept as given, not copied, so later changes by the caller show
			// through.
			transactionId = transactionsIdentifier;
			outcomes = theOutcomes;
		}

		/**
		 * Deserialize a new instance of outcome data
		 * 
		 * @param root
		 *        the central outcome element, may be <code>null</code>
		 */
		protected CentralOutcomeData( final Element root ) {
			// A null element yields transaction id 0 and no outcomes, the same content as EMPTY.
			outcomes = new ArrayList< GtkCentralOutcome >();
			if ( root == null ) {
				transactionId = 0;
				return;
			}
			// A missing transaction id attribute reads as 0.
			transactionId = W3CUtils.getAttribute( root, "transaction-id", 0L );
			for ( final Element e : W3CUtils.toElementIterator( root, "outcome" ) ) {
				outcomes.add( toOutcome( e ) );
			}
		}

		/**
		 * @return the outcomes
		 */
		public Collection< ? extends GtkCentralOutcome > getOutcomes() {
			// Returns the held collection itself, so callers see, and can reach, the stored list.
			return outcomes;
		}

		/**
		 * This is 0 for EMPTY and for records stored without outcome data.
		 */
		public long getTransactionId() {
			return transactionId;
		}

		/**
		 * Exports this value to an xml element
		 * 
		 * @param root
		 *        the xml element to which to add the child element
		 */
		protected void toXML( final XmlContentBuilder.XElement root ) {
			// Attribute names here must match those read back in toOutcome.
			final XmlContentBuilder.XElement element = root.addElement( "central-outcome" );
			element.addAttribute( "transaction-id", transactionId );
			for ( final GtkCentralOutcome gco : outcomes ) {
				final XmlContentBuilder.XElement outcomeXElement = element.addElement( "outcome" );
				outcomeXElement.addAttribute( "game-set-id", gco.getGameSetId() );
				outcomeXElement.addAttribute( "host-cashable-amount",
						gco.getHostCashableAmount() );
				outcomeXElement.addAttribute( "host-presentation-data",
						gco.getHostPresentationData().toBas64() );
				outcomeXElement.addAttribute( "lookup-reference",
						gco.getLookupReference() );
				outcomeXElement.addAttribute( "outcome-id", gco.getOutcomeId() );
				outcomeXElement.addAttribute( "outcome-reference",
						gco.getOutcomeReference() );
				outcomeXElement.addAttribute( "outcome-type", gco.getOutcomeType() );
				outcomeXElement.addAttribute( "outcome-value", gco.getOutcomeValue() );
				outcomeXElement.addAttribute( "win-level-index",
						gco.getWinLevelIndex() );
			}

		}

		/**
		 * Converts an element representing an outcome to an outcome
		 * 
		 * @param element
		 *        the outcome element
		 * @return the outcome
		 */
		private GtkCentralOutcome toOutcome( final Element element ) {
			// Every numeric attribute defaults to 0 when absent. String attributes are passed
			// through as read, which may be null.
			final long gameSetId = W3CUtils.getAttribute( element, "game-set-id", 0L );
			final G2sMeterValue hostCashableAmount = G2sMeterValue.getInstance( W3CUtils
					.getAttribute( element, "host-cashable-amount", 0L ) );
			final PresentationData presentationData = new PresentationData(
					W3CUtils.getAttribute( element, "host-presentation-data" ) );
			final String lookupReference = W3CUtils.getAttribute( element, "lookup-reference" );
			final long outcomeId = W3CUtils.getAttribute( element, "outcome-id", 0L );
			final OutcomeReference outcomeReference = OutcomeReference.getInstance(
					W3CUtils.getAttribute( element, "outcome-reference" ) );
			final OutcomeType outcomeType = OutcomeType.getInstance(
					W3CUtils.getAttribute( element, "outcome-type" ) );
			final G2sMeterValue outcomeValue = G2sMeterValue.getInstance( W3CUtils
					.getAttribute( element, "outcome-value", 0L ) );
			// toXML writes no sub-set-id, so an outcome reloaded from storage always reports 0
			// here.
			final long subSetId = W3CUtils.getAttribute( element, "sub-set-id", 0L );
			final int winLevelIndex = W3CUtils.getAttribute( element, "win-level-index", 0 );
			// The parsed values are captured as constants, so the returned outcome cannot change.
			return new GtkCentralOutcomeSkeleton() {

				@Override
				public long getGameSetId() {
					return gameSetId;
				}

				@Override
				public G2sMeterValue getHostCashableAmount() {
					return hostCashableAmount;
				}

				@Override
				public PresentationData getHostPresentationData() {
					return presentationData;
				}

				@Override
				public String getLookupReference() {
					return lookupReference;
				}

				@Override
				public long getOutcomeId() {
					return outcomeId;
				}

				@Override
				public OutcomeReference getOutcomeReference() {
					return outcomeReference;
				}

				@Override
				public OutcomeType getOutcomeType() {
					return outcomeType;
				}

				@Override
				public G2sMeterValue getOutcomeValue() {
					return outcomeValue;
				}

				public long getSubSetId() {
					return subSetId;
				}

				@Override
				public int getWinLevelIndex() {
					return winLevelIndex;
				}

			};
		}

	}
}
