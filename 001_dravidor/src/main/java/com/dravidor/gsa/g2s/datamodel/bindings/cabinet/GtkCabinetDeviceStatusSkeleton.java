/*
 * Read-only base for cabinet device status bindings. Each selection getter returns a fixed zero or
 * none value, and each fault and illegal-door flag reports false. Every setter, and
 * update(CabinetSetStateCommand), throws UberRuntimeException without touching state. A subclass
 * supplies the disabling event code and text from GtkCabinetDeviceStatus, which this class does
 * not implement. To change any default it must override the getter, and override the setter too if
 * writes must be accepted. Because the setters throw, a value read here stays constant for the
 * life of the object.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.cabinet;

import com.radblue.gsa.g2s.core.enums.ComboSelected;
import com.radblue.gsa.g2s.core.enums.EgmState;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.PaytableId;
import com.radblue.gsa.g2s.core.types.ThemeId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceConfigurationInfoSkeleton;
import com.radblue.gsa.g2s.datamodel.bindings.G2sGameComboImpl;
import com.radblue.gsa.g2s.datamodel.bindings.cabinet.CabinetSetStateCommand;

import uber.prime.exceptions.UberRuntimeException;

public abstract class GtkCabinetDeviceStatusSkeleton extends G2sDeviceConfigurationInfoSkeleton implements GtkCabinetDeviceStatus {

    /**
     * Protected, so only subclasses construct it; it does nothing beyond calling the
     * G2sDeviceConfigurationInfoSkeleton constructor.
     */
    protected GtkCabinetDeviceStatusSkeleton() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ComboSelected getComboSelected() {
        // Constant whatever the object's state, since setComboSelected throws; combo selection is
        // always reported as not supported.
        return ComboSelected.NOT_SUPPORTED;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public G2sDenomId getSelDenomId() {
        // The zero denomination, the zero game play id and the none paytable and theme ids
        // together describe a status with no game selected. Their setters all throw, so these four
        // values cannot drift apart.
        return G2sDenomId.ZERO;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DeviceId getSelGamePlayId() {
        return DeviceId.ZERO;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PaytableId getSelPaytableId() {
        return PaytableId.G2S_NONE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ThemeId getSelThemeId() {
        return ThemeId.G2S_NONE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAuditWinFault() {
        // All seven boolean fault and illegal-door flags here report false. The matching setters
        // throw, so no fault, seal or illegal-door condition can be raised through this class.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAuditWinPending() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isIllegalAuxDoorOpen() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isIllegalCabinetDoorOpen() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isIllegalLogicDoorOpen() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isLogicSealBroken() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isSignatureFault() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAuditWinFault(final boolean fault) {
        // Each setter from here on throws instead of storing its argument, so a caller that treats
        // this object as writable fails at once. A subclass that must accept a write has to
        // override that setter.
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAuditWinPending(final boolean auditWinPending) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAuxDoorOpen(final boolean auxDoorOpen) {
        // The plain door-open setters for the aux, cabinet and logic doors also throw, so any
        // door-open state has to come from a subclass.
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCabinetDoorOpen(final boolean cabinetDoorOpen) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setComboSelected(final ComboSelected comboSelected) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEgmIdle(final boolean egmIdle) {
        // EGM state, the idle flag and the enable flags for game play, idle timer, money in and
        // money out are rejected in the same way.
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEgmState(final EgmState egmState) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnableGamePlay(final boolean enableGamePlay) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnableIdleTimer(final boolean enableIdleTimer) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnableMoneyIn(final boolean enableMoneyIn) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnableMoneyOut(final boolean enableMoneyOut) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setGameCombo(final DeviceId selectedGamePlayId, final G2sGameComboImpl game, final int maxWagerCredits) {
        // All three arguments are rejected together, so no part of a game combo selection is
        // stored.
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setHostLocked(final boolean lock) {
        // Host lock and locked device cannot be changed through this class.
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setIllegalAuxDoorOpen(final boolean illegalAccess) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setIllegalCabinetDoorOpen(final boolean illegalAccess) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setIllegalLogicDoorOpen(final boolean illegalAccess) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLockedDevice(final G2sDeviceIdentifier lockedDevice) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLogicDoorOpen(final boolean logicDoorOpen) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLogicSealBroken(final boolean broken) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSelDenomId(final G2sDenomId selDenomId) {
        // These selection setters throw, which keeps the fixed values from getSelDenomId,
        // getSelGamePlayId, getSelPaytableId and getSelThemeId.
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSelGamePlayId(final DeviceId selGamePlayId) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSelPaytableId(final PaytableId selPaytableId) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSelThemeId(final ThemeId selThemeId) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSignatureFault(final boolean fault) {
        throw new UberRuntimeException("This method should never be called");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(final CabinetSetStateCommand newState) {
        // A whole set-state command is rejected just like the individual setters, so no command
        // path can alter this status.
        throw new UberRuntimeException("This method should never be called");
    }

}
