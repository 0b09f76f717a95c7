/*
 * Extends the library's issueVoucher command so that it is bound to the GTK vendor schema and
 * serializes its own attribute set. The parsing and routed constructors check that the schema
 * version is a GTK vendor version after the parent has been built. The device-only constructor
 * makes no such check. When the command is written, attachCommandAttributes copies each field of
 * the VoucherIssueRequest onto the command element with the "base" prefix. It then appends one
 * voucherSourceRef child for each source reference.
 */
package com.dravidor.gsa.g2s.commands.voucher;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.enums.G2SVoucherEgmException;
import com.radblue.gsa.g2s.core.enums.IdReaderType;
import com.radblue.gsa.g2s.core.enums.VoucherSource;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReference;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherDeviceProfile;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherIssueRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.DateUtil;
import uber.prime.utils.ValidateUtils;

@AnnotationGSACommand(
    frameKey = "issueVoucher",
    summary = "voucher.issueVoucher"
)
public class VoucherIssueVoucher extends com.radblue.gsa.g2s.commands.voucher.VoucherIssueVoucher {

	/**
	 * This device-only path skips the GTK vendor check, since no schema version is supplied.
	 */
	public VoucherIssueVoucher(G2sCommandDevice device, VoucherIssueRequest request) {
		super(device, request);
	}

	@ClassUtil.NewInstanceConstructor
	public VoucherIssueVoucher(G2sMessage m) {
		// Splits the message into its parts and reuses the parsing constructor, so received
		// messages also get the vendor check.
		this(m.getSchemaVersion(), m.getClassNode(), m.getCommandNode(), m.getXmlContent());
	}

	public VoucherIssueVoucher(G2SSchemaVersion schemaVersion, Element classNode, Element commandNode, XmlContent xml) {
		super(schemaVersion, classNode, commandNode, xml);

		// Runs after super has parsed the nodes, so a non-GTK schema version is caught only after
		// parsing.
		ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
	}

	public VoucherIssueVoucher(G2SSchemaVersion schemaVersion, G2sCommandSource source,
			G2sCommandDestination destination, G2sCommandDevice device, VoucherIssueRequest request,
			VoucherDeviceProfile profile) {

		super(schemaVersion, source, destination, device, request, profile);
		// The same vendor rule applies to commands built for sending with an explicit profile.
		ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
	}

	@Override
	protected void attachCommandAttributes(Document doc, Element command) {

	  // The four-argument calls below pass a default next to each value; transactionId, creditType
	  // and egmAction are the only ones given without one.
	  addAttribute("base", command, "transactionId", getVoucherIssueRequest().getTransactionId());
		addAttribute("base", command, "idReaderType", getVoucherIssueRequest().getIdReaderType(),
				IdReaderType.NONE);
		addAttribute("base", command, "idNumber", getVoucherIssueRequest().getIdNumber(), "");
		addAttribute("base", command, "playerId", getVoucherIssueRequest().getPlayerId(), "");
		addAttribute("base", command, "validationId", getVoucherIssueRequest().getValidationId(), "");
		addAttribute("base", command, "voucherAmt", getVoucherIssueRequest().getVoucherAmount(),
				G2sMeterValue.ZERO);
    addAttribute("base", command, "creditType", getVoucherIssueRequest().getCreditType());
		addAttribute("base", command, "voucherSource", getVoucherIssueRequest().getVoucherSource(),
				VoucherSource.EGM_ISSUED);
		addAttribute("base", command, "largeWin", getVoucherIssueRequest().isLargeWin(), false);
		// The sequence default is a long zero, 0L, which matches the long-valued field.
		addAttribute("base", command, "voucherSequence", getVoucherIssueRequest().getVoucherSequence(), 0L);
		addAttribute("base", command, "expireCredits", getVoucherIssueRequest().isExpireCredits(), false);
		// The expiry date uses the command class's zero date, while the transfer date below uses
		// DateUtil.ZERO_CALENDAR, so the two date defaults are different constants.
		addAttribute("base", command, "expireDateTime", getVoucherIssueRequest().getExpireDateTime(),
				AbstractG2SCommand.G2S_ZERO_DATE);
		addAttribute("base", command, "transferAmt", getVoucherIssueRequest().getTransferAmount(),
				G2sMeterValue.ZERO);
		addAttribute("base", command, "transferDateTime", getVoucherIssueRequest().getTransferDateTime(),
				DateUtil.ZERO_CALENDAR);
		addAttribute("base", command, "egmAction", getVoucherIssueRequest().getEGMAction());
		addAttribute("base", command, "egmException", getVoucherIssueRequest().getEGMException(),
				G2SVoucherEgmException.TRANSFER_SUCCESSFUL);

		// A null list adds no children, and an empty list also adds none, because the loop never
		// runs.
		if (getVoucherIssueRequest().getVoucherSourceReferences() != null) {
			for (G2sSourceReference source : getVoucherIssueRequest().getVoucherSourceReferences()) {
				// Each reference gets its own element from the shared document, so it can be
				// appended to this command.
				Element sourceElement = createElement("base", doc, "voucherSourceRef");
				// The device is written through the overload that takes no attribute name.
				addAttribute("base", sourceElement, source.getDevice());
				addAttribute("base", sourceElement, "transactionId", source.getTransactionId());
				addAttribute("base", sourceElement, "logSequence", source.getLogSequence());
				addAttribute("base", sourceElement, "cashableAmt", source.getCashableAmount());
				addAttribute("base", sourceElement, "promoAmt", source.getPromoAmount());
				addAttribute("base", sourceElement, "nonCashAmt", source.getNonCashableAmount());
				// Children are appended in the order the request returns its references.
				command.appendChild(sourceElement);
			}
		}
	}
}
