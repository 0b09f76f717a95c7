// Stand-in for the base toolkit (not in the repo, not served): the profile of an ID reader device, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.idreader;

import com.radblue.gsa.g2s.core.enums.IdReaderType;

/** The kind of ID reader (G2S_none, G2S_magCard, ...). */
public class IdReaderDeviceProfile {
  private volatile IdReaderType idReaderType = IdReaderType.NONE;

  public IdReaderType getIdReaderType() {
    return idReaderType;
  }

  public void setIdReaderType(final IdReaderType idReaderType) {
    this.idReaderType = idReaderType == null ? IdReaderType.NONE : idReaderType;
  }

  @Override
  public String toString() {
    return "IdReaderDeviceProfile(idReaderType=" + idReaderType.getFacet() + ")";
  }
}
