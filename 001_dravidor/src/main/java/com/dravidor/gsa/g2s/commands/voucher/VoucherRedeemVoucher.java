/*
 * Extends the library's redeemVoucher command so that every request object it builds is a
 * GtkVoucherRedeemRequestImpl, whether it comes from parsed XML or from a caller's request. The
 * parsing constructor is private and is reached only through the message constructor, and it
 * requires a GTK vendor schema version. Serializing is left entirely to the parent. The GTK
 * request reports a zero EGM cashable amount.
 */
package com.dravidor.gsa.g2s.commands.voucher;

import com.dravidor.gsa.g2s.datamodel.bindings.voucher.GtkVoucherRedeemRequest;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherRedeemRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

@AnnotationGSACommand(
    frameKey = "redeemVoucher",
    summary = "voucher.redeemVoucher"
)
public class VoucherRedeemVoucher extends com.radblue.gsa.g2s.commands.voucher.VoucherRedeemVoucher {

	public VoucherRedeemVoucher(G2sCommandDevice device, GtkVoucherRedeemRequest request) {
		super(device, request);
	}

	@ClassUtil.NewInstanceConstructor
	public VoucherRedeemVoucher(G2sMessage m) {
		// The message constructor is the only way to reach the private parsing constructor, so
		// parsed commands always go through the vendor check.
		this(m.getSchemaVersion(), m.getClassNode(), m.getCommandNode(), m.getXmlContent());
	}

	public VoucherRedeemVoucher(G2SSchemaVersion schemaVersion, G2sCommandSource source, G2sCommandDestination destination,
			G2sCommandDevice device, GtkVoucherRedeemRequest request) {
		super(schemaVersion, source, destination, device, request);
	}

	private VoucherRedeemVoucher(G2SSchemaVersion schemaVersion, Element classNode, Element commandNode, XmlContent xmlContent) {
		super(schemaVersion, classNode, commandNode, xmlContent);

		// Checked after super has parsed the command, so it applies to every received
		// redeemVoucher of this type.
		ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
	}

	@Override
	protected void attachCommandAttributes(Document doc, Element command) {
		// Delegates unchanged, so the written attributes are exactly the parent's.
		super.attachCommandAttributes(doc, command);
	}

	@Override
	protected com.radblue.gsa.g2s.commands.voucher.VoucherRedeemVoucher.VoucherRedeemRequestImpl createRequest(
			Element root) {
		// Replaces the parent's request type, so parsed requests also implement
		// GtkVoucherRedeemRequest.
		return new GtkVoucherRedeemRequestImpl(root);
	}

	@Override
	protected com.radblue.gsa.g2s.commands.voucher.VoucherRedeemVoucher.VoucherRedeemRequestImpl createRequest(
			VoucherRedeemRequest theRequest) {
		// The cast requires a GtkVoucherRedeemRequest, and a plain VoucherRedeemRequest here
		// throws ClassCastException.
		return new GtkVoucherRedeemRequestImpl((GtkVoucherRedeemRequest) theRequest);
	}

	/**
	 * A non-static inner class, so each instance is bound to its enclosing command.
	 */
	public class GtkVoucherRedeemRequestImpl
			extends com.radblue.gsa.g2s.commands.voucher.VoucherRedeemVoucher.VoucherRedeemRequestImpl
			implements GtkVoucherRedeemRequest {

		GtkVoucherRedeemRequestImpl(Element root) {
			super(root);
		}

		GtkVoucherRedeemRequestImpl(GtkVoucherRedeemRequest theRequest) {
			super(theRequest);
		}

		@Override
		public G2sMeterValue getEgmCashableAmount() {
			// Returns ZERO regardless of the parsed XML or the wrapped request.
			return G2sMeterValue.ZERO;
		}
	}
}
