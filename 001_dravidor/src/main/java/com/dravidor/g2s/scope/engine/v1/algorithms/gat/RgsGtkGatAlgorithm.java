/*
 * GAT algorithm built on GtkGatAlgorithm. The constructor passes the config and EGM upward, and
 * initAlgorithm returns true without setup. registerCommandHandlers registers one
 * RgsGtkGatCommandHandler holding this instance.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.gat;

import com.dravidor.g2s.smarthost.algorithms.gat.GtkGatAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

public final class RgsGtkGatAlgorithm extends GtkGatAlgorithm {

    @ClassUtil.NewInstanceConstructor
    public RgsGtkGatAlgorithm(final RgsGtkGatAlgorithmConfig config, final CoreSmartHostEgm egm) {
        super(config, egm);
    }

    @Override
    public boolean initAlgorithm() {
        return true;
    }

    @Override
    public String toString() {
        // Gives "RgsGtkGatAlgorithm( <superclass text> )" as the description.
        return RgsGtkGatAlgorithm.class.getSimpleName() + "( " + super.toString() + " )";
    }

    @Override
    protected void registerCommandHandlers() {
        super.registerCommandHandler(new RgsGtkGatCommandHandler(this));
    }
}
