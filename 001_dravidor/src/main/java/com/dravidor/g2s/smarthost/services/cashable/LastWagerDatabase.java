/*
 * Stores, for each EGM, the last wager meter value and the last transaction id in an XML keyed
 * database file. The file has the root element "last-wagers" and one "last-wager" element per
 * record, keyed by the EGM id string. Lookups by EGM id return 0 or null when no record exists.
 * setLastTransactionId reads the stored record and calls add again with the same wager and the new
 * id.
 */
package com.dravidor.g2s.smarthost.services.cashable;

import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import java.io.File;

import org.w3c.dom.Element;

import uber.core.database.xml.XmlKeyedDatabase;
import uber.core.database.xml.XmlKeyedDatabaseRecord;
import uber.prime.types.XmlContentBuilder;
import uber.prime.utils.W3CUtils;

public final class LastWagerDatabase extends XmlKeyedDatabase<LastWagerDatabase.LastWager>
{
    /**
     * Immutable record, created either from values or from a stored element. The attribute names
     * in the element constructor match those written by toXML.
     */
    public static final class LastWager extends XmlKeyedDatabaseRecord 
    {
        private final EgmId egmId;
        private final long lastTransactionId;
        private final G2sMeterValue lastWager;
        
        LastWager (final EgmId egmId, final G2sMeterValue lastWager, final long lastTransactionId ) 
        {
            this.egmId = egmId;
            this.lastWager = lastWager;
            this.lastTransactionId = lastTransactionId;
        }
        
        /**
         * Missing attributes fall back to the defaults passed here: the given default for egm-id,
         * and 0 for both numeric values.
         */
        LastWager (final Element root) 
        {
            super (root);
            egmId = EgmId.getInstance(W3CUtils.getAttribute( root, "egm-id", "" ));
            lastWager = G2sMeterValue.getInstance(W3CUtils.getAttribute( root, "last-wager", 0L ));
            lastTransactionId = W3CUtils.getAttribute( root, "last-transaction-id", 0L);
        }
        
        public EgmId getEgmId () { return egmId; }

        /**
         * The EGM id value is the database key. Every lookup, removal and overwrite in the outer
         * class uses the same egmId.getValue() string.
         */
        public String getKey () { return egmId.getValue(); }
        
        public long getLastTransactionId() { return lastTransactionId; }
        
        public G2sMeterValue getLastWager() { return lastWager; }
        
        protected void toXML (final XmlContentBuilder.XElement root) 
        {
            final XmlContentBuilder.XElement element = root.addElement( "last-wager" );
            element.addAttribute( "egm-id", egmId );
            element.addAttribute( "last-wager", lastWager );
            element.addAttribute( "last-transaction-id", lastTransactionId );
        }
    }
    
    /**
     * Convenience overload that delegates with the file's absolute path.
     */
    public static LastWagerDatabase getInstance (final File file)
    {
        return getInstance ( file.getAbsolutePath() );
    }
    
    public static LastWagerDatabase getInstance (final String fileName) 
    {
        return new LastWagerDatabase( fileName );
    }
    
    /**
     * Private, so instances come only from getInstance. It passes the record class, the backing
     * file and the root element name to the keyed database.
     */
    private LastWagerDatabase (final String fileName)
    {
        super(LastWager.class, fileName, "last-wagers" );
    }
    
    /**
     * Stores a transaction id of 0, the same value getLastTransactionId returns when there is no
     * record.
     */
    public void add (final EgmId egmId, final G2sMeterValue lastWager)
    {
        add ( egmId, lastWager, 0 );
    }
    
    public void add  (final EgmId egmId, final G2sMeterValue lastWager, final long transactionId )
    {
        addRecord( new LastWager( egmId, lastWager, transactionId) );
    }
    
    public void deleteLastWager ( final EgmId egmId )
    {
        removeRecord( egmId.getValue() );
    }
    
    /**
     * Returns 0 when no record exists, so callers cannot tell a missing record from a stored id of
     * 0.
     */
    public long getLastTransactionId (final EgmId egmId)
    {
        final LastWager lastWager = get( egmId.getValue() );
        if ( lastWager == null ) return 0L;

        return lastWager.getLastTransactionId();
    }
    
    /**
     * Returns null when the EGM has no record.
     */
    public G2sMeterValue getLastWager (final EgmId egmId)
    {
        final LastWager lastWager = get( egmId.getValue() );
        if ( lastWager == null ) return null;
        
        return lastWager.getLastWager();
    }
    
    /**
     * Does nothing if the EGM has no record. Otherwise it adds a new record under the same key
     * that keeps the stored wager and carries the new transaction id.
     */
    public void setLastTransactionId (final EgmId egmId, final long transactionId)
    {
        final LastWager lastWager = get( egmId.getValue() );
        if ( lastWager == null ) return;
        
        add ( egmId, lastWager.getLastWager(), transactionId );
    }
    
    /**
     * Called by the base database to turn each stored element into a record.
     */
    @Override
    protected LastWager processRecord (final Element root) 
    {
        return new LastWager( root );
    }
}
