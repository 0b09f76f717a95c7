/*
 * Game-config algorithm built on GtkGameConfigAlgorithm. The constructor hands the config and EGM
 * to the superclass, and initAlgorithm returns true with no extra setup. registerCommandHandlers
 * registers one RgsGtkGameConfigCommandHandler that holds this instance.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.gameconfig;

import com.dravidor.g2s.smarthost.algorithms.gameconfig.GtkGameConfigAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

public final class RgsGtkGameConfigAlgorithm extends GtkGameConfigAlgorithm {

    @ClassUtil.NewInstanceConstructor
    public RgsGtkGameConfigAlgorithm(final RgsGtkGameConfigAlgorithmConfig config, final CoreSmartHostEgm egm) {
        super(config, egm);
    }

    @Override
    public boolean initAlgorithm() {
        return true;
    }

    @Override
    public String toString() {
        // Produces "RgsGtkGameConfigAlgorithm( <superclass text> )", with the superclass
        // description nested in parentheses.
        return RgsGtkGameConfigAlgorithm.class.getSimpleName() + "( " + super.toString() + " )";
    }

    @Override
    protected void registerCommandHandlers() {
        super.registerCommandHandler(new RgsGtkGameConfigCommandHandler(this));
    }
}
