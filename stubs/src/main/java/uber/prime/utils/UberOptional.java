// Stand-in for the base toolkit (not in the repo, not served): a value that may be missing, called members only.
package uber.prime.utils;

/** get() gives the value, or null when it is missing. */
public class UberOptional<T> {
  private static final UberOptional<?> MISSING = new UberOptional<>(null);

  private final T value;

  protected UberOptional(final T value) {
    this.value = value;
  }

  public static <T> UberOptional<T> of(final T value) {
    return value == null ? missing() : new UberOptional<>(value);
  }

  @SuppressWarnings("unchecked")
  public static <T> UberOptional<T> missing() {
    return (UberOptional<T>) MISSING;
  }

  public boolean isMissing() {
    return value == null;
  }

  public boolean isPresent() {
    return !isMissing();
  }

  /** The value, or null when it is missing. */
  public T get() {
    return value;
  }

  public T orElse(final T other) {
    return isMissing() ? other : get();
  }

  @Override
  public String toString() {
    return isMissing() ? "UberOptional.missing" : "UberOptional(" + get() + ")";
  }
}
