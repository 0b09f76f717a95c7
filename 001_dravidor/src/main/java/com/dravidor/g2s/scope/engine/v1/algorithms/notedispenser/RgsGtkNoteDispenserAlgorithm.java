/*
 * Extends NoteDispenserAlgorithm for the v1 smart host, overriding only initialization, string
 * form and handler registration; its sole constructor takes the matching
 * RgsGtkNoteDispenserAlgorithmConfig.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.notedispenser;

import com.radblue.g2s.smarthost.v1.algorithms.notedispenser.NoteDispenserAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/**
 * RGS GTK note dispenser algorithm for the RGS G2S v1 smart host
 */
public final class RgsGtkNoteDispenserAlgorithm
        extends NoteDispenserAlgorithm
{
    /**
     * Constructor
     * @param config
     * @param egm
     */
    @ClassUtil.NewInstanceConstructor
    public RgsGtkNoteDispenserAlgorithm( final RgsGtkNoteDispenserAlgorithmConfig config, final CoreSmartHostEgm egm )
    {
        super( config, egm );
    }


    /** {@inheritDoc} */
    @Override
    public boolean initAlgorithm()
    {
        // Succeeds unconditionally without calling the superclass initAlgorithm.
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        // Puts the class name around the superclass text.
        return "RgsGtkNoteDispenserAlgorithm( " + super.toString() + " )";
    }

    /** {@inheritDoc} */
    @Override
    protected void registerCommandHandlers()
    {
        // Registers one handler bound to this instance, whose event subscription filter set is
        // built empty.
        registerCommandHandler( new RgsGtkNoteDispenserCommandHandler( this ) );
    }
}
