// Stand-in for the base toolkit (not in the repo, not served): a saved host definition (file, algorithm, host and script type), called members only.
package com.radblue.g2s.smarthost.v1.hosts;

public abstract class SmartHostDef {
  private final String fileName;
  private final String algorithmName;
  private final SmartHostType smartHostType;
  private final SmartHostScriptType scriptType;

  protected SmartHostDef(final String fileName, final String algorithmName, final SmartHostType smartHostType,
      final SmartHostScriptType scriptType) {
    this.fileName = fileName;
    this.algorithmName = algorithmName;
    this.smartHostType = smartHostType == null ? SmartHostType.STANDARD : smartHostType;
    this.scriptType = scriptType == null ? SmartHostScriptType.NONE : scriptType;
  }

  public String getFileName() {
    return fileName;
  }

  public String getAlgorithmName() {
    return algorithmName;
  }

  public SmartHostType getSmartHostType() {
    return smartHostType;
  }

  public SmartHostScriptType getScriptType() {
    return scriptType;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "( file=" + fileName + ", algorithm=" + algorithmName + ", type="
        + smartHostType + ", script=" + scriptType + " )";
  }
}
