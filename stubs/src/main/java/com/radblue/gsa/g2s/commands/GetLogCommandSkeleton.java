// Stand-in for the base toolkit (not in the repo, not served): base of getXxxLog requests, called members only.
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

/**
 * A request for log entries: base attributes lastSequence (0 = newest) and totalEntries (0 = all), omitted when 0.
 * GUI parameter names: {@link #PARAM_LAST_SEQUENCE}, {@link #PARAM_TOTAL_ENTRIES}.
 */
public abstract class GetLogCommandSkeleton extends AbstractG2SCommand
{
  public static final String PARAM_LAST_SEQUENCE = "Last Sequence";
  public static final String PARAM_TOTAL_ENTRIES = "Total Entries";

  private final DeviceClass deviceClass;
  private final long lastSequence;
  private final int totalEntries;

  protected GetLogCommandSkeleton(final DeviceClass deviceClass, final G2sCommandDevice device, final String className,
      final String commandName, final CommandParams params)
  {
    this(deviceClass, device, className, commandName, false, params);
  }

  protected GetLogCommandSkeleton(final DeviceClass deviceClass, final G2sCommandDevice device, final String className,
      final String commandName, final boolean thirdPartyClass, final CommandParams params)
  {
    super(device, className, commandName, thirdPartyClass, params);
    this.deviceClass = deviceClass;
    this.lastSequence = params == null ? 0L : params.getLongParam(PARAM_LAST_SEQUENCE, 0L);
    this.totalEntries = params == null ? 0 : (int) params.getLongParam(PARAM_TOTAL_ENTRIES, 0L);
  }

  protected GetLogCommandSkeleton(final DeviceClass deviceClass, final G2sCommandDevice device, final String className,
      final String commandName, final long lastSequence, final int totalEntries)
  {
    this(deviceClass, device, className, commandName, false, lastSequence, totalEntries);
  }

  protected GetLogCommandSkeleton(final DeviceClass deviceClass, final G2sCommandDevice device, final String className,
      final String commandName, final boolean thirdPartyClass, final long lastSequence, final int totalEntries)
  {
    super(device, className, commandName, thirdPartyClass);
    this.deviceClass = deviceClass;
    this.lastSequence = lastSequence;
    this.totalEntries = totalEntries;
  }

  protected GetLogCommandSkeleton(final DeviceClass deviceClass, final G2SSchemaVersion schemaVersion,
      final G2sCommandSource source, final G2sCommandDestination destination, final G2sCommandDevice device,
      final String className, final String commandName, final long lastSequence, final int totalEntries,
      final boolean thirdPartyClass)
  {
    super(schemaVersion, source, destination, device, className, commandName, thirdPartyClass);
    this.deviceClass = deviceClass;
    this.lastSequence = lastSequence;
    this.totalEntries = totalEntries;
  }

  protected GetLogCommandSkeleton(final DeviceClass deviceClass, final G2sMessage message, final String className,
      final String commandName)
  {
    this(deviceClass, message.getSchemaVersion(), className, commandName, message.getClassNode(),
        message.getCommandNode(), message.getXmlContent(), false);
  }

  protected GetLogCommandSkeleton(final DeviceClass deviceClass, final G2SSchemaVersion schemaVersion,
      final String className, final String commandName, final Element classNode, final Element commandNode,
      final XmlContent xml)
  {
    this(deviceClass, schemaVersion, className, commandName, classNode, commandNode, xml, false);
  }

  protected GetLogCommandSkeleton(final DeviceClass deviceClass, final G2SSchemaVersion schemaVersion,
      final String className, final String commandName, final Element classNode, final Element commandNode,
      final XmlContent xml, final boolean thirdPartyClass)
  {
    super(schemaVersion, className, commandName, classNode, commandNode, xml, thirdPartyClass);
    this.deviceClass = deviceClass;
    this.lastSequence = getAttribute("base", commandNode, "lastSequence", 0L);
    this.totalEntries = (int) getAttribute("base", commandNode, "totalEntries", 0L);
  }

  @Override
  public DeviceClass getDeviceClass()
  {
    return this.deviceClass;
  }

  public long getLastSequence()
  {
    return this.lastSequence;
  }

  public int getTotalEntries()
  {
    return this.totalEntries;
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    addAttribute("base", commandElement, "lastSequence", this.lastSequence, 0L);
    addAttribute("base", commandElement, "totalEntries", this.totalEntries, 0L);
  }
}
