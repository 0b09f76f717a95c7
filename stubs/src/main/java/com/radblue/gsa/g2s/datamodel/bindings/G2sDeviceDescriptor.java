// Stand-in for the base toolkit (not in the repo, not served): the description of a device to create, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;

/** Describes a device to create (e.g. from a descriptor list): its class and id. */
public interface G2sDeviceDescriptor {
  G2sDeviceIdentifier getDeviceIdentifier();
}
