/*
 * Marker interface extending CentralLogEntry with no members of its own.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.central;

import com.radblue.gsa.g2s.datamodel.bindings.central.CentralLogEntry;

public interface GtkCentralLogEntry extends CentralLogEntry {

}
