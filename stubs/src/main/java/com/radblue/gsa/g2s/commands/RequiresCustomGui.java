// Stand-in for the base toolkit (not in the repo, not served): command role marker, called members only.
package com.radblue.gsa.g2s.commands;

/** A command whose editor needs a custom GUI. */
public interface RequiresCustomGui
{
}
