// Stand-in for the base toolkit (not in the repo, not served): makes the multicast transcript views of the floor list, called members only.
package com.radblue.gsa.common.gui.transcript.multicast;

public class MulticastTranscriptControlFactory {
}
