// Stand-in for the base toolkit (not in the repo, not served): command role marker, called members only.
package com.radblue.gsa.g2s.commands;

/** A response sent by a host to an EGM request. */
public interface HostResponse
{
}
