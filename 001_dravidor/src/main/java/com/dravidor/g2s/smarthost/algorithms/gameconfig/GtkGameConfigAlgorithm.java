/*
 * Host algorithm for game-config devices: initialization runs the base setup and then the device
 * query sequence in GtkGameConfigAlgorithmInitializer, while incoming game-change status commands
 * go to the registered GtkGameConfigCommandHandler.
 */
package com.dravidor.g2s.smarthost.algorithms.gameconfig;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/**
 * GTK specific implementation of the Gameconfig algorithm
 */
public class GtkGameConfigAlgorithm extends HostAlgorithm<GtkGameConfigAlgorithmConfig> {

    @ClassUtil.NewInstanceConstructor
    public GtkGameConfigAlgorithm(final GtkGameConfigAlgorithmConfig config, final CoreSmartHostEgm egm) {

        super(config, egm);
    }

    public BusinessLogic<GtkGameConfigAlgorithmConfig> getBusinessLogicMain() {
        return null;
    }

    @Override
    public boolean initAlgorithm() {

        // The base initialization must succeed first; if it returns false, no game-config request
        // is sent to any device.
        if (!super.initAlgorithm()) {
            return false;
        }

        // Returns false as soon as any device request fails, so one device can fail the whole
        // algorithm.
        return new GtkGameConfigAlgorithmInitializer(this).execute();
    }

    @Override
    public String toString() {
        return "GtkGameConfigAlgorithm( " + super.toString() + " )";
    }

    protected void registerCommandHandlers() {
        registerCommandHandler(new GtkGameConfigCommandHandler(this));
    }
}
