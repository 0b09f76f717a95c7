// Stand-in for the base toolkit (not in the repo, not served): the data model viewer's model: named property objects of the EGMs' devices, called members only.
package com.radblue.g2s.scope.engine.dmv;

import com.radblue.gsa.g2s.common.gui.modelviewer.DMVPropertyObject;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.messagebus.MessageBusFactoryImpl;
import com.radblue.gsa.messagebus.events.AbstractMBEvent;

import java.util.Map;
import java.util.TreeMap;

/** Listens on the default message bus; the listener registers what each event shows under a dotted notation. */
public class DataModelViewerSpike {
  private final G2SSchemaVersion schemaVersion;
  private final Map<String, DMVPropertyObject> entries = new TreeMap<>();
  private final DataModelViewerChangeListener listener;

  public DataModelViewerSpike(final G2SSchemaVersion schemaVersion, final boolean asynchronous, final boolean enabled) {
    this.schemaVersion = schemaVersion;
    this.listener = createListener(asynchronous);
    if (enabled) {
      MessageBusFactoryImpl.getInstance().getInstance(MessageBusFactoryImpl.DEFAULT_MESSAGE_BUS)
          .addListener(listener, AbstractMBEvent.class);
    }
  }

  protected DataModelViewerChangeListener createListener(final boolean asynchronous) {
    return new DataModelViewerChangeListener(this, asynchronous);
  }

  public DataModelViewerChangeListener getListener() {
    return listener;
  }

  public G2SSchemaVersion getSchemaVersion() {
    return schemaVersion;
  }

  public synchronized void registerOrUpdate(final String notation, final DMVPropertyObject object) {
    entries.put(notation, object);
  }

  /** The registered objects by notation, sorted. */
  public synchronized Map<String, DMVPropertyObject> getEntries() {
    return new TreeMap<>(entries);
  }
}
