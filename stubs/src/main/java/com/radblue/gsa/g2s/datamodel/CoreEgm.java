// Stand-in for the base toolkit (not in the repo, not served): the data model of one EGM, called members only.
package com.radblue.gsa.g2s.datamodel;

import com.radblue.gsa.g2s.core.types.EgmId;

public interface CoreEgm {
  EgmId getEgmId();
}
