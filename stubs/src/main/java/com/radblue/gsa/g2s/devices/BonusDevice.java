// Stand-in for the base toolkit (not in the repo, not served): the G2S bonus device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.messagebus.MessageBus;
import com.radblue.gsa.messagebus.MessageBusFactoryImpl;
import com.radblue.gsa.messagebus.events.AbstractMBEvent;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/** The G2S bonus device. It reports the class events G2S_BNE001..006 (status payload). */
public class BonusDevice extends AbstractDevice {

  private volatile MessageBus.MessageBusListener listener;
  private volatile AbstractMBEvent lastEvent;

  /** An event definition of the Bonus class. */
  public static class BonusDeviceEvent extends DeviceEventDefinition {
    public BonusDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public BonusDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public BonusDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public BonusDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.BONUS, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  public BonusDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.BONUS, deviceId, host, EventCodes.code(DeviceClass.BONUS, 3));
    addStandardEvents();
    registerWithMessageBus(host);
  }

  /** A device with the id of its data-model element; {@link #configure} reads the rest. */
  public BonusDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
    this(schemaVersion, logger, getDeviceId(element), host);
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.BONUS, 6)) {
      addEvent(new BonusDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
  }

  /**
   * Called by the constructors: subscribes the device to the default message bus (it keeps the latest event of
   * its owner's devices). A subclass may override it to stay off the bus.
   */
  protected void registerWithMessageBus(final Host owner) {
    final MessageBus.MessageBusListener busListener = event -> {
      if (event.getSource() instanceof AbstractDevice && owner != null
          && owner.getHostId().equals(((AbstractDevice) event.getSource()).getOwnerId())) {
        lastEvent = event;
      }
    };
    MessageBusFactoryImpl.getInstance().getInstance(MessageBusFactoryImpl.DEFAULT_MESSAGE_BUS).addListener(busListener, AbstractMBEvent.class);
    listener = busListener;
  }

  public boolean isRegisteredWithMessageBus() {
    return listener != null;
  }

  public void unregisterFromMessageBus() {
    final MessageBus.MessageBusListener busListener = listener;
    if (busListener != null) {
      MessageBusFactoryImpl.getInstance().getInstance(MessageBusFactoryImpl.DEFAULT_MESSAGE_BUS).removeListener(busListener);
      listener = null;
    }
  }

  /** The latest message-bus event about a device of the owner host (null when none or not registered). */
  public AbstractMBEvent getLastEvent() {
    return lastEvent;
  }
}
