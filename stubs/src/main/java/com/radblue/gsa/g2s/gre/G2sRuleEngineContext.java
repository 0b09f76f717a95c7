// Stand-in for the base toolkit (not in the repo, not served): what the G2S rule engine's rule maps run against, called members only.
package com.radblue.gsa.g2s.gre;

/** The context a rule map is created for; the project names it only as a constructor parameter type. */
public interface G2sRuleEngineContext {
}
