/*
 * Extends the base note acceptor startup for each device with a query of that device's
 * accepted-notes log. processDevice runs the base processing first and sends
 * noteAcceptor.getNotesAccepted only if that succeeds. On success each returned log entry is
 * written to the info log. A failure at either step makes processDevice return false.
 */
package com.dravidor.g2s.smarthost.algorithms.noteacceptor;

import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorNotesAcceptedList;
import com.radblue.g2s.smarthost.v1.algorithms.noteacceptor.NoteAcceptorAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.noteacceptor.NoteAcceptorAlgorithmInitializer;
import com.radblue.gsa.g2s.commands.noteacceptor.NoteAcceptorGetNotesAccepted;
import com.radblue.gsa.g2s.datamodel.bindings.noteacceptor.NoteAcceptorDeviceLogEntry;
import com.radblue.gsa.g2s.devices.NoteAcceptorDevice;
import com.radblue.gsa.g2s.transport.types.ResponseAPICallResult2;

class GtkNoteAcceptorAlgorithmInitializer extends NoteAcceptorAlgorithmInitializer {

    GtkNoteAcceptorAlgorithmInitializer(final NoteAcceptorAlgorithm algorithm) {
        super(algorithm);
    }

    @Override
    protected boolean processDevice(NoteAcceptorDevice device) {
        // Base processing must succeed first; otherwise the notes-accepted request is never sent
        // for this device.
        if (!super.processDevice(device)) {
            return false;
        }
        if (!sendGetNotesAccepted(device)) {
            return false;
        }
        return true;
    }

    private void logLog(NoteAcceptorNotesAcceptedList response) {
        infof("Notes Accepted");
        for (NoteAcceptorDeviceLogEntry logEntry : response.getLog()) {
            infof("* Log Entry: %s", logEntry.toString());
        }
    }

    /**
     * Sends the request and waits for a typed NoteAcceptorNotesAcceptedList result, then logs the
     * outcome through logIt with the given failure text.
     */
    private boolean sendGetNotesAccepted(final NoteAcceptorDevice device) {
        NoteAcceptorGetNotesAccepted request = new NoteAcceptorGetNotesAccepted(device);
        ResponseAPICallResult2<NoteAcceptorNotesAcceptedList> result = sendRequest(request,
                NoteAcceptorNotesAcceptedList.class);
        logIt(result, "Failed to deliver the noteAcceptor.getNotesAccepted command");
        // On error there is no response to log, so the method returns before logLog reads the
        // response.
        if (result.isError())
            return false;
        logLog(result.getResponse());
        return true;
    }

}
