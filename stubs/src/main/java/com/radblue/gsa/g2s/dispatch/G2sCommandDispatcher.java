// Stand-in for the base toolkit (not in the repo, not served): dispatch of a command to the most specific handler method, and the device source it uses, called members only.
package com.radblue.gsa.g2s.dispatch;

import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.devices.AbstractDevice;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Calls, of the target's public methods with a given name whose parameters accept the runtime arguments, the most
 * specific one (as Java overload resolution would with the runtime classes): a method whose parameter types are all
 * subtypes of another's wins; incomparable ones are ranked by how many supertypes their parameter types have.
 */
public final class G2sCommandDispatcher {

  /** Where the dispatcher finds an EGM's devices. */
  public interface DispatcherDeviceSource {
    Collection<AbstractDevice> getAllDevices(G2sDeviceIdentifier identifier);

    /** The device, created when it is not known yet. */
    AbstractDevice getDevice(G2sDeviceIdentifier identifier);

    /** The known device; an unknown one gives null when forgive is set, else IllegalArgumentException. */
    AbstractDevice getDevice(G2sDeviceIdentifier identifier, boolean forgive);

    boolean isDeviceKnown(G2sDeviceIdentifier identifier);
  }

  /** Base of the device sources that forward to an EGM. */
  public abstract static class DispatcherDeviceSourceSkeleton implements DispatcherDeviceSource {
  }

  private G2sCommandDispatcher() {
  }

  /** The most specific public method named name that accepts the arguments, or null. */
  public static Method findMostSpecific(final Class<?> type, final String name, final Object... args) {
    Method best = null;
    int bestRank = -1;
    for (final Method method : type.getMethods()) {
      if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
        final int rank = rank(method.getParameterTypes());
        if (rank > bestRank || rank == bestRank && method.toString().compareTo(best.toString()) < 0) {
          best = method;
          bestRank = rank;
        }
      }
    }
    return best;
  }

  /** Calls the most specific method (see {@link #findMostSpecific}); false when there is none. */
  public static boolean invoke(final Object target, final String name, final Object... args) {
    final Method method = findMostSpecific(target.getClass(), name, args);
    if (method == null) {
      return false;
    }
    try {
      method.invoke(target, args);
      return true;
    } catch (final InvocationTargetException e) {
      if (e.getCause() instanceof RuntimeException) {
        throw (RuntimeException) e.getCause();
      }
      throw new IllegalStateException(method + " failed", e.getCause());
    } catch (final IllegalAccessException e) {
      throw new IllegalStateException(method + " is not accessible", e);
    }
  }

  private static boolean accepts(final Class<?>[] types, final Object[] args) {
    if (types.length != args.length) {
      return false;
    }
    for (int i = 0; i < types.length; i++) {
      if (args[i] == null ? types[i].isPrimitive() : !types[i].isInstance(args[i])) {
        return false;
      }
    }
    return true;
  }

  /** The number of supertypes (itself included) of all parameter types: a strict subtype always has more. */
  private static int rank(final Class<?>[] types) {
    int rank = 0;
    for (final Class<?> type : types) {
      final Set<Class<?>> supertypes = new LinkedHashSet<>();
      collect(type, supertypes);
      rank += supertypes.size();
    }
    return rank;
  }

  private static void collect(final Class<?> type, final Set<Class<?>> supertypes) {
    if (type != null && supertypes.add(type)) {
      collect(type.getSuperclass(), supertypes);
      for (final Class<?> anInterface : type.getInterfaces()) {
        collect(anInterface, supertypes);
      }
    }
  }
}
