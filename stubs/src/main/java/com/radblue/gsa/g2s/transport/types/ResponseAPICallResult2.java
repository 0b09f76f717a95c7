// Stand-in for the base toolkit (not in the repo, not served): the outcome of a request sent to the other party, called members only.
package com.radblue.gsa.g2s.transport.types;

/** Either the decoded response, or an error code and text (a G2S error, or a failed delivery). */
public final class ResponseAPICallResult2<R> {
  private final R response;
  private final String errorCode;
  private final String errorText;

  private ResponseAPICallResult2(final R response, final String errorCode, final String errorText) {
    this.response = response;
    this.errorCode = errorCode;
    this.errorText = errorText;
  }

  public static <R> ResponseAPICallResult2<R> success(final R response) {
    return new ResponseAPICallResult2<R>(response, null, null);
  }

  public static <R> ResponseAPICallResult2<R> error(final String errorCode, final String errorText) {
    return new ResponseAPICallResult2<R>(null, errorCode, errorText);
  }

  public boolean isError() {
    return errorCode != null;
  }

  public R getResponse() {
    return response;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getErrorText() {
    return errorText;
  }

  @Override
  public String toString() {
    return isError() ? "error " + errorCode + ": " + errorText : "response " + response;
  }
}
