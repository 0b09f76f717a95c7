// Stand-in for the base toolkit (not in the repo, not served): a G2S enumeration of numeric codes, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

/** A G2S code enumeration: its facet is the code as text, it shows as "text [code]". */
public interface G2sCodeEnum extends GsaEnum, Displayable {
  int getCode();

  String getText();

  default boolean isZero() {
    return getCode() == 0;
  }

  @Override
  default String getFacet() {
    return Integer.toString(getCode());
  }

  @Override
  default String toNaturalString() {
    return getFacet();
  }

  @Override
  default String toDisplayable() {
    return getText() + " [" + getCode() + "]";
  }

  /** The constant of the enumeration with this code. */
  static <E extends Enum<E> & G2sCodeEnum> E byCode(final Class<E> type, final int code) {
    for (final E value : type.getEnumConstants()) {
      if (value.getCode() == code) {
        return value;
      }
    }
    throw new IllegalArgumentException("Code " + code + " is not a valid " + type.getSimpleName());
  }
}
