/*
 * Adds no behaviour of its own; its constructor, marked with ClassUtil.NewInstanceConstructor,
 * only forwards the EGM and model repository to SmartEGMModelMonitorImpl.
 */
package com.dravidor.gsa.g2s.datamodel;

import com.radblue.gsa.g2s.common.gui.modelviewer.ModelRepository;
import com.radblue.gsa.g2s.datamodel.CoreEgm;
import com.radblue.gsa.g2s.datamodel.SmartEGMModelMonitorImpl;

import uber.prime.utils.ClassUtil;

public class SmartEGMModelMonitor extends SmartEGMModelMonitorImpl {

    @ClassUtil.NewInstanceConstructor
    public SmartEGMModelMonitor(final CoreEgm egm, final ModelRepository repository) {
        super(egm, repository);
    }
}
