// Stand-in for the base toolkit (not in the repo, not served): the toolkit's unchecked exception, called members only.
package uber.prime.exceptions;

public class UberRuntimeException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public UberRuntimeException(final String message) {
    super(message);
  }

  public UberRuntimeException(final Throwable cause, final String message) {
    super(message, cause);
  }
}
