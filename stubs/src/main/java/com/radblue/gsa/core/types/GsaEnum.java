// Stand-in for the base toolkit (not in the repo, not served): a type-safe enumeration value with its schema facet, called members only.
package com.radblue.gsa.core.types;

public interface GsaEnum {
  /** The value's text in the G2S schema. */
  String getFacet();

  String toNaturalString();
}
