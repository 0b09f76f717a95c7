/*
 * Records one game change requested by a gameConfig setGameChange command and tracks it until it
 * finishes. The constructor copies the request's fixed settings and builds one authorization
 * status for each authorize item. The update methods then move the change status, the exception
 * code, the configuration id and the per-host authorization states forward. Every mutator restamps
 * changeDateTime, so the entry always shows when it last changed. isAuthorized and
 * isAuthorizationSuccessful read the same status list: the first asks whether every host has
 * finished, the second whether every host approved.
 */
package com.dravidor.gsa.g2s.commands.gameconfig;

import com.dravidor.gsa.g2s.core.enums.GTKGameConfigChangeException;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigGameChangeLogEntrySkeleton;
import com.dravidor.gsa.g2s.devices.GTKGameConfigDevice;
import com.radblue.gsa.g2s.core.enums.ApplyCondition;
import com.radblue.gsa.g2s.core.enums.AuthorizationState;
import com.radblue.gsa.g2s.core.enums.DisableCondition;
import com.radblue.gsa.g2s.core.enums.G2sChangeStatus;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeItem;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeStatus;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeStatusImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import uber.prime.utils.DateUtil;

public class GTKGameConfigGameChangeLogEntryImpl extends GtkGameConfigGameChangeLogEntrySkeleton
{
    private final DeviceId deviceId;
    private final long gameChangeId;
    private final ApplyCondition applyCondition;
    private final DisableCondition disableCondition;
    private final Calendar startDateTime;
    private final Calendar endDateTime;
    private final boolean restartAfter;
    /**
     * Holds one entry per authorize item, in the command's order. The list itself is never
     * replaced, but each element's state changes through update(HostId, AuthorizationState).
     */
    private final List<G2sAuthorizeStatusImpl> authorizeStatuses;
    private G2sChangeStatus changeStatus;
    private Calendar changeDateTime;
    /**
     * Stays at the Java default of 0 until setConfigurationId is called.
     */
    private long configurationId;
    private GTKGameConfigChangeException changeException;

    public GTKGameConfigGameChangeLogEntryImpl(final long sequenceNumber, final long transactionId, final GTKGameConfigDevice device,
            final GameConfigSetGameChange command)
    {
        super(sequenceNumber, transactionId);
        this.deviceId = device.getDeviceId();
        this.gameChangeId = command.getSetGameChange().getGameChangeId();
        this.applyCondition = command.getSetGameChange().getApplyCondition();
        this.disableCondition = command.getSetGameChange().getDisableCondition();
        this.startDateTime = command.getSetGameChange().getStartDateTime();
        this.endDateTime = command.getSetGameChange().getEndDateTime();
        this.restartAfter = command.getSetGameChange().isRestartAfter();
        // A new entry starts PENDING with the success exception code, so isDone stays false until
        // a terminal status is set.
        this.changeStatus = G2sChangeStatus.PENDING;
        this.changeDateTime = DateUtil.newInstance();
        this.changeException = GTKGameConfigChangeException.COMMAND_SUCCESSFUL;
        this.authorizeStatuses = new ArrayList<G2sAuthorizeStatusImpl>();
        // Each authorize item is wrapped in its own mutable status object, so later host answers
        // are recorded on the entry and not on the command.
        for (final G2sAuthorizeItem authorizeItem : command.getSetGameChange().getAuthorizeItems())
        {
            this.authorizeStatuses.add(new G2sAuthorizeStatusImpl(authorizeItem));
        }
    }

    @Override
    public void cancel()
    {
        // Goes through update, so cancelling also renews changeDateTime.
        this.update(G2sChangeStatus.CANCELLED);
    }

    @Override
    public ApplyCondition getApplyCondition()
    {
        return applyCondition;
    }

    @Override
    public Collection<? extends G2sAuthorizeStatus> getAuthorizeStatuses()
    {
        // Returns the live list rather than a copy, so callers see later host updates.
        return this.authorizeStatuses;
    }

    @Override
    public Calendar getChangeDateTime()
    {
        return changeDateTime;
    }

    @Override
    public GTKGameConfigChangeException getChangeException()
    {
        return changeException;
    }

    @Override
    public G2sChangeStatus getChangeStatus()
    {
        return changeStatus;
    }

    @Override
    public long getConfigurationId()
    {
        return configurationId;
    }

    @Override
    public DeviceId getDeviceId()
    {
        return deviceId;
    }

    @Override
    public DisableCondition getDisableCondition()
    {
        return disableCondition;
    }

    @Override
    public Calendar getEndDateTime()
    {
        return endDateTime;
    }

    @Override
    public long getGameChangeId()
    {
        return this.gameChangeId;
    }

    @Override
    public Calendar getStartDateTime()
    {
        return startDateTime;
    }

    @Override
    public boolean isAuthorizationDone()
    {
        // Gives the same answer as isAuthorized: true once no host is still pending, even if some
        // refused.
        return this.isAuthorized();
    }

    @Override
    public boolean isAuthorizationSuccessful()
    {
        // Successful only when every host authorized the change; a timed-out or refused one is not.
        for (final G2sAuthorizeStatus authorizeStatus : this.authorizeStatuses)
        {
            if (authorizeStatus.getAuthorizationState() != AuthorizationState.AUTHORIZED)
            {
                return false;
            }
        }
        // An empty list also reaches this line, so a change with no authorizers counts as
        // successful. Example: host A AUTHORIZED and host B in any other state returns false when
        // the loop reaches B.
        return true;
    }

    @Override
    public boolean isAuthorized()
    {
        /*
         * With no authorizers the change counts as authorized; otherwise every host must have finished its authorization,
         * whatever its outcome.
         */
        if (authorizeStatuses.isEmpty())
        {
            return true;
        }

        for (final G2sAuthorizeStatus authorizeStatus : authorizeStatuses)
        {
            if (!authorizeStatus.isAuthorizationDone())
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isDone()
    {
        // Done depends only on the status being terminal, whatever the exception code or the
        // authorization outcome.
        return changeStatus.isTerminal();
    }

    @Override
    public boolean isRestartAfter()
    {
        return restartAfter;
    }

    @Override
    public void setChangeStatus(final G2sChangeStatus changeStatus)
    {
        // Has the same effect as update(G2sChangeStatus): the status is replaced and the timestamp
        // renewed.
        this.changeStatus = changeStatus;
        this.changeDateTime = DateUtil.newInstance();
    }

    @Override
    public void setConfigurationId(final long configurationId)
    {
        this.configurationId = configurationId;
        this.changeDateTime = DateUtil.newInstance();
    }

    @Override
    public void update(final G2sChangeStatus changeStatus)
    {
        this.changeStatus = changeStatus;
        this.changeDateTime = DateUtil.newInstance();
    }

    @Override
    public void update(final GTKGameConfigChangeException changeException)
    {
        this.changeException = changeException;
        this.changeDateTime = DateUtil.newInstance();
    }

    @Override
    public void update(final HostId hostId, final AuthorizationState authorizationState)
    {
        // Every status with a matching host id is set, so a host listed twice is updated in all
        // its entries. An unknown host changes nothing.
        for (final G2sAuthorizeStatusImpl authorizeStatus : this.authorizeStatuses)
        {
            if (authorizeStatus.getHostId().equals(hostId))
            {
                authorizeStatus.setAuthorizationState(authorizationState);
            }
        }
        // The timestamp is renewed even when no host matched.
        this.changeDateTime = DateUtil.newInstance();
    }

}
