// Stand-in for the base toolkit (not in the repo, not served): an immutable authorizeItem, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.core.enums.TimeoutAction;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.HostId;

import java.util.Calendar;

import org.w3c.dom.Element;

import uber.prime.utils.W3CUtils;

/**
 * An immutable {@link G2sAuthorizeItem}. The element form reads hostId [0], timeoutDate [none] and
 * timeoutAction [G2S_ignore] by local name. Items order by host id.
 */
public class G2sAuthorizeItemImpl implements G2sAuthorizeItem, Comparable<G2sAuthorizeItem> {
  private final HostId hostId;
  private final Calendar timeoutDate;
  private final TimeoutAction timeoutAction;

  public G2sAuthorizeItemImpl(final HostId hostId, final Calendar timeoutDate, final TimeoutAction timeoutAction) {
    this.hostId = hostId == null ? HostId.ZERO : hostId;
    this.timeoutDate = timeoutDate == null ? null : (Calendar) timeoutDate.clone();
    this.timeoutAction = timeoutAction == null ? TimeoutAction.IGNORE : timeoutAction;
  }

  /** Parses an authorizeItem element (the schema version is that of the enclosing message). */
  public G2sAuthorizeItemImpl(final G2SSchemaVersion schemaVersion, final Element element) {
    this(G2sDomBuilder.fetchAttribute(element, "hostId", HostId.ZERO),
        W3CUtils.getAttribute(element, "timeoutDate", (Calendar) null),
        G2sDomBuilder.fetchEnum(W3CUtils.getAttribute(element, "timeoutAction"), TimeoutAction.class,
            TimeoutAction.IGNORE));
  }

  public G2sAuthorizeItemImpl(final G2sAuthorizeItem other) {
    this(other.getHostId(), other.getTimeoutDate(), other.getTimeoutAction());
  }

  @Override
  public HostId getHostId() {
    return this.hostId;
  }

  @Override
  public Calendar getTimeoutDate() {
    return this.timeoutDate == null ? null : (Calendar) this.timeoutDate.clone();
  }

  @Override
  public TimeoutAction getTimeoutAction() {
    return this.timeoutAction;
  }

  @Override
  public int compareTo(final G2sAuthorizeItem other) {
    return this.hostId.compareTo(other.getHostId());
  }

  @Override
  public boolean equals(final Object other) {
    if (!(other instanceof G2sAuthorizeItemImpl)) {
      return false;
    }
    final G2sAuthorizeItemImpl item = (G2sAuthorizeItemImpl) other;
    return this.hostId.equals(item.hostId) && this.timeoutAction == item.timeoutAction
        && (this.timeoutDate == null ? item.timeoutDate == null
            : item.timeoutDate != null && this.timeoutDate.getTimeInMillis() == item.timeoutDate.getTimeInMillis());
  }

  @Override
  public int hashCode() {
    return this.hostId.hashCode();
  }

  @Override
  public String toString() {
    return "AuthorizeItem(hostId=" + this.hostId + ", timeoutAction=" + this.timeoutAction.getFacet() + ")";
  }
}
