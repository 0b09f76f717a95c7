// Stand-in for the base toolkit (not in the repo, not served): the saved state bytes of one game instance, called members only.
package com.radblue.gsa.g2s.common.outcome;

import java.io.Serializable;

/**
 * A device id and state bytes. The constructor and getState() copy the bytes. The fields are not final so that
 * native outcome generators can set them (JNI fields: long deviceId, byte[] state).
 */
public class GameState implements Serializable {
  private static final long serialVersionUID = 1L;

  private long deviceId;
  private byte[] state;

  public GameState(final long deviceId, final byte[] state) {
    this.deviceId = deviceId;
    this.state = state == null ? new byte[0] : state.clone();
  }

  public long getDeviceId() {
    return deviceId;
  }

  /** A copy of the state bytes. */
  public byte[] getState() {
    return state == null ? new byte[0] : state.clone();
  }

  @Override
  public String toString() {
    return "GameState( deviceId=" + deviceId + ", " + (state == null ? 0 : state.length) + " bytes )";
  }
}
