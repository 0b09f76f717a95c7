package com.dravidor.gsa.g2s.core.types;

import com.dravidor.gsa.g2s.core.enums.GTKCentralOutcomeException;
import com.dravidor.gsa.g2s.core.enums.GTKDeviceClass;
import com.dravidor.gsa.g2s.core.enums.GTKPackageState;
import com.dravidor.gsa.g2s.core.enums.GTKTransferState;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.SchemaLoaderSource;

/**
 * The SchemaLoader has the additional purpose of maintaining the GTK schema version.
 */
public final class SchemaLoader implements SchemaLoaderSource {

  // The Gsa representation of the schema version - made available so that it can be used directly
  public static final String SCHEMA_VERSION = createSchemaVersion();

  /**
   * This runs once, from SCHEMA_VERSION's static initialiser. The value is not a compile-time
   * constant, so reading it always triggers class initialisation and GTKDeviceClass.init() first.
   */
  private static String createSchemaVersion() {

    /*
     * with the GTK schema version we need to also make sure that GTK devices are initialised.
     */
    GTKDeviceClass.init();
    // The GTK values of the base enumerations are registered when their classes load, so that
    // received codes and facets such as outcome exception 8 decode.
    GTKCentralOutcomeException.CREDIT_METER_SYNCHRONIZATION.toString();
    GTKPackageState.GTK_PAUSED.toString();
    GTKTransferState.GTK_PAUSED.toString();

    G2SSchemaVersion schemaVersion = new G2SSchemaVersion("1.0.3-gtk", 1030,
        "The G2S Schema version 1.0.3 extended by GTK", GsaVendors.GTK);

    return schemaVersion.getSchemaVersionAsString();
  }

  /**
   * Private constructor preventing instantiation
   */
  private SchemaLoader() {
  }
}
