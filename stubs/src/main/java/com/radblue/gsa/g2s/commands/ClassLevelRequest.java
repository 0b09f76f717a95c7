// Stand-in for the base toolkit (not in the repo, not served): command role marker, called members only.
package com.radblue.gsa.g2s.commands;

/** A request addressed to the whole class rather than one device. */
public interface ClassLevelRequest
{
}
