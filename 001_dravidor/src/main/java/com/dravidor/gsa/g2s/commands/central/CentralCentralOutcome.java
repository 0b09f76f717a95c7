/*
 * Extends the base centralOutcome command so that each outcome also carries a host cashable amount
 * and host presentation data under the gtk prefix. Outcomes come either from caller objects,
 * copied into inner GtkCentralOutcomeImpl instances, or from every child element of the command
 * node. On output, attachCommandAttributes writes transactionId and then one gtk outcomeExtn
 * element per outcome. That element comes from the overridden createOutcomeElement, which adds the
 * two extra attributes to the element the base builder produces.
 */
package com.dravidor.gsa.g2s.commands.central;

import com.dravidor.gsa.g2s.datamodel.bindings.central.GtkCentralOutcome;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.common.outcome.PresentationData;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.central.G2sCentralOutcome;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationClassPresentation;
import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;
import uber.prime.utils.W3CUtils;

@AnnotationGSACommand(frameKey = "centralOutcome", summary = "central.centralOutcome")
public class CentralCentralOutcome extends com.radblue.gsa.g2s.commands.central.CentralCentralOutcome {
    private static final int DISPLAY_INDEX_1101 = 1101;

    private final List<GtkCentralOutcomeImpl> outcomes;

    /**
     * The raw cast hands the outcomes to the base command too, while this class keeps its own list
     * of wrappers built from the same collection.
     */
    public CentralCentralOutcome(final G2sCommandDevice device, final long transactionId, final Collection<? extends GtkCentralOutcome> outcomes) {
        super(device, transactionId, (Collection) outcomes);
        this.outcomes = new ArrayList<>();
        for (GtkCentralOutcome outcome : outcomes) {
            this.outcomes.add(new GtkCentralOutcomeImpl(outcome));
        }
    }


    @ClassUtil.NewInstanceConstructor
    public CentralCentralOutcome(final G2sMessage message) {
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    public CentralCentralOutcome(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode, final XmlContent xml) {
        super(schemaVersion, classNode, commandNode, xml);
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));

        outcomes = new ArrayList<>();

        // Every child element is parsed as an outcome, with no filter on the element name.
        for (Element element : W3CUtils.toElementIterator(commandNode)) {
            outcomes.add(new GtkCentralOutcomeImpl(element));
        }
    }

    @AnnotationPresentation(name = "Outcomes", displayIndex = DISPLAY_INDEX_1101, customClass = GtkCentralOutcomeImpl.class)
    public final Collection<? extends GtkCentralOutcome> getOutcomes() {
        // Returns the internal list itself, not a copy, in insertion or document order.
        return outcomes;
    }

    public String getThirdPartyElementTag() {
        return "gtk";
    }

    protected void attachCommandAttributes(final Document document, final Element commandElement) {
        // transactionId goes under the base prefix while the outcomes below use gtk, so one
        // command element mixes both namespaces.
        addAttribute("base", commandElement, "transactionId", getTransactionId());

        // One outcomeExtn child per outcome, appended in list order.
        for (GtkCentralOutcome outcome : outcomes) {
            Element outcomeElement = createOutcomeElement(document, "gtk", "outcomeExtn", outcome);
            commandElement.appendChild(outcomeElement);
        }
    }

    @Override
    protected Element createOutcomeElement(final Document document, final String tag, final String elementName,
            final G2sCentralOutcome outcome) {
        Element outcomeElement = super.createOutcomeElement(document, tag, elementName, outcome);
        // The cast relies on every outcome reaching this method being a GtkCentralOutcome, which
        // holds for the calls made from attachCommandAttributes.
        GtkCentralOutcome gtkOutcome = (GtkCentralOutcome)outcome;
        addAttribute("gtk", outcomeElement, "hostCashableAmt", gtkOutcome.getHostCashableAmount(), G2sMeterValue.ZERO);

        addAttribute("gtk", outcomeElement, "hostPresentationData", gtkOutcome.getHostPresentationData().getPresentationData());

        return outcomeElement;
    }

    /**
     * Inner class, not static: each outcome needs its enclosing command to read gtk attributes
     * through CentralCentralOutcome.this.getAttribute.
     */
    @AnnotationClassPresentation(dialogTitle = "Outcome")
    public class GtkCentralOutcomeImpl extends com.radblue.gsa.g2s.commands.central.CentralCentralOutcome.G2sCentralOutcomeImpl
            implements GtkCentralOutcome {
        private final G2sMeterValue hostCashableAmount;
        private final PresentationData hostPresentationData;

        GtkCentralOutcomeImpl(final Element root) {
            super(CentralCentralOutcome.this, root);
            // Missing attributes fall back to defaults: G2sMeterValue.ZERO for the cashable amount
            // and an empty byte array for the presentation data.
            hostCashableAmount = CentralCentralOutcome.this.getAttribute("gtk", root, "hostCashableAmt", G2sMeterValue.ZERO);
            hostPresentationData = new PresentationData(CentralCentralOutcome.this.getAttribute("gtk", root, "hostPresentationData",
                    new byte[] {}));
        }

        GtkCentralOutcomeImpl(final GtkCentralOutcome outcome) {
            super(CentralCentralOutcome.this, outcome);
            hostCashableAmount = outcome.getHostCashableAmount();
            // A new PresentationData is built around the source's data rather than storing the
            // caller's instance.
            hostPresentationData = new PresentationData(outcome.getHostPresentationData());
        }

        @Override
        @AnnotationPresentation(name = "Host Cashable Amount", displayIndex = DISPLAY_INDEX_1101)
        public G2sMeterValue getHostCashableAmount() {
            return hostCashableAmount;
        }

        @Override
        public PresentationData getHostPresentationData() {
            return hostPresentationData;
        }
    }

    /**
     * Flags the command as third-party; getThirdPartyElementTag gives its tag as gtk.
     */
    protected boolean isThirdPartyCommand() {
        return true;
    }
}
