// Stand-in for the base toolkit (not in the repo, not served): the JVM's registry of platform service APIs, called members only.
package com.radblue.gsa.common.services;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import uber.prime.exceptions.UberRuntimeException;
import uber.prime.utils.UberOptional;

/**
 * The APIs of the running platform services. An API is found by any interface (or class) it implements: the first
 * registered API that is an instance of the asked type. One manager per JVM, from
 * {@code PlatformServicesManagerFactoryImpl.newInstance().getInstance()}. Thread-safe.
 */
public final class PlatformServicesManager {
  private final List<PlatformServiceApi> apis = new ArrayList<>();

  PlatformServicesManager() {
  }

  /** Adds the API (registering the same object again does nothing). */
  public synchronized void register(final PlatformServiceApi api) {
    if (api == null) {
      throw new IllegalArgumentException("No API to register");
    }
    for (final PlatformServiceApi registered : apis) {
      if (registered == api) {
        return;
      }
    }
    apis.add(api);
    notifyAll();
  }

  /** Adds the API, checking that it implements the given API type. */
  public synchronized <T extends PlatformServiceApi> void register(final Class<T> apiType, final T api) {
    if (!apiType.isInstance(api)) {
      throw new IllegalArgumentException(api + " is not a " + apiType.getName());
    }
    register(api);
  }

  /** Removes the API object; true when it was registered. */
  public synchronized boolean unregister(final PlatformServiceApi api) {
    return apis.removeIf(registered -> registered == api);
  }

  /** Removes every API that is an instance of the type; returns how many were removed. */
  public synchronized int unregister(final Class<?> apiType) {
    final int before = apis.size();
    apis.removeIf(apiType::isInstance);
    return before - apis.size();
  }

  /** Removes all APIs (threads waiting for an API keep waiting). */
  public synchronized void clear() {
    apis.clear();
  }

  /** A snapshot of the registered APIs in registration order. */
  public synchronized List<PlatformServiceApi> getServiceApis() {
    return new ArrayList<>(apis);
  }

  /** The first registered API that is an instance of the type, or a missing value. Does not wait. */
  public <T> UberOptional<T> getServiceApi(final Class<T> apiType) {
    return UberOptional.of(find(apiType));
  }

  /** A handle whose get() waits until an API of the type is registered, then returns it. */
  public <T> ServiceApiWaiter<T> waitForServiceApi(final Class<T> apiType) {
    return new ServiceApiWaiter<>(this, apiType);
  }

  synchronized <T> T find(final Class<T> apiType) {
    for (final PlatformServiceApi api : apis) {
      if (apiType.isInstance(api)) {
        return apiType.cast(api);
      }
    }
    return null;
  }

  /** Waits (up to timeoutMillis; 0 = forever) for an API of the type; null on timeout. */
  synchronized <T> T await(final Class<T> apiType, final long timeoutMillis) throws InterruptedException {
    final long deadline = timeoutMillis > 0 ? System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMillis) : 0L;
    T api = find(apiType);
    while (api == null) {
      if (timeoutMillis > 0) {
        final long left = TimeUnit.NANOSECONDS.toMillis(deadline - System.nanoTime());
        if (left <= 0) {
          return null;
        }
        wait(left);
      } else {
        wait();
      }
      api = find(apiType);
    }
    return api;
  }

  @Override
  public synchronized String toString() {
    return "PlatformServicesManager" + apis;
  }

  /**
   * An API that may not be registered yet: {@link #get()} blocks until it is (an interrupt ends the wait with an
   * UberRuntimeException, the thread's interrupt flag set again); {@link #isMissing()} answers at once.
   */
  public static final class ServiceApiWaiter<T> extends UberOptional<T> {
    private final PlatformServicesManager manager;
    private final Class<T> apiType;

    ServiceApiWaiter(final PlatformServicesManager manager, final Class<T> apiType) {
      super(null);
      this.manager = manager;
      this.apiType = apiType;
    }

    @Override
    public boolean isMissing() {
      return manager.find(apiType) == null;
    }

    @Override
    public T get() {
      try {
        return manager.await(apiType, 0L);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        throw new UberRuntimeException(e, "Interrupted while waiting for " + apiType.getName());
      }
    }

    /** Waits at most the given time; null when no such API was registered by then. */
    public T get(final long timeout, final TimeUnit unit) {
      try {
        return manager.await(apiType, Math.max(1L, unit.toMillis(timeout)));
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        throw new UberRuntimeException(e, "Interrupted while waiting for " + apiType.getName());
      }
    }

    @Override
    public String toString() {
      return "ServiceApiWaiter(" + apiType.getName() + ")";
    }
  }
}
