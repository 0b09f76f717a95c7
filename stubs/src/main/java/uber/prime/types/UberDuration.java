// Stand-in for the base toolkit (not in the repo, not served): a length of time, called members only.
package uber.prime.types;

import java.util.concurrent.TimeUnit;

public final class UberDuration {
  private final long amount;
  private final TimeUnit unit;

  private UberDuration(final long amount, final TimeUnit unit) {
    this.amount = amount;
    this.unit = unit;
  }

  public static UberDuration newInstance(final long amount, final TimeUnit unit) {
    if (amount < 0) {
      throw new IllegalArgumentException("A duration cannot be negative: " + amount);
    }
    return new UberDuration(amount, unit);
  }

  public long toMillis() {
    return unit.toMillis(amount);
  }
}
