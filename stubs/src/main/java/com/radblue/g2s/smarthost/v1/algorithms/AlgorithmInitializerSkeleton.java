// Stand-in for the base toolkit (not in the repo, not served): the startup requests an algorithm sends once its EGM is online, called members only.
package com.radblue.g2s.smarthost.v1.algorithms;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.transport.types.ResponseAPICallResult2;

public abstract class AlgorithmInitializerSkeleton {
  private final HostAlgorithm<?> algorithm;

  protected AlgorithmInitializerSkeleton(final HostAlgorithm<?> algorithm) {
    this.algorithm = algorithm;
  }

  /** Sends the startup requests; false when one fails. */
  public boolean execute() {
    return true;
  }

  public HostAlgorithm<?> getAlgorithm() {
    return algorithm;
  }

  /** The EGM's devices of the given type. */
  public <T> Iterable<T> getAllOwnedDevices(final Class<T> type) {
    return algorithm.getEgm().getDevices(type);
  }

  public <R> ResponseAPICallResult2<R> sendRequest(final AbstractG2SCommand request, final Class<R> responseType) {
    return algorithm.getEgm().sendRequest(request, responseType);
  }

  public <R> ResponseAPICallResult2<R> sendRequest(final AbstractG2SCommand request, final Class<R> responseType,
      final String label) {
    infof("%s: %s", label, request.getSummary());
    return sendRequest(request, responseType);
  }

  /** Logs a failed request. */
  public void logIt(final ResponseAPICallResult2<?> result, final String failureText) {
    if (result.isError()) {
      algorithm.errorf("%s: %s %s", failureText, result.getErrorCode(), result.getErrorText());
    }
  }

  public void infof(final String format, final Object... args) {
    algorithm.infof(format, args);
  }
}
