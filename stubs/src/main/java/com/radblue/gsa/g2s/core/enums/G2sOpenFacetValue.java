// Stand-in for the base toolkit (not in the repo, not served): the base of the G2S values open to vendor values, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import uber.prime.types.Displayable;

/** Every value registers under its family and facet; a vendor subclass adds its values once it is loaded. */
public abstract class G2sOpenFacetValue implements GsaEnum, Displayable, Serializable {
  private static final long serialVersionUID = 1L;

  private static final Map<String, G2sOpenFacetValue> REGISTRY = new ConcurrentHashMap<>();

  private final String label;
  private final String facet;

  protected G2sOpenFacetValue(final Class<?> family, final String label, final String facet) {
    this.label = label;
    this.facet = facet;
    REGISTRY.put(family.getName() + "/" + facet.toLowerCase(), this);
  }

  /** The registered value of the family with this facet. */
  protected static <T> T lookup(final Class<T> family, final String facet) {
    final G2sOpenFacetValue result = facet == null ? null : REGISTRY.get(family.getName() + "/" + facet.toLowerCase());
    if (result == null) {
      throw new IllegalArgumentException("Facet '" + facet + "' is not a valid " + family.getSimpleName());
    }
    return family.cast(result);
  }

  public String getLabel() {
    return label;
  }

  @Override
  public String getFacet() {
    return facet;
  }

  @Override
  public String toNaturalString() {
    return facet;
  }

  @Override
  public String toDisplayable() {
    return facet;
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof G2sOpenFacetValue && ((G2sOpenFacetValue) other).facet.equalsIgnoreCase(facet)
        && getFamily(other) == getFamily(this);
  }

  private static Class<?> getFamily(final Object value) {
    Class<?> type = value.getClass();
    while (type.getSuperclass() != G2sOpenFacetValue.class) {
      type = type.getSuperclass();
    }
    return type;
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
