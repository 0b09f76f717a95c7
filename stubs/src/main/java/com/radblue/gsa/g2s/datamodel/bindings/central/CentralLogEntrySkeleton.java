// Stand-in for the base toolkit (not in the repo, not served): a live central log entry kept by an EGM, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.central;

import com.radblue.gsa.g2s.core.enums.G2SCentralOutcomeException;
import com.radblue.gsa.g2s.core.enums.OutcomeReference;
import com.radblue.gsa.g2s.core.enums.OutcomeState;
import com.radblue.gsa.g2s.core.enums.OutcomeType;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntrySkeleton;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReference;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReferenceImpl;
import com.radblue.gsa.g2s.datamodel.bindings.gameplay.GamePlayRecallLogEntry;
import com.radblue.gsa.g2s.devices.CentralDevice;
import com.radblue.gsa.g2s.devices.GamePlayDevice;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import uber.prime.utils.DateUtil;

/**
 * A central log entry as the EGM keeps it: created G2S_pending (no exception, dated now) for a central device, with
 * one source reference to the game play recall entry and the wagered amounts. The outcomes the host sends are copied
 * into objects made by {@link #createCentralOutcome()} (a vendor hook).
 */
public abstract class CentralLogEntrySkeleton extends G2sLogEntrySkeleton implements CentralLogEntry {
  private final DeviceId deviceId;
  private final int outcomesPerRequest;
  private final List<G2sSourceReference> sourceReferences;
  private final List<G2sCentralOutcomeImpl> outcomes = new ArrayList<>();
  private OutcomeState outcomeState = OutcomeState.PENDING;
  private G2SCentralOutcomeException outcomeException = G2SCentralOutcomeException.OUTCOME_AWARDED;
  private Calendar outcomeDateTime = DateUtil.newInstance();

  protected CentralLogEntrySkeleton(final long sequenceNumber, final long transactionId,
      final GamePlayDevice gamePlayDevice, final GamePlayRecallLogEntry gamePlayLogEntry,
      final CentralDevice centralDevice, final G2sMeterValue cashableAmount, final G2sMeterValue promoAmount,
      final G2sMeterValue nonCashableAmount, final int outcomesPerRequest) {
    super(sequenceNumber, transactionId);
    this.deviceId = centralDevice.getDeviceId();
    this.outcomesPerRequest = outcomesPerRequest;
    final List<G2sSourceReference> references = new ArrayList<>();
    if (gamePlayDevice != null) {
      references.add(new G2sSourceReferenceImpl(gamePlayDevice,
          gamePlayLogEntry == null ? 0L : gamePlayLogEntry.getTransactionId(),
          gamePlayLogEntry == null ? 0L : gamePlayLogEntry.getSequenceNumber(), cashableAmount, promoAmount,
          nonCashableAmount));
    }
    this.sourceReferences = Collections.unmodifiableList(references);
  }

  /** Hook: a new, empty outcome owned by this entry (vendors return their own subclass). */
  protected G2sCentralOutcomeImpl createCentralOutcome() {
    return new G2sCentralOutcomeImpl(this);
  }

  @Override
  public DeviceId getDeviceId() {
    return this.deviceId;
  }

  /** The number of outcomes asked for per request. */
  public int getOutcomesPerRequest() {
    return this.outcomesPerRequest;
  }

  @Override
  public synchronized OutcomeState getOutcomeState() {
    return this.outcomeState;
  }

  @Override
  public synchronized G2SCentralOutcomeException getOutcomeException() {
    return this.outcomeException;
  }

  @Override
  public synchronized Calendar getOutcomeDateTime() {
    return (Calendar) this.outcomeDateTime.clone();
  }

  @Override
  public synchronized Collection<? extends G2sCentralOutcome> getCentralOutcomes() {
    return new ArrayList<>(this.outcomes);
  }

  @Override
  public Collection<? extends G2sSourceReference> getCentralSourceReferences() {
    return this.sourceReferences;
  }

  /** A new outcome state (dated now). */
  public synchronized void update(final OutcomeState newOutcomeState) {
    this.outcomeState = newOutcomeState;
    this.outcomeDateTime = DateUtil.newInstance();
  }

  /** A new outcome state with the outcomes received (replacing any earlier ones). */
  public synchronized void update(final OutcomeState newOutcomeState,
      final Collection<? extends G2sCentralOutcome> centralOutcomes) {
    this.outcomes.clear();
    if (centralOutcomes != null) {
      for (final G2sCentralOutcome outcome : centralOutcomes) {
        final G2sCentralOutcomeImpl copy = createCentralOutcome();
        copy.update(outcome);
        this.outcomes.add(copy);
      }
    }
    update(newOutcomeState);
  }

  /** A new outcome state with an outcome exception. */
  public synchronized void update(final OutcomeState newOutcomeState,
      final G2SCentralOutcomeException newOutcomeException) {
    this.outcomeException = newOutcomeException == null ? G2SCentralOutcomeException.OUTCOME_AWARDED
        : newOutcomeException;
    update(newOutcomeState);
  }

  /** An outcome of a central log entry; its values are copied in with {@link #update(G2sCentralOutcome)}. */
  public static class G2sCentralOutcomeImpl implements G2sCentralOutcome {
    private final CentralLogEntrySkeleton owner;
    private long outcomeId;
    private long gameSetId;
    private long subSetId;
    private OutcomeReference outcomeReference = OutcomeReference.DIRECT;
    private OutcomeType outcomeType = OutcomeType.STANDARD;
    private G2sMeterValue outcomeValue = G2sMeterValue.ZERO;
    private int winLevelIndex;
    private String lookupReference = "";

    public G2sCentralOutcomeImpl(final CentralLogEntrySkeleton owner) {
      this.owner = owner;
    }

    public CentralLogEntrySkeleton getOwner() {
      return this.owner;
    }

    /** Copies the values of another outcome. */
    public void update(final G2sCentralOutcome outcome) {
      this.outcomeId = outcome.getOutcomeId();
      this.gameSetId = outcome.getGameSetId();
      this.subSetId = outcome.getSubSetId();
      this.outcomeReference = outcome.getOutcomeReference() == null ? OutcomeReference.DIRECT
          : outcome.getOutcomeReference();
      this.outcomeType = outcome.getOutcomeType() == null ? OutcomeType.STANDARD : outcome.getOutcomeType();
      this.outcomeValue = outcome.getOutcomeValue() == null ? G2sMeterValue.ZERO : outcome.getOutcomeValue();
      this.winLevelIndex = outcome.getWinLevelIndex();
      this.lookupReference = outcome.getLookupReference() == null ? "" : outcome.getLookupReference();
    }

    @Override
    public long getOutcomeId() {
      return this.outcomeId;
    }

    @Override
    public long getGameSetId() {
      return this.gameSetId;
    }

    @Override
    public long getSubSetId() {
      return this.subSetId;
    }

    @Override
    public OutcomeReference getOutcomeReference() {
      return this.outcomeReference;
    }

    @Override
    public OutcomeType getOutcomeType() {
      return this.outcomeType;
    }

    @Override
    public G2sMeterValue getOutcomeValue() {
      return this.outcomeValue;
    }

    @Override
    public int getWinLevelIndex() {
      return this.winLevelIndex;
    }

    @Override
    public String getLookupReference() {
      return this.lookupReference;
    }

    @Override
    public String toString() {
      return "CentralOutcome(outcomeId=" + this.outcomeId + ", value=" + this.outcomeValue + ")";
    }
  }
}
