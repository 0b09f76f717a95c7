// Stand-in for the base toolkit (not in the repo, not served): the editable authorize item of the Scope's authorize tables, called members only.
package com.radblue.g2s.scope.gui.main.device;

import com.radblue.gsa.g2s.core.enums.TimeoutAction;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeItem;

import java.util.Calendar;

import uber.prime.utils.DateUtil;

/** A row of {@link PnlAuthItemTable}: host id, optional timeout date (null = none), timeout action. Mutable. */
public class G2sAuthorizeItemImpl implements G2sAuthorizeItem {
  private HostId hostId;
  private Calendar timeoutDate;
  private TimeoutAction timeoutAction;

  public G2sAuthorizeItemImpl(final HostId hostId, final Calendar timeoutDate, final TimeoutAction timeoutAction) {
    setHostId(hostId);
    setTimeoutDate(timeoutDate);
    setTimeoutAction(timeoutAction);
  }

  @Override
  public HostId getHostId() {
    return hostId;
  }

  public void setHostId(final HostId hostId) {
    if (hostId == null || hostId.getValue() <= 0) {
      throw new IllegalArgumentException("An authorizing host id must be positive: " + hostId);
    }
    this.hostId = hostId;
  }

  @Override
  public Calendar getTimeoutDate() {
    return timeoutDate == null ? null : (Calendar) timeoutDate.clone();
  }

  public void setTimeoutDate(final Calendar timeoutDate) {
    this.timeoutDate = timeoutDate == null ? null : (Calendar) timeoutDate.clone();
  }

  @Override
  public TimeoutAction getTimeoutAction() {
    return timeoutAction;
  }

  public void setTimeoutAction(final TimeoutAction timeoutAction) {
    this.timeoutAction = timeoutAction == null ? TimeoutAction.getDefault() : timeoutAction;
  }

  @Override
  public String toString() {
    return "AuthorizeItem(hostId=" + hostId + ", timeoutDate=" + (timeoutDate == null ? "none"
        : DateUtil.formatXML(timeoutDate)) + ", timeoutAction=" + timeoutAction.getFacet() + ")";
  }
}
