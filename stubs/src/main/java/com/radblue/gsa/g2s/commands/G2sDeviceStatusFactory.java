// Stand-in for the base toolkit (not in the repo, not served): factory of device status objects from status elements, called members only.
package com.radblue.gsa.g2s.commands;

import com.radblue.gsa.g2s.commands.cabinet.CabinetCabinetStatus;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatus;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

import uber.prime.utils.ClassUtil;

/**
 * Builds a {@link G2sDeviceStatus} from a status element (e.g. "cabinetStatus") by its local name. Each registered
 * implementation class is instantiated with its {@code (Element)} constructor. Subclasses re-register names.
 */
public class G2sDeviceStatusFactory
{
  private final Map<String, Class<?>> types = new LinkedHashMap<>();

  @ClassUtil.NewInstanceConstructor
  public G2sDeviceStatusFactory()
  {
    add("cabinetStatus", CabinetCabinetStatus.CabinetDeviceStatusImpl.class);
  }

  /** Registers (or replaces) the implementation built for a status element name. */
  public void add(final String statusElementName, final Class<?> implementationClass)
  {
    this.types.put(statusElementName, implementationClass);
  }

  public boolean isSupported(final String statusElementName)
  {
    return this.types.containsKey(statusElementName);
  }

  public Class<?> getImplementationClass(final String statusElementName)
  {
    return this.types.get(statusElementName);
  }

  /** The status for the element; IllegalArgumentException for an unregistered element name. */
  public G2sDeviceStatus getInstance(final Element statusElement)
  {
    final Class<?> type = this.types.get(statusElement.getLocalName());
    if (type == null)
    {
      throw new IllegalArgumentException("No device status type for element " + statusElement.getLocalName());
    }
    return (G2sDeviceStatus) ClassUtil.newInstance(type, statusElement);
  }
}
