// Stand-in for the base toolkit (not in the repo, not served): base of the G2S eventHandler class commands, called members only.
package com.radblue.gsa.g2s.commands.eventhandler;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;

import org.w3c.dom.Element;

import uber.prime.types.XmlContent;

/** Base of the commands of the G2S "eventHandler" class. */
public abstract class EventHandlerCommand extends AbstractG2SCommand
{
  public static final String CLASS_NAME = "eventHandler";

  protected EventHandlerCommand(final G2sCommandDevice device, final String commandName)
  {
    super(device, CLASS_NAME, commandName, false);
  }

  protected EventHandlerCommand(final G2sCommandDevice device, final String commandName, final CommandParams params)
  {
    super(device, CLASS_NAME, commandName, false, params);
  }

  protected EventHandlerCommand(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device, final String commandName)
  {
    super(schemaVersion, source, destination, device, CLASS_NAME, commandName, false);
  }

  protected EventHandlerCommand(final G2SSchemaVersion schemaVersion, final String commandName, final Element classNode,
      final Element commandNode, final XmlContent xml)
  {
    super(schemaVersion, CLASS_NAME, commandName, classNode, commandNode, xml, false);
  }

  @Override
  public DeviceClass getDeviceClass()
  {
    return DeviceClass.EVENT_HANDLER;
  }
}
