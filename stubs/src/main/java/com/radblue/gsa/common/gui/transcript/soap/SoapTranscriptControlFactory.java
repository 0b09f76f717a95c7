// Stand-in for the base toolkit (not in the repo, not served): makes the soap transcript views of the floor list, called members only.
package com.radblue.gsa.common.gui.transcript.soap;

public class SoapTranscriptControlFactory {
}
