package com.dravidor.g2s.smarthost.algorithms.download;

import com.radblue.g2s.smarthost.v1.algorithms.download.DownloadAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

public class GtkDownloadAlgorithm extends DownloadAlgorithm {


  /**
   * DO NOT CALL THIS DIRECTLY - USE CLASSUTIL FACTORY METHOD
   *
   * @param egm  The egm this algorithm is associated with.
   * @param config The configuration for this algorithm.  *
   */
  @ClassUtil.NewInstanceConstructor
  public GtkDownloadAlgorithm(final GtkDownloadAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public boolean initAlgorithm() {
    // Returns true without calling super.initAlgorithm, so no base initialization runs.
    return true;
  }


  /**
   * Return a string representation of this object.
   *
   * @return String representation of the object.
   */

  @Override
  public String toString() {
    return "GtkDownloadAlgorithm( "
        + super.toString()
        + " )";
  }



  @Override
  protected void registerCommandHandlers() {
    // Registers the GTK download handler, which ignores every event report.
    registerCommandHandler(new GtkDownloadCommandHandler(this));
  }
}
