/*
 * Game-play algorithm bound to its own config type. The superclass receives the config and EGM,
 * and initAlgorithm returns true with no further work. registerCommandHandlers registers one
 * RgsGtkGamePlayCommandHandler referencing this instance.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.gameplay;

import com.radblue.g2s.smarthost.v1.algorithms.gameplay.GamePlayAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

public final class RgsGtkGamePlayAlgorithm extends GamePlayAlgorithm {

    @ClassUtil.NewInstanceConstructor
    public RgsGtkGamePlayAlgorithm(final RgsGtkGamePlayAlgorithmConfig config, final CoreSmartHostEgm egm) {
        super(config, egm);
    }

    @Override
    public boolean initAlgorithm() {
        return true;
    }

    @Override
    public String toString() {
        // Yields "RgsGtkGamePlayAlgorithm( <superclass text> )", nesting the superclass
        // description in parentheses.
        return RgsGtkGamePlayAlgorithm.class.getSimpleName() + "( " + super.toString() + " )";
    }

    @Override
    protected void registerCommandHandlers() {
        super.registerCommandHandler(new RgsGtkGamePlayCommandHandler(this));
    }
}
