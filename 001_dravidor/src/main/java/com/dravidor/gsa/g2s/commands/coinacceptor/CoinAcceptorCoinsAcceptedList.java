/*
 * Represents the coinsAcceptedList response, which carries coin-accepted log entries from an EGM,
 * and converts it both ways between Java objects and XML. Entries come in either as objects
 * through the public constructor or as coinsAcceptedLog child elements through the message
 * constructor. Both paths copy each entry into a GTKCoinAcceptorCoinAcceptedLogEntryImpl whose
 * fields are final, and store it in the log list. On serialization, attachCommandAttributes turns
 * each stored entry into an element through generateLogEntry, while generateFastLogEntry writes
 * the same attributes as raw XML text for fast event reports. getLog hands out a sorted copy, so
 * callers never reorder or change the stored list.
 */
package com.dravidor.gsa.g2s.commands.coinacceptor;

import com.dravidor.gsa.g2s.datamodel.bindings.coinacceptor.GtkCoinAcceptorCoinAcceptedLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.coinacceptor.GtkCoinAcceptorCoinAcceptedLogEntrySkeleton;
import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReportFast;
import com.radblue.gsa.g2s.common.gui.modelviewer.DMVPropertyAnnotation;
import com.radblue.gsa.g2s.common.gui.modelviewer.DMVPropertyObject;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.CurrencyId;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationClassPresentation;
import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.UberStringBuilder;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.DateUtil;
import uber.prime.utils.ValidateUtils;
import uber.prime.utils.W3CUtils;

@AnnotationGSACommand(frameKey = CoinAcceptorCoinsAcceptedList.COMMAND_NAME, summary = CoinAcceptorCoinsAcceptedList.SUMMARY)
public class CoinAcceptorCoinsAcceptedList extends CoinAcceptorGtkCommand implements EgmResponse {

   /**
    * COMMAND_NAME is passed to the superclass as the command name and used as the frame key;
    * SUMMARY is the name that CoinAcceptorGetCoinsAccepted publishes as its EXPECTED_RESPONSE.
    */
   public static final String COMMAND_NAME = "coinsAcceptedList";
   public static final String SUMMARY = "coinAcceptor.coinsAcceptedList";

   /**
    * Entries stay in arrival order here; only getLog sorts, and serialization writes them in this
    * order.
    */
   private final List<GTKCoinAcceptorCoinAcceptedLogEntryImpl> log;

   /**
    * Builds one coinsAcceptedLog element as text with printf instead of DOM, and pairs it with the
    * device and transaction id for an event report. The gtk attributes use the K prefix, declared
    * on the element itself. logSequence, deviceId and transactionId use the G prefix, which is not
    * declared here, so the text is well-formed XML only inside an enclosing element that binds G.
    */
   public static EventHandlerEventReportFast.FastTransactionInfo generateFastLogEntry(final G2SSchemaVersion schemaVersion, final G2sDeviceIdentifier device, final GtkCoinAcceptorCoinAcceptedLogEntry logEntry) {
      final UberStringBuilder sb = new UberStringBuilder();
      sb.printf("<K:coinsAcceptedLog xmlns:K=\"%s\" ", schemaVersion.getNamespace("gtk").getNamespaceURI());
      sb.printf("G:logSequence=\"%d\" ", logEntry.getSequenceNumber());
      sb.printf("G:deviceId=\"%d\" ", logEntry.getDeviceId());
      sb.printf("G:transactionId=\"%d\" ", logEntry.getTransactionId());
      sb.printf("K:currencyId=\"%s\" ", logEntry.getCurrencyId());
      sb.printf("K:denomId=\"%d\" ", logEntry.getDenomId());
      sb.printf("K:token=\"%s\" ", logEntry.isToken());
      sb.printf("K:baseCashableAmt=\"%d\" ", logEntry.getBaseCashableAmount());
      sb.printf("K:coinDateTime=\"%s\" ", DateUtil.formatXML(logEntry.getCoinDateTime()));
      // The acknowledgement time is written only when present, so an entry not yet acknowledged
      // produces no acceptedCoinAckDateTime attribute; coinDateTime has no such guard.
      if (logEntry.getAcceptedCoinAckDateTime() != null) {
         sb.printf("K:acceptedCoinAckDateTime=\"%s\" ", DateUtil.formatXML(logEntry.getAcceptedCoinAckDateTime()));
      }
      // Each fragment ends with a newline, so concatenated fast entries come out one per line.
      sb.append("/>\n");
      final XmlContent content = new XmlContent(sb);

      return new EventHandlerEventReportFast.FastTransactionInfo(device, logEntry.getTransactionId(), content);
   }

   /**
    * DOM counterpart of generateFastLogEntry. The three bookkeeping attributes go in the base
    * namespace and the coin details go in the gtk namespace. A null schemaVersion fails the
    * Validate check before the try block, so it surfaces as IllegalArgumentException without being
    * wrapped.
    */
   public static Element generateLogEntry(final G2SSchemaVersion schemaVersion, final GtkCoinAcceptorCoinAcceptedLogEntry logEntry) throws G2SMessageValidationException {
      Validate.notNull(schemaVersion, "schemaVersion cannot be null.  Someone probably forgot to set the schema on the device.");

      try {
         final Element logEntryElement = G2sDomBuilder.createNewElement(schemaVersion, "gtk", "coinsAcceptedLog");

         G2sDomBuilder.attachAttribute(schemaVersion, "base", logEntryElement, "logSequence", logEntry.getSequenceNumber());
         G2sDomBuilder.attachAttribute(schemaVersion, "base", logEntryElement, "deviceId", logEntry.getDeviceId());
         G2sDomBuilder.attachAttribute(schemaVersion, "base", logEntryElement, "transactionId", logEntry.getTransactionId());

         G2sDomBuilder.attachAttribute(schemaVersion, "gtk", logEntryElement, "currencyId", logEntry.getCurrencyId());
         G2sDomBuilder.attachAttribute(schemaVersion, "gtk", logEntryElement, "denomId", logEntry.getDenomId());
         G2sDomBuilder.attachAttribute(schemaVersion, "gtk", logEntryElement, "token", logEntry.isToken());
         G2sDomBuilder.attachAttribute(schemaVersion, "gtk", logEntryElement, "baseCashableAmt", logEntry.getBaseCashableAmount());
         G2sDomBuilder.attachAttribute(schemaVersion, "gtk", logEntryElement, "coinDateTime", logEntry.getCoinDateTime());
         // Unlike the fast path, the acknowledgement time is passed on without a null check, and
         // attachAttribute decides what a null value produces.
         G2sDomBuilder.attachAttribute(schemaVersion, "gtk", logEntryElement, "acceptedCoinAckDateTime", logEntry.getAcceptedCoinAckDateTime());

         return logEntryElement;
      } catch (final Exception e) {
         // Any exception thrown while building the element is rethrown as a
         // G2SMessageValidationException with code internal, keeping the original as its cause.
         throw new G2SMessageValidationException("internal", "Unable to generate log entry", e, null);
      }
   }

   /**
    * Used when a received message is turned into a command; it unpacks the message's parts and
    * hands them to the private XML-parsing constructor.
    */
   @ClassUtil.NewInstanceConstructor
   public CoinAcceptorCoinsAcceptedList(final G2sMessage message) {
      this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
   }

   /**
    * Builds an outgoing response from caller-supplied entries. Each entry is read through its
    * getters into a new GTKCoinAcceptorCoinAcceptedLogEntryImpl, so adding to or removing from the
    * caller's collection afterwards does not change this command. A null collection fails in the
    * loop with NullPointerException.
    */
   public CoinAcceptorCoinsAcceptedList(final G2SSchemaVersion schemaVersion,
                                        final G2sCommandSource source,
                                        final G2sCommandDestination destination,
                                        final G2sCommandDevice device,
                                        final Collection<? extends GtkCoinAcceptorCoinAcceptedLogEntry> log) {
      super(schemaVersion, source, destination, device, COMMAND_NAME);

      // The superclass constructor makes the same vendor check first.
      ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));

      this.log = new ArrayList<>();
      for (final GtkCoinAcceptorCoinAcceptedLogEntry logEntry : log) {
         this.log.add(new GTKCoinAcceptorCoinAcceptedLogEntryImpl(logEntry));
      }
   }

   /**
    * Parses a received command. The superclass checks the vendor and that the command node is in
    * the gtk namespace. Each coinsAcceptedLog element under the command node then becomes one
    * entry, and a command with no such elements gets an empty log.
    */
   private CoinAcceptorCoinsAcceptedList(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode, final XmlContent xmlContent) {
      super(schemaVersion, COMMAND_NAME, classNode, commandNode, xmlContent);

      this.log = new ArrayList<>();
      for (final Element element : W3CUtils.toElementIterator(commandNode, "coinsAcceptedLog")) {
         this.log.add(new GTKCoinAcceptorCoinAcceptedLogEntryImpl(element));
      }
   }

   /**
    * Returns a new list on every call, sorted by the ordering
    * GTKCoinAcceptorCoinAcceptedLogEntryImpl inherits from its skeleton. Sorting the copy leaves
    * the stored list in arrival order.
    */
   @AnnotationPresentation(name = "Coins Accepted", displayIndex = 1001, customClass = GTKCoinAcceptorCoinAcceptedLogEntryImpl.class)
   public List<? extends GtkCoinAcceptorCoinAcceptedLogEntry> getLog() {
      final List<GTKCoinAcceptorCoinAcceptedLogEntryImpl> result = new ArrayList<>();
      result.addAll(this.log);
      Collections.sort(result);
      return result;
   }

   @Override
   protected void attachCommandAttributes(final Document document, final Element commandElement) throws G2SMessageValidationException {
      // Writes entries in stored order, not in the sorted order getLog shows. Each element comes
      // from generateLogEntry and is added with appendChildFromDifferentDocument so that it ends
      // up in the command's document.
      for (final GtkCoinAcceptorCoinAcceptedLogEntry logEntry : this.log) {
         W3CUtils.appendChildFromDifferentDocument(commandElement, CoinAcceptorCoinsAcceptedList.generateLogEntry(getSchemaVersion(), logEntry));
      }
   }

   /**
    * One coin-accepted log entry with all fields final. The getter annotations set the dialog and
    * table layout, with columnIndex running from Log Sequence at 0 to Accepted Coin Date/Time at
    * 8.
    */
   @AnnotationClassPresentation(dialogTitle = "Log Entry")
   public static class GTKCoinAcceptorCoinAcceptedLogEntryImpl extends GtkCoinAcceptorCoinAcceptedLogEntrySkeleton implements DMVPropertyObject {
      private final Calendar acceptedCoinAckDateTime;
      private final G2sMeterValue baseCashableAmount;
      private final Calendar coinDateTime;
      private final CurrencyId currencyId;
      private final G2sDenomId denomId;
      private final DeviceId theDeviceId;
      private final boolean token;

      /**
       * Reads an entry from a coinsAcceptedLog element and supplies a fallback for each missing
       * attribute: 0 for the sequence and transaction ids, then ALL_DEVICES, USD, COIN_DIME,
       * false, ZERO and ZERO_CALENDAR. So an entry parsed without an acknowledgement time holds
       * ZERO_CALENDAR rather than null.
       */
      public GTKCoinAcceptorCoinAcceptedLogEntryImpl(final Element root) {
         super(W3CUtils.getAttribute(root, "logSequence", 0L), W3CUtils.getAttribute(root, "transactionId", 0L));

         this.theDeviceId = G2sDomBuilder.fetchAttribute(root, "deviceId", DeviceId.ALL_DEVICES);

         this.currencyId = G2sDomBuilder.fetchAttribute(root, "currencyId", CurrencyId.USD);
         this.denomId = G2sDomBuilder.fetchAttribute(root, "denomId", G2sDenomId.COIN_DIME);
         this.token = W3CUtils.getAttribute(root, "token", false);
         this.baseCashableAmount = G2sDomBuilder.fetchAttribute(root, "baseCashableAmt", G2sMeterValue.ZERO);
         this.coinDateTime = W3CUtils.getAttribute(root, "coinDateTime", DateUtil.ZERO_CALENDAR);
         this.acceptedCoinAckDateTime = W3CUtils.getAttribute(root, "acceptedCoinAckDateTime", DateUtil.ZERO_CALENDAR);
      }

      /**
       * Copies every field through the other entry's getters, so a null acknowledgement time stays
       * null here. The sequence number and transaction id, which the skeleton holds, go in through
       * super(logEntry).
       */
      public GTKCoinAcceptorCoinAcceptedLogEntryImpl(final GtkCoinAcceptorCoinAcceptedLogEntry logEntry) {
         super(logEntry);

         this.theDeviceId = logEntry.getDeviceId();
         this.currencyId = logEntry.getCurrencyId();
         this.denomId = logEntry.getDenomId();
         this.token = logEntry.isToken();
         this.baseCashableAmount = logEntry.getBaseCashableAmount();
         this.coinDateTime = logEntry.getCoinDateTime();
         this.acceptedCoinAckDateTime = logEntry.getAcceptedCoinAckDateTime();
      }

      @Override
      @AnnotationPresentation(name = "Accepted Coin Date/Time", displayIndex = 1009, columnIndex = 8)
      @DMVPropertyAnnotation(node = "acceptedCoinDateTime", name = "Accepted Coin Date/Time")
      public Calendar getAcceptedCoinAckDateTime() {
         return acceptedCoinAckDateTime;
      }

      @Override
      @AnnotationPresentation(name = "Base Cashable Amount", displayIndex = 1007, columnIndex = 6)
      @DMVPropertyAnnotation(node = "baseCashableAmount", name = "Base Cashable Amount")
      public G2sMeterValue getBaseCashableAmount() {
         return baseCashableAmount;
      }

      @Override
      @AnnotationPresentation(name = "Coin Date/Time", displayIndex = 1008, columnIndex = 7)
      @DMVPropertyAnnotation(node = "coinDateTime", name = "Coin Date/Time")
      public Calendar getCoinDateTime() {
         return coinDateTime;
      }

      @Override
      @AnnotationPresentation(name = "Currency ID", displayIndex = 1004, columnIndex = 3)
      @DMVPropertyAnnotation(node = "currencyId", name = "Currency ID")
      public CurrencyId getCurrencyId() {
         return currencyId;
      }

      @Override
      @AnnotationPresentation(name = "Denom ID", displayIndex = 1005, columnIndex = 4)
      @DMVPropertyAnnotation(node = "denomId", name = "Denom ID")
      public G2sDenomId getDenomId() {
         return denomId;
      }

      @Override
      @AnnotationPresentation(name = "Device ID", displayIndex = 1002, columnIndex = 1)
      @DMVPropertyAnnotation(node = "deviceId", name = "Device ID")
      public DeviceId getDeviceId() {
         return theDeviceId;
      }

      /**
       * Overridden only to attach the presentation annotations; the value still comes from the
       * skeleton, as with getTransactionId.
       */
      @Override
      @AnnotationPresentation(name = "Log Sequence", displayIndex = 1001, columnIndex = 0)
      @DMVPropertyAnnotation(node = "logSequence", name = "Log Sequence")
      public long getSequenceNumber() {
         return super.getSequenceNumber();
      }

      @Override
      @AnnotationPresentation(name = "Transaction ID", displayIndex = 1003, columnIndex = 2)
      @DMVPropertyAnnotation(node = "transactionId", name = "Transaction ID")
      public long getTransactionId() {
         return super.getTransactionId();
      }

      @Override
      @AnnotationPresentation(name = "Token", displayIndex = 1006, columnIndex = 5)
      @DMVPropertyAnnotation(node = "token", name = "Token")
      public boolean isToken() {
         return token;
      }

      /**
       * Shows only the transaction id, currency, denomination and amount; sequence, device, token
       * flag and times are left out.
       */
      @Override
      public String toString() {
         return "GTKCoinAcceptorCoinAcceptedLogEntryImpl( transactionId=" + getTransactionId() + ", currencyId=" + currencyId + ", denomId=" + denomId.format() + ", baseCashableAmount=" + baseCashableAmount.format() + " )";
      }
   }
}
