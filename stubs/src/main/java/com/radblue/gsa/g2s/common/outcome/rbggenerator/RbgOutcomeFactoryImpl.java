// Stand-in for the base toolkit (not in the repo, not served): the toolkit's pure-Java outcome factory (random pay table), called members only.
package com.radblue.gsa.g2s.common.outcome.rbggenerator;

import com.radblue.gsa.g2s.common.outcome.GameState;
import com.radblue.gsa.g2s.common.outcome.OutcomeFacade;
import com.radblue.gsa.g2s.common.outcome.OutcomeFacadeSkeleton;
import com.radblue.gsa.g2s.common.outcome.OutcomeFactorySkeleton;
import com.radblue.gsa.g2s.common.outcome.OutcomeGenerator;
import com.radblue.gsa.g2s.common.outcome.OutcomeGeneratorSkeleton;
import com.radblue.gsa.g2s.common.outcome.OutcomeIdGenerator;
import com.radblue.gsa.g2s.common.outcome.OutcomeResult;
import com.radblue.gsa.g2s.common.outcome.OutcomeResultSkeleton;
import com.radblue.gsa.g2s.common.outcome.PresentationData;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import uber.prime.logger.LoggerFacade;
import uber.prime.utils.ClassUtil;

/**
 * One facade per (device, theme, paytable, denom). An outcome pays the wager times a multiplier drawn at random from
 * {@link #MULTIPLIERS} (weighted by {@link #WEIGHTS}); its result also carries the balance after the game
 * (balance - wager + win). Works on any JVM (no native library).
 */
public class RbgOutcomeFactoryImpl extends OutcomeFactorySkeleton {
  /** The pay table: win multipliers by win level, and how often each is drawn (out of the weights' sum). */
  static final int[] MULTIPLIERS = {0, 1, 2, 5, 20};
  static final int[] WEIGHTS = {10, 5, 3, 1, 1};

  private final OutcomeIdGenerator outcomeIdGenerator;
  private final Map<String, OutcomeFacade> facades = new ConcurrentHashMap<>();

  @ClassUtil.NewInstanceConstructor
  public RbgOutcomeFactoryImpl(final OutcomeIdGenerator outcomeIdGenerator) {
    if (outcomeIdGenerator == null) {
      throw new IllegalArgumentException("An outcome factory needs an outcome id generator");
    }
    this.outcomeIdGenerator = outcomeIdGenerator;
  }

  @Override
  public OutcomeFacade getOutcomeFacade(final long deviceId, final String themeId, final String payTableId,
      final long denomId) {
    return facades.computeIfAbsent(deviceId + "/" + themeId + "/" + payTableId + "/" + denomId,
        key -> new Facade(new Generator(themeId, payTableId, denomId), deviceId, outcomeIdGenerator));
  }

  /** A central outcome of this factory: the fields of the G2S outcome, plus the balance after the game. */
  public static final class Result extends OutcomeResultSkeleton {
    private final G2sMeterValue balanceAfter;

    Result(final long outcomeId, final long gameSetId, final G2sMeterValue win, final int winLevel,
        final String lookupReference, final G2sMeterValue balanceAfter) {
      super(outcomeId, gameSetId, 0L, "G2S_direct", "G2S_standard", win, winLevel, lookupReference);
      this.balanceAfter = balanceAfter;
    }

    public G2sMeterValue getBalanceAfter() {
      return balanceAfter;
    }

    @Override
    public String toString() {
      return "RbgOutcomeResult( " + super.toString() + ", balanceAfter=" + balanceAfter + " )";
    }
  }

  /** Draws outcomes for one theme, paytable and denomination. The game state is the count of games drawn. */
  static final class Generator extends OutcomeGeneratorSkeleton {
    private final String themeId;
    private final String payTableId;
    private final long denomId;
    private final Random random = new Random();

    Generator(final String themeId, final String payTableId, final long denomId) {
      this.themeId = themeId;
      this.payTableId = payTableId;
      this.denomId = denomId;
    }

    @Override
    public OutcomeResult getCentralOutcome(final long transactionId, final G2sMeterValue wagerAmount,
        final G2sMeterValue currentBankBalance, final PresentationData egmPresentationData,
        final GameState prevGameInstState, final GameState newGameInstState,
        final OutcomeIdGenerator outcomeIdGenerator) {
      if (wagerAmount == null || wagerAmount.getValue() < 0) {
        throw new IllegalArgumentException("Invalid wager " + wagerAmount + " (transaction " + transactionId + ")");
      }
      int draw;
      synchronized (random) {
        draw = random.nextInt(sum(WEIGHTS));
      }
      int level = 0;
      while (draw >= WEIGHTS[level]) {
        draw -= WEIGHTS[level++];
      }
      final G2sMeterValue win = wagerAmount.multiplyBy(MULTIPLIERS[level]);
      final G2sMeterValue balance = currentBankBalance == null ? G2sMeterValue.ZERO : currentBankBalance;
      return new Result(outcomeIdGenerator.nextOutcomeId(), 1L, win, level,
          themeId + "/" + payTableId + "/x" + MULTIPLIERS[level], balance.subtractBy(wagerAmount).addTo(win));
    }

    @Override
    public GameState getInstanceState(final long deviceId) {
      return new GameState(deviceId, new byte[Long.BYTES]);
    }

    @Override
    public String getVersion() {
      return "RBG random pay table " + Arrays.toString(MULTIPLIERS);
    }

    @Override
    public void deinitialize() {
    }

    @Override
    public String toString() {
      return "RbgOutcomeGenerator( " + themeId + ", " + payTableId + ", denom=" + denomId + " )";
    }

    private static int sum(final int[] values) {
      int total = 0;
      for (final int value : values) {
        total += value;
      }
      return total;
    }
  }

  /** One device's game: draws through the generator, keeps the game count and the uncommitted transactions. */
  static final class Facade extends OutcomeFacadeSkeleton {
    private final Generator generator;
    private final long deviceId;
    private final OutcomeIdGenerator outcomeIdGenerator;
    private final Set<Long> pending = new HashSet<>();
    private GameState state;
    private long games;

    Facade(final Generator generator, final long deviceId, final OutcomeIdGenerator outcomeIdGenerator) {
      this.generator = generator;
      this.deviceId = deviceId;
      this.outcomeIdGenerator = outcomeIdGenerator;
      this.state = generator.getInstanceState(deviceId);
    }

    @Override
    public synchronized OutcomeResult getCentralOutcome(final long transactionId, final G2sMeterValue wagerAmount,
        final G2sMeterValue currentBankBalance, final PresentationData egmPresentationData) {
      final GameState next = new GameState(deviceId, ByteBuffer.allocate(Long.BYTES).putLong(games + 1).array());
      final OutcomeResult result = generator.getCentralOutcome(transactionId, wagerAmount, currentBankBalance,
          egmPresentationData, state, next, outcomeIdGenerator);
      games++;
      state = next;
      pending.add(transactionId);
      return result;
    }

    @Override
    public synchronized void commitCentralOutcome(final long transactionId) {
      if (!pending.remove(transactionId)) {
        LoggerFacade.warnf("Commit of unknown central outcome transaction %d on device %d", transactionId, deviceId);
      }
    }

    @Override
    public OutcomeGenerator getGenerator() {
      return generator;
    }

    @Override
    public synchronized GameState getState() {
      return state;
    }
  }
}
