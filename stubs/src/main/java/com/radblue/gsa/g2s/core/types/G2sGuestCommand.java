// Stand-in for the base toolkit (not in the repo, not served): marks a command a guest host may send, called members only.
package com.radblue.gsa.g2s.core.types;

public interface G2sGuestCommand {
}
