// Stand-in for the base toolkit (not in the repo, not served): a complete, writable cabinet status, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.cabinet;

import com.radblue.gsa.g2s.core.enums.ComboSelected;
import com.radblue.gsa.g2s.core.enums.EgmState;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.PaytableId;
import com.radblue.gsa.g2s.core.types.ThemeId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatusSkeleton;
import com.radblue.gsa.g2s.datamodel.bindings.G2sGameComboImpl;

/**
 * A complete {@link CabinetDeviceStatus} holding every value (base for the cabinet device's status and for parsed
 * cabinetStatus commands). Defaults: G2S_enabled, no locking device, doors closed, no faults, game play, money in/out
 * and idle timer enabled, combos not supported. Each change notifies the listening devices.
 */
public class CabinetDeviceStatusSkeleton extends G2sDeviceStatusSkeleton implements CabinetDeviceStatus {
  private volatile EgmState egmState = EgmState.ENABLED;
  private volatile G2sDeviceIdentifier lockedDevice = null;
  private volatile ComboSelected comboSelected = ComboSelected.NOT_SUPPORTED;
  private volatile DeviceId selGamePlayId = DeviceId.ZERO;
  private volatile ThemeId selThemeId = ThemeId.G2S_NONE;
  private volatile PaytableId selPaytableId = PaytableId.G2S_NONE;
  private volatile G2sDenomId selDenomId = G2sDenomId.ZERO;
  private volatile boolean cabinetDoorOpen;
  private volatile boolean logicDoorOpen;
  private volatile boolean auxDoorOpen;
  private volatile boolean illegalCabinetDoorOpen;
  private volatile boolean illegalLogicDoorOpen;
  private volatile boolean illegalAuxDoorOpen;
  private volatile boolean logicSealBroken;
  private volatile boolean auditWinFault;
  private volatile boolean auditWinPending;
  private volatile boolean signatureFault;
  private volatile boolean enableGamePlay = true;
  private volatile boolean enableMoneyIn = true;
  private volatile boolean enableMoneyOut = true;
  private volatile boolean enableIdleTimer = true;
  private volatile boolean egmIdle;
  private volatile long maxWagerCredits;
  private volatile String hostDisableText = "";

  public CabinetDeviceStatusSkeleton() {
  }

  /** Copies every value of another cabinet status. */
  public CabinetDeviceStatusSkeleton(final CabinetDeviceStatus status) {
    update(status);
  }

  /** Copies every value of another cabinet status (one change notification). */
  public synchronized void update(final CabinetDeviceStatus status) {
    this.egmState = status.getEgmState();
    this.lockedDevice = status.getLockedDevice();
    this.comboSelected = status.getComboSelected();
    this.selGamePlayId = status.getSelGamePlayId();
    this.selThemeId = status.getSelThemeId();
    this.selPaytableId = status.getSelPaytableId();
    this.selDenomId = status.getSelDenomId();
    this.maxWagerCredits = status.getMaxWagerCredits();
    this.cabinetDoorOpen = status.isCabinetDoorOpen();
    this.logicDoorOpen = status.isLogicDoorOpen();
    this.auxDoorOpen = status.isAuxDoorOpen();
    this.illegalCabinetDoorOpen = status.isIllegalCabinetDoorOpen();
    this.illegalLogicDoorOpen = status.isIllegalLogicDoorOpen();
    this.illegalAuxDoorOpen = status.isIllegalAuxDoorOpen();
    this.logicSealBroken = status.isLogicSealBroken();
    this.auditWinFault = status.isAuditWinFault();
    this.auditWinPending = status.isAuditWinPending();
    this.signatureFault = status.isSignatureFault();
    this.enableGamePlay = status.isEnableGamePlay();
    this.enableMoneyIn = status.isEnableMoneyIn();
    this.enableMoneyOut = status.isEnableMoneyOut();
    this.enableIdleTimer = status.isEnableIdleTimer();
    this.egmIdle = status.isEgmIdle();
    super.update(status);
  }

  @Override
  public EgmState getEgmState() {
    return this.egmState;
  }

  @Override
  public void setEgmState(final EgmState egmState) {
    final boolean changed = !java.util.Objects.equals(this.egmState, egmState);
    this.egmState = egmState;
    changed(changed);
  }

  @Override
  public G2sDeviceIdentifier getLockedDevice() {
    return this.lockedDevice;
  }

  @Override
  public void setLockedDevice(final G2sDeviceIdentifier lockedDevice) {
    final boolean changed = !java.util.Objects.equals(this.lockedDevice, lockedDevice);
    this.lockedDevice = lockedDevice;
    changed(changed);
  }

  @Override
  public ComboSelected getComboSelected() {
    return this.comboSelected;
  }

  @Override
  public void setComboSelected(final ComboSelected comboSelected) {
    final boolean changed = !java.util.Objects.equals(this.comboSelected, comboSelected);
    this.comboSelected = comboSelected;
    changed(changed);
  }

  @Override
  public DeviceId getSelGamePlayId() {
    return this.selGamePlayId;
  }

  @Override
  public void setSelGamePlayId(final DeviceId selGamePlayId) {
    final boolean changed = !java.util.Objects.equals(this.selGamePlayId, selGamePlayId);
    this.selGamePlayId = selGamePlayId;
    changed(changed);
  }

  @Override
  public ThemeId getSelThemeId() {
    return this.selThemeId;
  }

  @Override
  public void setSelThemeId(final ThemeId selThemeId) {
    final boolean changed = !java.util.Objects.equals(this.selThemeId, selThemeId);
    this.selThemeId = selThemeId;
    changed(changed);
  }

  @Override
  public PaytableId getSelPaytableId() {
    return this.selPaytableId;
  }

  @Override
  public void setSelPaytableId(final PaytableId selPaytableId) {
    final boolean changed = !java.util.Objects.equals(this.selPaytableId, selPaytableId);
    this.selPaytableId = selPaytableId;
    changed(changed);
  }

  @Override
  public G2sDenomId getSelDenomId() {
    return this.selDenomId;
  }

  @Override
  public void setSelDenomId(final G2sDenomId selDenomId) {
    final boolean changed = !java.util.Objects.equals(this.selDenomId, selDenomId);
    this.selDenomId = selDenomId;
    changed(changed);
  }

  @Override
  public boolean isCabinetDoorOpen() {
    return this.cabinetDoorOpen;
  }

  @Override
  public void setCabinetDoorOpen(final boolean cabinetDoorOpen) {
    final boolean changed = this.cabinetDoorOpen != cabinetDoorOpen;
    this.cabinetDoorOpen = cabinetDoorOpen;
    changed(changed);
  }

  @Override
  public boolean isLogicDoorOpen() {
    return this.logicDoorOpen;
  }

  @Override
  public void setLogicDoorOpen(final boolean logicDoorOpen) {
    final boolean changed = this.logicDoorOpen != logicDoorOpen;
    this.logicDoorOpen = logicDoorOpen;
    changed(changed);
  }

  @Override
  public boolean isAuxDoorOpen() {
    return this.auxDoorOpen;
  }

  @Override
  public void setAuxDoorOpen(final boolean auxDoorOpen) {
    final boolean changed = this.auxDoorOpen != auxDoorOpen;
    this.auxDoorOpen = auxDoorOpen;
    changed(changed);
  }

  @Override
  public boolean isIllegalCabinetDoorOpen() {
    return this.illegalCabinetDoorOpen;
  }

  @Override
  public void setIllegalCabinetDoorOpen(final boolean illegalCabinetDoorOpen) {
    final boolean changed = this.illegalCabinetDoorOpen != illegalCabinetDoorOpen;
    this.illegalCabinetDoorOpen = illegalCabinetDoorOpen;
    changed(changed);
  }

  @Override
  public boolean isIllegalLogicDoorOpen() {
    return this.illegalLogicDoorOpen;
  }

  @Override
  public void setIllegalLogicDoorOpen(final boolean illegalLogicDoorOpen) {
    final boolean changed = this.illegalLogicDoorOpen != illegalLogicDoorOpen;
    this.illegalLogicDoorOpen = illegalLogicDoorOpen;
    changed(changed);
  }

  @Override
  public boolean isIllegalAuxDoorOpen() {
    return this.illegalAuxDoorOpen;
  }

  @Override
  public void setIllegalAuxDoorOpen(final boolean illegalAuxDoorOpen) {
    final boolean changed = this.illegalAuxDoorOpen != illegalAuxDoorOpen;
    this.illegalAuxDoorOpen = illegalAuxDoorOpen;
    changed(changed);
  }

  @Override
  public boolean isLogicSealBroken() {
    return this.logicSealBroken;
  }

  @Override
  public void setLogicSealBroken(final boolean logicSealBroken) {
    final boolean changed = this.logicSealBroken != logicSealBroken;
    this.logicSealBroken = logicSealBroken;
    changed(changed);
  }

  @Override
  public boolean isAuditWinFault() {
    return this.auditWinFault;
  }

  @Override
  public void setAuditWinFault(final boolean auditWinFault) {
    final boolean changed = this.auditWinFault != auditWinFault;
    this.auditWinFault = auditWinFault;
    changed(changed);
  }

  @Override
  public boolean isAuditWinPending() {
    return this.auditWinPending;
  }

  @Override
  public void setAuditWinPending(final boolean auditWinPending) {
    final boolean changed = this.auditWinPending != auditWinPending;
    this.auditWinPending = auditWinPending;
    changed(changed);
  }

  @Override
  public boolean isSignatureFault() {
    return this.signatureFault;
  }

  @Override
  public void setSignatureFault(final boolean signatureFault) {
    final boolean changed = this.signatureFault != signatureFault;
    this.signatureFault = signatureFault;
    changed(changed);
  }

  @Override
  public boolean isEnableGamePlay() {
    return this.enableGamePlay;
  }

  @Override
  public void setEnableGamePlay(final boolean enableGamePlay) {
    final boolean changed = this.enableGamePlay != enableGamePlay;
    this.enableGamePlay = enableGamePlay;
    changed(changed);
  }

  @Override
  public boolean isEnableMoneyIn() {
    return this.enableMoneyIn;
  }

  @Override
  public void setEnableMoneyIn(final boolean enableMoneyIn) {
    final boolean changed = this.enableMoneyIn != enableMoneyIn;
    this.enableMoneyIn = enableMoneyIn;
    changed(changed);
  }

  @Override
  public boolean isEnableMoneyOut() {
    return this.enableMoneyOut;
  }

  @Override
  public void setEnableMoneyOut(final boolean enableMoneyOut) {
    final boolean changed = this.enableMoneyOut != enableMoneyOut;
    this.enableMoneyOut = enableMoneyOut;
    changed(changed);
  }

  @Override
  public boolean isEnableIdleTimer() {
    return this.enableIdleTimer;
  }

  @Override
  public void setEnableIdleTimer(final boolean enableIdleTimer) {
    final boolean changed = this.enableIdleTimer != enableIdleTimer;
    this.enableIdleTimer = enableIdleTimer;
    changed(changed);
  }

  @Override
  public boolean isEgmIdle() {
    return this.egmIdle;
  }

  @Override
  public void setEgmIdle(final boolean egmIdle) {
    final boolean changed = this.egmIdle != egmIdle;
    this.egmIdle = egmIdle;
    changed(changed);
  }

  @Override
  public long getMaxWagerCredits() {
    return this.maxWagerCredits;
  }

  /** The disable text of the last host cabinet state change that disabled the cabinet ("" when enabled). */
  public String getHostDisableText() {
    return this.hostDisableText;
  }

  @Override
  public synchronized void setGameCombo(final DeviceId selectedGamePlayId, final G2sGameComboImpl game,
      final int maxWagerCredits) {
    this.selGamePlayId = selectedGamePlayId == null ? DeviceId.ZERO : selectedGamePlayId;
    this.selThemeId = game == null ? ThemeId.G2S_NONE : game.getThemeId();
    this.selPaytableId = game == null ? PaytableId.G2S_NONE : game.getPaytableId();
    this.selDenomId = game == null ? G2sDenomId.ZERO : game.getDenomId();
    this.maxWagerCredits = game == null ? 0 : maxWagerCredits;
    this.comboSelected = game == null ? ComboSelected.NOT_SELECTED : ComboSelected.SELECTED;
    notifyListeners();
  }

  /**
   * Host enable/disable: sets hostEnabled; disabling moves an enabled EGM to G2S_hostDisabled, enabling moves a
   * host-disabled EGM back to G2S_enabled (other states are left to the EGM).
   */
  @Override
  public synchronized void update(final CabinetSetStateCommand newState) {
    this.hostDisableText = newState.isEnable() || newState.getDisableText() == null ? "" : newState.getDisableText();
    if (!newState.isEnable() && this.egmState == EgmState.ENABLED) {
      this.egmState = EgmState.HOST_DISABLED;
    } else if (newState.isEnable() && this.egmState == EgmState.HOST_DISABLED) {
      this.egmState = EgmState.ENABLED;
    }
    setHostEnabled(newState.isEnable());
    notifyListeners();
  }

  private void changed(final boolean changed) {
    if (changed) {
      notifyListeners();
    }
  }
}
