// Stand-in for the base toolkit (not in the repo, not served): the G2S voucher device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherDeviceProfile;

import java.util.concurrent.atomic.AtomicLong;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/** The G2S voucher device. It reports the class events G2S_VCE001..006 (status payload). */
public class VoucherDevice extends AbstractDevice {

  /** An event definition of the Voucher class. */
  public static class VoucherDeviceEvent extends DeviceEventDefinition {
    public VoucherDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public VoucherDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public VoucherDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public VoucherDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.VOUCHER, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  public VoucherDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.VOUCHER, deviceId, host, EventCodes.code(DeviceClass.VOUCHER, 3));
    addStandardEvents();
  }

  /** A device with the id of its data-model element; {@link #configure} reads the rest. */
  public VoucherDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
    this(schemaVersion, logger, getDeviceId(element), host);
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.VOUCHER, 6)) {
      addEvent(new VoucherDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
  }

  // ---------------------------------------------------------------- profile, voucher sequence

  private final AtomicLong voucherSequence = new AtomicLong();

  /** The voucher profile: the device's configuration id and required-for-play flag. */
  public VoucherDeviceProfile getProfile() {
    return new VoucherDeviceProfile() {
      @Override
      public long getConfigurationId() {
        return VoucherDevice.this.getConfigurationId();
      }

      @Override
      public boolean isRequiredForPlay() {
        return VoucherDevice.this.isRequiredForPlay();
      }

      @Override
      public String toString() {
        return "VoucherDeviceProfile(" + toDisplayable() + ")";
      }
    };
  }

  /** The sequence number of the next voucher this device prints (1, 2, ...). */
  public long nextVoucherSequence() {
    return voucherSequence.incrementAndGet();
  }
}
