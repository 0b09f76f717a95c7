// Stand-in for the base toolkit (not in the repo, not served): the G2S eventHandler.eventAck command, called members only.
package com.radblue.gsa.g2s.commands.eventhandler;

import com.radblue.gsa.g2s.commands.HostResponse;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;

/** Host response to eventReport: base attribute eventId (the report's). */
public class EventHandlerEventAck extends EventHandlerCommand implements HostResponse
{
  public static final String COMMAND_NAME = "eventAck";

  private final long eventId;

  public EventHandlerEventAck(final G2sCommandDevice device, final long eventId)
  {
    super(device, COMMAND_NAME);
    this.eventId = eventId;
  }

  @ClassUtil.NewInstanceConstructor
  public EventHandlerEventAck(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public EventHandlerEventAck(final G2SSchemaVersion schemaVersion, final Element classNode,
      final Element commandNode, final XmlContent xml)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
    this.eventId = getAttribute("base", commandNode, "eventId", 0L);
  }

  public long getEventId()
  {
    return this.eventId;
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    addAttribute("base", commandElement, "eventId", this.eventId);
  }
}
