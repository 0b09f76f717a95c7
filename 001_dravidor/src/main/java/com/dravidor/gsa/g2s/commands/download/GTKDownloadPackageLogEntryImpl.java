/*
 * Package log entry for GTK download devices. It adds state updates for the GTK cancel and pause
 * commands, plus a combined update of package and transfer state. The four constructors forward
 * unchanged to the standard entry, one for each way an entry starts: an add, create or upload
 * command, or an explicit activity with its initiator and reason code.
 */
package com.dravidor.gsa.g2s.commands.download;

import com.dravidor.gsa.g2s.core.enums.GTKPackageState;
import com.dravidor.gsa.g2s.datamodel.bindings.download.GtkDownloadPackageLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.download.GtkDownloadPausePackage;
import com.radblue.gsa.g2s.core.enums.G2SDownloadTransferException;
import com.radblue.gsa.g2s.core.enums.PackageActivityType;
import com.radblue.gsa.g2s.core.enums.PackageState;
import com.radblue.gsa.g2s.core.enums.TransferState;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadAddPackageCommand;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadCreatePackageCommand;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadDeviceUploadPackageCommand;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadPackageLogEntryImpl;
import com.radblue.gsa.g2s.datamodel.bindings.download.G2sDownloadPackage;
import com.radblue.gsa.g2s.devices.DownloadDevice;

public class GTKDownloadPackageLogEntryImpl extends DownloadPackageLogEntryImpl implements GtkDownloadPackageLogEntry
{

    /**
     * Entry started by an add-package command.
     */
    public GTKDownloadPackageLogEntryImpl(
            long id,
            long requestId,
            DownloadDevice downloadDevice,
            DownloadAddPackageCommand command,
            G2sDownloadPackage downloadPackage)
    {
        super(id, requestId, downloadDevice, command, downloadPackage);
    }

    public GTKDownloadPackageLogEntryImpl(
            long id,
            long requestId,
            DownloadDevice downloadDevice,
            DownloadCreatePackageCommand command,
            G2sDownloadPackage downloadPackage)
    {
        super(id, requestId, downloadDevice, command, downloadPackage);
    }

    public GTKDownloadPackageLogEntryImpl(
            long id,
            long requestId,
            DownloadDevice downloadDevice,
            DownloadDeviceUploadPackageCommand command,
            G2sDownloadPackage downloadPackage)
    {
        super(id, requestId, downloadDevice, command, downloadPackage);
    }

    /**
     * Entry for an activity not tied to a command, which records whether the host started it and
     * the reason code.
     */
    public GTKDownloadPackageLogEntryImpl(
            long id,
            long requestId,
            DownloadDevice downloadDevice,
            G2sDownloadPackage downloadPackage,
            PackageActivityType packageActivityType,
            boolean initiatedByHost,
            String reasonCode)
    {
        super(id, requestId, downloadDevice, downloadPackage, packageActivityType, initiatedByHost, reasonCode);
    }

    @Override
    public void update(DownloadCancelPackage command)
    {
        // A cancel moves the package to DELETE_PENDING and the transfer to ERROR. The same fixed
        // states apply for every cancel command.
        update(PackageState.DELETE_PENDING);
        update(TransferState.ERROR);
    }

    @Override
    public void update(GtkDownloadPausePackage command)
    {
        // Pause sets only the GTK-specific GTK_PAUSED package state; this method sets no transfer
        // state.
        update(GTKPackageState.GTK_PAUSED);
    }

    @Override
    public void update(GTKPackageState packageState,  TransferState transferState,  G2SDownloadTransferException transferError)
    {
        // Sets the package state first, then the transfer state together with its error.
        update(packageState);
        update(transferState, transferError);
    }

}
