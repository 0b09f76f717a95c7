// Stand-in for the base toolkit (not in the repo, not served): the status of a cabinet device, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.cabinet;

import com.radblue.gsa.g2s.core.enums.ComboSelected;
import com.radblue.gsa.g2s.core.enums.EgmState;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.PaytableId;
import com.radblue.gsa.g2s.core.types.ThemeId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatus;
import com.radblue.gsa.g2s.datamodel.bindings.G2sGameComboImpl;

/**
 * The cabinet status (cabinet.cabinetStatus): EGM state and locking device, door and fault flags, enabled functions
 * and the selected game combination, with the setters the cabinet device uses to change them.
 */
public interface CabinetDeviceStatus extends G2sDeviceStatus {
  EgmState getEgmState();

  G2sDeviceIdentifier getLockedDevice();

  boolean isCabinetDoorOpen();

  boolean isLogicDoorOpen();

  boolean isAuxDoorOpen();

  boolean isIllegalCabinetDoorOpen();

  boolean isIllegalLogicDoorOpen();

  boolean isIllegalAuxDoorOpen();

  boolean isLogicSealBroken();

  boolean isAuditWinFault();

  boolean isAuditWinPending();

  boolean isSignatureFault();

  boolean isEnableGamePlay();

  boolean isEnableMoneyIn();

  boolean isEnableMoneyOut();

  boolean isEnableIdleTimer();

  boolean isEgmIdle();

  ComboSelected getComboSelected();

  DeviceId getSelGamePlayId();

  ThemeId getSelThemeId();

  PaytableId getSelPaytableId();

  G2sDenomId getSelDenomId();

  /** The max wager credits of the selected combination (0 when none is selected). */
  long getMaxWagerCredits();

  void setEgmState(EgmState egmState);

  void setLockedDevice(G2sDeviceIdentifier lockedDevice);

  void setHostLocked(boolean hostLocked);

  void setCabinetDoorOpen(boolean cabinetDoorOpen);

  void setLogicDoorOpen(boolean logicDoorOpen);

  void setAuxDoorOpen(boolean auxDoorOpen);

  void setIllegalCabinetDoorOpen(boolean illegalAccess);

  void setIllegalLogicDoorOpen(boolean illegalAccess);

  void setIllegalAuxDoorOpen(boolean illegalAccess);

  void setLogicSealBroken(boolean broken);

  void setAuditWinFault(boolean fault);

  void setAuditWinPending(boolean auditWinPending);

  void setSignatureFault(boolean fault);

  void setEnableGamePlay(boolean enableGamePlay);

  void setEnableMoneyIn(boolean enableMoneyIn);

  void setEnableMoneyOut(boolean enableMoneyOut);

  void setEnableIdleTimer(boolean enableIdleTimer);

  void setEgmIdle(boolean egmIdle);

  void setComboSelected(ComboSelected comboSelected);

  void setSelGamePlayId(DeviceId selGamePlayId);

  void setSelThemeId(ThemeId selThemeId);

  void setSelPaytableId(PaytableId selPaytableId);

  void setSelDenomId(G2sDenomId selDenomId);

  /** Selects a game combination on a game play device (combo selected; theme, paytable and denom of the combo). */
  void setGameCombo(DeviceId selectedGamePlayId, G2sGameComboImpl game, int maxWagerCredits);

  /** Applies a host cabinet state change. */
  void update(CabinetSetStateCommand newState);
}
