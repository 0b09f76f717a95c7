// Stand-in for the base toolkit (not in the repo, not served): watches the data model of one EGM for a viewer, called members only.
package com.radblue.gsa.g2s.datamodel;

import com.radblue.gsa.g2s.common.gui.modelviewer.ModelRepository;

public class SmartEGMModelMonitorImpl {
  private final CoreEgm egm;
  private final ModelRepository repository;

  public SmartEGMModelMonitorImpl(final CoreEgm egm, final ModelRepository repository) {
    this.egm = egm;
    this.repository = repository;
  }

  public CoreEgm getEgm() {
    return egm;
  }

  public ModelRepository getRepository() {
    return repository;
  }
}
