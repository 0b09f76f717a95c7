/*
 * Extends the library's authorizeVoucher command so that, when it is parsed, it also reads the
 * extra "hostCashableAmt" attribute in the "gtk" namespace. The message constructor splits the
 * message into schema version, class node, command node and XML content and then goes through the
 * parsing constructor.
 */
package com.dravidor.gsa.g2s.commands.voucher;

import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;

@AnnotationGSACommand(
    frameKey = "authorizeVoucher",
    summary = "voucher.authorizeVoucher"
)
public class VoucherAuthorizeVoucher extends com.radblue.gsa.g2s.commands.voucher.VoucherAuthorizeVoucher {

    /**
     * Set once during parsing, and G2sMeterValue.ZERO when the attribute is absent.
     */
    private final G2sMeterValue hostCashableAmount;

    @ClassUtil.NewInstanceConstructor
    public VoucherAuthorizeVoucher(G2sMessage m) {
        this(m.getSchemaVersion(), m.getClassNode(), m.getCommandNode(), m.getXmlContent());
    }

    public VoucherAuthorizeVoucher(G2SSchemaVersion schemaVersion, Element classNode, Element command, XmlContent xml) {

        super(schemaVersion, classNode, command, xml);

        // The parent parses the standard fields first, and then this reads only the vendor
        // attribute from the same command node.
        hostCashableAmount = getAttribute("gtk", command, "hostCashableAmt", G2sMeterValue.ZERO);
    }

    public G2sMeterValue getHostCashableAmount() {
        return hostCashableAmount;
    }
}
