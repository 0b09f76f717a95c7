/*
 * Serves as the common base for GTK-vendor central-class commands and marks them as third-party
 * commands whose element tag is gtk. The addressed and parsing constructors require a GTK schema.
 * The parsing constructor also requires the command element to use the schema's gtk namespace,
 * while the device-only constructor checks neither.
 */
package com.dravidor.gsa.g2s.commands.central;

import com.radblue.gsa.g2s.commands.central.CentralCommand;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;

import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ValidateUtils;

public abstract class CentralGtkCommand extends CentralCommand
{
	protected CentralGtkCommand(final G2sCommandDevice device, final String commandName)
	{
		super(device, commandName);
	}

	protected CentralGtkCommand(final G2SSchemaVersion schemaVersion, final G2sCommandSource source, final G2sCommandDestination destination, final G2sCommandDevice device, final String commandName)
	{
		super(schemaVersion, source, destination, device, commandName);
		ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
	}

	protected CentralGtkCommand(final G2SSchemaVersion schemaVersion, final String commandName, final Element classNode, final Element commandNode, final XmlContent xml)
	{
		super(schemaVersion, commandName, classNode, commandNode, xml);
		ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
		ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
	}
	
	@Override
	public String getThirdPartyElementTag()
	{
		// The same gtk prefix that subclasses pass to addAttribute and getAttribute.
		return "gtk";
	}
	
	@Override
	protected boolean isThirdPartyCommand()
	{
		return true;
	}
}
