// Stand-in for the base toolkit (not in the repo, not served): any G2S command, called members only.
package com.radblue.gsa.g2s.commands;

import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.HostId;

public interface G2sCommand {
  void validateRequest() throws G2SMessageValidationException;

  void validateResponse() throws G2SMessageValidationException;

  DeviceId getDeviceId();

  HostId getHostId();

  G2sCommandSource getSource();

  String getSummary();

  String toXml(String hostId, String egmId);
}
