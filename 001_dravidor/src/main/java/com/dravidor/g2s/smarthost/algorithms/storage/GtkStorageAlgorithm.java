/*
 * Host algorithm for GTK storage devices with no business logic of its own. All of its work
 * happens at initialization: once the base setup succeeds, it hands off to
 * GtkStorageAlgorithmInitializer, which queries every storage device the algorithm owns.
 */
package com.dravidor.g2s.smarthost.algorithms.storage;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

public class GtkStorageAlgorithm extends HostAlgorithm<GtkStorageAlgorithmConfig> {

    @ClassUtil.NewInstanceConstructor
    public GtkStorageAlgorithm(final GtkStorageAlgorithmConfig config, final CoreSmartHostEgm egm) {
        super(config, egm);
    }

    /**
     * This algorithm has no business logic
     *
     * @return null meaning no configured business logic
     */
    @Override
    public BusinessLogic<GtkStorageAlgorithmConfig> getBusinessLogicMain() {
        return null;
    }

    @Override
    public boolean initAlgorithm() {
        if (!super.initAlgorithm()) {
            return false;
        }
        // Reached only when the base initialization succeeded. A false from the initializer means
        // one device's storage query failed, and that fails the whole init.
        return new GtkStorageAlgorithmInitializer(this).execute();
    }

    @Override
    public String toString() {
        return "GtkStorageAlgorithm( " + super.toString() + " )";
    }

}
