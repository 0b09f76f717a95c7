/*
 * GTK variant of the package status command, which swaps in GTK status objects through the
 * superclass's factory hooks. createPackageStatus builds a GtkDownloadDevicePackageStatusImpl from
 * either an existing status or an XML element. That object's createPackageTransferStatus in turn
 * builds a GTKPackageTransferStatus, which carries the transfer size and progress. On output,
 * createPackageTransferElement adds two gtk attributes to the base transfer element. The getters
 * cast the stored status back to the GTK types, so they rely on the status having been built
 * through these hooks.
 */
package com.dravidor.gsa.g2s.commands.download;

import com.dravidor.gsa.g2s.datamodel.bindings.download.GtkDownloadDevicePackageStatus;
import com.dravidor.gsa.g2s.datamodel.bindings.download.GtkDownloadDevicePackageTransferStatus;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadDevicePackageStatus;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadDevicePackageTransferStatus;

import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

/**
 * GTK variant of the package status command, adding the transfer size and transfer progress to the package transfer
 * status.
 */
@AnnotationGSACommand(frameKey = "packageStatus", summary = "download.packageStatus")
public class DownloadPackageStatus extends com.radblue.gsa.g2s.commands.download.DownloadPackageStatus
{
    /**
     * Every constructor except the XML one takes a GtkDownloadDevicePackageStatus, so a caller
     * building a status in code must already supply the GTK transfer fields.
     */
    public DownloadPackageStatus(G2sCommandDevice device, GtkDownloadDevicePackageStatus status)
    {
        super(device, status);
    }

    @ClassUtil.NewInstanceConstructor
    public DownloadPackageStatus(G2sMessage message)
    {
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    public DownloadPackageStatus(G2SSchemaVersion schemaVersion, Element classNode, Element commandNode, XmlContent xmlContent)
    {
        super(schemaVersion, classNode, commandNode, xmlContent);
        // The vendor check runs only after the superclass has parsed the XML.
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));

    }

    public DownloadPackageStatus(G2SSchemaVersion schemaVersion, G2sCommandDevice device, GtkDownloadDevicePackageStatus status)
    {
        super(schemaVersion, device, status);
    }

    public DownloadPackageStatus(G2SSchemaVersion schemaVersion, G2sCommandSource commandSource,
            G2sCommandDestination commandDestination, G2sCommandDevice device, GtkDownloadDevicePackageStatus downloadPackageStatus)
    {
        super(schemaVersion, commandSource, commandDestination, device, downloadPackageStatus);

    }

    /**
     * Narrows the superclass status with a cast. The cast holds when the status came from one of
     * the createPackageStatus overrides below.
     */
    public GtkDownloadDevicePackageStatus getGtkStatus()
    {
        return (GtkDownloadDevicePackageStatus) super.getStatus();
    }

    /**
     * Overridden only to attach presentation metadata, which points the display at the GTK status
     * implementation and pulls its fields up into this command's view.
     */
    @Override
    @AnnotationPresentation(name = "Download Package Status", customClass = GtkDownloadDevicePackageStatusImpl.class, pullUp = true)
    public DownloadDevicePackageStatus getStatus()
    {
        return super.getStatus();
    }

    @AnnotationPresentation(name = "Transfer Progress", displayIndex = 1007)
    public G2sMeterValue getTransferProgress()
    {
        // Reads through the GTK transfer status. Display index 1007 places this value after
        // Transfer Size, which is at 1006.
        return getGtkStatus().getPackageTransferStatus().getTransferProgressPercentage();
    }

    @AnnotationPresentation(name = "Transfer Size", displayIndex = 1006)
    public long getTransferSize()
    {
        return getGtkStatus().getPackageTransferStatus().getTransferSize();
    }

    /**
     * GTK extension to package status.
     *
     */
    public class GtkDownloadDevicePackageStatusImpl extends DownloadPackageStatus.DownloadDevicePackageStatusImpl implements GtkDownloadDevicePackageStatus
    {
        /**
         * Used by createPackageStatus(Element) when a status is built from XML.
         */
        GtkDownloadDevicePackageStatusImpl(Element theStatusElement)
        {
            super(theStatusElement);
        }

        /**
         * Copy form, used by createPackageStatus(DownloadDevicePackageStatus).
         */
        GtkDownloadDevicePackageStatusImpl(
                GtkDownloadDevicePackageStatus theStatus)
        {
            super(theStatus);
        }

        @Override
        public GtkDownloadDevicePackageTransferStatus getPackageTransferStatus()
        {
            // The cast holds as long as the transfer status came from one of the
            // createPackageTransferStatus overrides below, because both of them return
            // GTKPackageTransferStatus.
            return (GtkDownloadDevicePackageTransferStatus) super.getPackageTransferStatus();
        }

        @Override
        protected DownloadDevicePackageTransferStatusOtherImpl createPackageTransferStatus(
                DownloadDevicePackageStatus theStatus)
        {
            // Copies from the source status's transfer status, which the GTKPackageTransferStatus
            // constructor then casts to the GTK interface.
            return new GTKPackageTransferStatus(theStatus.getPackageTransferStatus());
        }

        @Override
        protected DownloadDevicePackageTransferStatusOtherImpl createPackageTransferStatus(Element element)
        {
            return new GTKPackageTransferStatus(element);
        }

        /**
         * Declared as an inner (non-static) class, so its Element constructor can reach the
         * enclosing command's getAttribute helper through DownloadPackageStatus.this.
         */
        public class GTKPackageTransferStatus extends DownloadDevicePackageTransferStatusOtherImpl implements GtkDownloadDevicePackageTransferStatus
        {

            private final G2sMeterValue transferProgressPercentage;
            private final long transferSize;

            public GTKPackageTransferStatus(
                    DownloadDevicePackageTransferStatus packageTransferStatus)
            {
                super(packageTransferStatus);
                // Throws ClassCastException if the source transfer status does not implement
                // GtkDownloadDevicePackageTransferStatus.
                this.transferSize = ((GtkDownloadDevicePackageTransferStatus) packageTransferStatus).getTransferSize();
                this.transferProgressPercentage = ((GtkDownloadDevicePackageTransferStatus) packageTransferStatus).getTransferProgressPercentage();
            }

            public GTKPackageTransferStatus(Element element)
            {
                super(element);
                // Missing attributes fall back to 0 and G2sMeterValue.ZERO. These are the same
                // defaults that createPackageTransferElement passes when writing the attributes.
                this.transferSize = DownloadPackageStatus.this.getAttribute("gtk", element, "transferSize", 0L);
                this.transferProgressPercentage = DownloadPackageStatus.this.getAttribute("gtk", element, "transferProgressPct",
                        G2sMeterValue.ZERO);
            }

            @Override
            public final G2sMeterValue getTransferProgressPercentage()
            {
                return this.transferProgressPercentage;
            }

            @Override
            public final long getTransferSize()
            {
                return this.transferSize;
            }

        }

    }

    @Override
    protected DownloadDevicePackageStatusImpl createPackageStatus(
            DownloadDevicePackageStatus other)
    {
        // The cast requires a GTK status; a plain DownloadDevicePackageStatus throws
        // ClassCastException here.
        return new GtkDownloadDevicePackageStatusImpl((GtkDownloadDevicePackageStatus) other);
    }

    @Override
    protected DownloadDevicePackageStatusImpl createPackageStatus(Element container)
    {
        return new GtkDownloadDevicePackageStatusImpl(container);
    }

    @Override
    protected Element createPackageTransferElement(
            DownloadDevicePackageStatusImpl packageStatus) throws G2sDomBuilder.G2sDomBuilderException
    {
        // The superclass builds the base transfer element first, and this override only adds to
        // it. The transferSize and transferProgressPct attributes are each written with a default
        // (0 and ZERO) that matches what the GTKPackageTransferStatus Element constructor falls
        // back to when reading.
        Element packageTransferElement = super.createPackageTransferElement(packageStatus);

        // Add the transferSize attribute
        addAttribute("gtk", packageTransferElement, "transferSize", ((GtkDownloadDevicePackageTransferStatus) packageStatus
                .getPackageTransferStatus()).getTransferSize(), 0L);

        // Add the transferProgressPct attribute
        addAttribute("gtk", packageTransferElement, "transferProgressPct", ((GtkDownloadDevicePackageTransferStatus) packageStatus
                .getPackageTransferStatus()).getTransferProgressPercentage(), G2sMeterValue.ZERO);

        return packageTransferElement;
    }

}
