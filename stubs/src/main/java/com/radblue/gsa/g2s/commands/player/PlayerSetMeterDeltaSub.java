// Stand-in for the base toolkit (not in the repo, not served): the G2S player.setMeterDeltaSub command, called members only.
package com.radblue.gsa.g2s.commands.player;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

/**
 * Host request replacing the player's meter delta subscriptions: one meterDeltaHostSubscription child (deviceClass
 * facet, deviceId, meterName) per subscription. The EGM answers with meterDeltaSubList.
 */
public class PlayerSetMeterDeltaSub extends AbstractG2SCommand implements HostRequest
{
  public static final String CLASS_NAME = "player";
  public static final String COMMAND_NAME = "setMeterDeltaSub";
  public static final String SUBSCRIPTION = "meterDeltaHostSubscription";

  private final List<Subscription> subscriptions = new ArrayList<>();

  public PlayerSetMeterDeltaSub(final G2sCommandDevice device, final Collection<Subscription> subscriptions)
  {
    super(device, CLASS_NAME, COMMAND_NAME, false);
    if (subscriptions != null)
    {
      this.subscriptions.addAll(subscriptions);
    }
  }

  @ClassUtil.NewInstanceConstructor
  public PlayerSetMeterDeltaSub(final G2sMessage message)
  {
    super(message.getSchemaVersion(), CLASS_NAME, COMMAND_NAME, message.getClassNode(), message.getCommandNode(),
        message.getXmlContent(), false);
    for (final Element element : W3CUtils.toElementIterator(message.getCommandNode(), SUBSCRIPTION))
    {
      this.subscriptions.add(new Subscription(getAttribute("base", element, "deviceClass", "G2S_all"),
          getAttribute("base", element, "deviceId", DeviceId.ALL_DEVICES),
          getAttribute("base", element, "meterName", "")));
    }
  }

  @Override
  public DeviceClass getDeviceClass()
  {
    return DeviceClass.PLAYER;
  }

  public List<Subscription> getSubscriptions()
  {
    return Collections.unmodifiableList(this.subscriptions);
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    for (final Subscription subscription : this.subscriptions)
    {
      final Element element = createElement("base", document, SUBSCRIPTION);
      addAttribute("base", element, "deviceClass", subscription.getDeviceClass());
      addAttribute("base", element, "deviceId", subscription.getDeviceId());
      addAttribute("base", element, "meterName", subscription.getMeterName());
      commandElement.appendChild(element);
    }
  }

  /** One subscribed meter: a device class facet (or G2S_all), a device id (or -1 = all) and a meter name. */
  public static final class Subscription
  {
    private final String deviceClass;
    private final DeviceId deviceId;
    private final String meterName;

    public Subscription(final String deviceClass, final DeviceId deviceId, final String meterName)
    {
      if (deviceClass == null || deviceId == null || meterName == null || meterName.isEmpty())
      {
        throw new IllegalArgumentException("A meter delta subscription needs a device class, device id and meter");
      }
      this.deviceClass = deviceClass;
      this.deviceId = deviceId;
      this.meterName = meterName;
    }

    public String getDeviceClass()
    {
      return this.deviceClass;
    }

    public DeviceId getDeviceId()
    {
      return this.deviceId;
    }

    public String getMeterName()
    {
      return this.meterName;
    }

    @Override
    public boolean equals(final Object other)
    {
      return other instanceof Subscription && toString().equals(other.toString());
    }

    @Override
    public int hashCode()
    {
      return toString().hashCode();
    }

    @Override
    public String toString()
    {
      return this.deviceClass + "[" + this.deviceId + "]." + this.meterName;
    }
  }
}
