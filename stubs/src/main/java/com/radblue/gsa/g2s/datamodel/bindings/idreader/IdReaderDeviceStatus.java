// Stand-in for the base toolkit (not in the repo, not served): the status of an ID reader device, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.idreader;

import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatusSkeleton;

/** The device status (enabled and locked flags) plus the ID read from the inserted card ("" when none). */
public class IdReaderDeviceStatus extends G2sDeviceStatusSkeleton {
  private volatile String idNumber = "";
  private volatile String playerId = "";

  /** The number read from the card ("" when no card is in). */
  public String getIdNumber() {
    return idNumber;
  }

  /** The player the host identified from the card ("" when unknown). */
  public String getPlayerId() {
    return playerId;
  }

  /** A card is inserted (or removed: empty id). */
  public void setIdNumber(final String idNumber) {
    this.idNumber = idNumber == null ? "" : idNumber;
  }

  public void setPlayerId(final String playerId) {
    this.playerId = playerId == null ? "" : playerId;
  }

  @Override
  public String toString() {
    return "IdReaderDeviceStatus(" + super.toString() + ", idNumber=" + idNumber + ", playerId=" + playerId + ")";
  }
}
