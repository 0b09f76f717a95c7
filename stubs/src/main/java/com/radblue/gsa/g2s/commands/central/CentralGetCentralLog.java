// Stand-in for the base toolkit (not in the repo, not served): the G2S central.getCentralLog command, called members only.
package com.radblue.gsa.g2s.commands.central;

import com.radblue.gsa.g2s.commands.GetLogCommandSkeleton;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;

import uber.prime.utils.ClassUtil;

/**
 * Host request for the central log: base attributes lastSequence and totalEntries (0 = newest / all, omitted).
 * The EGM answers with centralLogList.
 */
public class CentralGetCentralLog extends GetLogCommandSkeleton implements HostRequest
{
  public static final String COMMAND_NAME = "getCentralLog";

  /** All entries, newest first. */
  public CentralGetCentralLog(final G2sCommandDevice device)
  {
    this(device, 0L, 0);
  }

  public CentralGetCentralLog(final G2sCommandDevice device, final long lastSequence, final int totalEntries)
  {
    super(DeviceClass.CENTRAL, device, CentralCommand.CLASS_NAME, COMMAND_NAME, lastSequence, totalEntries);
  }

  public CentralGetCentralLog(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device, final long lastSequence,
      final int totalEntries)
  {
    super(DeviceClass.CENTRAL, schemaVersion, source, destination, device, CentralCommand.CLASS_NAME, COMMAND_NAME,
        lastSequence, totalEntries, false);
  }

  @ClassUtil.NewInstanceConstructor
  public CentralGetCentralLog(final G2sMessage message)
  {
    super(DeviceClass.CENTRAL, message, CentralCommand.CLASS_NAME, COMMAND_NAME);
  }
}
