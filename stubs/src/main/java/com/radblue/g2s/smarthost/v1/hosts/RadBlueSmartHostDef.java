// Stand-in for the base toolkit (not in the repo, not served): the toolkit's own host definition, called members only.
package com.radblue.g2s.smarthost.v1.hosts;

public class RadBlueSmartHostDef extends SmartHostDef {
  public RadBlueSmartHostDef(final String fileName, final String algorithmName, final SmartHostType smartHostType,
      final SmartHostScriptType scriptType) {
    super(fileName, algorithmName, smartHostType, scriptType);
  }
}
