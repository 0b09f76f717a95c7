// Stand-in for the base toolkit (not in the repo, not served): the kind of host the Scope runs, called members only.
package com.radblue.g2s.smarthost.v1.hosts;

/** A standard host, or one tuned for high message rates (game play in high-performance mode). */
public enum SmartHostType {
  STANDARD,
  HIGH_PERFORMANCE
}
