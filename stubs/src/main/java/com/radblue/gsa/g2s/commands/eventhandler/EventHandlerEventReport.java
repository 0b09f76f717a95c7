// Stand-in for the base toolkit (not in the repo, not served): the G2S eventHandler.eventReport command, called members only.
package com.radblue.gsa.g2s.commands.eventhandler;

import com.radblue.gsa.g2s.commands.EgmRequest;
import com.radblue.gsa.g2s.commands.TransactionCommand;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReferenceImpl;

import java.util.Calendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.DateUtil;

/**
 * EGM request reporting an event: base attributes deviceClass and deviceId (the device the event is about),
 * eventCode, eventText [omit ""], eventId, eventDateTime and transactionId [omit 0]. Payload children (device, meter
 * and transaction lists) are not modelled; a decoded report keeps them in its command node. The host answers with
 * eventAck.
 */
public class EventHandlerEventReport extends EventHandlerCommand implements EgmRequest, TransactionCommand
{
  public static final String COMMAND_NAME = "eventReport";

  private final G2sDeviceIdentifier eventDevice;
  private final String eventCode;
  private final String eventText;
  private final long eventId;
  private final Calendar eventDateTime;
  private final long transactionId;

  public EventHandlerEventReport(final G2sCommandDevice device, final G2sDeviceIdentifier eventDevice,
      final String eventCode, final String eventText, final long eventId, final Calendar eventDateTime,
      final long transactionId)
  {
    super(device, COMMAND_NAME);
    this.eventDevice = new G2sSourceReferenceImpl.DeviceIdentifier(eventDevice.getDeviceClass(),
        eventDevice.getDeviceId());
    this.eventCode = eventCode;
    this.eventText = eventText == null ? "" : eventText;
    this.eventId = eventId;
    this.eventDateTime = eventDateTime == null ? DateUtil.newInstance() : eventDateTime;
    this.transactionId = transactionId;
  }

  @ClassUtil.NewInstanceConstructor
  public EventHandlerEventReport(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public EventHandlerEventReport(final G2SSchemaVersion schemaVersion, final Element classNode,
      final Element commandNode, final XmlContent xml)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
    final String deviceClass = getAttribute("base", commandNode, "deviceClass", (String) null);
    this.eventDevice = new G2sSourceReferenceImpl.DeviceIdentifier(
        deviceClass == null ? DeviceClass.EVENT_HANDLER : DeviceClass.getInstance(deviceClass),
        getAttribute("base", commandNode, "deviceId", DeviceId.ZERO));
    this.eventCode = getAttribute("base", commandNode, "eventCode", "");
    this.eventText = getAttribute("base", commandNode, "eventText", "");
    this.eventId = getAttribute("base", commandNode, "eventId", 0L);
    this.eventDateTime = getAttribute("base", commandNode, "eventDateTime", (Calendar) null);
    this.transactionId = getAttribute("base", commandNode, "transactionId", 0L);
  }

  /** The device the event is about. */
  public G2sDeviceIdentifier getEventDevice()
  {
    return this.eventDevice;
  }

  public String getEventCode()
  {
    return this.eventCode;
  }

  public String getEventText()
  {
    return this.eventText;
  }

  public long getEventId()
  {
    return this.eventId;
  }

  /** The time of the event, or null when a received report has none. */
  public Calendar getEventDateTime()
  {
    return this.eventDateTime;
  }

  @Override
  public long getTransactionId()
  {
    return this.transactionId;
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    addAttribute("base", commandElement, this.eventDevice);
    addAttribute("base", commandElement, "eventCode", this.eventCode);
    addAttribute("base", commandElement, "eventText", this.eventText, "");
    addAttribute("base", commandElement, "eventId", this.eventId);
    addAttribute("base", commandElement, "eventDateTime", this.eventDateTime);
    addAttribute("base", commandElement, "transactionId", this.transactionId, 0L);
  }
}
