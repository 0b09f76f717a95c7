// Stand-in for the base toolkit (not in the repo, not served): collection factories, called members only.
package uber.prime.utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CollectionUtil {
  private CollectionUtil() {
  }

  /** A thread-safe map keeping insertion order; the name labels its toString(). */
  public static <K, V> Map<K, V> newMap(final String name, final Class<K> keyClass) {
    return Collections.synchronizedMap(new LinkedHashMap<K, V>() {
      private static final long serialVersionUID = 1L;

      @Override
      public String toString() {
        return name + super.toString();
      }
    });
  }

  public static <K, V> Map<K, V> newMap(final Class<K> keyClass) {
    return newMap(keyClass.getSimpleName() + "Map", keyClass);
  }
}
