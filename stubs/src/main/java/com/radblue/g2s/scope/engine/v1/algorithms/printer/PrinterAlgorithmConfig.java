// Stand-in for the base toolkit (not in the repo, not served): the Scope's base printer algorithm config (the SmartHost's PrinterAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.printer;

import com.radblue.g2s.smarthost.v1.algorithms.printer.PrinterAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's PrinterAlgorithm as "RGS Printer"; a vendor's configuration builder removes it by class. */
public class PrinterAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.printer.PrinterAlgorithmConfig {

  public PrinterAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, PrinterAlgorithm.class, "RGS Printer", "rgs-printer", hostId);
  }
}
