// Stand-in for the base toolkit (not in the repo, not served): log list response command, called members only.
package com.radblue.gsa.g2s.commands;

import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;

import java.util.Collection;

/** A response command carrying log entries. */
public interface G2sLogListCommand
{
  Collection<? extends G2sLogEntry> getLog();
}
