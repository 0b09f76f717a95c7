// Stand-in for the base toolkit (not in the repo, not served): a G2S message that fails validation, with its G2S error code, called members only.
package com.radblue.gsa.g2s.core.messages;

public class G2SMessageValidationException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  private final String errorCode;

  /** A message from the given EGM that is not valid. */
  public G2SMessageValidationException(final String egmUrl, final String message) {
    super(message + " [" + egmUrl + "]");
    this.errorCode = "G2S_MSX003";
  }

  public G2SMessageValidationException(final String code, final String message, final Throwable cause, final Object extra) {
    super(message, cause);
    this.errorCode = code;
  }

  public String getErrorCode() {
    return errorCode;
  }
}
