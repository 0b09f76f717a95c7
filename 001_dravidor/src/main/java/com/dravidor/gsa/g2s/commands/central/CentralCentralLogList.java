/*
 * Models a centralLogList command whose entries are always held as GtkCentralLogEntryImpl
 * wrappers. The wrappers are built either from caller-supplied entries or by parsing each
 * centralLog child of the command node. getLog hands out a sorted copy, so the internal list keeps
 * the order in which entries arrived. Separately, generateFastLogEntry renders one log entry as
 * XML text through FastTransactionInfoBuilderImpl. The builder writes the centralLog start tag,
 * then one outcome element per central outcome, then one centralSourceRef element per source
 * reference. Optional attributes are dropped when their value is zero, empty or the standard
 * outcome type.
 */
package com.dravidor.gsa.g2s.commands.central;

import com.radblue.gsa.g2s.commands.G2sLogListCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.commands.central.CentralCentralLogListSkeleton;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReportFast;
import com.radblue.gsa.g2s.core.enums.G2SCentralOutcomeException;
import com.radblue.gsa.g2s.core.enums.OutcomeType;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceLogList;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReference;
import com.radblue.gsa.g2s.datamodel.bindings.central.CentralLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.central.G2sCentralOutcome;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationClassPresentation;
import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.UberStringBuilder;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.DateUtil;
import uber.prime.utils.ValidateUtils;
import uber.prime.utils.W3CUtils;

@AnnotationGSACommand(frameKey = "centralLogList", summary = "central.centralLogList")
public class CentralCentralLogList extends CentralCentralLogListSkeleton implements G2sDeviceLogList, G2sLogListCommand {
    /**
     * Entry wrapper used by every constructor of the command, both when parsing XML and when
     * copying caller entries; it only changes how outcomeException is read from an element.
     */
    @AnnotationClassPresentation(dialogTitle = "Log Entry")
    public static class GtkCentralLogEntryImpl extends CentralCentralLogListSkeleton.CentralLogEntryImpl implements CentralLogEntry {
        public GtkCentralLogEntryImpl(final Element root) {
            super(root);
        }

        GtkCentralLogEntryImpl(final CentralLogEntry logEntry) {
            super(logEntry);
        }

        protected G2SCentralOutcomeException convertOutcomeException(final Element root) {
            // The third argument is the fallback code, so an element without an outcomeException
            // attribute resolves to OUTCOME_AWARDED rather than to whatever instance a zero code
            // would give.
            int code = W3CUtils.getAttribute(root, "outcomeException", G2SCentralOutcomeException.OUTCOME_AWARDED.getCode());
            return G2SCentralOutcomeException.getInstance(code);
        }
    }

    /**
     * Writes a single CentralLogEntry as XML text for fast event reporting; the generic base takes
     * the schema version, device and entry and passes them back into buildInfo.
     */
    private static class FastTransactionInfoBuilderImpl extends EventHandlerEventReportFast.FastTransactionInfoBuilder<CentralLogEntry> {
        FastTransactionInfoBuilderImpl(final G2SSchemaVersion schemaVersion, final G2sDeviceIdentifier device,
                final CentralLogEntry logEntry) {
            super(schemaVersion, device, logEntry);
        }

        /**
         * Output order matters: all attributes of centralLog come first, then the start tag is
         * closed, then child elements, then the end tag.
         */
        @Override
        protected void buildInfo(final G2SSchemaVersion schemaVersion, final G2sDeviceIdentifier device,
                final CentralLogEntry logEntry, final UberStringBuilder sb) {
            sb.append("<G:centralLog ");
            sb.printf("G:logSequence=\"%d\" ", logEntry.getSequenceNumber());
            sb.printf("G:deviceId=\"%d\" ", logEntry.getDeviceId());
            sb.printf("G:transactionId=\"%d\" ", logEntry.getTransactionId());
            sb.printf("G:outcomeState=\"%s\" ", logEntry.getOutcomeState().getFacet());
            sb.printf("G:outcomeDateTime=\"%s\" ", DateUtil.formatXML(logEntry.getOutcomeDateTime()));
            // outcomeException is written only when it is non-zero, so an entry with no exception
            // carries no such attribute at all.
            if (!logEntry.getOutcomeException().isZero()) {
                sb.printf("G:outcomeException=\"%s\" ", logEntry.getOutcomeException().getFacet());
            }
            // The start tag must be closed here, before any outcome or centralSourceRef child is
            // appended; otherwise the children would land inside the attribute list.
            sb.append(">\n");

            // Outcomes are always emitted before source references, each group in the order the
            // entry's collections return them.
            attachCentralOutcomes(logEntry, sb);
            attachCentralSourceRefs(logEntry, sb);

            sb.printf("</G:centralLog>\n");
        }

        private void attachCentralOutcome(final UberStringBuilder sb, final G2sCentralOutcome outcome) {
            sb.printf("<G:outcome ");
            sb.printf("G:outcomeId=\"%s\" ", outcome.getOutcomeId());
            sb.printf("G:gameSetId=\"%d\" ", outcome.getGameSetId());
            sb.printf("G:subSetId=\"%d\" ", outcome.getSubSetId());
            sb.printf("G:outcomeReference=\"%s\" ", outcome.getOutcomeReference().getFacet());
            // A STANDARD outcome type is implied by omission, so only non-standard types produce
            // an outcomeType attribute.
            if (outcome.getOutcomeType() != OutcomeType.STANDARD) {
                sb.printf("G:outcomeType=\"%s\" ", outcome.getOutcomeType().getFacet());
            }
            // outcomeValue, winLevelIndex and lookupReference each appear only when set: non-zero
            // value, non-zero index, non-empty reference; for example index 0 and an empty
            // reference yield neither attribute.
            if (!outcome.getOutcomeValue().isZero()) {
                sb.printf("G:outcomeValue=\"%d\" ", outcome.getOutcomeValue());
            }
            if (outcome.getWinLevelIndex() != 0) {
                sb.printf("G:winLevelIndex=\"%d\" ", outcome.getWinLevelIndex());
            }
            if (!outcome.getLookupReference().isEmpty()) {
                sb.printf("G:lookupReference=\"%s\" ", outcome.getLookupReference());
            }
            // Each outcome is a self-closing element, so it has no children of its own.
            sb.printf("/>\n");
        }

        private void attachCentralOutcomes(final CentralLogEntry logEntry, final UberStringBuilder sb) {

            for (G2sCentralOutcome outcome : logEntry.getCentralOutcomes()) {
                attachCentralOutcome(sb, outcome);
            }
        }

        private void attachCentralSourceRef(final UberStringBuilder sb, final G2sSourceReference sourceRef) {
            sb.printf("<G:centralSourceRef ");
            // deviceClass and deviceId both come from the source reference's device, not from the
            // log entry's own device.
            sb.printf("G:deviceClass=\"%s\" ", sourceRef.getDevice().getDeviceClass().getFacet());
            sb.printf("G:deviceId=\"%d\" ", sourceRef.getDevice().getDeviceId());
            sb.printf("G:transactionId=\"%d\" ", sourceRef.getTransactionId());
            sb.printf("G:logSequence=\"%d\" ", sourceRef.getLogSequence());
            // Each of the three amounts is written only when non-zero; with cashable 500, promo 0
            // and non-cashable 0, the element carries cashableAmt="500" and neither promoAmt nor
            // nonCashAmt.
            if (!sourceRef.getCashableAmount().isZero()) {
                sb.printf("G:cashableAmt=\"%d\" ", sourceRef.getCashableAmount());
            }
            if (!sourceRef.getPromoAmount().isZero()) {
                sb.printf("G:promoAmt=\"%d\" ", sourceRef.getPromoAmount());
            }
            if (!sourceRef.getNonCashableAmount().isZero()) {
                sb.printf("G:nonCashAmt=\"%d\" ", sourceRef.getNonCashableAmount());
            }
            sb.printf("/>\n");
        }

        private void attachCentralSourceRefs(final CentralLogEntry logEntry, final UberStringBuilder sb) {
            for (G2sSourceReference sourceRef : logEntry.getCentralSourceReferences()) {
                attachCentralSourceRef(sb, sourceRef);
            }
        }

    }

    /**
     * Entry point for fast reporting: builds a one-entry XML fragment for the given device and
     * schema version and returns what build() produces.
     */
    public static EventHandlerEventReportFast.FastTransactionInfo generateFastLogEntry(final G2SSchemaVersion schemaVersion,
            final G2sCommandDevice device, final CentralLogEntry logEntry) {
        return new FastTransactionInfoBuilderImpl(schemaVersion, device, logEntry).build();
    }

    /**
     * Wrapped entries in arrival order, either the caller's collection order or document order;
     * the list is never sorted in place.
     */
    private final List<CentralCentralLogList.GtkCentralLogEntryImpl> log;

    /**
     * Constructor - builds a new centralLogList command using a collection of {@link #log} entries.
     * @param device specifies a logical device
     * @param log provides a collection of central log {@link CentralLogEntry} entries
     */
    public CentralCentralLogList(final G2sCommandDevice device, final Collection<? extends CentralLogEntry> log) {
        super(device);
        this.log = new ArrayList<>();
        // Each caller entry is copied into a wrapper, so the command keeps its own list
        // independent of the passed collection.
        for (CentralLogEntry logEntry : log) {
            this.log.add(new CentralCentralLogList.GtkCentralLogEntryImpl(logEntry));
        }
    }

    /**
     * Constructor - builds a new centralLogList command using the contents of a {@link G2sMessage}.
     * @param message XML message containing the centralLogList command
     * @see #CentralCentralLogList(G2SSchemaVersion, Element, Element, XmlContent)
     */
    @ClassUtil.NewInstanceConstructor
    public CentralCentralLogList(final G2sMessage message) {
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    /**
     * Constructor - builds a new centralLogList command using the contents from the {@link G2sMessage}.
     * @param schemaVersion provides the G2S schema version and information
     * @param classNode provides the devices G2S class node
     * @param commandNode provides the G2S command node
     * @param xml provides the entire multi-part XML message
     * @see #CentralCentralLogList(G2SSchemaVersion, G2sCommandSource, G2sCommandDestination, G2sCommandDevice, Collection)
     */
    public CentralCentralLogList(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode,
            final XmlContent xml) {
        super(schemaVersion, classNode, commandNode, xml);
        // Validation fails unless the schema version belongs to vendor GTK, so this parser accepts
        // only GTK messages.
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));

        log = new ArrayList<>();
        // Only children named centralLog become entries; any other child element of the command
        // node is ignored.
        for (Element element : W3CUtils.toElementIterator(commandNode, "centralLog")) {
            log.add(new CentralCentralLogList.GtkCentralLogEntryImpl(element));
        }
    }

    public CentralCentralLogList(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
            final G2sCommandDestination destination, final G2sCommandDevice device, final Collection<? extends CentralLogEntry> log) {
        // The raw cast lets the caller's entries reach the skeleton as well; this.log below is a
        // separate list of wrappers built from the same collection.
        super(schemaVersion, source, destination, device, (Collection) log);

        this.log = new ArrayList<>();
        for (CentralLogEntry logEntry : log) {
            this.log.add(new CentralCentralLogList.GtkCentralLogEntryImpl(logEntry));
        }
    }

    /**
     * @return Provides a sorted copy of {@link #log}
     */
    @AnnotationPresentation(name = "Central Log", displayIndex = 1001,
            customClass = CentralCentralLogList.GtkCentralLogEntryImpl.class)
    public Collection<? extends CentralLogEntry> getLog() {
        // Sorting a fresh copy leaves the internal list untouched, and every call sorts again; the
        // order comes from the wrappers' natural ordering, which Collections.sort requires them to
        // have.
        List<CentralCentralLogList.GtkCentralLogEntryImpl> result = new ArrayList<>(log);
        Collections.sort(result);
        return result;
    }
}
