// Stand-in for the base toolkit (not in the repo, not served): the centrally determined game play of a simulated EGM, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm.handlers.gameplay.simple;

import com.radblue.g2s.egm.datamodel.engine.egm.DeviceManager;
import com.radblue.g2s.egm.datamodel.engine.egm.GameApi;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.G2sCommand;
import com.radblue.gsa.g2s.commands.central.CentralCentralOutcome;
import com.radblue.gsa.g2s.commands.central.CentralCommitOutcome;
import com.radblue.gsa.g2s.commands.central.CentralCommitOutcomeAck;
import com.radblue.gsa.g2s.commands.central.CentralGetCentralOutcome;
import com.radblue.gsa.g2s.core.enums.G2SCentralOutcomeException;
import com.radblue.gsa.g2s.core.enums.OutcomeState;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.core.types.PaytableId;
import com.radblue.gsa.g2s.core.types.ThemeId;
import com.radblue.gsa.g2s.core.types.WagerCategoryName;
import com.radblue.gsa.g2s.datamodel.LogManager;
import com.radblue.gsa.g2s.datamodel.bindings.G2sGameDenom;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntrySkeleton;
import com.radblue.gsa.g2s.datamodel.bindings.WagerCategoryEntry;
import com.radblue.gsa.g2s.datamodel.bindings.central.CentralGetCentralOutcomeCommand;
import com.radblue.gsa.g2s.datamodel.bindings.central.CentralLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.central.CentralLogEntrySkeleton;
import com.radblue.gsa.g2s.datamodel.bindings.central.G2sCentralOutcome;
import com.radblue.gsa.g2s.datamodel.bindings.gameplay.GamePlayRecallLogEntry;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.CabinetDevice;
import com.radblue.gsa.g2s.devices.CentralDevice;
import com.radblue.gsa.g2s.devices.GamePlayDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import uber.prime.logger.ModernLogger;

/**
 * Plays one centrally determined game ({@link #playGame}) on the calling (API) thread, which blocks while the host
 * answers; the dispatch thread hands the host's answers in through {@link #deliver}. The steps:
 * <ol>
 * <li>the wager (denomination x credits) must be covered by the cabinet's cashable credit meter;</li>
 * <li>a central log entry is created (hook {@link #createCentralLogEntry}, state G2S_pending); its transaction id is
 * the play's;</li>
 * <li>the request (hook {@link #createGetCentralOutcomeCommand}) is sent to the central device's owner host, and the
 * play waits at most {@link #getResponseTimeoutMillis} for its centralOutcome (read with the hook
 * {@link #parseCentralOutcome}). No answer, or an answer without outcomes: the entry becomes G2S_failed, nothing is
 * metered, and the result is an error;</li>
 * <li>the hook {@link #doExtraEscrowStep} (given the first outcome, the total outcome value and the wager) decides the
 * commit's outcome exception (the base: OUTCOME_AWARDED);</li>
 * <li>the cashable credit meter loses the wager and, when the outcome is awarded, gains the total outcome value; the
 * entry records the outcomes (G2S_awarded) and the exception;</li>
 * <li>the commit (hook {@link #createCentralCommitOutcomeCommand}, with the value applied and the new cashable meter) is
 * sent, and the play waits for commitOutcomeAck; the entry becomes G2S_committed.</li>
 * </ol>
 * The cabinet's egmIdle flag is false while a game is in play. One game is played at a time per linkage.
 */
public class CentralGameLinkage extends ModernLogger {
  /** Used when the central device has no usable timeToLive. */
  public static final long DEFAULT_RESPONSE_TIMEOUT_MILLIS = 30000L;

  /** The plays waiting for a host answer, by source and transaction id. */
  private static final Map<PendingKey, Exchange> PENDING = new ConcurrentHashMap<>();

  private final SmartEgmCommandHandlerSource source;
  private final AtomicLong gameCycles = new AtomicLong();
  private final Object playLock = new Object();

  public CentralGameLinkage(final SmartEgmCommandHandlerSource source) {
    super("egm." + source.getEgmId() + ".central-game");
    this.source = source;
  }

  // ------------------------------------------------------------------------------------------------ helpers

  public SmartEgmCommandHandlerSource getSource() {
    return source;
  }

  public G2SSchemaVersion getSchemaVersion() {
    return source.getSchemaVersion();
  }

  public LogManager getLogManager() {
    return source.getLogManager();
  }

  public DeviceManager getDeviceManager() {
    return source.getDeviceManager();
  }

  /** The host that owns the device. */
  public G2sCommandDestinationImpl getDestinationAcceptable(final AbstractDevice device) {
    final Host owner = source.getConfig().getHost(device.getHost().getHostId());
    return new G2sCommandDestinationImpl(owner != null ? owner : device.getHost());
  }

  public void transmitCommand(final G2sCommandDestinationImpl destination, final G2sCommand command) {
    source.transmitCommand(destination, command);
  }

  public void generateEvent(final AbstractDevice device, final String eventCode) {
    source.generateEvent(device, eventCode, new AbstractDevice[0]);
  }

  public void generateEvent(final AbstractDevice device, final String eventCode, final AbstractDevice[] associated) {
    source.generateEvent(device, eventCode, associated);
  }

  /** How long to wait for each host answer: the central device's timeToLive (at least 1 s). */
  protected long getResponseTimeoutMillis(final CentralDevice centralDevice) {
    final long ttl = centralDevice.getTimeToLive();
    return ttl <= 0 ? DEFAULT_RESPONSE_TIMEOUT_MILLIS : Math.max(ttl, 1000L);
  }

  // ------------------------------------------------------------------------------------------------ hooks

  /** Hook: the getCentralOutcome request. */
  protected CentralGetCentralOutcome createGetCentralOutcomeCommand(final G2sDenomId denomToWager, final int credits,
      final GamePlayDevice gamePlayDevice, final G2sGameDenom gameDenom, final WagerCategoryEntry wagerCategory,
      final CentralDevice centralDevice, final G2sCommandDestinationImpl destination, final long transactionId,
      final G2sMeterValue egmCashableAmount) {
    return new CentralGetCentralOutcome(getSchemaVersion(), centralDevice.getHost(), destination, centralDevice,
        new Request(transactionId, gamePlayDevice.getDeviceId(), gamePlayDevice.getThemeId(),
            gamePlayDevice.getPaytableId(), gameDenom.getDenomId(), wagerCategory.getWagerCategoryName(),
            denomToWager.multiplyBy(credits), centralDevice.getOutcomesPerRequest()));
  }

  /** Hook: reads the host's centralOutcome. */
  protected CentralCentralOutcome parseCentralOutcome(final G2sMessage message) {
    return new CentralCentralOutcome(message);
  }

  /**
   * Hook run once the outcome is known and before anything is metered (the cashable meter still holds the wager):
   * returns the commit's outcome exception; anything but OUTCOME_AWARDED means nothing is awarded.
   */
  protected G2SCentralOutcomeException doExtraEscrowStep(final CabinetDevice cabinetDevice,
      final CentralDevice centralDevice, final G2sCentralOutcome theCentralOutcome, final G2sMeterValue totalOutcomeValue,
      final G2sMeterValue theWageredAmount) {
    return G2SCentralOutcomeException.OUTCOME_AWARDED;
  }

  /** Hook: the commitOutcome request (totalOutcomeValue is the value applied to the meter). */
  protected CentralCommitOutcome createCentralCommitOutcomeCommand(final CentralDevice centralDevice,
      final G2sCommandDestinationImpl destination, final long transactionId, final G2sMeterValue totalOutcomeValue,
      final G2SCentralOutcomeException commitException, final G2sMeterValue newEgmCashableAmount) {
    return new CentralCommitOutcome(getSchemaVersion(), centralDevice.getHost(), destination, centralDevice,
        transactionId, commitException);
  }

  /** Hook: the central log entry of a play (made and kept by the LogManager). */
  protected CentralLogEntry createCentralLogEntry(final GamePlayDevice gamePlayDevice,
      final GamePlayRecallLogEntry gamePlayLogEntry, final CentralDevice centralDevice,
      final G2sMeterValue cashableAmount, final G2sMeterValue promoAmount, final G2sMeterValue nonCashableAmount,
      final G2sDenomId gameDenom, final WagerCategoryName wagerCategory) {
    return getLogManager().add(centralDevice, gamePlayDevice, gamePlayLogEntry, cashableAmount, promoAmount,
        nonCashableAmount, gameDenom, wagerCategory);
  }

  // ------------------------------------------------------------------------------------------------ the play

  /**
   * Plays one game of {@code credits} credits of {@code denomToWager}. The devices must have been checked by the
   * caller (enabled, denomination active). Blocks until the host has acknowledged the commit or a wait timed out.
   */
  public GameApi.ApiResult playGame(final CabinetDevice cabinet, final CentralDevice central,
      final GamePlayDevice gamePlay, final G2sGameDenom gameDenom, final WagerCategoryEntry wagerCategory,
      final G2sDenomId denomToWager, final int credits) {
    if (credits <= 0) {
      return new GameApi.ApiResult(true, "A game needs a wager of at least one credit.");
    }
    synchronized (playLock) {
      final G2sMeterValue wager = G2sMeterValue.getInstance(denomToWager.multiplyBy(credits));
      final G2sMeterValue cashable = cabinet.getCashableCreditMeter();
      if (wager.greaterThan(cashable)) {
        return new GameApi.ApiResult(true, "The wager " + wager.format() + " is more than the cashable credits "
            + cashable.format() + ".");
      }
      cabinet.getStatus().setEgmIdle(false);
      try {
        return play(cabinet, central, gamePlay, gameDenom, wagerCategory, denomToWager, credits, wager, cashable);
      } finally {
        cabinet.getStatus().setEgmIdle(true);
      }
    }
  }

  private GameApi.ApiResult play(final CabinetDevice cabinet, final CentralDevice central,
      final GamePlayDevice gamePlay, final G2sGameDenom gameDenom, final WagerCategoryEntry wagerCategory,
      final G2sDenomId denomToWager, final int credits, final G2sMeterValue wager, final G2sMeterValue cashable) {
    final GameCycle cycle = new GameCycle(gameCycles.incrementAndGet(), getLogManager().getTransactionId());
    final CentralLogEntry logEntry = createCentralLogEntry(gamePlay, cycle, central, wager, G2sMeterValue.ZERO,
        G2sMeterValue.ZERO, gameDenom.getDenomId(), wagerCategory.getWagerCategoryName());
    final long transactionId = logEntry.getTransactionId();
    final G2sCommandDestinationImpl destination = getDestinationAcceptable(central);
    final long timeout = getResponseTimeoutMillis(central);
    final PendingKey key = new PendingKey(source, transactionId);
    final Exchange exchange = new Exchange();
    PENDING.put(key, exchange);
    try {
      infof("Playing %d credits of %s on %s: wager %s, transaction %d", credits, denomToWager.format(),
          gamePlay.toDisplayable(), wager.format(), transactionId);
      transmitCommand(destination, createGetCentralOutcomeCommand(denomToWager, credits, gamePlay, gameDenom,
          wagerCategory, central, destination, transactionId, cashable));

      // ---- the outcome
      final G2sMessage outcomeMessage = exchange.outcomes.poll(timeout, TimeUnit.MILLISECONDS);
      if (outcomeMessage == null) {
        fail(logEntry, G2SCentralOutcomeException.AWAITING_OUTCOME);
        return error("The host sent no central outcome for transaction " + transactionId + " within " + timeout
            + " ms; nothing was wagered.");
      }
      final CentralCentralOutcome outcomeCommand;
      final List<G2sCentralOutcome> outcomes = new ArrayList<>();
      try {
        outcomeCommand = parseCentralOutcome(outcomeMessage);
        outcomes.addAll(outcomeCommand.getOutcomes());
      } catch (final RuntimeException e) {
        fail(logEntry, G2SCentralOutcomeException.AWAITING_OUTCOME);
        return error("The central outcome of transaction " + transactionId + " cannot be read: " + e.getMessage());
      }
      if (outcomes.isEmpty()) {
        fail(logEntry, G2SCentralOutcomeException.AWAITING_OUTCOME);
        return error("The central outcome of transaction " + transactionId + " holds no outcome; nothing was wagered.");
      }
      G2sMeterValue total = G2sMeterValue.ZERO;
      for (final G2sCentralOutcome outcome : outcomes) {
        if (outcome.getOutcomeValue() != null) {
          total = total.addTo(outcome.getOutcomeValue());
        }
      }

      // ---- escrow, then the meters
      G2SCentralOutcomeException exception = doExtraEscrowStep(cabinet, central, outcomes.get(0), total, wager);
      if (exception == null) {
        exception = G2SCentralOutcomeException.OUTCOME_AWARDED;
      }
      final boolean awarded = exception.isZero();
      final G2sMeterValue applied = awarded ? total : G2sMeterValue.ZERO;
      cabinet.deductFromCashableCreditMeter(wager);
      if (!applied.isZero()) {
        cabinet.updateMeter(CabinetDevice.METER_PLAYER_CASHABLE, applied);
      }
      final G2sMeterValue newCashable = cabinet.getCashableCreditMeter();
      update(logEntry, OutcomeState.AWARDED, outcomes, exception);
      infof("Transaction %d: outcome %s, %s; cashable credits %s -> %s", transactionId, total.format(),
          exception.toDisplayable(), cashable.format(), newCashable.format());

      // ---- the commit
      transmitCommand(destination, createCentralCommitOutcomeCommand(central, destination, transactionId, applied,
          exception, newCashable));
      final G2sMessage ackMessage = exchange.acks.poll(timeout, TimeUnit.MILLISECONDS);
      if (ackMessage == null) {
        return error("The host did not acknowledge the commit of transaction " + transactionId + " within " + timeout
            + " ms (wager " + wager.format() + ", won " + applied.format() + ", cashable credits "
            + newCashable.format() + ").");
      }
      update(logEntry, OutcomeState.COMMITTED, null, exception);
      if (!awarded) {
        return error("The outcome of transaction " + transactionId + " was not awarded: " + exception.toDisplayable()
            + " (wager " + wager.format() + " taken, cashable credits " + newCashable.format() + ").");
      }
      return new GameApi.ApiResult(false, "Transaction " + transactionId + ": wager " + wager.format() + ", won "
          + applied.format() + ", cashable credits " + newCashable.format() + ".");
    } catch (final InterruptedException e) {
      Thread.currentThread().interrupt();
      fail(logEntry, G2SCentralOutcomeException.AWAITING_OUTCOME);
      return error("The game of transaction " + transactionId + " was interrupted.");
    } finally {
      PENDING.remove(key, exchange);
    }
  }

  private GameApi.ApiResult error(final String message) {
    warnf("%s", message);
    return new GameApi.ApiResult(true, message);
  }

  private void fail(final CentralLogEntry logEntry, final G2SCentralOutcomeException exception) {
    if (logEntry instanceof CentralLogEntrySkeleton) {
      ((CentralLogEntrySkeleton) logEntry).update(OutcomeState.FAILED, exception);
    }
  }

  private static void update(final CentralLogEntry logEntry, final OutcomeState state,
      final Collection<? extends G2sCentralOutcome> outcomes, final G2SCentralOutcomeException exception) {
    if (logEntry instanceof CentralLogEntrySkeleton) {
      final CentralLogEntrySkeleton entry = (CentralLogEntrySkeleton) logEntry;
      if (outcomes != null) {
        entry.update(state, outcomes);
      }
      entry.update(state, exception);
    }
  }

  /**
   * Hands a host answer (centralOutcome or commitOutcomeAck) to the play of this source waiting for the transaction;
   * false when none waits.
   */
  public static boolean deliver(final SmartEgmCommandHandlerSource source, final long transactionId,
      final G2sMessage message) {
    final Exchange exchange = PENDING.get(new PendingKey(source, transactionId));
    if (exchange == null) {
      return false;
    }
    if (CentralCommitOutcomeAck.COMMAND_NAME.equals(message.getCommandName())) {
      return exchange.acks.offer(message);
    }
    return exchange.outcomes.offer(message);
  }

  // ------------------------------------------------------------------------------------------------ types

  /** The answers of one transaction. */
  private static final class Exchange {
    final BlockingQueue<G2sMessage> outcomes = new LinkedBlockingQueue<>();
    final BlockingQueue<G2sMessage> acks = new LinkedBlockingQueue<>();
  }

  private static final class PendingKey {
    private final SmartEgmCommandHandlerSource source;
    private final long transactionId;

    PendingKey(final SmartEgmCommandHandlerSource source, final long transactionId) {
      this.source = source;
      this.transactionId = transactionId;
    }

    @Override
    public boolean equals(final Object other) {
      return other instanceof PendingKey && ((PendingKey) other).source == source
          && ((PendingKey) other).transactionId == transactionId;
    }

    @Override
    public int hashCode() {
      return Objects.hash(System.identityHashCode(source), transactionId);
    }
  }

  /** The game cycle a central log entry refers to. */
  private static final class GameCycle extends G2sLogEntrySkeleton implements GamePlayRecallLogEntry {
    GameCycle(final long sequenceNumber, final long transactionId) {
      super(sequenceNumber, transactionId);
    }
  }

  /** The values of a base getCentralOutcome request. */
  private static final class Request implements CentralGetCentralOutcomeCommand {
    private final long transactionId;
    private final DeviceId gamePlayId;
    private final ThemeId themeId;
    private final PaytableId paytableId;
    private final G2sDenomId denomId;
    private final WagerCategoryName wagerCategory;
    private final G2sDenomId wagerAmount;
    private final int outcomeQuantity;

    Request(final long transactionId, final DeviceId gamePlayId, final ThemeId themeId, final PaytableId paytableId,
        final G2sDenomId denomId, final WagerCategoryName wagerCategory, final G2sDenomId wagerAmount,
        final int outcomeQuantity) {
      this.transactionId = transactionId;
      this.gamePlayId = gamePlayId;
      this.themeId = themeId;
      this.paytableId = paytableId;
      this.denomId = denomId;
      this.wagerCategory = wagerCategory;
      this.wagerAmount = wagerAmount;
      this.outcomeQuantity = outcomeQuantity;
    }

    @Override
    public long getTransactionId() {
      return transactionId;
    }

    @Override
    public DeviceId getGamePlayDevice() {
      return gamePlayId;
    }

    @Override
    public ThemeId getThemeId() {
      return themeId;
    }

    @Override
    public PaytableId getPaytableId() {
      return paytableId;
    }

    @Override
    public G2sDenomId getDenomId() {
      return denomId;
    }

    @Override
    public WagerCategoryName getWagerCataegory() {
      return wagerCategory;
    }

    @Override
    public G2sDenomId getWagerAmount() {
      return wagerAmount;
    }

    @Override
    public int getOutcomeQuantity() {
      return outcomeQuantity;
    }
  }
}
