// Stand-in for the base toolkit (not in the repo, not served): an open enumeration, one registry of facets per subclass, called members only.
package com.radblue.gsa.core.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import uber.prime.types.Displayable;

/**
 * Original values register under their class; a value made for an unknown facet is not registered. reset drops the
 * registered values of a class.
 */
public abstract class GsaEnumType implements GsaEnum, Displayable, Serializable {
  private static final long serialVersionUID = 1L;

  private static final Map<Class<?>, Map<String, GsaEnumType>> REGISTRY = new ConcurrentHashMap<>();

  private final String label;
  private final String facet;
  private final boolean original;

  protected GsaEnumType(final Class<?> cls, final String label, final String facet, final boolean original) {
    this.label = label;
    this.facet = facet;
    this.original = original;
    if (original) {
      synchronized (REGISTRY) {
        REGISTRY.computeIfAbsent(cls, k -> new LinkedHashMap<>()).put(facet.toLowerCase(), this);
      }
    }
  }

  @SuppressWarnings("unchecked")
  public static <T> T lookup(final Class<T> cls, final String facet) {
    synchronized (REGISTRY) {
      final Map<String, GsaEnumType> values = REGISTRY.get(cls);
      return values == null || facet == null ? null : (T) values.get(facet.toLowerCase());
    }
  }

  @SuppressWarnings("unchecked")
  public static <T> Collection<T> fetchValues(final Class<T> cls) {
    synchronized (REGISTRY) {
      final Map<String, GsaEnumType> values = REGISTRY.get(cls);
      return values == null ? new ArrayList<T>() : new ArrayList<T>((Collection<T>) values.values());
    }
  }

  public static void reset(final Class<?> cls) {
    synchronized (REGISTRY) {
      REGISTRY.remove(cls);
    }
  }

  @Override
  public String getFacet() {
    return facet;
  }

  public String getLabel() {
    return label;
  }

  public boolean isOriginal() {
    return original;
  }

  @Override
  public String toNaturalString() {
    return facet;
  }

  @Override
  public String toDisplayable() {
    return label;
  }

  @Override
  public boolean equals(final Object other) {
    return other != null && other.getClass() == getClass() && facet.equalsIgnoreCase(((GsaEnumType) other).facet);
  }

  @Override
  public int hashCode() {
    return facet.toLowerCase().hashCode();
  }

  @Override
  public String toString() {
    return facet;
  }
}
