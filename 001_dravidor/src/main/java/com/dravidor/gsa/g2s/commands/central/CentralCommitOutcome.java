/*
 * Extends the base commitOutcome command with three gtk attributes: an applied outcome value
 * amount, an outcomeData byte array and an EGM cashable amount. The command is built either from
 * arguments, with outcomeData passed through CloneUtil.clone, or by parsing the command node. When
 * parsing, a missing attribute becomes G2sMeterValue.ZERO or an empty byte array.
 * attachCommandAttributes first lets the base class write its attributes, then adds the three gtk
 * ones, and turns any failure while writing outcomeData into an UberRuntimeException.
 */
package com.dravidor.gsa.g2s.commands.central;

import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.enums.G2SCentralOutcomeException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.exceptions.UberRuntimeException;
import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.CloneUtil;
import uber.prime.utils.ValidateUtils;

@AnnotationGSACommand(frameKey = "commitOutcome", summary = "central.commitOutcome")
public class CentralCommitOutcome extends com.radblue.gsa.g2s.commands.central.CentralCommitOutcome {
    /**
     * These indexes order the three getters in presentation: applied amount first, outcome data
     * second, EGM cashable amount third.
     */
    private static final int DISPLAY_INDEX_1101 = 1101;
    private static final int DISPLAY_INDEX_1102 = 1102;
    private static final int DISPLAY_INDEX_1103 = 1103;

    private final G2sMeterValue egmCashableAmount;
    private final byte[] outcomeData;
    private final G2sMeterValue outcomeValueAppliedAmount;


    public CentralCommitOutcome(final G2sCommandDevice device, final long transactionId, final G2SCentralOutcomeException outcomeException,
            final G2sMeterValue outcomeValueAppliedAmount, final byte[] outcomeData, final G2sMeterValue egmCashableAmount) {
        // The base command receives only device, transaction id and exception; the three extra
        // values live only in this subclass.
        super(device, transactionId, outcomeException);
        this.outcomeValueAppliedAmount = outcomeValueAppliedAmount;
        // The byte array goes through CloneUtil.clone, while the two meter values are stored as
        // given.
        this.outcomeData = CloneUtil.clone(outcomeData);
        this.egmCashableAmount = egmCashableAmount;
    }

    @ClassUtil.NewInstanceConstructor
    public CentralCommitOutcome(final G2sMessage message) {
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    public CentralCommitOutcome(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode,
            final XmlContent xml) {
        super(schemaVersion, classNode, commandNode, xml);
        // Validation fails unless the schema version belongs to vendor GTK.
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));

        // Each attribute has a default when absent: ZERO for both amounts and an empty array for
        // outcomeData, so none of the three fields is left null by parsing.
        egmCashableAmount = getAttribute("gtk", commandNode, "egmCashableAmt", G2sMeterValue.ZERO);
        outcomeData = getAttribute("gtk", commandNode, "outcomeData", new byte[] {  });
        outcomeValueAppliedAmount = getAttribute("gtk", commandNode, "outcomeValueAppliedAmt", G2sMeterValue.ZERO);
    }

    public CentralCommitOutcome(final G2SSchemaVersion schemaVersion, final G2sCommandSource source, final G2sCommandDestination destination,
            final G2sCommandDevice device, final long transactionId, final G2SCentralOutcomeException outcomeException,
            final G2sMeterValue outcomeValueAppliedAmount, final byte[] outcomeData, final G2sMeterValue egmCashableAmount) {
        super(schemaVersion, source, destination, device, transactionId, outcomeException);
        this.outcomeValueAppliedAmount = outcomeValueAppliedAmount;
        this.outcomeData = CloneUtil.clone(outcomeData);
        this.egmCashableAmount = egmCashableAmount;

    }

    /**
     * @return Provides {@link #egmCashableAmount}
     */
    @AnnotationPresentation(name = "EGM Cashable Amount", displayIndex = DISPLAY_INDEX_1103)
    public G2sMeterValue getEgmCashableAmount() {
        return egmCashableAmount;
    }

    /**
     * @return Provides {@link #outcomeData}
     */
    @AnnotationPresentation(name = "Outcome Data", displayIndex = DISPLAY_INDEX_1102)
    public byte[] getOutcomeData() {
        return outcomeData;
    }

    /**
     * @return Provides {@link #outcomeValueAppliedAmount}
     */
    @AnnotationPresentation(name = "Outcome Value Applied Amount", displayIndex = DISPLAY_INDEX_1101)
    public G2sMeterValue getOutcomeValueAppliedAmount() {
        return outcomeValueAppliedAmount;
    }

    @Override
    protected void attachCommandAttributes(final Document document, final Element commandElement) {
        // The base attributes are written before the gtk ones, so the gtk attributes follow them
        // on the command element.
        super.attachCommandAttributes(document, commandElement);

        addAttribute("gtk", commandElement, "outcomeValueAppliedAmt", outcomeValueAppliedAmount);
        // Only the outcomeData attribute is wrapped: any exception while adding the byte array is
        // rethrown as an UberRuntimeException whose message refers to BASE64.
        try {
            addAttribute("gtk", commandElement, "outcomeData", outcomeData);
        } catch (Exception e) {
            throw new UberRuntimeException(e, "unable to do BASE64");
        }
        // egmCashableAmt is written after outcomeData, so a failure there stops it from being
        // added.
        addAttribute("gtk", commandElement, "egmCashableAmt", egmCashableAmount);
    }
}
