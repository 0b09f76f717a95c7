/*
 * Extends GtkNoteAcceptorAlgorithm, overriding only initialization, string form and handler
 * registration. The constructor accepts only the matching RgsGtkNoteAcceptorAlgorithmConfig, which
 * names this class as its algorithm class.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.notecceptor;

import com.dravidor.g2s.smarthost.algorithms.noteacceptor.GtkNoteAcceptorAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/**
 * RGS GTK note acceptor algorithm for the RGS G2S v1 smart host
 */
public final class RgsGtkNoteAcceptorAlgorithm
        extends GtkNoteAcceptorAlgorithm
{
    /**
     * Constructor
     * @param config
     * @param egm
     */
    @ClassUtil.NewInstanceConstructor
    public RgsGtkNoteAcceptorAlgorithm( final RgsGtkNoteAcceptorAlgorithmConfig config,
                                        final CoreSmartHostEgm egm )
    {
        super( config, egm );
    }


    /** {@inheritDoc} */
    @Override
    public boolean initAlgorithm()
    {
        // Succeeds unconditionally; the superclass initAlgorithm is not called.
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        // Wraps the superclass text, so a super.toString() of X gives
        // "RgsGtkNoteAcceptorAlgorithm( X )".
        return "RgsGtkNoteAcceptorAlgorithm( " + super.toString() + " )";
    }

    /** {@inheritDoc} */
    @Override
    protected void registerCommandHandlers()
    {
        // The handler is bound to this instance, and its event subscription filter set is created
        // with nothing added.
        registerCommandHandler( new RgsGtkNoteAcceptorCommandHandler( this ) );
    }
}
