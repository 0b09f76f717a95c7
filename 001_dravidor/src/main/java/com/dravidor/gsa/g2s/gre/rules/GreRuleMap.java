package com.dravidor.gsa.g2s.gre.rules;

import com.radblue.gsa.g2s.gre.G2sRuleEngineContext;

import uber.prime.logger.ModernLogger;
import uber.prime.utils.ClassUtil;

/**
 * Shares its simple name with the parent class, so imports must pick the package explicitly; it
 * adds no behaviour of its own.
 */
public class GreRuleMap extends com.radblue.gsa.g2s.gre.rules.GreRuleMap {
	
	/**
	 * Constructor located through @NewInstanceConstructor when the factory
	 * creates this rule map.
	 */
	@ClassUtil.NewInstanceConstructor
	public GreRuleMap(final ModernLogger logger, final G2sRuleEngineContext context) {
		super(logger, context);
	}

}
