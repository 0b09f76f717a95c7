// Stand-in for the base toolkit (not in the repo, not served): the base of every EGM device (identity, state, events, options, data-model XML), called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReportFast;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sConfigDeviceProfile;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceProfile;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatus;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatusControl;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatusControlSkeleton;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatusSkeleton;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.types.Displayable;
import uber.prime.types.UberStringBuilder;
import uber.prime.types.XmlContent;
import uber.prime.utils.W3CUtils;

/**
 * An EGM device: class, id, owner host, schema; the enabled/locked state; the event definitions it can report;
 * its option groups, guest hosts and extra data-model content. Built from a device id, a descriptor or an EGM
 * data-model element (see {@link #configure}); {@link #toXML} writes the data-model element back.
 *
 * <p>Data-model element (namespace {@link #EDM_NAMESPACE_URI}, attributes read by local name): the element's local
 * name is {@link #getDataModelElementName()} (e.g. {@code coin-acceptor}); attributes {@code deviceId} (default 1),
 * {@code configurationId} (0), {@code hostEnabled} (true), {@code egmEnabled} (true), {@code hostLocked} (false),
 * {@code egmLocked} (false), {@code requiredForPlay} (false), {@code timeToLive} (30000 ms); any other attribute is
 * kept and written back. Children: {@code option-group} (see {@link OptionGroup}), {@code guest-host hostId}; the
 * children a subclass reads in {@link #configureChild}; anything else is kept verbatim.
 */
public abstract class AbstractDevice implements G2sCommandDevice, Displayable {

  public static final String EDM_NAMESPACE_URI = "http://www.radblue.com/egm-data-model/schemas/v1.0.0/";
  public static final String G2S_ALL = "G2S_all";
  public static final long DEFAULT_TIME_TO_LIVE = 30000L;

  private static final Set<String> DEVICE_ATTRIBUTES = new LinkedHashSet<>(Arrays.asList(
      "deviceId", "configurationId", "hostEnabled", "egmEnabled", "hostLocked", "egmLocked", "requiredForPlay", "timeToLive"));

  /** A device failure (wraps validation and DOM-builder failures). Unchecked. */
  public static class AbstractDeviceException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public AbstractDeviceException(final Throwable cause) {
      super(cause == null ? null : cause.getMessage(), cause);
    }

    public AbstractDeviceException(final String message) {
      super(message);
    }
  }

  private final G2SSchemaVersion schemaVersion;
  private final ModernLogger logger;
  private final DeviceClass deviceClass;
  private final DeviceId deviceId;
  private final Host host;
  private final String deviceEventCode;

  private final Map<String, DeviceEventDefinition> events = new LinkedHashMap<>();
  private final Map<String, OptionGroup> optionGroups = new LinkedHashMap<>();
  private final Set<HostId> guestHosts = new LinkedHashSet<>();
  private final Map<String, String> additionalAttributes = new LinkedHashMap<>();
  private final List<String> extensionElements = new ArrayList<>();

  private final G2sDeviceStatusSkeleton baseStatus = new G2sDeviceStatusSkeleton();
  private volatile boolean requiredForPlay;
  private volatile long timeToLive = DEFAULT_TIME_TO_LIVE;
  private volatile String egmUrl;

  /**
   * @param deviceEventCode an event code the subclass hands over (kept as given, see {@link #getDeviceEventCode()})
   */
  protected AbstractDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceClass deviceClass,
      final DeviceId deviceId, final Host host, final String deviceEventCode) {
    if (deviceClass == null || deviceId == null) {
      throw new IllegalArgumentException("A device needs a device class and a device id");
    }
    this.schemaVersion = schemaVersion;
    this.logger = logger;
    this.deviceClass = deviceClass;
    this.deviceId = deviceId;
    this.host = host;
    this.deviceEventCode = deviceEventCode;
  }

  /** The {@code deviceId} attribute of a data-model device element (1 when absent). */
  public static DeviceId getDeviceId(final Element element) {
    return DeviceId.getInstance(W3CUtils.getAttribute(element, "deviceId", 1L));
  }

  // ---------------------------------------------------------------- identity

  @Override
  public G2SSchemaVersion getSchemaVersion() {
    return schemaVersion;
  }

  public ModernLogger getLogger() {
    return logger;
  }

  @Override
  public DeviceClass getDeviceClass() {
    return deviceClass;
  }

  @Override
  public DeviceId getDeviceId() {
    return deviceId;
  }

  /** The owner host. */
  @Override
  public Host getHost() {
    return host;
  }

  public HostId getOwnerId() {
    return host == null ? null : host.getHostId();
  }

  public boolean isOwner(final HostId hostId) {
    return hostId != null && hostId.equals(getOwnerId());
  }

  /** The event code handed to the constructor by the subclass. */
  public String getDeviceEventCode() {
    return deviceEventCode;
  }

  /** The EGM URL given to {@link #configure} (null before). */
  public String getEgmUrl() {
    return egmUrl;
  }

  /** True when this device is the given device (same class and id). */
  public boolean isSameDevice(final G2sDeviceIdentifier other) {
    return other != null && deviceClass.equals(other.getDeviceClass()) && deviceId.equals(other.getDeviceId());
  }

  /**
   * The local name of the device's element in the EGM data model: the class element name with each capital turned
   * into "-" + lower case ("coinAcceptor" becomes "coin-acceptor").
   */
  public String getDataModelElementName() {
    final String name = deviceClass.getElementName();
    final StringBuilder sb = new StringBuilder();
    for (final char c : name.toCharArray()) {
      if (Character.isUpperCase(c)) {
        sb.append('-').append(Character.toLowerCase(c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  // ---------------------------------------------------------------- state

  /** The status that holds the enabled/locked flags and configuration id: getDeviceStatus(), else the base one. */
  private G2sDeviceStatusControl status() {
    final G2sDeviceStatusControl status = getDeviceStatus();
    return status != null ? status : baseStatus;
  }

  public boolean isEgmEnabled() {
    return status().isEgmEnabled();
  }

  public void setEgmEnabled(final boolean egmEnabled) {
    status().setEgmEnabled(egmEnabled);
  }

  public boolean isHostEnabled() {
    return status().isHostEnabled();
  }

  public void setHostEnabled(final boolean hostEnabled) {
    status().setHostEnabled(hostEnabled);
  }

  public boolean isEgmLocked() {
    return status().isEgmLocked();
  }

  public void setEgmLocked(final boolean egmLocked) {
    status().setEgmLocked(egmLocked);
  }

  public boolean isHostLocked() {
    return status().isHostLocked();
  }

  public void setHostLocked(final boolean hostLocked) {
    status().setHostLocked(hostLocked);
  }

  /** Enabled by both the EGM and the host. */
  public boolean isEnabled() {
    return isEgmEnabled() && isHostEnabled();
  }

  public long getConfigurationId() {
    return status().getConfigurationId();
  }

  public void setConfigurationId(final long configurationId) {
    status().setConfigurationId(configurationId);
  }

  /** Required for play: the device profile's flag when it has a profile, else the data-model attribute. */
  public boolean isRequiredForPlay() {
    final G2sDeviceProfile profile = getDeviceProfile();
    return profile != null ? profile.isRequiredForPlay() : requiredForPlay;
  }

  public void setRequiredForPlay(final boolean requiredForPlay) {
    this.requiredForPlay = requiredForPlay;
  }

  /** Time to live of requests sent by this device (ms): the configuration profile's value when there is one. */
  public long getTimeToLive() {
    final G2sDeviceProfile profile = getDeviceProfile();
    return profile instanceof G2sConfigDeviceProfile ? ((G2sConfigDeviceProfile) profile).getTimeToLive() : timeToLive;
  }

  public void setTimeToLive(final long timeToLive) {
    this.timeToLive = timeToLive;
    final G2sDeviceProfile profile = getDeviceProfile();
    if (profile instanceof G2sConfigDeviceProfile) {
      ((G2sConfigDeviceProfile) profile).setTimeToLive(timeToLive);
    }
  }

  // ---------------------------------------------------------------- hooks (profile, status, payloads)

  /** The device profile; the base device has none of its own. */
  public G2sDeviceProfile getDeviceProfile() {
    return null;
  }

  /**
   * The writable status holding the enabled/locked flags and the configuration id. By default the base status of
   * this device; a subclass with a status object of its own returns that (the state accessors then use it).
   */
  public G2sDeviceStatusControl getDeviceStatus() {
    return baseStatus;
  }

  /** The G2S status element ({@code <class>Status} in the class's namespace) with the common status attributes. */
  public Element getDeviceStatusElement() throws AbstractDeviceException {
    try {
      final String tag = deviceClass.getVendorTag();
      final Element element = G2sDomBuilder.createNewElement(schemaVersion, tag, deviceClass.getElementName() + "Status");
      G2sDomBuilder.attachAttribute(schemaVersion, tag, element, "configurationId", getConfigurationId());
      G2sDomBuilder.attachAttribute(schemaVersion, tag, element, "hostEnabled", isHostEnabled());
      G2sDomBuilder.attachAttribute(schemaVersion, tag, element, "egmEnabled", isEgmEnabled());
      G2sDomBuilder.attachAttribute(schemaVersion, tag, element, "hostLocked", isHostLocked());
      G2sDomBuilder.attachAttribute(schemaVersion, tag, element, "egmLocked", isEgmLocked());
      return element;
    } catch (final RuntimeException e) {
      throw new AbstractDeviceException(e);
    }
  }

  /** The two-letter G2S event code of the device class (CB for cabinet, ...), or null for a vendor class. */
  public String getEventClassCode() {
    return EventCodes.classCode(deviceClass);
  }

  /** Event reported when the EGM disables the device ({@code G2S_xxE001}). */
  public String getEgmDisabledEvent() {
    return EventCodes.code(deviceClass, 1);
  }

  /** Event reported when the EGM enables the device ({@code G2S_xxE002}). */
  public String getEgmEnabledEvent() {
    return EventCodes.code(deviceClass, 2);
  }

  /** The status payload of an event report: {@code <class>Status} with the standard status attributes. */
  public EventHandlerEventReportFast.FastStatusInfo getFastStatusInfo(final String eventCode) {
    final boolean base = "base".equals(deviceClass.getVendorTag());
    final String prefix = base ? EventHandlerEventReportFast.G2S_PREFIX : "K";
    final String uri = schemaVersion.getNamespace(deviceClass.getVendorTag()).getNamespaceURI();
    return new G2sDeviceStatusControlSkeleton.FastDeviceStatusInfoBuilder(status(),
        prefix + ":" + deviceClass.getElementName() + "Status", uri, this, true) {
    }.execute();
  }

  /** The transaction payload of a log entry; a device class with a transaction log overrides this. */
  public EventHandlerEventReportFast.FastTransactionInfo getFastTransactionInfo(final G2sLogEntry logEntry) {
    throw new AbstractDeviceException(deviceClass + " devices have no transaction log");
  }

  /** The log entry as a G2S element; a device class with a transaction log overrides this. */
  public Element getLogEntryElement(final G2sLogEntry logEntry) throws AbstractDeviceException {
    throw new AbstractDeviceException(deviceClass + " devices have no transaction log");
  }

  // ---------------------------------------------------------------- events

  public void addEvents(final DeviceEventDefinition[] definitions) {
    for (final DeviceEventDefinition definition : definitions) {
      addEvent(definition);
    }
  }

  /** Adds (or replaces) the definition of its event code. */
  public void addEvent(final DeviceEventDefinition definition) {
    synchronized (events) {
      events.put(definition.getEventCode(), definition);
    }
  }

  /** Removes an event code; false when the device did not have it. */
  public boolean removeEvent(final String eventCode) {
    synchronized (events) {
      return events.remove(eventCode) != null;
    }
  }

  public DeviceEventDefinition getEvent(final String eventCode) {
    synchronized (events) {
      return events.get(eventCode);
    }
  }

  public boolean isValidEvent(final String eventCode) {
    return getEvent(eventCode) != null;
  }

  public Collection<DeviceEventDefinition> getEvents() {
    synchronized (events) {
      return new ArrayList<>(events.values());
    }
  }

  // ---------------------------------------------------------------- options

  public void addOptionGroup(final OptionGroup group) {
    synchronized (optionGroups) {
      optionGroups.put(group.getOptionGroupId(), group);
    }
  }

  /** The option groups read from the data model (or added). */
  public Collection<OptionGroup> getOptionGroups() {
    synchronized (optionGroups) {
      return new ArrayList<>(optionGroups.values());
    }
  }

  /**
   * The option group with the given id holding the given option item ("G2S_all" for either: any group / all
   * items); null when there is none. Devices that build their options on the fly override this.
   */
  public OptionGroup getOptionGroup(final String optionGroupId, final String optionId) {
    for (final OptionGroup group : getOptionGroups()) {
      if (G2S_ALL.equals(optionGroupId) || group.getOptionGroupId().equals(optionGroupId)) {
        final OptionGroup selected = group.select(optionId);
        if (selected != null) {
          return selected;
        }
      }
    }
    return null;
  }

  /** A vendor (third-party) option group by id, with all its items; null when absent. */
  public OptionGroup getThirdPartyOption(final String optionGroupId) {
    return getOptionGroup(optionGroupId, G2S_ALL);
  }

  /**
   * The field of the group the device gives for (groupId, optionId): in the option item optionId, else in the
   * group's item whose parameter block is paramBlockId (a device's own group may file its block under another id).
   */
  private OptionGroup.Parameter findParameter(final String groupId, final String optionId, final String paramBlockId,
      final String fieldId) {
    final OptionGroup group = getOptionGroup(groupId, optionId);
    if (group == null) {
      return null;
    }
    final OptionGroup.Parameter parameter = group.getParameter(optionId, paramBlockId, fieldId);
    if (parameter != null) {
      return parameter;
    }
    for (final OptionGroup.OptionItem item : group.getOptions()) {
      if (paramBlockId != null && paramBlockId.equals(item.getParamId()) && item.getParameter(fieldId) != null) {
        return item.getParameter(fieldId);
      }
    }
    return null;
  }

  /** A field of a vendor option parameter block (group, option item, block, field); def when absent. */
  public long getThirdPartyParamIdValue(final String groupId, final String optionId, final String paramBlockId,
      final String fieldId, final long def) {
    final OptionGroup.Parameter parameter = findParameter(groupId, optionId, paramBlockId, fieldId);
    return parameter == null ? def : parameter.getLongValue(def);
  }

  public boolean getThirdPartyParamIdValue(final String groupId, final String optionId, final String paramBlockId,
      final String fieldId, final boolean def) {
    final OptionGroup.Parameter parameter = findParameter(groupId, optionId, paramBlockId, fieldId);
    return parameter == null ? def : parameter.getBooleanValue(def);
  }

  public String getThirdPartyParamIdValue(final String groupId, final String optionId, final String paramBlockId,
      final String fieldId, final String def) {
    final OptionGroup.Parameter parameter = findParameter(groupId, optionId, paramBlockId, fieldId);
    return parameter == null || parameter.getValue() == null ? def : parameter.getValue().toString();
  }

  // ---------------------------------------------------------------- guest hosts

  public void addGuestHost(final HostId hostId) {
    synchronized (guestHosts) {
      guestHosts.add(hostId);
    }
  }

  public Collection<HostId> getGuestHosts() {
    synchronized (guestHosts) {
      return new ArrayList<>(guestHosts);
    }
  }

  public boolean isGuest(final HostId hostId) {
    synchronized (guestHosts) {
      return guestHosts.contains(hostId);
    }
  }

  // ---------------------------------------------------------------- configuration

  /**
   * Configures the device from its EGM data-model element: the attributes (see {@link #applyAdditionalAttributes}),
   * the option groups, guest hosts, the children the subclass reads, and keeps any other child.
   */
  public void configure(final Element element, final String egmUrl) throws G2SMessageValidationException {
    this.egmUrl = egmUrl;
    applyAdditionalAttributes(getDataModelElementName(), element);
    synchronized (extensionElements) {
      extensionElements.clear();
    }
    for (final Element child : W3CUtils.toElementIterator(element)) {
      final String name = localName(child);
      if ("option-group".equals(name)) {
        try {
          addOptionGroup(OptionGroup.fromElement(this, child));
        } catch (final RuntimeException e) {
          throw new G2SMessageValidationException(egmUrl, "Invalid option-group in " + toDisplayable() + ": " + e.getMessage());
        }
      } else if ("guest-host".equals(name)) {
        addGuestHost(HostId.getInstance(W3CUtils.getAttribute(child, "hostId", 0L)));
      } else if (!configureChild(child)) {
        synchronized (extensionElements) {
          extensionElements.add(W3CUtils.toString(child));
        }
      }
    }
  }

  /** Reads a device-specific child element of the data-model element; false when it is not one. */
  protected boolean configureChild(final Element child) throws G2SMessageValidationException {
    return false;
  }

  /**
   * Applies the attributes of the data-model element: checks its local name (when elementName is given), applies
   * the common device attributes and keeps every other attribute (written back by generateDeviceAttributes).
   */
  public void applyAdditionalAttributes(final String elementName, final Element element) throws G2SMessageValidationException {
    if (elementName != null && !elementName.equals(localName(element))) {
      throw new G2SMessageValidationException(egmUrl, "Expected an edm:" + elementName + " element for " + toDisplayable()
          + ", got " + element.getNodeName());
    }
    try {
      if (W3CUtils.getAttribute(element, "configurationId") != null) {
        setConfigurationId(W3CUtils.getAttribute(element, "configurationId", 0L));
      }
      setHostEnabled(W3CUtils.getAttribute(element, "hostEnabled", isHostEnabled()));
      setEgmEnabled(W3CUtils.getAttribute(element, "egmEnabled", isEgmEnabled()));
      setHostLocked(W3CUtils.getAttribute(element, "hostLocked", isHostLocked()));
      setEgmLocked(W3CUtils.getAttribute(element, "egmLocked", isEgmLocked()));
      setRequiredForPlay(W3CUtils.getAttribute(element, "requiredForPlay", isRequiredForPlay()));
      if (W3CUtils.getAttribute(element, "timeToLive") != null) {
        setTimeToLive(W3CUtils.getAttribute(element, "timeToLive", DEFAULT_TIME_TO_LIVE));
      }
    } catch (final NumberFormatException e) {
      throw new G2SMessageValidationException(egmUrl, "Invalid attribute of edm:" + elementName + ": " + e.getMessage());
    }
    synchronized (additionalAttributes) {
      for (final Attr attr : W3CUtils.toAttributeIterator(element)) {
        final String name = attr.getLocalName() != null ? attr.getLocalName() : attr.getName();
        if (!"http://www.w3.org/2000/xmlns/".equals(attr.getNamespaceURI()) && !name.startsWith("xmlns")
            && !DEVICE_ATTRIBUTES.contains(name)) {
          additionalAttributes.put(name, attr.getValue());
        }
      }
    }
  }

  /** The attributes of the data-model element that are not common device attributes. */
  public Map<String, String> getAdditionalAttributes() {
    synchronized (additionalAttributes) {
      return new LinkedHashMap<>(additionalAttributes);
    }
  }

  /**
   * Copies the state a descriptor holds. The descriptor must name this device; a descriptor that also is a
   * {@link G2sDeviceStatus} gives the enabled/locked flags and configuration id.
   */
  public void copyFromDescriptor(final G2sDeviceDescriptor descriptor) {
    final G2sDeviceIdentifier identifier = descriptor.getDeviceIdentifier();
    if (!isSameDevice(identifier)) {
      throw new IllegalArgumentException("Descriptor " + identifier.getDeviceClass() + "/" + identifier.getDeviceId()
          + " does not describe " + toDisplayable());
    }
    if (descriptor instanceof G2sDeviceStatus) {
      status().update((G2sDeviceStatus) descriptor);
    }
  }

  // ---------------------------------------------------------------- data-model XML

  /** Writes the device attributes (leading space each, prefix edm) of the data-model element. */
  public void generateDeviceAttributes(final UberStringBuilder sb) {
    attribute(sb, "deviceId", deviceId.toString());
    attribute(sb, "configurationId", Long.toString(getConfigurationId()));
    attribute(sb, "hostEnabled", Boolean.toString(isHostEnabled()));
    attribute(sb, "egmEnabled", Boolean.toString(isEgmEnabled()));
    attribute(sb, "hostLocked", Boolean.toString(isHostLocked()));
    attribute(sb, "egmLocked", Boolean.toString(isEgmLocked()));
    attribute(sb, "requiredForPlay", Boolean.toString(isRequiredForPlay()));
    attribute(sb, "timeToLive", Long.toString(getTimeToLive()));
    for (final Map.Entry<String, String> entry : getAdditionalAttributes().entrySet()) {
      attribute(sb, entry.getKey(), entry.getValue());
    }
  }

  private static void attribute(final UberStringBuilder sb, final String name, final String value) {
    sb.append(" edm:" + name + "=\"" + escape(value) + "\"");
  }

  /** The configured option groups, plus the one the device builds itself (getOptionGroup("G2S_all", "G2S_all")). */
  public void dumpOptionGroups(final UberStringBuilder sb) {
    final Map<String, OptionGroup> all = new LinkedHashMap<>();
    for (final OptionGroup group : getOptionGroups()) {
      all.put(group.getOptionGroupId(), group);
    }
    final OptionGroup own = getOptionGroup(G2S_ALL, G2S_ALL);
    if (own != null && !all.containsKey(own.getOptionGroupId())) {
      all.put(own.getOptionGroupId(), own);
    }
    for (final OptionGroup group : all.values()) {
      group.toXML(sb);
    }
  }

  public void dumpGuestHosts(final UberStringBuilder sb) {
    for (final HostId hostId : getGuestHosts()) {
      sb.append("  <edm:guest-host edm:hostId=\"" + hostId + "\"/>\n");
    }
  }

  /** The children of the data-model element that no one read, as they were. */
  public void dumpAbstractDeviceExtensionElements(final UberStringBuilder sb) {
    synchronized (extensionElements) {
      for (final String xml : extensionElements) {
        sb.append("  " + xml + "\n");
      }
    }
  }

  /** The device-specific children of the data-model element (none here). */
  public void dumpDeviceExtensionElements(final UberStringBuilder sb) {
  }

  public XmlContent toXML() throws AbstractDeviceException {
    return toXML(false);
  }

  /** The data-model element of this device ({@code edm:} prefix, declared when asked). */
  public XmlContent toXML(final boolean includeNamespaceDeclaration) throws AbstractDeviceException {
    final String name = getDataModelElementName();
    final UberStringBuilder sb = new UberStringBuilder();
    sb.append("<edm:" + name);
    if (includeNamespaceDeclaration) {
      sb.append(" xmlns:edm=\"" + EDM_NAMESPACE_URI + "\"");
    }
    generateDeviceAttributes(sb);
    sb.append(">\n");
    dumpOptionGroups(sb);
    dumpGuestHosts(sb);
    dumpAbstractDeviceExtensionElements(sb);
    dumpDeviceExtensionElements(sb);
    sb.append("</edm:" + name + ">\n");
    return new XmlContent(sb);
  }

  static String localName(final Element element) {
    return element.getLocalName() != null ? element.getLocalName() : element.getNodeName();
  }

  /** XML attribute escaping. */
  public static String escape(final String text) {
    if (text == null) {
      return "";
    }
    final StringBuilder sb = new StringBuilder();
    for (final char c : text.toCharArray()) {
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  // ---------------------------------------------------------------- display

  @Override
  public String toDisplayable() {
    return deviceClass.getFacet() + "/" + deviceId;
  }

  @Override
  public String toString() {
    return "deviceClass=" + deviceClass + ", deviceId=" + deviceId + ", owner=" + getOwnerId() + ", hostEnabled=" + isHostEnabled()
        + ", egmEnabled=" + isEgmEnabled();
  }
}
