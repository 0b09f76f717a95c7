// Stand-in for the base toolkit (not in the repo, not served): the G2S cabinet.getCabinetStatus command, called members only.
package com.radblue.gsa.g2s.commands.cabinet;

import com.radblue.gsa.g2s.commands.G2sCommandWithoutArgumentsSkeleton;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;

import uber.prime.utils.ClassUtil;

/** Host request for the cabinet status (no attributes). The EGM answers with cabinetStatus. */
public class CabinetGetCabinetStatus extends G2sCommandWithoutArgumentsSkeleton implements HostRequest
{
  public static final String COMMAND_NAME = "getCabinetStatus";

  public CabinetGetCabinetStatus(final G2sCommandDevice device)
  {
    super(DeviceClass.CABINET, device, CabinetCommand.CLASS_NAME, COMMAND_NAME);
  }

  public CabinetGetCabinetStatus(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device)
  {
    super(DeviceClass.CABINET, schemaVersion, source, destination, device, CabinetCommand.CLASS_NAME, COMMAND_NAME);
  }

  @ClassUtil.NewInstanceConstructor
  public CabinetGetCabinetStatus(final G2sMessage message)
  {
    super(DeviceClass.CABINET, message, CabinetCommand.CLASS_NAME, COMMAND_NAME);
  }
}
