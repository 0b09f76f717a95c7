// Stand-in for the base toolkit (not in the repo, not served): base of a device's writable status and of its fast (raw text) status builder, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReportFast;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.devices.AbstractDevice;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uber.prime.types.UberStringBuilder;
import uber.prime.types.XmlContent;
import uber.prime.utils.DateUtil;

/**
 * A device's writable status: egmEnabled [true], hostEnabled [true], egmLocked/hostLocked [false] plus the
 * configuration identity. Every change that alters a value notifies the listening devices that implement
 * {@link G2sDeviceStatusControl.Listener}.
 */
public abstract class G2sDeviceStatusControlSkeleton extends G2sDeviceConfigurationInfoSkeleton
    implements G2sDeviceStatusControl {
  private final List<AbstractDevice> listeners = new CopyOnWriteArrayList<>();
  private volatile boolean egmEnabled = true;
  private volatile boolean hostEnabled = true;
  private volatile boolean egmLocked;
  private volatile boolean hostLocked;

  protected G2sDeviceStatusControlSkeleton() {
  }

  @Override
  public boolean isEgmEnabled() {
    return this.egmEnabled;
  }

  @Override
  public boolean isHostEnabled() {
    return this.hostEnabled;
  }

  @Override
  public boolean isEgmLocked() {
    return this.egmLocked;
  }

  @Override
  public boolean isHostLocked() {
    return this.hostLocked;
  }

  @Override
  public void setEgmEnabled(final boolean egmEnabled) {
    final boolean changed = this.egmEnabled != egmEnabled;
    this.egmEnabled = egmEnabled;
    notifyIf(changed);
  }

  @Override
  public void setHostEnabled(final boolean hostEnabled) {
    final boolean changed = this.hostEnabled != hostEnabled;
    this.hostEnabled = hostEnabled;
    notifyIf(changed);
  }

  @Override
  public void setEgmLocked(final boolean egmLocked) {
    final boolean changed = this.egmLocked != egmLocked;
    this.egmLocked = egmLocked;
    notifyIf(changed);
  }

  @Override
  public void setHostLocked(final boolean hostLocked) {
    final boolean changed = this.hostLocked != hostLocked;
    this.hostLocked = hostLocked;
    notifyIf(changed);
  }

  @Override
  public void setConfigurationId(final long configurationId) {
    final boolean changed = getConfigurationId() != configurationId;
    super.setConfigurationId(configurationId);
    notifyIf(changed);
  }

  @Override
  public void setConfigDateTime(final Calendar configDateTime) {
    super.setConfigDateTime(configDateTime);
    notifyListeners();
  }

  @Override
  public void setConfigComplete(final boolean configComplete) {
    final boolean changed = isConfigComplete() != configComplete;
    super.setConfigComplete(configComplete);
    notifyIf(changed);
  }

  @Override
  public synchronized void update(final G2sDeviceStatus status) {
    this.egmEnabled = status.isEgmEnabled();
    this.hostEnabled = status.isHostEnabled();
    this.egmLocked = status.isEgmLocked();
    this.hostLocked = status.isHostLocked();
    super.setConfigurationId(status.getConfigurationId());
    super.setConfigDateTime(status.getConfigDateTime());
    super.setConfigComplete(status.isConfigComplete());
    notifyListeners();
  }

  @Override
  public void addListener(final AbstractDevice device) {
    if (device != null && !this.listeners.contains(device)) {
      this.listeners.add(device);
    }
  }

  @Override
  public void removeListener(final AbstractDevice device) {
    this.listeners.remove(device);
  }

  public List<AbstractDevice> getListeners() {
    return new java.util.ArrayList<>(this.listeners);
  }

  private void notifyIf(final boolean changed) {
    if (changed) {
      notifyListeners();
    }
  }

  /** Tells every listening device that implements {@link G2sDeviceStatusControl.Listener} of a change. */
  protected void notifyListeners() {
    for (final AbstractDevice device : this.listeners) {
      if (device instanceof G2sDeviceStatusControl.Listener) {
        ((G2sDeviceStatusControl.Listener) device).deviceStatusChanged(this);
      }
    }
  }

  /**
   * Writes a status element as raw text for fast event reports, e.g.
   * {@code <K:gameChangeModeStatus xmlns:K="urn:..." K:gameChangeId="5" K:enabled="true"/>}. The element prefix is
   * declared inline unless it is "G" (bound by the enclosing report). {@link #build()} writes the attributes: by
   * default the standard G2S status attributes (when asked for in the constructor) then
   * {@link #addFastStatusInfoAttributes()}.
   */
  public abstract static class FastDeviceStatusInfoBuilder {
    private final G2sDeviceStatus status;
    private final String elementName;
    private final String namespaceUri;
    private final G2sDeviceIdentifier device;
    private final boolean standardAttributes;
    private UberStringBuilder sb;

    /**
     * @param status the status written
     * @param elementName the qualified element name, e.g. "G:cabinetStatus" or "K:gameChangeModeStatus"
     * @param namespaceUri the namespace of the element's prefix
     * @param device the device the status belongs to
     * @param standardAttributes whether {@link #build()} writes the standard G2S status attributes
     */
    protected FastDeviceStatusInfoBuilder(final G2sDeviceStatus status, final String elementName,
        final String namespaceUri, final G2sDeviceIdentifier device, final boolean standardAttributes) {
      this.status = status;
      this.elementName = elementName;
      this.namespaceUri = namespaceUri;
      this.device = device;
      this.standardAttributes = standardAttributes;
    }

    protected G2sDeviceStatus getStatus() {
      return this.status;
    }

    protected G2sDeviceIdentifier getDevice() {
      return this.device;
    }

    /** Hook: the status-specific attributes (added by {@link #build()} after the standard ones). */
    protected void addFastStatusInfoAttributes() {
    }

    /** Writes the attributes of the element. */
    protected void build() {
      if (this.standardAttributes) {
        addStandardAttributes();
      }
      addFastStatusInfoAttributes();
    }

    /** G:configurationId, G:hostEnabled, G:egmEnabled, G:hostLocked, G:egmLocked (standard defaults omitted). */
    protected void addStandardAttributes() {
      add(EventHandlerEventReportFast.G2S_PREFIX + ":configurationId", this.status.getConfigurationId());
      add(EventHandlerEventReportFast.G2S_PREFIX + ":hostEnabled", this.status.isHostEnabled(), true);
      add(EventHandlerEventReportFast.G2S_PREFIX + ":egmEnabled", this.status.isEgmEnabled(), true);
      add(EventHandlerEventReportFast.G2S_PREFIX + ":hostLocked", this.status.isHostLocked(), false);
      add(EventHandlerEventReportFast.G2S_PREFIX + ":egmLocked", this.status.isEgmLocked(), false);
    }

    protected void add(final String name, final long value) {
      add(name, Long.toString(value));
    }

    /** Written only when the value differs from the default. */
    protected void add(final String name, final long value, final long defaultValue) {
      if (value != defaultValue) {
        add(name, value);
      }
    }

    protected void add(final String name, final boolean value) {
      add(name, Boolean.toString(value));
    }

    /** Written only when the value differs from the default. */
    protected void add(final String name, final boolean value, final boolean defaultValue) {
      if (value != defaultValue) {
        add(name, value);
      }
    }

    /** A null value is not written. */
    protected void add(final String name, final String value) {
      if (value != null) {
        this.sb.append(" " + name + "=\"" + escape(value) + "\"");
      }
    }

    /** Written only when the value differs from the default. */
    protected void add(final String name, final String value, final String defaultValue) {
      if (value != null && !value.equals(defaultValue)) {
        add(name, value);
      }
    }

    /** xs:dateTime; a null date is not written. */
    protected void add(final String name, final Calendar value) {
      if (value != null) {
        add(name, DateUtil.formatXML(value));
      }
    }

    private static String escape(final String text) {
      return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;").replace(">", "&gt;");
    }

    /** Builds the element text. */
    public EventHandlerEventReportFast.FastStatusInfo execute() {
      this.sb = new UberStringBuilder();
      this.sb.append("<" + this.elementName);
      final int colon = this.elementName.indexOf(':');
      final String prefix = colon < 0 ? null : this.elementName.substring(0, colon);
      if (this.namespaceUri != null && !EventHandlerEventReportFast.G2S_PREFIX.equals(prefix)) {
        this.sb.append(" xmlns" + (prefix == null ? "" : ":" + prefix) + "=\"" + escape(this.namespaceUri) + "\"");
      }
      build();
      this.sb.append("/>\n");
      final XmlContent content = new XmlContent(this.sb);
      this.sb = null;
      return new EventHandlerEventReportFast.FastStatusInfo(this.device, content);
    }
  }
}
