// Stand-in for the base toolkit (not in the repo, not served): how a host definition is scripted, called members only.
package com.radblue.g2s.smarthost.v1.hosts;

/** No script, or a Marlie script. */
public enum SmartHostScriptType {
  NONE,
  MARLIE
}
