// Stand-in for the base toolkit (not in the repo, not served): command role marker, called members only.
package com.radblue.gsa.g2s.commands;

/** A host request that is part of the host startup sequence. */
public interface HostStartupCommand
{
}
