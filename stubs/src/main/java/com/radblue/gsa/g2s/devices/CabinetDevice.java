// Stand-in for the base toolkit (not in the repo, not served): the G2S cabinet device (status, credit meters, operating hours), called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatusControl;
import com.radblue.gsa.g2s.datamodel.bindings.cabinet.CabinetDeviceProfile;
import com.radblue.gsa.g2s.devices.cabinet.CabinetDeviceStatusWriteImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.types.UberStringBuilder;
import uber.prime.utils.W3CUtils;

/**
 * The G2S cabinet device. Its status ({@link #getStatus()}) is installed by the {@link #createStatus()} hook during
 * construction and holds the enabled/locked flags. The credit meters are the named meters G2S_playerCashableAmt,
 * G2S_playerPromoAmt and G2S_playerNonCashAmt. It reports G2S_CBE001..006 (status payload) and, under a GTK schema,
 * GTK_CBE008..012.
 *
 * <p>Data-model children (besides those of {@link AbstractDevice}): {@code operating-hours-entry weekday time state}
 * (weekday G2S_sunday..G2S_saturday, time in ms after midnight, state G2S_enable/G2S_disable) and
 * {@code meter name value} (initial meter values, millicents).
 */
public class CabinetDevice extends AbstractDevice {

  public static final String METER_PLAYER_CASHABLE = "G2S_playerCashableAmt";
  public static final String METER_PLAYER_PROMO = "G2S_playerPromoAmt";
  public static final String METER_PLAYER_NON_CASHABLE = "G2S_playerNonCashAmt";

  /** Vendor events the cabinet reports under a GTK schema. */
  public static final String[] GTK_EVENTS = { "GTK_CBE008", "GTK_CBE009", "GTK_CBE010", "GTK_CBE011", "GTK_CBE012" };

  public static final List<String> WEEKDAYS = Arrays.asList("G2S_sunday", "G2S_monday", "G2S_tuesday", "G2S_wednesday",
      "G2S_thursday", "G2S_friday", "G2S_saturday");
  public static final String STATE_ENABLE = "G2S_enable";
  public static final String STATE_DISABLE = "G2S_disable";

  /** Sets up a new cabinet (meters, status, options) right after construction. */
  public interface CabinetDeviceInitializer {
    void initialize(CabinetDevice device);
  }

  /** One operating-hours entry: from {@code time} (ms after midnight) of {@code weekday} the cabinet is in {@code state}. */
  public static class OperatingHoursEntry implements Comparable<OperatingHoursEntry> {
    private final String weekday;
    private final long time;
    private final String state;

    public OperatingHoursEntry(final String weekday, final long time, final String state) {
      if (!WEEKDAYS.contains(weekday)) {
        throw new IllegalArgumentException("Invalid weekday '" + weekday + "'");
      }
      if (time < 0 || time >= 24L * 60 * 60 * 1000) {
        throw new IllegalArgumentException("Invalid time " + time);
      }
      if (!STATE_ENABLE.equals(state) && !STATE_DISABLE.equals(state)) {
        throw new IllegalArgumentException("Invalid operating-hours state '" + state + "'");
      }
      this.weekday = weekday;
      this.time = time;
      this.state = state;
    }

    public String getWeekday() {
      return weekday;
    }

    public long getTime() {
      return time;
    }

    public String getState() {
      return state;
    }

    public boolean isEnable() {
      return STATE_ENABLE.equals(state);
    }

    @Override
    public int compareTo(final OperatingHoursEntry other) {
      final int byDay = Integer.compare(WEEKDAYS.indexOf(weekday), WEEKDAYS.indexOf(other.weekday));
      return byDay != 0 ? byDay : Long.compare(time, other.time);
    }

    @Override
    public boolean equals(final Object other) {
      return other instanceof OperatingHoursEntry && compareTo((OperatingHoursEntry) other) == 0
          && state.equals(((OperatingHoursEntry) other).state);
    }

    @Override
    public int hashCode() {
      return weekday.hashCode() * 31 + Long.hashCode(time);
    }

    @Override
    public String toString() {
      return weekday + "@" + time + "=" + state;
    }
  }

  /** An event definition of the cabinet class. */
  public static class CabinetDeviceEvent extends DeviceEventDefinition {
    public CabinetDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public CabinetDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public CabinetDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public CabinetDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.CABINET, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  private volatile CabinetDeviceStatusWriteImpl status;
  private final Map<String, G2sMeterValue> meters = new LinkedHashMap<>();
  private final List<OperatingHoursEntry> operatingHours = new ArrayList<>();
  private final CabinetDeviceProfile profile = new CabinetDeviceProfile();

  public CabinetDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.CABINET, deviceId, host, EventCodes.code(DeviceClass.CABINET, 3));
    createStatus();
    if (status == null) {
      throw new IllegalStateException("createStatus() installed no cabinet status");
    }
    for (final String meter : new String[] { METER_PLAYER_CASHABLE, METER_PLAYER_PROMO, METER_PLAYER_NON_CASHABLE }) {
      meters.put(meter, G2sMeterValue.ZERO);
    }
    for (final String code : EventCodes.codes(DeviceClass.CABINET, 6)) {
      addEvent(new CabinetDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
    if (schemaVersion != null && schemaVersion.isVendor("GTK")) {
      for (final String code : GTK_EVENTS) {
        addEvent(new CabinetDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
      }
    }
  }

  /** A new cabinet set up by the initializer. */
  public CabinetDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host,
      final CabinetDeviceInitializer initializer) {
    this(schemaVersion, logger, deviceId, host);
    if (initializer != null) {
      initializer.initialize(this);
    }
  }

  /** A cabinet with the id and the operating hours (and meters) of its data-model element. */
  public CabinetDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element)
      throws G2SMessageValidationException {
    this(schemaVersion, logger, getDeviceId(element), host);
    readChildren(element);
  }

  // ---------------------------------------------------------------- status

  /** Hook called by the constructors: installs the status (and registers the device as its listener). */
  protected void createStatus() {
    setStatus(new CabinetDeviceStatusWriteImpl(this));
    getStatus().addListener(this);
  }

  /** Installs a status; the values of the previous one (if any) carry over. */
  public void setStatus(final CabinetDeviceStatusWriteImpl newStatus) {
    final CabinetDeviceStatusWriteImpl old = this.status;
    if (old != null && old != newStatus) {
      newStatus.update(old);
    }
    this.status = newStatus;
  }

  public CabinetDeviceStatusWriteImpl getStatus() {
    return status;
  }

  @Override
  public G2sDeviceStatusControl getDeviceStatus() {
    final CabinetDeviceStatusWriteImpl current = status;
    return current != null ? current : super.getDeviceStatus();
  }

  /** True while no game is in play (the status's egmIdle flag). */
  public boolean isGameIdle() {
    return status.isEgmIdle();
  }

  // ---------------------------------------------------------------- profile

  /** The cabinet's limits (maxCreditMeter: data-model attribute {@code maxCreditMeter}, millicents; no limit by default). */
  public CabinetDeviceProfile getProfile() {
    return profile;
  }

  // ---------------------------------------------------------------- meters

  /** A named meter (ZERO when never set). */
  public G2sMeterValue getMeter(final String meterName) {
    synchronized (meters) {
      final G2sMeterValue value = meters.get(meterName);
      return value == null ? G2sMeterValue.ZERO : value;
    }
  }

  public Map<String, G2sMeterValue> getMeters() {
    synchronized (meters) {
      return new LinkedHashMap<>(meters);
    }
  }

  /** Sets a named meter. */
  public void overwrite(final String meterName, final G2sMeterValue value) {
    if (value == null) {
      throw new IllegalArgumentException("No value for meter " + meterName);
    }
    synchronized (meters) {
      meters.put(meterName, value);
    }
  }

  /** Adds a delta (may be negative) to a named meter; returns the new value. */
  public G2sMeterValue updateMeter(final String meterName, final G2sMeterValue delta) {
    synchronized (meters) {
      final G2sMeterValue value = getMeter(meterName).addTo(delta);
      meters.put(meterName, value);
      return value;
    }
  }

  public G2sMeterValue getCashableCreditMeter() {
    return getMeter(METER_PLAYER_CASHABLE);
  }

  public void setCashableCreditMeter(final G2sMeterValue value) {
    overwrite(METER_PLAYER_CASHABLE, value);
  }

  public G2sMeterValue getPromoCreditMeter() {
    return getMeter(METER_PLAYER_PROMO);
  }

  public void setPromoCreditMeter(final G2sMeterValue value) {
    overwrite(METER_PLAYER_PROMO, value);
  }

  public G2sMeterValue getNonCashableCreditMeter() {
    return getMeter(METER_PLAYER_NON_CASHABLE);
  }

  public void setNonCashableCreditMeter(final G2sMeterValue value) {
    overwrite(METER_PLAYER_NON_CASHABLE, value);
  }

  /** The player's credits: cashable + promo + non-cashable. */
  public G2sMeterValue getCreditMeter() {
    synchronized (meters) {
      return getCashableCreditMeter().addTo(getPromoCreditMeter()).addTo(getNonCashableCreditMeter());
    }
  }

  /** Takes an amount off the cashable credit meter; it may not go below zero. Returns the new value. */
  public G2sMeterValue deductFromCashableCreditMeter(final G2sMeterValue amount) {
    synchronized (meters) {
      final G2sMeterValue current = getCashableCreditMeter();
      if (amount.compareTo(current) > 0) {
        throw new IllegalArgumentException("Cannot deduct " + amount + " from a cashable credit meter of " + current);
      }
      final G2sMeterValue value = current.subtract(amount);
      setCashableCreditMeter(value);
      return value;
    }
  }

  // ---------------------------------------------------------------- operating hours

  /** The operating-hours entries in weekday/time order. */
  public List<OperatingHoursEntry> getOperatingHours() {
    synchronized (operatingHours) {
      return new ArrayList<>(operatingHours);
    }
  }

  public void setOperatingHours(final Collection<OperatingHoursEntry> entries) {
    synchronized (operatingHours) {
      operatingHours.clear();
      operatingHours.addAll(entries);
      operatingHours.sort(null);
    }
  }

  // ---------------------------------------------------------------- options

  /**
   * Copies every RadBlue option group (id prefix "RB_") to the schema vendor's namespace of options: a group, its
   * option items, parameter blocks and fields named "RB_x" are copied as "&lt;vendor&gt;_x" (values copied) unless
   * the device already has that group. Nothing happens under a schema without vendor.
   */
  public void copyRadBlueItemToThirdPartyItem() {
    final String vendor = getSchemaVersion() == null ? null : getSchemaVersion().getVendor();
    if (vendor == null) {
      return;
    }
    final Map<String, OptionGroup> existing = new LinkedHashMap<>();
    for (final OptionGroup group : getOptionGroups()) {
      existing.put(group.getOptionGroupId(), group);
    }
    for (final OptionGroup group : existing.values()) {
      if (group.getOptionGroupId().startsWith(OptionGroup.RADBLUE_PREFIX)) {
        final OptionGroup copy = group.copyWithPrefix(OptionGroup.RADBLUE_PREFIX, vendor + "_");
        if (!existing.containsKey(copy.getOptionGroupId())) {
          addOptionGroup(copy);
        }
      }
    }
  }

  // ---------------------------------------------------------------- data model

  @Override
  public void configure(final Element element, final String egmUrl) throws G2SMessageValidationException {
    synchronized (operatingHours) {
      operatingHours.clear();
    }
    super.configure(element, egmUrl);
    final String maxCreditMeter = getAdditionalAttributes().get("maxCreditMeter");
    if (maxCreditMeter != null) {
      try {
        profile.setMaxCreditMeter(G2sMeterValue.getInstance(Long.parseLong(maxCreditMeter.trim())));
      } catch (final IllegalArgumentException e) {
        throw new G2SMessageValidationException(egmUrl, "Invalid maxCreditMeter of " + toDisplayable() + ": " + e.getMessage());
      }
    }
  }

  private void readChildren(final Element element) {
    for (final Element child : W3CUtils.toElementIterator(element)) {
      configureChild(child);
    }
  }

  @Override
  protected boolean configureChild(final Element child) throws G2SMessageValidationException {
    final String name = localName(child);
    try {
      if ("operating-hours-entry".equals(name)) {
        synchronized (operatingHours) {
          operatingHours.add(new OperatingHoursEntry(W3CUtils.getAttribute(child, "weekday"), W3CUtils.getAttribute(child, "time", 0L),
              W3CUtils.getAttribute(child, "state", STATE_ENABLE)));
          operatingHours.sort(null);
        }
        return true;
      }
      if ("meter".equals(name)) {
        overwrite(W3CUtils.getAttribute(child, "name"), G2sMeterValue.getInstance(W3CUtils.getAttribute(child, "value", 0L)));
        return true;
      }
    } catch (final IllegalArgumentException e) {
      throw new G2SMessageValidationException(getEgmUrl(), "Invalid edm:" + name + " of " + toDisplayable() + ": " + e.getMessage());
    }
    return false;
  }

  @Override
  public void dumpDeviceExtensionElements(final UberStringBuilder sb) {
    for (final OperatingHoursEntry entry : getOperatingHours()) {
      sb.append("  <edm:operating-hours-entry edm:weekday=\"" + entry.getWeekday() + "\" edm:time=\"" + entry.getTime()
          + "\" edm:state=\"" + entry.getState() + "\"/>\n");
    }
    for (final Map.Entry<String, G2sMeterValue> meter : getMeters().entrySet()) {
      sb.append("  <edm:meter edm:name=\"" + escape(meter.getKey()) + "\" edm:value=\"" + meter.getValue().getValue() + "\"/>\n");
    }
  }
}
