/*
 * GAT algorithm that keeps the core implementation's behaviour, differs only in its toString
 * label, and registers GtkGatCommandHandler for commands.
 */
package com.dravidor.g2s.smarthost.algorithms.gat;

import com.radblue.g2s.smarthost.v1.algorithms.gat.GatAlgorithmImpl;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/**
 * GTK specific implementation of the core GAT algorithm
 */
public class GtkGatAlgorithm extends GatAlgorithmImpl {

    @ClassUtil.NewInstanceConstructor
    public GtkGatAlgorithm(final GtkGatAlgorithmConfig config, final CoreSmartHostEgm egm) {

        super(config, egm);
    }

    @Override
    public String toString() {
        return "GtkGatAlgorithm( " + super.toString() + " )";
    }

    protected void registerCommandHandlers() {

        // Registering GtkGatCommandHandler makes its empty event filter set the one used for
        // subscriptions.
        registerCommandHandler(new GtkGatCommandHandler(this));
    }
}
