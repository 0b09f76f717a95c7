package com.dravidor.g2s.smarthost.algorithms.cabinet;

import com.radblue.g2s.smarthost.v1.algorithms.cabinet.CabinetAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/**
 * The GTK implementation of a G2S Cabinet algorithm, which registers the
 * GTK cabinet command handler.
 */
public class GtkCabinetAlgorithm
        extends CabinetAlgorithm {

    //
    // Constructors
    //
    @ClassUtil.NewInstanceConstructor
    public GtkCabinetAlgorithm( final GtkCabinetAlgorithmConfig config,
                                final CoreSmartHostEgm         egm    )
    {
        super( config, egm );
    }


    //
    // HostAlgorithm Interface Implementation
    //
    public boolean initAlgorithm() {
        // Runs the GTK initializer; it returns false as soon as base device processing or either
        // host cashout log query fails.
        return new GtkCabinetAlgorithmInitializer( this ).execute();
    }


    //
    // Object Method Overrides
    //
    @Override
    public String toString() {
        return "GtkCabinetAlgorithm( " + super.toString() + " )";
    }


    //
    // Overriding Methods
    //
    protected void registerCommandHandlers() {
        // Routes commit cashout, cashable credit meter and master reset commands to the GTK
        // handler.
        registerCommandHandler( new GtkCabinetCommandHandler( this ) );
    }


}
