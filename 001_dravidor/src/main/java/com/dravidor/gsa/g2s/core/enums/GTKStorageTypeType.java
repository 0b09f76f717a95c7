package com.dravidor.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import java.util.ArrayList;
import java.util.List;

import uber.prime.types.Displayable;

/**
 * <b>GTK impl. of:</b> StorageTypeType
 *
 * <!-- @formatter:off -->
 *  <simpleType name="StorageTypeType">
 *    <restriction base="e:normalizedString">
 *      <enumeration value="CDRW"></enumeration>
 *      <enumeration value="DVDRW"></enumeration>
 *      <enumeration value="FLASH"></enumeration>
 *      <enumeration value="HDD"></enumeration>
 *      <enumeration value="RAM"></enumeration>
 *    </restriction>
 *  </simpleType>
 * <!-- @formatter:on -->
 */
@Deprecated
public enum GTKStorageTypeType implements Displayable, GsaEnum {

                         // @formatter:off
  CDRW    ("CDRW",       "GTK_cdrw"), 
  /**
   * Labels equal the schema enumeration values. Facets add the "GTK_" prefix in lower case, so
   * "HDD" is not a valid facet.
   */
  DVDRW   ("DVDRW",      "GTK_dvdrw"), 
  FLASH   ("FLASH",      "GTK_flash"), 
  HDD     ("HDD",        "GTK_hdd"), 
  RAM     ("RAM",        "GTK_ram");
                         // @formatter:on

  private final String facet;

  private final String label;

  @Deprecated
  public static GTKStorageTypeType getDefault() {
    // RAM is returned as the default.
    return RAM;
  }

  @Deprecated
  public static List<String> getFacets() {
    List<String> result = new ArrayList<>();
    for (GTKStorageTypeType enumValue : values()) {
      result.add(enumValue.getFacet());
    }
    return result;
  }

  @Deprecated
  public static GTKStorageTypeType getInstance(final String facet) {
    for (GTKStorageTypeType enumValue : values()) {
      // Matching ignores case, so "gtk_hdd" resolves to HDD, while the bare "HDD" throws; use
      // getInstanceByName for that. A null facet also throws.
      if (enumValue.getFacet().equalsIgnoreCase(facet)) {
        return enumValue;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid StorageTypeType");
  }

  @Deprecated
  public static GTKStorageTypeType getInstanceByName(final String name) {
    for (GTKStorageTypeType enumValue : values()) {
      // toString is not overridden, so this matches the constant name, and "hdd" resolves to HDD.
      if (enumValue.toString().equalsIgnoreCase(name)) {
        return enumValue;
      }
    }
    throw new IllegalArgumentException("Facet '" + name + "' is not a valid GTKStorageTypeType");
  }

  @Deprecated
  GTKStorageTypeType(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  @Override
  public String getFacet() {
    return this.facet;
  }

  public String getLabel() {
    return this.label;
  }

  /**
   * Return a string representation suitable for JUnit tests and output that may be sent to users.
   *
   * @return the facet of this instance
   */
  @Override
  public String toDisplayable() {
    // This shows the facet, so HDD displays as "GTK_hdd".
    return this.facet;
  }

  /**
   * Return the natural String representation of this enumeration.
   *
   * @return the natural String representation of this enumeration.
   */
  @Override
  public String toNaturalString() {
    return this.facet;
  }

}
