// Stand-in for the base toolkit (not in the repo, not served): the definition of an event a device can report, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.enums.MeterGroup;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import uber.prime.types.Displayable;

/**
 * An event code of a device class with the payloads an event report carries: the owner device's status, meters
 * and/or log entries, the meters referenced, the associated devices whose payloads are added, and (for classes
 * with several logs) the name of the log the log payload comes from.
 */
public class DeviceEventDefinition implements Displayable {

  /** A kind of payload an event report may carry. */
  public enum Payload {
    STATUS, METERS, LOGS
  }

  public static final Payload[] PAYLOAD_NONE = {};
  public static final Payload[] PAYLOAD_STATUS = { Payload.STATUS };
  public static final Payload[] PAYLOAD_METERS = { Payload.METERS };
  public static final Payload[] PAYLOAD_LOGS = { Payload.LOGS };
  public static final Payload[] PAYLOAD_METERS_LOGS = { Payload.METERS, Payload.LOGS };
  public static final MeterReference[] METER_REFERENCES_NONE = {};
  public static final AssociatedDevice[] ASSOCIATED_DEVICES_NONE = {};

  /** A meter (by device class, group and name) whose value an event report carries. */
  public static class MeterReference {
    private final DeviceClass deviceClass;
    private final MeterGroup meterGroup;
    private final String meterName;

    public MeterReference(final DeviceClass deviceClass, final MeterGroup meterGroup, final String meterName) {
      this.deviceClass = deviceClass;
      this.meterGroup = meterGroup;
      this.meterName = meterName;
    }

    public DeviceClass getDeviceClass() {
      return deviceClass;
    }

    public MeterGroup getMeterGroup() {
      return meterGroup;
    }

    public String getMeterName() {
      return meterName;
    }

    @Override
    public String toString() {
      return deviceClass + "/" + meterGroup.getFacet() + "/" + meterName;
    }
  }

  /** Another device (by class) whose payloads an event report also carries. */
  public static class AssociatedDevice {
    private final DeviceClass deviceClass;
    private final List<Payload> payloads;
    private final List<MeterReference> meterReferences;

    public AssociatedDevice(final DeviceClass deviceClass, final Payload[] payloads, final MeterReference[] meterReferences) {
      this.deviceClass = deviceClass;
      this.payloads = copy(payloads);
      this.meterReferences = copy(meterReferences);
    }

    public DeviceClass getDeviceClass() {
      return deviceClass;
    }

    public List<Payload> getPayloads() {
      return payloads;
    }

    public boolean hasPayload(final Payload payload) {
      return payloads.contains(payload);
    }

    public List<MeterReference> getMeterReferences() {
      return meterReferences;
    }
  }

  private final DeviceClass deviceClass;
  private final String eventCode;
  private final List<Payload> ownerPayloads;
  private final List<MeterReference> meterReferences;
  private final List<AssociatedDevice> associatedDevices;
  private final String logName;

  protected DeviceEventDefinition(final DeviceClass deviceClass, final String eventCode, final Payload[] ownerPayloads,
      final MeterReference[] meterReferences) {
    this(deviceClass, eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE, null);
  }

  protected DeviceEventDefinition(final DeviceClass deviceClass, final String eventCode, final Payload[] ownerPayloads,
      final MeterReference[] meterReferences, final AssociatedDevice[] associatedDevices) {
    this(deviceClass, eventCode, ownerPayloads, meterReferences, associatedDevices, null);
  }

  protected DeviceEventDefinition(final DeviceClass deviceClass, final String eventCode, final Payload[] ownerPayloads,
      final MeterReference[] meterReferences, final AssociatedDevice[] associatedDevices, final String logName) {
    if (deviceClass == null || eventCode == null) {
      throw new IllegalArgumentException("An event definition needs a device class and an event code");
    }
    this.deviceClass = deviceClass;
    this.eventCode = eventCode;
    this.ownerPayloads = copy(ownerPayloads);
    this.meterReferences = copy(meterReferences);
    this.associatedDevices = copy(associatedDevices);
    this.logName = logName;
  }

  private static <T> List<T> copy(final T[] values) {
    return values == null ? Collections.<T>emptyList() : Collections.unmodifiableList(Arrays.asList(values.clone()));
  }

  public DeviceClass getDeviceClass() {
    return deviceClass;
  }

  public String getEventCode() {
    return eventCode;
  }

  public List<Payload> getOwnerPayloads() {
    return ownerPayloads;
  }

  public boolean hasPayload(final Payload payload) {
    return ownerPayloads.contains(payload);
  }

  public boolean hasStatusPayload() {
    return hasPayload(Payload.STATUS);
  }

  public boolean hasMeterPayload() {
    return hasPayload(Payload.METERS);
  }

  public boolean hasLogPayload() {
    return hasPayload(Payload.LOGS);
  }

  public List<MeterReference> getMeterReferences() {
    return meterReferences;
  }

  public List<AssociatedDevice> getAssociatedDevices() {
    return associatedDevices;
  }

  /** The log the log payload comes from, for classes with more than one log; null otherwise. */
  public String getLogName() {
    return logName;
  }

  @Override
  public String toDisplayable() {
    return eventCode;
  }

  @Override
  public String toString() {
    return "DeviceEventDefinition(" + deviceClass + ", " + eventCode + ", " + ownerPayloads + ")";
  }
}
