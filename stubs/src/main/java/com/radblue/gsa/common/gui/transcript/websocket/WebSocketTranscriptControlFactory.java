// Stand-in for the base toolkit (not in the repo, not served): makes the websocket transcript views of the floor list, called members only.
package com.radblue.gsa.common.gui.transcript.websocket;

public class WebSocketTranscriptControlFactory {
}
