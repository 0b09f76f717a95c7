// Stand-in for the base toolkit (not in the repo, not served): an immutable source reference, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import org.w3c.dom.Element;

import uber.prime.types.Displayable;

import uber.prime.utils.W3CUtils;

/** An immutable {@link G2sSourceReference}; parses a xxxSourceRef element (attributes by local name). */
public class G2sSourceReferenceImpl implements G2sSourceReference {
  private final G2sDeviceIdentifier device;
  private final long transactionId;
  private final long logSequence;
  private final G2sMeterValue cashableAmount;
  private final G2sMeterValue promoAmount;
  private final G2sMeterValue nonCashableAmount;

  public G2sSourceReferenceImpl(final G2sDeviceIdentifier device, final long transactionId, final long logSequence,
      final G2sMeterValue cashableAmount, final G2sMeterValue promoAmount, final G2sMeterValue nonCashableAmount) {
    this.device = new DeviceIdentifier(device.getDeviceClass(), device.getDeviceId());
    this.transactionId = transactionId;
    this.logSequence = logSequence;
    this.cashableAmount = cashableAmount == null ? G2sMeterValue.ZERO : cashableAmount;
    this.promoAmount = promoAmount == null ? G2sMeterValue.ZERO : promoAmount;
    this.nonCashableAmount = nonCashableAmount == null ? G2sMeterValue.ZERO : nonCashableAmount;
  }

  public G2sSourceReferenceImpl(final G2sSourceReference other) {
    this(other.getDevice(), other.getTransactionId(), other.getLogSequence(), other.getCashableAmount(),
        other.getPromoAmount(), other.getNonCashableAmount());
  }

  /** Reads deviceClass, deviceId, transactionId, logSequence, cashableAmt, promoAmt, nonCashAmt. */
  public G2sSourceReferenceImpl(final Element element) {
    this(new DeviceIdentifier(DeviceClass.getInstance(W3CUtils.getAttribute(element, "deviceClass", "G2S_cabinet")),
        G2sDomBuilder.fetchAttribute(element, "deviceId", DeviceId.ZERO)),
        W3CUtils.getAttribute(element, "transactionId", 0L), W3CUtils.getAttribute(element, "logSequence", 0L),
        G2sDomBuilder.fetchAttribute(element, "cashableAmt", G2sMeterValue.ZERO),
        G2sDomBuilder.fetchAttribute(element, "promoAmt", G2sMeterValue.ZERO),
        G2sDomBuilder.fetchAttribute(element, "nonCashAmt", G2sMeterValue.ZERO));
  }

  @Override
  public G2sDeviceIdentifier getDevice() {
    return this.device;
  }

  @Override
  public long getTransactionId() {
    return this.transactionId;
  }

  @Override
  public long getLogSequence() {
    return this.logSequence;
  }

  @Override
  public G2sMeterValue getCashableAmount() {
    return this.cashableAmount;
  }

  @Override
  public G2sMeterValue getPromoAmount() {
    return this.promoAmount;
  }

  @Override
  public G2sMeterValue getNonCashableAmount() {
    return this.nonCashableAmount;
  }

  @Override
  public String toString() {
    return "SourceRef(" + this.device + ", transactionId=" + this.transactionId + ", logSequence=" + this.logSequence
        + ")";
  }

  /** A plain device class + id pair. */
  public static final class DeviceIdentifier implements G2sDeviceIdentifier, Displayable {
    private final DeviceClass deviceClass;
    private final DeviceId deviceId;

    public DeviceIdentifier(final DeviceClass deviceClass, final DeviceId deviceId) {
      this.deviceClass = deviceClass;
      this.deviceId = deviceId;
    }

    @Override
    public DeviceClass getDeviceClass() {
      return this.deviceClass;
    }

    @Override
    public DeviceId getDeviceId() {
      return this.deviceId;
    }

    @Override
    public boolean equals(final Object other) {
      return other instanceof DeviceIdentifier && this.deviceClass.equals(((DeviceIdentifier) other).deviceClass)
          && this.deviceId.equals(((DeviceIdentifier) other).deviceId);
    }

    @Override
    public int hashCode() {
      return this.deviceClass.hashCode() * 31 + this.deviceId.hashCode();
    }

    @Override
    public String toDisplayable() {
      return this.deviceClass.getLabel() + " " + this.deviceId;
    }

    @Override
    public String toString() {
      return this.deviceClass.getFacet() + "[" + this.deviceId + "]";
    }
  }
}
