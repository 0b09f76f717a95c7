/*
 * Extends the coin acceptor device for GTK schema versions. At construction it registers two GTK
 * events, and it turns coin-accepted log entries into report data through
 * CoinAcceptorCoinsAcceptedList. The time-to-live is read from a GTK option group, with the
 * inherited value passed along as the default. The id and XML constructors run the vendor check
 * before addEvents, and the descriptor constructor chains to the id constructor before copying
 * descriptor data.
 */
package com.dravidor.gsa.g2s.devices;

import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorCoinsAcceptedList;
import com.dravidor.gsa.g2s.datamodel.bindings.coinacceptor.GtkCoinAcceptorCoinAcceptedLogEntry;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReportFast;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.enums.MeterGroup;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.CoinAcceptorDevice;
import com.radblue.gsa.g2s.devices.DeviceEventDefinition;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public final class GTKCoinAcceptorDevice extends CoinAcceptorDevice {

    public static final String EVENT_GTK_CAE201 = "GTK_CAE201";
    public static final String EVENT_GTK_CAE202 = "GTK_CAE202";
    /**
     * Option group and option ids that getTimeToLive uses to locate the GTK protocol parameters.
     */
    public static final String OPTION_GROUP_ID_GTK_COIN_ACCEPTOR_OPTIONS = "GTK_coinAcceptorOptions";
    public static final String OPTION_ID_GTK_PROTOCOL_OPTIONS = "GTK_protocolOptions";

    public GTKCoinAcceptorDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger,
            final DeviceId deviceId, final Host host) {
        super(schemaVersion, logger, deviceId, host);
        // Throws IllegalArgumentException when the schema version is not GTK's, before any events
        // are added.
        Validate.isTrue(schemaVersion.isVendor("GTK"));

        addEvents();
    }

    public GTKCoinAcceptorDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger,
            final G2sDeviceDescriptor descriptor, final Host host) {
        this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
        // Runs after this(...), so descriptor values are copied onto a device that has already
        // passed validation and has its events.
        copyFromDescriptor(descriptor);
    }

    public GTKCoinAcceptorDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host,
            final Element root) {
        // The base constructor processes root before the vendor check can run.
        super(schemaVersion, logger, host, root);
        Validate.isTrue(schemaVersion.isVendor("GTK"));

        addEvents();
    }

    @Override
    public void configure(final Element root, final String egmUrl) throws G2SMessageValidationException {
        super.configure(root, egmUrl);
    }

    public EventHandlerEventReportFast.FastTransactionInfo getFastTransactionInfo(final G2sLogEntry logEntry) {
        // Only GtkCoinAcceptorCoinAcceptedLogEntry is accepted; for other log entry types the cast
        // fails with ClassCastException.
        return CoinAcceptorCoinsAcceptedList.generateFastLogEntry(getSchemaVersion(), this, (GtkCoinAcceptorCoinAcceptedLogEntry) logEntry);
    }

    public Element getLogEntryElement(final G2sLogEntry logEntry) throws AbstractDevice.AbstractDeviceException {
        try {
            return CoinAcceptorCoinsAcceptedList.generateLogEntry(getSchemaVersion(), (GtkCoinAcceptorCoinAcceptedLogEntry) logEntry);
        } catch (final G2SMessageValidationException e) {
            throw new AbstractDevice.AbstractDeviceException(e);
        }
    }

    @Override
    public long getTimeToLive() {
        // Looks up GTK_timeToLive in the GTK_protocolParams set under the GTK protocol option of
        // the GTK coin acceptor option group, passing the inherited time-to-live as the final,
        // default argument.
        return getThirdPartyParamIdValue(GTKCoinAcceptorDevice.OPTION_GROUP_ID_GTK_COIN_ACCEPTOR_OPTIONS, GTKCoinAcceptorDevice.OPTION_ID_GTK_PROTOCOL_OPTIONS, "GTK_protocolParams", "GTK_timeToLive", super.getTimeToLive());
    }

    private void addEvents() {
        // CAE201 carries meters: six coin acceptor currency meters, given as amount and count
        // pairs for currency in, to drop and to dispenser. It also carries the cabinet's
        // G2S_playerCashableAmt, reported through an associated cabinet device entry.
        addEvent(new CoinAcceptorDevice.CoinAcceptorDeviceEvent(EVENT_GTK_CAE201, DeviceEventDefinition.PAYLOAD_METERS,
                new DeviceEventDefinition.MeterReference[] {
                        new DeviceEventDefinition.MeterReference(DeviceClass.COIN_ACCEPTOR, MeterGroup.CURRENCY, "G2S_currencyInAmt"),
                        new DeviceEventDefinition.MeterReference(DeviceClass.COIN_ACCEPTOR, MeterGroup.CURRENCY, "G2S_currencyInCnt"),
                        new DeviceEventDefinition.MeterReference(DeviceClass.COIN_ACCEPTOR, MeterGroup.CURRENCY, "G2S_currencyToDropAmt"),
                        new DeviceEventDefinition.MeterReference(DeviceClass.COIN_ACCEPTOR, MeterGroup.CURRENCY, "G2S_currencyToDropCnt"),
                        new DeviceEventDefinition.MeterReference(DeviceClass.COIN_ACCEPTOR, MeterGroup.CURRENCY, "G2S_currencyToDispAmt"),
                        new DeviceEventDefinition.MeterReference(DeviceClass.COIN_ACCEPTOR, MeterGroup.CURRENCY, "G2S_currencyToDispCnt") },
                new DeviceEventDefinition.AssociatedDevice[] {
                        new DeviceEventDefinition.AssociatedDevice(DeviceClass.CABINET, DeviceEventDefinition.PAYLOAD_METERS,
                                new DeviceEventDefinition.MeterReference[] {
                                        new DeviceEventDefinition.MeterReference(DeviceClass.CABINET, MeterGroup.CURRENCY,
                                                "G2S_playerCashableAmt") }) }));

        // CAE202 carries a log payload only, with no meter references.
        addEvent(new CoinAcceptorDevice.CoinAcceptorDeviceEvent(EVENT_GTK_CAE202, DeviceEventDefinition.PAYLOAD_LOGS));
    }

}
