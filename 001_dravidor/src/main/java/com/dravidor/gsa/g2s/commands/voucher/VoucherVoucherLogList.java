/*
 * Wraps the base voucherLogList command so that its log is kept as GtkVoucherLogEntryImpl objects
 * in gtkLog, and writes them back out as voucherLog elements. Each constructor first lets the
 * superclass set up the command and then fills gtkLog. The sources are in-memory VoucherLogEntry
 * objects, or every voucherLog child of a parsed command node, which must carry a GTK vendor
 * schema. getLog hands out a sorted copy of gtkLog. attachCommandAttributes walks gtkLog in stored
 * order and calls the static generateLogEntry for each entry, which turns one entry into an
 * element with attributes and optional voucherSourceRef children.
 */
package com.dravidor.gsa.g2s.commands.voucher;

import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.enums.G2SVoucherHostException;
import com.radblue.gsa.g2s.core.enums.HostAction;
import com.radblue.gsa.g2s.core.enums.IdReaderType;
import com.radblue.gsa.g2s.core.enums.VoucherSource;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReference;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherLogEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;
import uber.prime.utils.W3CUtils;

@AnnotationGSACommand(frameKey="voucherLogList",summary="voucher.voucherLogList")
public final class VoucherVoucherLogList extends com.radblue.gsa.g2s.commands.voucher.VoucherVoucherLogList {
   /**
    * Adds no behaviour to VoucherLogEntryImpl; it gives the log one concrete type that can be
    * built from a parsed voucherLog element or from any VoucherLogEntry. Collections.sort in
    * getLog compiles only because these objects are Comparable through VoucherLogEntryImpl.
    */
   public static class GtkVoucherLogEntryImpl extends VoucherLogEntryImpl {
      @ClassUtil.NewInstanceConstructor
      public GtkVoucherLogEntryImpl(final Element root) {
         super(root);
      }

      public GtkVoucherLogEntryImpl(final VoucherLogEntry logEntry) {
         super(logEntry);
      }
   }
   /**
    * The list that getLog and attachCommandAttributes read; every constructor fills it in the same
    * order as its input. The superclass is given the same entries separately, so what it holds is
    * not read back here.
    */
   private final List<GtkVoucherLogEntryImpl> gtkLog;
   /**
    * Builds one voucherLog element for logEntry, with every attribute created through
    * G2sDomBuilder under the "base" argument and the given schema version. The calls with a sixth
    * argument pass a default value for that attribute, such as IdReaderType.NONE, "" or 0L. A null
    * schemaVersion fails before the try block, so it surfaces as the IllegalArgumentException from
    * Validate rather than the wrapped exception.
    */
   public static Element generateLogEntry(final G2SSchemaVersion schemaVersion,
                                          final VoucherLogEntry logEntry)
      throws G2SMessageValidationException
   {
      Validate.notNull(schemaVersion, "schemaVersion cannot be null.  Someone probably forgot to set the schema on the device.");
      try {
         Element voucherLogElement = G2sDomBuilder.createNewElement(schemaVersion, 
                                                                    "base", 
                                                                    "voucherLog");
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "logSequence", 
                                       logEntry.getSequenceNumber());
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "deviceId", 
                                       logEntry.getDeviceId());
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "transactionId", 
                                       logEntry.getTransactionId());
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "voucherState", 
                                       logEntry.getVoucherState());
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "voucherAction", 
                                       logEntry.getVoucherAction()); 
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "idReaderType", 
                                       logEntry.getIdReaderType(), 
                                       IdReaderType.NONE);
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "idNumber", 
                                       logEntry.getIdNumber(), 
                                       "");
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "playerId", 
                                       logEntry.getPlayerId(), 
                                       "");
         // The validation id goes through the inherited format helper first, so the attribute
         // holds the formatted text, and its default of "" is compared with that text.
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "validationId", 
                                       VoucherVoucherLogList.format(logEntry.getValidationId()), 
                                       "");
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "voucherAmt", 
                                       logEntry.getVoucherAmount()); 
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "creditType", 
                                       logEntry.getCreditType()); 
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "voucherSource", 
                                       logEntry.getVoucherSource(),
                                       VoucherSource.EGM_ISSUED);
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "largeWin", 
                                       logEntry.isLargeWin(),
                                       false);
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "voucherSequence", 
                                       logEntry.getVoucherSequence(),
                                       0L);
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "expireCredits", 
                                       logEntry.isExpireCredits(),
                                       false);
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "expireDateTime", 
                                       logEntry.getExpireDateTime(),
                                       DEFAULT_EXPIRE_DATE);
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "hostAction", 
                                       logEntry.getHostAction(),
                                       HostAction.EGM_ACTION);
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "hostException", 
                                       logEntry.getHostException(),
                                       G2SVoucherHostException.REDEMPTION_AUTHORIZED);
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "transferAmt", 
                                       logEntry.getTransferAmount(),
                                       G2sMeterValue.ZERO);
         // These last three log-level attributes are passed without a default argument, unlike
         // most of those above.
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "transferDateTime", 
                                       logEntry.getTransferDateTime());
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "egmAction", 
                                       logEntry.getEGMAction());
         G2sDomBuilder.attachAttribute(schemaVersion, 
                                       "base", 
                                       voucherLogElement, 
                                       "egmException", 
                                       logEntry.getEGMException());
         // A null collection and an empty one both leave the element with no voucherSourceRef
         // children.
         if (logEntry.getVoucherSourceReferences() != null) {
            for (G2sSourceReference sourceRef : logEntry.getVoucherSourceReferences()) {
               Element voucherSourceRefElement = G2sDomBuilder.createNewElement(schemaVersion, 
                                                                                "base", 
                                                                                "voucherSourceRef");
               // This overload gets the source device itself and no attribute name, so the
               // device's attributes are written by G2sDomBuilder.
               G2sDomBuilder.attachAttribute(schemaVersion, 
                                             "base", 
                                             voucherSourceRefElement, 
                                             sourceRef.getDevice());
               G2sDomBuilder.attachAttribute(schemaVersion, 
                                             "base", 
                                             voucherSourceRefElement, 
                                             "transactionId", 
                                             sourceRef.getTransactionId());
               G2sDomBuilder.attachAttribute(schemaVersion, 
                                             "base", 
                                             voucherSourceRefElement, 
                                             "logSequence", 
                                             sourceRef.getLogSequence());
               G2sDomBuilder.attachAttribute(schemaVersion, 
                                             "base", 
                                             voucherSourceRefElement, 
                                             "cashableAmt", 
                                             sourceRef.getCashableAmount());
               G2sDomBuilder.attachAttribute(schemaVersion, 
                                             "base", 
                                             voucherSourceRefElement, 
                                             "promoAmt", 
                                             sourceRef.getPromoAmount());
               G2sDomBuilder.attachAttribute(schemaVersion, 
                                             "base", 
                                             voucherSourceRefElement, 
                                             "nonCashAmt", 
                                             sourceRef.getNonCashableAmount());
               // Children are appended in the order the collection iterates, one per source
               // reference.
               W3CUtils.appendChildFromDifferentDocument(voucherLogElement, 
                                                         voucherSourceRefElement);
            }
         }
         return voucherLogElement;
      }
      catch (Exception e) {
         // Any failure inside the try, including a NullPointerException from a null logEntry, is
         // rethrown with the code "internal" and the cause kept. Source references already
         // appended stay on the element, but the element is not returned.
         throw new G2SMessageValidationException("internal", "Unable to generate log entry", e, null);
      }
   }
     
      /**
       * Wraps each entry with the VoucherLogEntry constructor of GtkVoucherLogEntryImpl, in
       * iteration order; an empty collection leaves gtkLog empty.
       */
      public VoucherVoucherLogList(final G2sCommandDevice device,
                                final Collection<VoucherLogEntry> log) {
         super(device, log);
         gtkLog = new ArrayList<GtkVoucherLogEntryImpl>();
         for (VoucherLogEntry logEntry: log) {
            gtkLog.add(new GtkVoucherLogEntryImpl(logEntry));
         }
      }
   /**
    * Unpacks the message into schema version, class node, command node and XML content, then hands
    * them to the parsing constructor below.
    */
   @ClassUtil.NewInstanceConstructor
   public VoucherVoucherLogList(final G2sMessage message) {
      this(message.getSchemaVersion(),
           message.getClassNode(),
           message.getCommandNode(),
           message.getXmlContent());
   }
   /**
    * Parses the command: the superclass reads the nodes, then gtkLog is rebuilt from the same
    * voucherLog children.
    */
   public VoucherVoucherLogList(final G2SSchemaVersion schemaVersion,
                                final Element classNode,
                                final Element commandNode,
                                final XmlContent xml) {
      super(schemaVersion, classNode, commandNode, xml);
      // This check can only run after super(...) has already parsed the nodes. A schema version
      // whose vendor is not "GTK" makes construction fail.
      ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
      gtkLog = new ArrayList<GtkVoucherLogEntryImpl>();
      // One entry per voucherLog child, in document order; a command with no such child gives an
      // empty log.
      for (Element e : W3CUtils.toElementIterator(commandNode, "voucherLog")) {
         gtkLog.add(new GtkVoucherLogEntryImpl(e));
      }
   }
   public VoucherVoucherLogList(final G2SSchemaVersion schemaVersion,
                                final G2sCommandSource source,
                                final G2sCommandDestination destination,
                                final G2sCommandDevice device,
                                final Collection<? extends VoucherLogEntry> log) {
      // The raw Collection cast lets the wildcard-typed argument reach the superclass constructor;
      // gtkLog is still built from the typed collection below.
      super(schemaVersion, source, destination, device, (Collection) log);
      gtkLog = new ArrayList<GtkVoucherLogEntryImpl>();
      for (VoucherLogEntry logEntry: log) {
         gtkLog.add(new GtkVoucherLogEntryImpl(logEntry));
      }
   }
   /**
    * Returns a new sorted list on each call, so sorting or editing the result leaves gtkLog
    * untouched; the entry objects themselves are shared. For example, if gtkLog holds entries A,
    * C, B whose natural order is A, B, C, the caller gets A, B, C while gtkLog keeps A, C, B.
    */
   @AnnotationPresentation(name="Voucher Log List",
                           displayIndex=1001,
                           customClass=VoucherLogEntryImpl.class)
   public Collection<? extends GtkVoucherLogEntryImpl> getLog() {
      List<GtkVoucherLogEntryImpl> result = new ArrayList<GtkVoucherLogEntryImpl>();
      result.addAll(gtkLog);
      Collections.sort(result);
      return result;
   }
   /**
    * Writes entries in gtkLog's stored order, not in getLog's sorted order, using the command's
    * own schema version. If one entry fails in generateLogEntry, the exception stops the loop and
    * the elements already appended remain on commandElement.
    */
   @Override
   protected void attachCommandAttributes(final Document document,
                                          final Element commandElement)
      throws G2SMessageValidationException
   {
      for (VoucherLogEntry logEntry: gtkLog) {
         Element logEntryElement = generateLogEntry(getSchemaVersion(), logEntry);
         W3CUtils.appendChildFromDifferentDocument(commandElement, logEntryElement);
      }
   }
}
