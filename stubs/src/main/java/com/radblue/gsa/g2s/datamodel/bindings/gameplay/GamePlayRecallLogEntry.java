// Stand-in for the base toolkit (not in the repo, not served): an entry of a game play device's recall log, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.gameplay;

import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;

/** A game play recall log entry (a game cycle); central log entries reference it as their source. */
public interface GamePlayRecallLogEntry extends G2sLogEntry {
}
