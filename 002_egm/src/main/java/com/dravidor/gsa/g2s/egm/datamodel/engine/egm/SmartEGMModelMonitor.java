/*
 * Adds no behaviour to SmartEGMModelMonitorImpl; its constructor, carrying the
 * ClassUtil.NewInstanceConstructor marker, passes the EGM and model repository straight through.
 */
package com.dravidor.gsa.g2s.egm.datamodel.engine.egm;

import com.radblue.gsa.g2s.common.gui.modelviewer.ModelRepository;
import com.radblue.gsa.g2s.datamodel.CoreEgm;
import com.radblue.gsa.g2s.datamodel.SmartEGMModelMonitorImpl;

import uber.prime.utils.ClassUtil;

public class SmartEGMModelMonitor extends SmartEGMModelMonitorImpl {

	@ClassUtil.NewInstanceConstructor
	public SmartEGMModelMonitor(final CoreEgm egm, final ModelRepository modelRepository) {
		super(egm, modelRepository);
	}

}
