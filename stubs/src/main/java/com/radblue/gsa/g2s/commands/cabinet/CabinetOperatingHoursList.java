// Stand-in for the base toolkit (not in the repo, not served): the G2S cabinet.operatingHoursList command, called members only.
package com.radblue.gsa.g2s.commands.cabinet;

import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.devices.CabinetDevice;

import java.util.Collection;

import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;

/** EGM response with the cabinet's operating hours (to getOperatingHours and setOperatingHours). */
public class CabinetOperatingHoursList extends CabinetOperatingHoursCommand implements EgmResponse
{
  public static final String COMMAND_NAME = "operatingHoursList";

  public CabinetOperatingHoursList(final G2sCommandDevice device,
      final Collection<CabinetDevice.OperatingHoursEntry> operatingHours)
  {
    super(device, COMMAND_NAME, operatingHours);
  }

  public CabinetOperatingHoursList(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device,
      final Collection<CabinetDevice.OperatingHoursEntry> operatingHours)
  {
    super(schemaVersion, source, destination, device, COMMAND_NAME, operatingHours);
  }

  @ClassUtil.NewInstanceConstructor
  public CabinetOperatingHoursList(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public CabinetOperatingHoursList(final G2SSchemaVersion schemaVersion, final Element classNode,
      final Element commandNode, final XmlContent xml)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
  }
}
