// Stand-in for the base toolkit (not in the repo, not served): marker of command panels that keep their input in the filing cabinet, called members only.
package com.radblue.g2s.scope.gui.main.device;

/** The panel records its inputs with CommandTilePanel.setParamValue and saveParams; its keyed controls start from them. */
public interface ConvertedToUseFilingCabinet {
}
