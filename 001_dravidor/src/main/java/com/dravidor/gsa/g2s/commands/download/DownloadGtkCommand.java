/*
 * Shared base for GTK-vendor download commands. It marks each command as third-party under the gtk
 * element tag. In the constructors that take a schema version, it rejects non-GTK schemas; the
 * constructor taking only a device and a name runs no such check.
 */
package com.dravidor.gsa.g2s.commands.download;

import com.radblue.gsa.g2s.commands.download.DownloadCommand;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;

import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ValidateUtils;

/**
 * {@link DownloadGtkCommand} represents a base GTK download message.
 */
public abstract class DownloadGtkCommand extends DownloadCommand
{
    protected DownloadGtkCommand(G2sCommandDevice theDevice, String commandName)
    {
        super(theDevice, commandName);
    }

    protected DownloadGtkCommand(G2SSchemaVersion schemaVersion, G2sCommandSource commandSource, G2sCommandDestination commandDestination, G2sCommandDevice device,
            String commandName)
    {
        super(schemaVersion, commandSource, commandDestination, device, commandName);
        // Construction fails when the schema version does not belong to the GTK vendor.
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
    }

    protected DownloadGtkCommand(G2SSchemaVersion schemaVersion, String commandName, Element classNode, Element root, XmlContent xmlContent)
    {
        super(schemaVersion, commandName, classNode, root, xmlContent);
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        // Besides the vendor check, a parsed command's root element must sit in the namespace that
        // the schema maps to the gtk prefix.
        ValidateUtils.isEqual(root.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
    }

    @Override
    public String getThirdPartyElementTag()
    {
        // This matches the "gtk" prefix that the subclasses pass to getAttribute and addAttribute.
        return "gtk";
    }

    @Override
    protected boolean isThirdPartyCommand()
    {
        return true;
    }
}
