/*
 * Marker type that adds no members to the inherited configuration device profile.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.gameconfig;

import com.radblue.gsa.g2s.datamodel.bindings.G2sConfigDeviceProfile;

public interface GtkGameConfigDeviceProfile extends G2sConfigDeviceProfile {
}
