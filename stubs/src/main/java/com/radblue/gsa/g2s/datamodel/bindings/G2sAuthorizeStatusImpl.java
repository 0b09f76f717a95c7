// Stand-in for the base toolkit (not in the repo, not served): the authorization state machine of one host, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.core.enums.AuthorizationState;
import com.radblue.gsa.g2s.core.enums.TimeoutAction;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.HostId;

import java.util.Calendar;

import org.w3c.dom.Element;

import uber.prime.utils.DateUtil;
import uber.prime.utils.W3CUtils;

/**
 * Authorization of one host: starts G2S_pending (from an authorize item) and moves to G2S_authorized or G2S_timeout
 * when its holder sets it. A passed timeout date does not change the state by itself: the holder (e.g. the EGM's master
 * reset or game change worker) checks {@link #getTimeoutDate()} and applies the timeout action. Statuses order by host
 * id.
 */
public class G2sAuthorizeStatusImpl implements G2sAuthorizeStatus, Comparable<G2sAuthorizeStatus> {
  private final HostId hostId;
  private final Calendar timeoutDate;
  private final TimeoutAction timeoutAction;
  private AuthorizationState authorizationState;

  public G2sAuthorizeStatusImpl(final HostId hostId, final AuthorizationState authorizationState,
      final Calendar timeoutDate) {
    this(hostId, authorizationState, timeoutDate, TimeoutAction.IGNORE);
  }

  private G2sAuthorizeStatusImpl(final HostId hostId, final AuthorizationState authorizationState,
      final Calendar timeoutDate, final TimeoutAction timeoutAction) {
    this.hostId = hostId == null ? HostId.ZERO : hostId;
    this.authorizationState = authorizationState == null ? AuthorizationState.PENDING : authorizationState;
    this.timeoutDate = timeoutDate == null ? null : (Calendar) timeoutDate.clone();
    this.timeoutAction = timeoutAction == null ? TimeoutAction.IGNORE : timeoutAction;
  }

  /** A new, pending status for the host of an authorize item. */
  public G2sAuthorizeStatusImpl(final G2sAuthorizeItem item) {
    this(item.getHostId(), AuthorizationState.PENDING, item.getTimeoutDate(), item.getTimeoutAction());
  }

  /** Parses an authorizeStatus element: hostId [0], authorizationState [G2S_pending], timeoutDate [none]. */
  public G2sAuthorizeStatusImpl(final Element element) {
    this(G2sDomBuilder.fetchAttribute(element, "hostId", HostId.ZERO),
        G2sDomBuilder.fetchEnum(W3CUtils.getAttribute(element, "authorizationState"), AuthorizationState.class,
            AuthorizationState.PENDING),
        W3CUtils.getAttribute(element, "timeoutDate", (Calendar) null), TimeoutAction.IGNORE);
  }

  public G2sAuthorizeStatusImpl(final G2sAuthorizeStatus other) {
    this(other.getHostId(), other.getAuthorizationState(), other.getTimeoutDate(),
        other.getTimeoutAction());
  }

  @Override
  public HostId getHostId() {
    return this.hostId;
  }

  @Override
  public synchronized AuthorizationState getAuthorizationState() {
    return this.authorizationState;
  }

  @Override
  public Calendar getTimeoutDate() {
    return this.timeoutDate == null ? null : (Calendar) this.timeoutDate.clone();
  }

  /** What the EGM does when the timeout date passes (G2S_ignore unless built from an item). */
  @Override
  public TimeoutAction getTimeoutAction() {
    return this.timeoutAction;
  }

  @Override
  public synchronized void setAuthorizationState(final AuthorizationState authorizationState) {
    this.authorizationState = authorizationState == null ? AuthorizationState.PENDING : authorizationState;
  }

  @Override
  public boolean isAuthorizationDone() {
    return getAuthorizationState() != AuthorizationState.PENDING;
  }

  /** True when a timeout date is set and has passed. */
  public boolean isTimedOut() {
    return this.timeoutDate != null && !DateUtil.newInstance().before(this.timeoutDate);
  }

  @Override
  public int compareTo(final G2sAuthorizeStatus other) {
    return this.hostId.compareTo(other.getHostId());
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof G2sAuthorizeStatusImpl && this.hostId.equals(((G2sAuthorizeStatusImpl) other).hostId)
        && getAuthorizationState() == ((G2sAuthorizeStatusImpl) other).getAuthorizationState();
  }

  @Override
  public int hashCode() {
    return this.hostId.hashCode();
  }

  @Override
  public String toString() {
    return "AuthorizeStatus(hostId=" + this.hostId + ", state=" + getAuthorizationState().getFacet() + ")";
  }
}
