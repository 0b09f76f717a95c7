// Stand-in for the base toolkit (not in the repo, not served): the player's actions on a simulated EGM, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm;

import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMoney;

public interface GameApi {

  /** Where inserted coins go. */
  enum CoinAction {
    HOPPER, DROP, REJECT
  }

  /** What the note acceptor does with an inserted note. */
  enum NoteAction {
    REJECT, DISPENSER, DROP, RETURN
  }

  /** The result of an action: success, or an error with its message. */
  class ApiResult {
    private final boolean error;
    private final String message;

    public ApiResult() {
      this(false, "");
    }

    public ApiResult(final boolean error, final String message) {
      this.error = error;
      this.message = message;
    }

    public boolean isError() {
      return error;
    }

    public String getMessage() {
      return message;
    }

    @Override
    public String toString() {
      return (error ? "error: " : "ok ") + message;
    }
  }

  ApiResult insertCoins(DeviceId coinAcceptor, G2sMoney coin, CoinAction action, int count, boolean acceptInappropriate);

  ApiResult playCentralGame(DeviceId gamePlay, G2sDenomId denom, int credits);
}
