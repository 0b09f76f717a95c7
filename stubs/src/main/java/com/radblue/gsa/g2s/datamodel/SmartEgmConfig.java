// Stand-in for the base toolkit (not in the repo, not served): configuration of a simulated (smart) EGM, called members only.
package com.radblue.gsa.g2s.datamodel;

/** The configuration an EGM data model is loaded with; the protocol library only passes it through. */
public interface SmartEgmConfig {
}
