// Stand-in for the base toolkit (not in the repo, not served): result of a command validation, called members only.
package com.radblue.gsa.g2s.commands;

/** Outcome of a validation: SUCCESS, or an error text with its G2S error code. */
public final class ValidateResult
{
  public static final ValidateResult SUCCESS = new ValidateResult(null, null);

  private final String message;
  private final String errorCode;

  public ValidateResult(final String message, final String errorCode)
  {
    this.message = message;
    this.errorCode = errorCode;
  }

  public boolean isError()
  {
    return this.errorCode != null || this.message != null;
  }

  public boolean isSuccess()
  {
    return !isError();
  }

  public String getMessage()
  {
    return this.message;
  }

  public String getErrorCode()
  {
    return this.errorCode;
  }

  @Override
  public String toString()
  {
    return isError() ? "ValidateResult(" + this.errorCode + ": " + this.message + ")" : "ValidateResult(SUCCESS)";
  }
}
