/*
 * Models the GTK cabinet hostCashoutLogList response, which carries a list of host-initiated
 * cashout log entries in either direction. The message constructor reads each gtk hostCashoutLog
 * child element into an entry. The value constructor copies caller-supplied entries into the same
 * entry type. attachCommandAttributes writes the entries back out as child elements when the
 * command is serialized. generateFastLogEntry builds one entry as a standalone XML fragment for a
 * fast event report. It leaves out attributes that hold the values the entry parser assumes when
 * they are absent.
 */
package com.dravidor.gsa.g2s.commands.cabinet;

import com.dravidor.gsa.g2s.core.enums.GTKCabinetEgmCashoutException;
import com.dravidor.gsa.g2s.core.enums.GTKCashoutMethod;
import com.dravidor.gsa.g2s.core.enums.GTKCashoutRequestState;
import com.dravidor.gsa.g2s.core.types.GtkG2sDomBuilder;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetHostCashoutLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetHostCashoutLogEntrySkeleton;
import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.commands.G2sLogListCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReportFast;
import com.radblue.gsa.g2s.common.gui.modelviewer.DMVPropertyAnnotation;
import com.radblue.gsa.g2s.common.gui.modelviewer.DMVPropertyObject;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceLogList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationClassPresentation;
import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.UberStringBuilder;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;
import uber.prime.utils.W3CUtils;

@AnnotationGSACommand(frameKey = CabinetHostCashoutLogList.COMMAND_NAME, summary = CabinetHostCashoutLogList.SUMMARY)
public class CabinetHostCashoutLogList extends CabinetGtkCommand
        implements EgmResponse, G2sDeviceLogList, G2sLogListCommand {

    public static final String COMMAND_NAME = "hostCashoutLogList";
    public static final String SUMMARY = "cabinet.hostCashoutLogList";

    /**
     * Holds every entry in the order it was read or supplied. getLog sorts only a copy, so
     * serialization keeps this original order.
     */
    private final Collection<GtkCabinetHostCashoutLogEntryImpl> log;

    /**
     * Factory method to construct fast transaction info from a log entry.
     *
     * @param schemaVersion - The current schema version class for constructing schemaVersion specific namespace URIs
     * @param device - The device the log entry is for
     * @param logEntry - The log entry to generate an XML content block for
     * @return A {@link EventHandlerEventReportFast.FastTransactionInfo} instance that will be used in a fastEventReport
     */
    public static EventHandlerEventReportFast.FastTransactionInfo generateFastLogEntry(final G2SSchemaVersion schemaVersion,
            final G2sDeviceIdentifier device, final GtkCabinetHostCashoutLogEntry logEntry) {
        // The fragment is assembled as text instead of a DOM tree, so each attribute needs its own
        // namespace prefix. The gtk namespace URI comes from the schema version, so the fragment
        // follows the active schema.
        UberStringBuilder sb = new UberStringBuilder();
        sb.printf("<K:hostCashoutLog xmlns:K=\"%s\" ",
                schemaVersion.getNamespace("gtk").getNamespaceURI());
        sb.printf("G:logSequence=\"%d\" ", logEntry.getSequenceNumber());
        sb.printf("K:requestId=\"%d\" ", logEntry.getRequestId());
        sb.printf("K:transactionId=\"%d\" ", logEntry.getTransactionId());
        sb.printf("K:cashoutRequestState=\"%s\" ", logEntry.getCashoutRequestState().getFacet());
        // PAY_BY_VOUCHER is the default the Element constructor applies when cashoutMethod is
        // absent, so omitting it here loses nothing when the fragment is read back.
        if (logEntry.getCashoutMethod() != GTKCashoutMethod.PAY_BY_VOUCHER) {
            sb.printf("K:cashoutMethod=\"%s\" ", logEntry.getCashoutMethod().getFacet());
        }
        sb.printf("K:hostReqCashoutAmt=\"%d\" ", logEntry.getHostRequestCashoutAmouunt());
        // CASHOUT_SUCCESSFUL is likewise the parser's default for a missing egmCashoutException.
        // Only a non-successful outcome needs to appear in the fragment.
        if (logEntry.getEgmCashoutException() != GTKCabinetEgmCashoutException.CASHOUT_SUCCESSFUL) {
            sb.printf("K:egmCashoutException=\"%s\" ", logEntry.getEgmCashoutException().getFacet());
        }
        // A zero cashout amount matches the parser's G2sMeterValue.ZERO default and is skipped.
        // For example, a request that paid nothing yields a fragment with no cashoutAmt attribute.
        if (!logEntry.getCashoutAmouunt().isZero()) {
            sb.printf("K:cashoutAmt=\"%d\" ", logEntry.getCashoutAmouunt());
        }
        sb.append("/>\n");
        XmlContent content = new XmlContent(sb);

        // The transaction ID is passed to FastTransactionInfo as well as written into the XML, so
        // the report can identify the transaction without reading the fragment.
        return new EventHandlerEventReportFast.FastTransactionInfo(device,
                logEntry.getTransactionId(), content);
    }

    /**
     * Entry point used when an incoming message is turned into this command. It passes the
     * message's class and command nodes to the parsing constructor.
     */
    @ClassUtil.NewInstanceConstructor
    public CabinetHostCashoutLogList(final G2sMessage message) {
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(),
                message.getXmlContent());
    }

    /**
     * Builds an outgoing list from in-memory entries. Each entry becomes a new
     * GtkCabinetHostCashoutLogEntryImpl in a new list, so later changes to the caller's collection
     * do not affect this command. An empty collection produces a command with no hostCashoutLog
     * elements, and a null collection fails in the loop with a NullPointerException.
     */
    public CabinetHostCashoutLogList(final G2SSchemaVersion schemaVersion,
            final G2sCommandSource source, final G2sCommandDestination destination,
            final G2sCommandDevice device,
            final Collection<? extends GtkCabinetHostCashoutLogEntry> log) {
        super(schemaVersion, source, destination, device, COMMAND_NAME);

        // The command is only valid under a GTK vendor schema.
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));

        this.log = new ArrayList<>();
        for (GtkCabinetHostCashoutLogEntry logEntry : log) {
            this.log.add(new GtkCabinetHostCashoutLogEntryImpl(logEntry));
        }
    }

    /**
     * Parsing constructor. It checks the vendor and also requires the command element to be in the
     * gtk namespace before any child element is read.
     */
    private CabinetHostCashoutLogList(final G2SSchemaVersion schemaVersion,
            final Element classNode, final Element commandNode, final XmlContent xmlContent) {
        super(schemaVersion, COMMAND_NAME, classNode, commandNode, xmlContent);

        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        ValidateUtils.isEqual(commandNode.getNamespaceURI(),
                schemaVersion.getNamespace("gtk").getNamespaceURI());

        log = new ArrayList<>();
        // Only children named hostCashoutLog are read, in document order. Each one is parsed
        // independently with per-attribute defaults.
        for (Element element : W3CUtils.toElementIterator(commandNode, "hostCashoutLog")) {
            log.add(new GtkCabinetHostCashoutLogEntryImpl(element));
        }
    }

    /**
     * Returns a new sorted list on every call. The stored collection stays unsorted and cannot be
     * changed through the result.
     */
    @AnnotationPresentation(name = "Host Cashout Log", displayIndex = 1001,
            customClass = GtkCabinetHostCashoutLogEntryImpl.class)
    public Collection<? extends GtkCabinetHostCashoutLogEntry> getLog() {
        List<GtkCabinetHostCashoutLogEntryImpl> result = new ArrayList<>(log);
        Collections.sort(result);
        return result;
    }

    @Override
    protected void attachCommandAttributes(final Document document, final Element commandElement)
            throws G2SMessageValidationException {
        // Emits one hostCashoutLog element per stored entry. Unlike generateFastLogEntry, every
        // attribute is handed to the builder, including ones at their default values.
        for (GtkCabinetHostCashoutLogEntry logEntry : log) {
            Element hostCashoutLogElement = createElement("gtk", document, "hostCashoutLog");

            // logSequence goes under the base prefix while all other attributes use gtk, which is
            // the same split as the G: and K: prefixes in generateFastLogEntry.
            G2sDomBuilder.attachAttribute(getSchemaVersion(), "base", hostCashoutLogElement,
                    "logSequence", logEntry.getSequenceNumber());

            G2sDomBuilder.attachAttribute(getSchemaVersion(), "gtk", hostCashoutLogElement,
                    "requestId", logEntry.getRequestId());
            G2sDomBuilder.attachAttribute(getSchemaVersion(), "gtk", hostCashoutLogElement,
                    "transactionId", logEntry.getTransactionId());
            G2sDomBuilder.attachAttribute(getSchemaVersion(), "gtk", hostCashoutLogElement,
                    "cashoutRequestState", logEntry.getCashoutRequestState());
            G2sDomBuilder.attachAttribute(getSchemaVersion(), "gtk", hostCashoutLogElement,
                    "cashoutMethod", logEntry.getCashoutMethod());
            G2sDomBuilder.attachAttribute(getSchemaVersion(), "gtk", hostCashoutLogElement,
                    "hostReqCashoutAmt", logEntry.getHostRequestCashoutAmouunt());
            G2sDomBuilder.attachAttribute(getSchemaVersion(), "gtk", hostCashoutLogElement,
                    "egmCashoutException", logEntry.getEgmCashoutException());
            G2sDomBuilder.attachAttribute(getSchemaVersion(), "gtk", hostCashoutLogElement,
                    "cashoutAmt", logEntry.getCashoutAmouunt());

            // Each child is appended only after all its attributes are set, so the command element
            // never holds a partly built entry.
            commandElement.appendChild(hostCashoutLogElement);
        }
    }

    /**
     * Immutable entry used both for wire parsing and for display. Its getters carry column and
     * property annotations for the model viewer.
     */
    @AnnotationClassPresentation(dialogTitle = "Log Entry")
    public static class GtkCabinetHostCashoutLogEntryImpl
            extends GtkCabinetHostCashoutLogEntrySkeleton implements DMVPropertyObject {

        private final G2sMeterValue cashoutAmount;
        private final GTKCashoutMethod cashoutMethod;
        private final GTKCashoutRequestState cashoutRequestState;
        private final GTKCabinetEgmCashoutException egmCashoutException;
        private final G2sMeterValue hostRequestCashoutAmount;
        private final long requestId;

        /**
         * Reads one hostCashoutLog element. Sequence and transaction IDs go to the skeleton, and
         * any missing attribute falls back to a default: 0 for IDs, ZERO for amounts,
         * PAY_BY_VOUCHER, CASHOUT_SUCCESSFUL and the request state's own default.
         */
        public GtkCabinetHostCashoutLogEntryImpl(final Element root) {
            super(W3CUtils.getAttribute(root, "logSequence", 0L),
                    W3CUtils.getAttribute(root, "transactionId", 0L));

            this.requestId = W3CUtils.getAttribute(root, "requestId", 0L);
            this.cashoutRequestState = GtkG2sDomBuilder.fetchAttribute(root, "cashoutRequestState",
                    GTKCashoutRequestState.getDefault());
            this.hostRequestCashoutAmount = G2sDomBuilder.fetchAttribute(root,
                    "hostReqCashoutAmt", G2sMeterValue.ZERO);
            this.cashoutMethod = GtkG2sDomBuilder.fetchAttribute(root, "cashoutMethod",
                    GTKCashoutMethod.PAY_BY_VOUCHER);
            this.cashoutAmount = G2sDomBuilder.fetchAttribute(root, "cashoutAmt", G2sMeterValue.ZERO);
            this.egmCashoutException = GtkG2sDomBuilder.fetchAttribute(root, "egmCashoutException",
                    GTKCabinetEgmCashoutException.CASHOUT_SUCCESSFUL);
        }

        /**
         * Copy constructor. The skeleton takes sequence and transaction IDs from the source entry,
         * and the remaining six values are read through the source's getters.
         */
        public GtkCabinetHostCashoutLogEntryImpl(final GtkCabinetHostCashoutLogEntry logEntry) {
            super(logEntry);

            this.requestId = logEntry.getRequestId();
            this.cashoutRequestState = logEntry.getCashoutRequestState();
            this.hostRequestCashoutAmount = logEntry.getHostRequestCashoutAmouunt();
            this.cashoutMethod = logEntry.getCashoutMethod();
            this.cashoutAmount = logEntry.getCashoutAmouunt();
            this.egmCashoutException = logEntry.getEgmCashoutException();
        }

        @Override
        @AnnotationPresentation(name = "Cashout Amount", displayIndex = 1007, columnIndex = 6)
        @DMVPropertyAnnotation(node = "cashoutAmount", name = "Cashout Amount")
        public G2sMeterValue getCashoutAmouunt() {
            return cashoutAmount;
        }

        @Override
        @AnnotationPresentation(name = "Cashout Method", displayIndex = 1006, columnIndex = 5)
        @DMVPropertyAnnotation(node = "cashoutMethod", name = "Cashout Method")
        public GTKCashoutMethod getCashoutMethod() {
            return cashoutMethod;
        }

        @Override
        @AnnotationPresentation(name = "Cashout Request State", displayIndex = 1004, columnIndex = 3)
        @DMVPropertyAnnotation(node = "cashoutRequestState", name = "Cashout Request State")
        public GTKCashoutRequestState getCashoutRequestState() {
            return cashoutRequestState;
        }

        @Override
        @AnnotationPresentation(name = "EGM Cashout Exception", displayIndex = 1008, columnIndex = 7)
        @DMVPropertyAnnotation(node = "egmCashoutException", name = "EGM Cashout Exception")
        public GTKCabinetEgmCashoutException getEgmCashoutException() {
            return egmCashoutException;
        }

        @Override
        @AnnotationPresentation(name = "Host Request Cashout Amount", displayIndex = 1005,
                columnIndex = 4)
        @DMVPropertyAnnotation(node = "hostRequestCashoutAmount",
                name = "Host Request Cashout Amount")
        public G2sMeterValue getHostRequestCashoutAmouunt() {
            return hostRequestCashoutAmount;
        }

        @Override
        @AnnotationPresentation(name = "Request ID", displayIndex = 1002, columnIndex = 1)
        @DMVPropertyAnnotation(node = "requestId", name = "Request ID")
        public long getRequestId() {
            return requestId;
        }

        /**
         * This and getTransactionId are overridden only to carry the display annotations. Their
         * values still come from the skeleton.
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

    }

}
