// Stand-in for the base toolkit (not in the repo, not served): turns message-bus events into data model viewer entries, called members only.
package com.radblue.g2s.scope.engine.dmv;

import com.radblue.gsa.g2s.common.gui.modelviewer.DMVPropertyObject;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.events.MBDeviceEventSkeleton;
import com.radblue.gsa.messagebus.MessageBus;
import com.radblue.gsa.messagebus.events.AbstractMBEvent;

/**
 * Each event is handled on a worker thread (or at once when not asynchronous): a device event whose device is a
 * DMVPropertyObject is registered under "EGM.&lt;EGM id&gt;.&lt;device&gt;".
 */
public class DataModelViewerChangeListener implements MessageBus.MessageBusListener {
  private final DataModelViewerSpike source;
  private final boolean asynchronous;

  public DataModelViewerChangeListener(final DataModelViewerSpike source, final boolean asynchronous) {
    this.source = source;
    this.asynchronous = asynchronous;
  }

  @Override
  public void post(final AbstractMBEvent event) {
    final WorkerThread worker = createWorkerThread(event);
    if (asynchronous) {
      final Thread thread = new Thread(worker, worker.makeKey());
      thread.setDaemon(true);
      thread.start();
    } else {
      worker.run();
    }
  }

  protected WorkerThread createWorkerThread(final AbstractMBEvent event) {
    return new WorkerThread(this, event);
  }

  protected void handleTheMbEvent(final AbstractMBEvent event) {
    if (event instanceof MBDeviceEventSkeleton && ((MBDeviceEventSkeleton) event).getDevice() instanceof DMVPropertyObject) {
      final G2sDeviceIdentifier device = ((MBDeviceEventSkeleton) event).getDevice();
      registerOrUpdate(computeDeviceNotationRoot(event, device), (DMVPropertyObject) device);
    }
  }

  /** The notation of a device: "EGM.&lt;EGM id&gt;.&lt;device&gt;". */
  protected String computeDeviceNotationRoot(final AbstractMBEvent event, final G2sDeviceIdentifier device) {
    final Object egm = device instanceof AbstractDevice ? ((AbstractDevice) device).getHost().getOwner() : "";
    return "EGM." + egm + "." + device.toDisplayable();
  }

  protected void registerOrUpdate(final String notation, final DMVPropertyObject object) {
    source.registerOrUpdate(notation, object);
  }

  public DataModelViewerSpike getSource() {
    return source;
  }

  /** Handles one event. */
  protected static class WorkerThread implements Runnable {
    private final DataModelViewerChangeListener listener;
    private final AbstractMBEvent event;

    protected WorkerThread(final DataModelViewerChangeListener listener, final AbstractMBEvent event) {
      this.listener = listener;
      this.event = event;
    }

    public AbstractMBEvent getEvent() {
      return event;
    }

    /** A unique name of the event: its class, bus key and sequence number. */
    protected String makeKey() {
      return event.getClass().getSimpleName() + "/" + event.getKey().getMessageBusKeyValue() + "/"
          + event.getSequenceNumber();
    }

    @Override
    public void run() {
      listener.handleTheMbEvent(event);
    }
  }
}
