/*
 * Models the GTK pausePackage host request, which identifies a package by ID and transfer ID and
 * carries a reason code. An instance is built from editable parameters, from explicit values, or
 * from a received message whose gtk attributes are parsed. attachCommandAttributes writes the
 * three fields out as gtk attributes. Its getters implement GtkDownloadPausePackage, which is the
 * type GTKDownloadPackageLogEntryImpl.update accepts in order to mark a package GTK_PAUSED.
 */
package com.dravidor.gsa.g2s.commands.download;

import com.dravidor.gsa.g2s.datamodel.bindings.download.GtkDownloadPausePackage;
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

@AnnotationGSACommand(frameKey = DownloadPausePackage.COMMAND_NAME, summary = DownloadPausePackage.SUMMARY)
public class DownloadPausePackage extends DownloadGtkCommand implements GtkDownloadPausePackage, HostRequest
{
    /**
     * This tag serves as the frame key and, through the superclass constructor, as the command
     * name.
     */
    public static final String COMMAND_NAME = "pausePackage";
    public static final String EXPECTED_RESPONSE = "download.packageStatus";
    public static final Class<?> EXPECTED_RESPONSE_CLASS = com.radblue.gsa.g2s.commands.download.DownloadPackageStatus.class;
    public static final String SUMMARY = "download.pausePackage";

    private final String packageId;
    private final long transferId;
    private final String reasonCode;

    /**
     * The parameter keys match the presentation names of the getters below. Absent entries become
     * "" and 0.
     */
    @ClassUtil.NewInstanceConstructor
    public DownloadPausePackage(G2sCommandDevice theDevice, AbstractG2SCommand.CommandParams commandParams)
    {
        super(theDevice, COMMAND_NAME);
        this.packageId = commandParams.getStringParam("Package ID", "");
        this.transferId = commandParams.getLongParam("Transfer ID", 0L);
        this.reasonCode = commandParams.getStringParam("Reason Code", "");
    }

    /**
     * The values are stored exactly as given.
     */
    public DownloadPausePackage(G2sCommandDevice theDevice, String pkgId, long transferId,
            String reasonCode)
    {
        super(theDevice, COMMAND_NAME);
        this.packageId = pkgId;
        this.transferId = transferId;
        this.reasonCode = reasonCode;
    }

    /**
     * Splits the message into its schema version, class node, command node and XML content for the
     * constructor below.
     */
    @ClassUtil.NewInstanceConstructor
    public DownloadPausePackage(G2sMessage message)
    {
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    public DownloadPausePackage(G2SSchemaVersion schemaVersion, Element classNode, Element root, XmlContent xmlContent)
    {
        // The superclass validates the GTK vendor and the gtk namespace before the attributes are
        // read.
        super(schemaVersion, COMMAND_NAME, classNode, root, xmlContent);
        this.packageId = getAttribute("gtk", root, "pkgId", "");
        this.transferId = getAttribute("gtk", root, "transferId", 0L);
        this.reasonCode = getAttribute("gtk", root, "reasonCode", "");
    }

    /**
     * Declared final, unlike the other getters, so a subclass cannot change the package ID
     * reported through GtkDownloadPausePackage.
     */
    @Override
    @AnnotationPresentation(name = "Package ID", displayIndex = 1001, isEditable = true, defaultValue = "")
    public final String getPackageId()
    {
        return packageId;
    }

    @Override
    @AnnotationPresentation(name = "Reason Code", displayIndex = 1003, isEditable = true, defaultValue = "")
    public String getReasonCode()
    {
        return reasonCode;
    }

    @Override
    @AnnotationPresentation(name = "Transfer ID", displayIndex = 1002, isEditable = true, defaultValue = "0", editor = "BoundLong")
    public long getTransferId()
    {
        return transferId;
    }

    /**
     * Add this command's attributes to the element specified.
     */
    @Override
    protected void attachCommandAttributes(Document xmlDocument, Element xmlElement)
    {
        // Add attributes specific to this command
        addAttribute("gtk", xmlElement, "pkgId", packageId);
        addAttribute("gtk", xmlElement, "transferId", transferId);
        // Only reasonCode carries an explicit empty-string default, which matches the default used
        // when it is parsed.
        addAttribute("gtk", xmlElement, "reasonCode", reasonCode, "");
    }

}
