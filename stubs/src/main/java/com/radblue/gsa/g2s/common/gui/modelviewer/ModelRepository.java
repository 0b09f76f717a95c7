// Stand-in for the base toolkit (not in the repo, not served): where the data model viewer finds the EGMs' data models, called members only.
package com.radblue.gsa.g2s.common.gui.modelviewer;

public interface ModelRepository {
}
