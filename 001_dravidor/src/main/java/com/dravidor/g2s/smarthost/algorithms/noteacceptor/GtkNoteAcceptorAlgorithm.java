/*
 * Binds a GTK-specific initializer and command handler to the base note acceptor algorithm.
 * initAlgorithm hands startup to a fresh initializer built around this algorithm, and
 * registerCommandHandlers installs a handler that answers note commit and redeem requests.
 */
package com.dravidor.g2s.smarthost.algorithms.noteacceptor;

import com.radblue.g2s.smarthost.v1.algorithms.noteacceptor.NoteAcceptorAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.noteacceptor.NoteAcceptorAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/**
 * Algorithm class for the GTK note acceptor.
 *
 */
public class GtkNoteAcceptorAlgorithm extends NoteAcceptorAlgorithm {

    @ClassUtil.NewInstanceConstructor
    public GtkNoteAcceptorAlgorithm(final NoteAcceptorAlgorithmConfig config, final CoreSmartHostEgm egm) {
        super(config, egm);
    }

    public boolean initAlgorithm() {
        // A new initializer is built on each call, so no initializer state carries over between
        // runs.
        return new GtkNoteAcceptorAlgorithmInitializer(this).execute();
    }

    @Override
    public String toString() {
        return "GtkNoteAcceptorAlgorithm( " + super.toString() + " )";
    }

    protected void registerCommandHandlers() {
        registerCommandHandler(new GtkNoteAcceptorCommandHandler(this));
    }
}
