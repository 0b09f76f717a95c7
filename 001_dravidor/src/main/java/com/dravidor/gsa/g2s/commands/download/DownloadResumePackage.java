/*
 * Models the GTK resumePackage host request, which names a package by ID and transfer ID and,
 * unlike pause and cancel, carries no reason code. An instance is built from editable parameters,
 * from explicit values, or from a parsed message. attachCommandAttributes writes pkgId and
 * transferId as gtk attributes. The expected reply is a package status command.
 */
package com.dravidor.gsa.g2s.commands.download;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;

/**
 * The Host sends the Gaming Terminal a Resume Package command to resume the transferring of a package.
 */
@AnnotationGSACommand(frameKey = DownloadResumePackage.COMMAND_NAME, summary = DownloadResumePackage.SUMMARY)
public class DownloadResumePackage extends DownloadGtkCommand implements HostRequest
{
    /**
     * This tag is used as the frame key and is passed to the superclass as the command name.
     */
    public static final String COMMAND_NAME = "resumePackage";

    public static final String EXPECTED_RESPONSE = "download.packageStatus";
    public static final Class<?> EXPECTED_RESPONSE_CLASS = com.radblue.gsa.g2s.commands.download.DownloadPackageStatus.class;

    public static final String SUMMARY = "download.resumePackage";

    private final String packageId;
    private final long transferId;

    /**
     * The "Package ID" and "Transfer ID" keys match the getter presentation names below. Missing
     * entries become "" and 0.
     */
    @ClassUtil.NewInstanceConstructor
    public DownloadResumePackage(G2sCommandDevice theDevice, AbstractG2SCommand.CommandParams commandParams)
    {
        super(theDevice, COMMAND_NAME);
        this.packageId = commandParams.getStringParam("Package ID", "");
        this.transferId = commandParams.getLongParam("Transfer ID", 0L);
    }

    public DownloadResumePackage(G2sCommandDevice theDevice, String packageId, long transferId
    )
    {
        super(theDevice, COMMAND_NAME);
        this.packageId = packageId;
        this.transferId = transferId;
    }

    @ClassUtil.NewInstanceConstructor
    public DownloadResumePackage(G2sMessage message)
    {
        // Feeds the message's schema version, nodes and XML into the XML constructor below.
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    /**
     * Construct a DownloadResumePackage command from the XML data.
     */
    public DownloadResumePackage(G2SSchemaVersion schemaVersion, Element classNode, Element root, XmlContent xmlContent)
    {
        // The superclass rejects a non-GTK schema, and a root element outside the gtk namespace,
        // before these attributes are read.
        super(schemaVersion, COMMAND_NAME, classNode, root, xmlContent);
        this.packageId = getAttribute("gtk", root, "pkgId", "");
        this.transferId = getAttribute("gtk", root, "transferId", 0L);

    }

    @AnnotationPresentation(name = "Package ID", displayIndex = 1001, isEditable = true, defaultValue = "")
    public final String getPackageId()
    {
        return packageId;
    }

    /**
     * Display index 1002 places this value after Package ID, which is at 1001.
     */
    @AnnotationPresentation(name = "Transfer ID", displayIndex = 1002, isEditable = true, defaultValue = "0", editor = "BoundLong")
    public long getTransferId()
    {
        return transferId;
    }

    @Override
    protected void attachCommandAttributes(Document xmlDocument, Element xmlElement)
    {
        // Add attributes specific to this command
        addAttribute("gtk", xmlElement, "pkgId", packageId);
        // Resume carries no reason code, so only these two attributes are written.
        addAttribute("gtk", xmlElement, "transferId", transferId);
    }

}
