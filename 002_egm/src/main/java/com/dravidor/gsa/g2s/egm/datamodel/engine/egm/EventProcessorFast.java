/*
 * Hooks a custom log routing into the base fast event processor. createEventPayload builds a
 * GTKEventPayloadFast for each event report, and that payload's mapEventToLog picks the log the
 * report is linked to. Game-config, coin-acceptor and cabinet events go to logs held by this
 * package's LogManager, and other device classes fall back to the inherited mapping.
 */
package com.dravidor.gsa.g2s.egm.datamodel.engine.egm;

import com.dravidor.gsa.g2s.core.enums.GTKDeviceClass;
import com.radblue.g2s.egm.datamodel.engine.egm.EventProcessorSource;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.GenericEgmLog;
import com.radblue.gsa.g2s.datamodel.bindings.eventhandler.EventHandlerDeviceEventSubscription;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.DeviceEventDefinition;
import com.radblue.gsa.g2s.devices.EventHandlerDevice;

import java.util.Calendar;

import uber.prime.utils.ClassUtil;

public final class EventProcessorFast extends com.radblue.g2s.egm.datamodel.engine.egm.EventProcessorFast {

    @ClassUtil.NewInstanceConstructor
    public EventProcessorFast(final EventProcessorSource source) {
        super(source);
    }

    /**
     * The payload constructor takes the device event and subscription before the handler, so the
     * arguments are reordered here and not passed straight through in the order this method
     * receives them.
     */
    protected com.radblue.g2s.egm.datamodel.engine.egm.EventProcessorFast.EventHandlerEventReportFastImpl createEventPayload(final AbstractDevice sourceDevice, final EventHandlerDevice eventHandler, final AbstractDevice[] associatedDevices, final long transactionId, final long eventId, final DeviceEventDefinition deviceEvent, final EventHandlerDeviceEventSubscription matchedSubscription,
                                                                           final Calendar eventDateTime) {

        return new GTKEventPayloadFast(sourceDevice, deviceEvent,matchedSubscription,eventHandler,associatedDevices,transactionId,eventId,eventDateTime);
    }

    protected class GTKEventPayloadFast extends com.radblue.g2s.egm.datamodel.engine.egm.EventProcessorFast.EventHandlerEventReportFastImpl {

        GTKEventPayloadFast(final AbstractDevice sourceDevice, final DeviceEventDefinition deviceEvent, final EventHandlerDeviceEventSubscription matchedSubscription, final EventHandlerDevice eventHandler, final AbstractDevice[] associatedDevices, final long transactionIdFilter, final long eventId, final Calendar eventDateTime) {
            // EventProcessorFast.this ties the report to the enclosing processor, which is why the
            // payload is an inner class created through createEventPayload.
            super(EventProcessorFast.this, sourceDevice, deviceEvent,matchedSubscription,eventHandler,associatedDevices,transactionIdFilter, eventId, eventDateTime);
        }

        /**
         * Each branch casts the source's log manager to this package's LogManager, so any other
         * manager type throws ClassCastException. logName is ignored in these branches, so cabinet
         * events go to the host-cashout log and never to the master-reset log.
         */
        @Override
        protected GenericEgmLog<? extends G2sLogEntry> mapEventToLog(final EventProcessorSource src, final DeviceClass deviceClass, final String logName) {
            if (deviceClass == GTKDeviceClass.GTK_GAME_CONFIG) {
                return ((LogManager) src.getLogManager()).getGameChangeLog();
            }
            if (deviceClass == DeviceClass.COIN_ACCEPTOR) {
                return ((LogManager) src.getLogManager()).getCoinAcceptorLog();
            }
            if (deviceClass == DeviceClass.CABINET) {
                return ((LogManager) src.getLogManager()).getCabinetHostCashoutLog();
            }
            return super.mapEventToLog(src, deviceClass, logName);
        }
    }
}
