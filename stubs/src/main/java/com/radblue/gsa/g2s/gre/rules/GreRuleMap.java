// Stand-in for the base toolkit (not in the repo, not served): the base of the G2S rule engine's rule maps, called members only.
package com.radblue.gsa.g2s.gre.rules;

import com.radblue.gsa.g2s.gre.G2sRuleEngineContext;

import uber.prime.logger.ModernLogger;

/** A map of rules created for one rule-engine context; a vendor's subclass is created through its marked constructor. */
public class GreRuleMap {
  private final ModernLogger logger;
  private final G2sRuleEngineContext context;

  public GreRuleMap(final ModernLogger logger, final G2sRuleEngineContext context) {
    this.logger = logger;
    this.context = context;
  }

  public ModernLogger getLogger() {
    return logger;
  }

  public G2sRuleEngineContext getContext() {
    return context;
  }
}
