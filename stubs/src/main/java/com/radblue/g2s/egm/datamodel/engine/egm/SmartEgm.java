// Stand-in for the base toolkit (not in the repo, not served): the API of a simulated EGM, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm;

import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sMoney;

public interface SmartEgm extends GameApi {

  /** The result of an API call: success, or an error with its message. */
  class SmartEgmCallResult extends GameApi.ApiResult {
    public SmartEgmCallResult() {
      super();
    }

    public SmartEgmCallResult(final String errorMessage) {
      super(true, errorMessage);
    }

    public SmartEgmCallResult(final boolean error, final String message) {
      super(error, message);
    }
  }

  /** The result of printing a voucher. */
  class CreateVoucherResult extends GameApi.ApiResult {
    public CreateVoucherResult() {
      super();
    }

    public CreateVoucherResult(final String errorMessage) {
      super(true, errorMessage);
    }
  }

  /** The result of inserting a note. */
  class InsertNoteResult extends GameApi.ApiResult {
    public InsertNoteResult() {
      super();
    }

    public InsertNoteResult(final String errorMessage) {
      super(true, errorMessage);
    }

    public InsertNoteResult(final GameApi.ApiResult result) {
      super(result.isError(), result.getMessage());
    }
  }

  InsertNoteResult insertNote(DeviceId noteAcceptor, G2sMoney note, GameApi.NoteAction action);

  SmartEgmCallResult cabinetGetCashableCreditMeterAmount(DeviceId cabinet);

  SmartEgmCallResult centralGetGameState(DeviceId central, DeviceId gamePlay);
}
