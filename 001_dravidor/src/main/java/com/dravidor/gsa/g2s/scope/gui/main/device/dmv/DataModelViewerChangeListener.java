/*
 * Extends the engine's data model viewer change listener so that GTK storage info events appear in
 * the viewer, with one entry per storage item, while every other event goes to the parent's
 * handling. DataModelViewerSpike creates this listener. The listener supplies GtkWorkerThread for
 * events, and that worker gives storage events a key built from class name, message bus key and
 * sequence number; any other event keeps the parent key.
 */
package com.dravidor.gsa.g2s.scope.gui.main.device.dmv;

import com.dravidor.gsa.g2s.events.GtkStorageInfoChangedMBEvent;
import com.radblue.gsa.g2s.common.gui.modelviewer.DMVPropertyObject;
import com.radblue.gsa.g2s.datamodel.bindings.storage.StorageItem;
import com.radblue.gsa.messagebus.events.AbstractMBEvent;

import uber.prime.types.UberStringBuilder;

public class DataModelViewerChangeListener extends com.radblue.g2s.scope.engine.dmv.DataModelViewerChangeListener {
    public DataModelViewerChangeListener(final DataModelViewerSpike source, final boolean asychronous) {
        super(source, asychronous);
    }

    /**
     * Returns the GTK worker in place of the parent worker, so that the makeKey override below is
     * what runs for each event.
     */
    protected WorkerThread createWorkerThread(final AbstractMBEvent event) {
        return new GtkWorkerThread(event);
    }

    @Override
    protected void handleTheMbEvent(final AbstractMBEvent event) {
        if (event instanceof GtkStorageInfoChangedMBEvent ev) {
            // Every storage item is registered under this root, which is the device's own notation
            // with ".storageInfo" appended.
            var notationRoot = computeDeviceNotationRoot(ev, ev.getDevice()) + ".storageInfo";

            for (StorageItem storageItem : ev.getStorageItems()) {
                // For example, a device displayed as G1 with storage id 7 gives "<root>.G1 [7]". A
                // later event for the same device and id produces the same notation, so that entry
                // is reused.
                var notation = notationRoot + "." + storageItem.getDevice().toDisplayable() + " [" + storageItem.getStorageId() + "]";
                registerOrUpdate(notation, (DMVPropertyObject) storageItem);
            }
            // Returning here keeps storage events out of the parent handler.
            return;
        }
        super.handleTheMbEvent(event);
    }

    /**
     * Worker thread that builds the DMV key for GTK storage info events.
     */
    protected class GtkWorkerThread extends WorkerThread {
        protected GtkWorkerThread(final AbstractMBEvent event) { super(DataModelViewerChangeListener.this, event); }

        @Override
        protected String makeKey() {
            // Example key: "GtkStorageInfoChangedMBEvent/<bus key>/12" for sequence number 12.
            if (getEvent() instanceof GtkStorageInfoChangedMBEvent) {
                GtkStorageInfoChangedMBEvent storageInfoEvent = (GtkStorageInfoChangedMBEvent) getEvent();

                //makes DMV unique key for storage info event object type/message bus key/sequence#
                UberStringBuilder sb = new UberStringBuilder();
                sb.append(storageInfoEvent.getClass().getSimpleName());
                sb.append("/");
                sb.append(storageInfoEvent.getKey().getMessageBusKeyValue());
                sb.append("/");
                sb.append(storageInfoEvent.getSequenceNumber());

                return sb.toString();
            }

            return super.makeKey();
        }
    }
}
