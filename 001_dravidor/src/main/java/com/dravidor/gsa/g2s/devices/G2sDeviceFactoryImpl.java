/*
 * Builds GTK-vendor device objects in place of the library's standard ones, with two entry points.
 * From an XML element, the element's local name picks the GTK device class, the device is
 * constructed, and it is then configured from the same element and the EGM URL. From a descriptor,
 * only the GTK game-config class is built here and every other class is passed to the superclass.
 * The protected create...Device methods each build a GTK device from a descriptor alone and do not
 * configure it. Schema version, logger and EGM URL are held by the superclass and given to every
 * device created.
 */
package com.dravidor.gsa.g2s.devices;

import com.dravidor.gsa.g2s.core.enums.GTKDeviceClass;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.SmartEgmConfig;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.AbstractDevice;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.utils.ClassUtil;

public final class G2sDeviceFactoryImpl extends com.radblue.gsa.g2s.devices.G2sDeviceFactoryImpl {
    @ClassUtil.NewInstanceConstructor
    public G2sDeviceFactoryImpl(final G2SSchemaVersion schemaVersion, final String egmUrl,
            final ModernLogger egmLogger) {
        // The superclass stores these three values, and every factory method reads them back
        // through getSchemaVersion, getLogger and getEgmUrl.
        super(schemaVersion, egmUrl, egmLogger);
    }

    /**
     * Matches the element's local name exactly and case-sensitively, so a prefixed tag such as
     * g2s:bonus still selects the bonus branch; the element must come from a namespace-aware parse
     * because the local name is dereferenced directly. Each branch constructs first and configures
     * second, and a configure failure propagates as G2SMessageValidationException.
     */
    @Override
    public AbstractDevice createDevice(final Host host, final Element root, final SmartEgmConfig config)
            throws G2SMessageValidationException {
        if (root.getLocalName().equals("bonus")) {
            return configure(new GTKBonusDevice(getSchemaVersion(), getLogger(), host, root), root);
        } else if (root.getLocalName().equals("cabinet")) {
            // The cabinet constructor also takes the EGM URL because it validates the element
            // itself and needs the URL for the exception it throws when no operating-hours entry
            // is present.
            return configure(new GTKCabinetDevice(getSchemaVersion(), getLogger(), host, root, getEgmUrl()), root);
        } else if (root.getLocalName().equals("central")) {
            return configure(new GTKCentralDevice(getSchemaVersion(), getLogger(), host, root), root);
        } else if (root.getLocalName().equals("coin-acceptor")) {
            return configure(new GTKCoinAcceptorDevice(getSchemaVersion(), getLogger(), host, root), root);
        } else if (root.getLocalName().equals("communications")) {
            // The communications, event-handler, gat, meters and option-config constructors take
            // no element, so for these devices the element is applied only by the configure call
            // that follows.
            return configure(new GTKCommunicationsDevice(getSchemaVersion(), getLogger(), host), root);
        } else if (root.getLocalName().equals("comm-config")) {
            return configure(new GTKCommConfigDevice(getSchemaVersion(), getLogger(), host, root), root);
        } else if (root.getLocalName().equals("download")) {
            return configure(new GTKDownloadDevice(getSchemaVersion(), getLogger(), host, root),
                    root);
        } else if (root.getLocalName().equals("event-handler")) {
            return configure(new GTKEventHandlerDevice(getSchemaVersion(), getLogger(), host),
                    root);
        } else if (root.getLocalName().equals("game-config")) {
            return configure(new GTKGameConfigDevice(getSchemaVersion(), getLogger(), host, root),
                    root);
        } else if (root.getLocalName().equals("game-play")) {
            return configure(new GTKGamePlayDevice(getSchemaVersion(), getLogger(), host, root),
                    root);
        } else if (root.getLocalName().equals("gat")) {
            return configure(new GTKGATDevice(getSchemaVersion(), getLogger(), host), root);
        } else if (root.getLocalName().equals("handpay")) {
            return configure(new GTKHandpayDevice(getSchemaVersion(), getLogger(), host, root),
                    root);
        } else if (root.getLocalName().equals("hopper")) {
            return configure(new GTKHopperDevice(getSchemaVersion(), getLogger(), host, root),
                    root);
        } else if (root.getLocalName().equals("id-reader")) {
            return configure(new GTKIdReaderDevice(getSchemaVersion(), getLogger(), host, root),
                    root);
        } else if (root.getLocalName().equals("meters")) {
            return configure(new GTKMetersDevice(getSchemaVersion(), getLogger(), host), root);
        } else if (root.getLocalName().equals("note-acceptor")) {
            return configure(new GTKNoteAcceptorDevice(getSchemaVersion(), getLogger(), host, root),
                    root);
        } else if (root.getLocalName().equals("note-dispenser")) {
            return configure(new GTKNoteDispenserDevice(getSchemaVersion(), getLogger(), host, root),
                    root);
        } else if (root.getLocalName().equals("option-config")) {
            return configure(new GTKOptionConfigDevice(getSchemaVersion(), getLogger(), host), root);
        } else if (root.getLocalName().equals("player")) {
            return configure(new GTKPlayerDevice(getSchemaVersion(), getLogger(), host, root), root);
        } else if (root.getLocalName().equals("printer")) {
            return configure(new GTKPrinterDevice(getSchemaVersion(), getLogger(), host, root),
                    root);
        } else if (root.getLocalName().equals("progressive")) {
            // The static type GTKProgressiveDevice selects the three-argument configure overload,
            // so only progressive devices receive the SmartEgmConfig; every other branch ignores
            // config.
            return configure(new GTKProgressiveDevice(getSchemaVersion(), getLogger(), host, root),
                    root, config);
        } else if (root.getLocalName().equals("voucher")) {
            return configure(new GTKVoucherDevice(getSchemaVersion(), getLogger(), host, root),
                    root);
        } else if (root.getLocalName().equals("wat")) {
            return configure(new GTKWATDevice(getSchemaVersion(), getLogger(), host, root), root);
        } else {
            // Any other local name falls through to the superclass, which builds the library's own
            // device for it.
            return super.createDevice(host, root, config);
        }
    }

    /**
     * Only the GTK game-config class is handled here; device stays null for every other class, and
     * that null is the signal to fall through to the superclass.
     */
    @Override
    public AbstractDevice createDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        AbstractDevice device = null;
        final DeviceClass deviceClass = descriptor.getDeviceIdentifier().getDeviceClass();
        // equals compares against the GTK-specific class constant, so a standard game-config class
        // from the library is not matched and goes to the superclass.
        if (deviceClass.equals(GTKDeviceClass.GTK_GAME_CONFIG)) {
            device = createGameConfigDevice(host, descriptor);
        }
        if (device != null) {
            return device;
        }
        // Reached for every class except GTK game-config.
        return super.createDevice(host, descriptor);
    }

    @Override
    public String toString() {
        // The label names only the schema version, the one value that tells one factory instance
        // from another in logs.
        return "G2sDeviceFactoryImplGtk( " + "schemaVersion=" + getSchemaVersion() + " )";
    }

    /**
     * Each protected builder below passes the descriptor straight to the device's descriptor
     * constructor, which takes the device id from the descriptor's identifier and copies the
     * descriptor's fields into the device; none of them calls configure.
     */
    protected AbstractDevice createBonusDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKBonusDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createCabinetDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        // The cabinet descriptor constructor chains through the device-id constructor, so a device
        // built this way also has GTK_CBE008 to GTK_CBE012 removed, which the element-based path
        // does not do.
        return new GTKCabinetDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createCentralDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKCentralDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createCoinAcceptorDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKCoinAcceptorDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createCommConfigDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKCommConfigDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createDownloadDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKDownloadDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createEventHandlerDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKEventHandlerDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createGamePlayDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKGamePlayDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createGatDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKGATDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createHandpayDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKHandpayDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createHopperDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKHopperDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createIdReaderDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKIdReaderDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createMetersDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKMetersDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createNoteAcceptorDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKNoteAcceptorDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createNoteDispenserDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKNoteDispenserDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createOptionConfigDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKOptionConfigDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createPlayerDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKPlayerDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createPrinterDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKPrinterDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createProgressiveDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        // Unlike the element path, no SmartEgmConfig is applied to a progressive device built from
        // a descriptor.
        return new GTKProgressiveDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createVoucherDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKVoucherDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    protected AbstractDevice createWatDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKWATDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }

    /**
     * Configures the device from the element and the factory's EGM URL and returns the same
     * instance, so each createDevice branch is a single expression.
     */
    private AbstractDevice configure(final AbstractDevice device, final Element root)
            throws G2SMessageValidationException {
        device.configure(root, getEgmUrl());
        return device;
    }

    /**
     * Separate overload because progressive configuration also needs the SmartEgmConfig; it
     * returns the same instance it was given.
     */
    private AbstractDevice configure(final GTKProgressiveDevice progressiveDevice, final Element root,
            final SmartEgmConfig config) throws G2SMessageValidationException {
        progressiveDevice.configure(root, getEgmUrl(), config);
        return progressiveDevice;
    }

    /**
     * Private, unlike the other builders, and called only from createDevice(Host,
     * G2sDeviceDescriptor) in this class.
     */
    private AbstractDevice createGameConfigDevice(final Host host, final G2sDeviceDescriptor descriptor) {
        return new GTKGameConfigDevice(getSchemaVersion(), getLogger(), descriptor, host);
    }
}
