package com.dravidor.gsa.g2s.egm.datamodel.engine.egm;

import com.radblue.gsa.g2s.datamodel.SmartEgmConfig;

import uber.prime.utils.ClassUtil;

/**
 * The GTK variant of the base Smart EGM implementation.
 */
public class SmartEgmImpl extends com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmImpl {
	
	//
	// --------------------------------------------------------------------
	// Implementation Methods
	// --------------------------------------------------------------------
	//
	
    /**
     * Constructs a new instance.
     * @param config The configuration.
     */
	@ClassUtil.NewInstanceConstructor
	public SmartEgmImpl(
			final SmartEgmConfig config) {
	    
		// Adds no behaviour. The configuration is handed to the base implementation unchanged.
		super(config);
	}
}
