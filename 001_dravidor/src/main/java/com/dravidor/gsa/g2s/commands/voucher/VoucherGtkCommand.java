/*
 * Declares an abstract base for voucher commands that are sent as third-party extensions under the
 * "gtk" element tag. Its three constructors pass device-only, routed, or parsed-XML arguments
 * unchanged to VoucherCommand, and the only thing it changes is these two third-party overrides.
 */
package com.dravidor.gsa.g2s.commands.voucher;

import com.radblue.gsa.g2s.commands.voucher.VoucherCommand;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;

import org.w3c.dom.Element;

import uber.prime.types.XmlContent;

public abstract class VoucherGtkCommand extends VoucherCommand {

	protected VoucherGtkCommand(G2sCommandDevice device, String commandName) {
		super(device, commandName);
	}

	protected VoucherGtkCommand(G2SSchemaVersion schemaVersion, G2sCommandSource source,
			G2sCommandDestination destination, G2sCommandDevice device, String commandName) {
		super(schemaVersion, source, destination, device, commandName);
	}

	protected VoucherGtkCommand(G2SSchemaVersion schemaVersion, String commandName, Element classNode, Element command,
			XmlContent xml) {
		super(schemaVersion, commandName, classNode, command, xml);
	}

	@Override
	public String getThirdPartyElementTag() {
		// This value matches the "gtk" prefix that VoucherAuthorizeVoucher uses to read its extra
		// attribute.
		return "gtk";
	}

	@Override
	protected boolean isThirdPartyCommand() {
		return true;
	}
}
