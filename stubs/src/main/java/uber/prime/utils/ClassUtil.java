// Stand-in for the base toolkit (not in the repo, not served): reflection helpers, called members only.
package uber.prime.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import uber.prime.exceptions.UberRuntimeException;

public final class ClassUtil {

  /** Marks the constructor that reflective creation uses. */
  @Retention(RetentionPolicy.RUNTIME)
  @Target(ElementType.CONSTRUCTOR)
  public @interface NewInstanceConstructor {
  }

  /** Marks a method that is only called by reflection. */
  @Retention(RetentionPolicy.RUNTIME)
  @Target(ElementType.METHOD)
  public @interface InvokedByReflection {
  }

  public static class ClassUtilException extends Exception {
    private static final long serialVersionUID = 1L;

    public ClassUtilException(final String message, final Throwable cause) {
      super(message, cause);
    }
  }

  /** A constructor that creates instances, unwrapping the reflective exceptions. */
  public static final class UberConstructor<T> {
    private final Constructor<T> constructor;

    UberConstructor(final Constructor<T> constructor) {
      this.constructor = constructor;
    }

    public T newInstance(final Object... args) {
      try {
        constructor.setAccessible(true);
        return constructor.newInstance(args);
      } catch (final InvocationTargetException e) {
        final Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
          throw (RuntimeException) cause;
        }
        throw new UberRuntimeException(cause, "Unable to create " + constructor.getDeclaringClass().getName());
      } catch (final ReflectiveOperationException e) {
        throw new UberRuntimeException(e, "Unable to create " + constructor.getDeclaringClass().getName());
      }
    }
  }

  private ClassUtil() {
  }

  @SuppressWarnings("unchecked")
  public static <T> Class<T> forName(final String className) throws ClassUtilException {
    try {
      return (Class<T>) Class.forName(className);
    } catch (final ClassNotFoundException | LinkageError e) {
      throw new ClassUtilException("Unable to load class " + className, e);
    }
  }

  /** The public methods of a class and its supertypes, sorted by name and then by signature. */
  public static List<Method> getAllMethods(final Class<?> cls) {
    final List<Method> methods = new ArrayList<>(Arrays.asList(cls.getMethods()));
    methods.sort(Comparator.comparing(Method::getName).thenComparing(Method::toString));
    return methods;
  }

  /** The constructor of cls taking exactly the given parameter types. */
  public static <T> UberConstructor<T> getConstructor(final Class<T> cls, final Class<?>... parameterTypes) {
    try {
      return new UberConstructor<T>(cls.getDeclaredConstructor(parameterTypes));
    } catch (final NoSuchMethodException e) {
      throw new UberRuntimeException(e, "No constructor " + Arrays.toString(parameterTypes) + " in " + cls.getName());
    }
  }

  /**
   * Creates an instance through the {@link NewInstanceConstructor} constructor that accepts the arguments; when
   * there is none, through any public constructor that accepts them.
   */
  @SuppressWarnings("unchecked")
  public static <T> T newInstance(final Class<T> cls, final Object... args) {
    Constructor<?> fallback = null;
    for (final Constructor<?> constructor : cls.getDeclaredConstructors()) {
      if (!accepts(constructor.getParameterTypes(), args)) {
        continue;
      }
      if (constructor.isAnnotationPresent(NewInstanceConstructor.class)) {
        return new UberConstructor<T>((Constructor<T>) constructor).newInstance(args);
      }
      if (fallback == null && Modifier.isPublic(constructor.getModifiers())) {
        fallback = constructor;
      }
    }
    if (fallback == null) {
      throw new UberRuntimeException("No constructor of " + cls.getName() + " accepts " + Arrays.toString(args));
    }
    return new UberConstructor<T>((Constructor<T>) fallback).newInstance(args);
  }

  private static boolean accepts(final Class<?>[] types, final Object[] args) {
    if (types.length != args.length) {
      return false;
    }
    for (int i = 0; i < types.length; i++) {
      if (args[i] != null && !box(types[i]).isInstance(args[i])) {
        return false;
      }
    }
    return true;
  }

  private static Class<?> box(final Class<?> type) {
    if (!type.isPrimitive()) {
      return type;
    }
    if (type == int.class) {
      return Integer.class;
    }
    if (type == long.class) {
      return Long.class;
    }
    if (type == boolean.class) {
      return Boolean.class;
    }
    if (type == double.class) {
      return Double.class;
    }
    return type == short.class ? Short.class : type == byte.class ? Byte.class : type == char.class
        ? Character.class : Float.class;
  }
}
