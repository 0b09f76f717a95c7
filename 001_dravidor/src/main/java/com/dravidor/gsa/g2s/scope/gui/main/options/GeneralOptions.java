/*
 * General options panel that takes the skeleton's floor cells and adds one for credit meter
 * transactions. The schema version given to the constructor is passed to the skeleton. The
 * override receives the schema version and the transcript control factories, lets the parent build
 * its cell list from them, and then appends the credit meter cell at the end.
 */
package com.dravidor.gsa.g2s.scope.gui.main.options;

import com.dravidor.g2s.scope.gui.main.creditmeter.CreditMeterFactory;
import com.radblue.common.gui.floorlists.FloorCell;
import com.radblue.common.gui.images.RadblueImageFactory;
import com.radblue.g2s.scope.gui.main.options.GeneralOptionsSkeleton;
import com.radblue.gsa.common.gui.transcript.gsa.TranscriptControlFactory;
import com.radblue.gsa.common.gui.transcript.multicast.MulticastTranscriptControlFactory;
import com.radblue.gsa.common.gui.transcript.soap.SoapTranscriptControlFactory;
import com.radblue.gsa.common.gui.transcript.websocket.WebSocketTranscriptControlFactory;
import com.radblue.gsa.common.gui.transcript2.Transcript2ControlFactory;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;

import java.util.List;

import uber.prime.utils.ClassUtil;

public final class GeneralOptions extends GeneralOptionsSkeleton {
    private static final long serialVersionUID = 1L;

    @ClassUtil.NewInstanceConstructor
    public GeneralOptions(final G2SSchemaVersion schemaVersion) { super(schemaVersion); }

    @Override
    protected List<FloorCell> createFloorCells(final G2SSchemaVersion schemaVersion, final TranscriptControlFactory newGsaTrans, final SoapTranscriptControlFactory newSoapTrans, final MulticastTranscriptControlFactory newMultiTrans, final WebSocketTranscriptControlFactory newWebSocketTrans, final Transcript2ControlFactory newGsaTrans2) {
        // The parent list is changed in place, so it must accept add; a list that cannot be
        // changed would throw UnsupportedOperationException here.
        var ret = super.createFloorCells(schemaVersion, newGsaTrans, newSoapTrans, newMultiTrans, newWebSocketTrans, newGsaTrans2);
        // The new cell goes after all the cells the parent made. It has its own title, label and
        // icon, and a new CreditMeterFactory is created on every call.
        ret.add(new FloorCell("Credit Meter Transactions", "Credit Meter", RadblueImageFactory.getProductionIcon("standard/add.png"), new CreditMeterFactory()));
        return ret;
    }
}
