// Stand-in for the base toolkit (not in the repo, not served): the device a command is addressed to, called members only.
package com.radblue.gsa.g2s.core.types;

public interface G2sCommandDevice extends G2sDeviceIdentifier {
  Host getHost();

  G2SSchemaVersion getSchemaVersion();
}
