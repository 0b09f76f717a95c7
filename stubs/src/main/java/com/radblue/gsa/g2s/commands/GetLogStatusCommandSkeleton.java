// Stand-in for the base toolkit (not in the repo, not served): base of getXxxLogStatus requests, called members only.
package com.radblue.gsa.g2s.commands;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;

/** A request for a log's status (no attributes); the answer is a {@link LogStatusCommandSkeleton}. */
public abstract class GetLogStatusCommandSkeleton extends AbstractG2SCommand
{
  private final DeviceClass deviceClass;

  protected GetLogStatusCommandSkeleton(final DeviceClass deviceClass, final G2sCommandDevice device,
      final String className, final String commandName)
  {
    super(device, className, commandName, false);
    this.deviceClass = deviceClass;
  }

  protected GetLogStatusCommandSkeleton(final DeviceClass deviceClass, final G2SSchemaVersion schemaVersion,
      final G2sCommandSource source, final G2sCommandDestination destination, final G2sCommandDevice device,
      final String className, final String commandName, final boolean thirdPartyClass)
  {
    super(schemaVersion, source, destination, device, className, commandName, thirdPartyClass);
    this.deviceClass = deviceClass;
  }

  protected GetLogStatusCommandSkeleton(final DeviceClass deviceClass, final G2sMessage message,
      final String className, final String commandName)
  {
    this(deviceClass, message.getSchemaVersion(), className, commandName, message.getClassNode(),
        message.getCommandNode(), message.getXmlContent(), false);
  }

  protected GetLogStatusCommandSkeleton(final DeviceClass deviceClass, final G2SSchemaVersion schemaVersion,
      final String className, final String commandName, final Element classNode, final Element commandNode,
      final XmlContent xml, final boolean thirdPartyClass)
  {
    super(schemaVersion, className, commandName, classNode, commandNode, xml, thirdPartyClass);
    this.deviceClass = deviceClass;
  }

  @Override
  public DeviceClass getDeviceClass()
  {
    return this.deviceClass;
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    // no attributes
  }
}
