// Stand-in for the base toolkit (not in the repo, not served): what a command handler is created for: an algorithm of one EGM, called members only.
package com.radblue.g2s.smarthost.v1.algorithms;

import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.logger.ModernLogger;

public interface HostAlgorithmCommandHandlerSource {
  CoreSmartHostEgm getEgm();

  ModernLogger getLogger();
}
