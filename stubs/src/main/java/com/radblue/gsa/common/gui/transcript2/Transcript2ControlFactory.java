// Stand-in for the base toolkit (not in the repo, not served): makes the second-generation transcript views of the floor list, called members only.
package com.radblue.gsa.common.gui.transcript2;

public class Transcript2ControlFactory {
}
