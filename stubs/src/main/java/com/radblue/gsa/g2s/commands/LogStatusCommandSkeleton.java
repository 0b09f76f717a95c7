// Stand-in for the base toolkit (not in the repo, not served): base of xxxLogStatus responses, called members only.
package com.radblue.gsa.g2s.commands;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogStatus;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The status of a log: base attributes lastSequence and totalEntries (always written). */
public abstract class LogStatusCommandSkeleton extends AbstractG2SCommand
{
  private final DeviceClass deviceClass;
  private final LogStatusImpl logStatus;

  protected LogStatusCommandSkeleton(final DeviceClass deviceClass, final G2sMessage message, final String className,
      final String commandName)
  {
    this(deviceClass, message, className, commandName, false);
  }

  protected LogStatusCommandSkeleton(final DeviceClass deviceClass, final G2sMessage message, final String className,
      final String commandName, final boolean thirdPartyClass)
  {
    super(message.getSchemaVersion(), className, commandName, message.getClassNode(), message.getCommandNode(),
        message.getXmlContent(), thirdPartyClass);
    this.deviceClass = deviceClass;
    this.logStatus = new LogStatusImpl(getAttribute("base", message.getCommandNode(), "lastSequence", 0L),
        (int) getAttribute("base", message.getCommandNode(), "totalEntries", 0L));
  }

  protected LogStatusCommandSkeleton(final DeviceClass deviceClass, final G2SSchemaVersion schemaVersion,
      final G2sCommandSource source, final G2sCommandDestination destination, final G2sCommandDevice device,
      final String className, final String commandName, final G2sLogStatus logStatus)
  {
    this(deviceClass, schemaVersion, source, destination, device, className, commandName, logStatus, false);
  }

  protected LogStatusCommandSkeleton(final DeviceClass deviceClass, final G2SSchemaVersion schemaVersion,
      final G2sCommandSource source, final G2sCommandDestination destination, final G2sCommandDevice device,
      final String className, final String commandName, final G2sLogStatus logStatus, final boolean thirdPartyClass)
  {
    super(schemaVersion, source, destination, device, className, commandName, thirdPartyClass);
    this.deviceClass = deviceClass;
    this.logStatus = new LogStatusImpl(logStatus.getLastSequence(), logStatus.getTotalEntries());
  }

  @Override
  public DeviceClass getDeviceClass()
  {
    return this.deviceClass;
  }

  public G2sLogStatus getLogStatus()
  {
    return this.logStatus;
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    addAttribute("base", commandElement, "lastSequence", this.logStatus.getLastSequence());
    addAttribute("base", commandElement, "totalEntries", this.logStatus.getTotalEntries());
  }

  /** An immutable log status. */
  public static class LogStatusImpl implements G2sLogStatus
  {
    private final long lastSequence;
    private final int totalEntries;

    public LogStatusImpl(final long lastSequence, final int totalEntries)
    {
      this.lastSequence = lastSequence;
      this.totalEntries = totalEntries;
    }

    @Override
    public long getLastSequence()
    {
      return this.lastSequence;
    }

    @Override
    public int getTotalEntries()
    {
      return this.totalEntries;
    }

    @Override
    public boolean equals(final Object other)
    {
      return other instanceof LogStatusImpl && ((LogStatusImpl) other).lastSequence == this.lastSequence
          && ((LogStatusImpl) other).totalEntries == this.totalEntries;
    }

    @Override
    public int hashCode()
    {
      return Long.hashCode(this.lastSequence) * 31 + this.totalEntries;
    }

    @Override
    public String toString()
    {
      return "LogStatus(lastSequence=" + this.lastSequence + ", totalEntries=" + this.totalEntries + ")";
    }
  }
}
