// Stand-in for the base toolkit (not in the repo, not served): base of the cabinet commands that carry operating hours, called members only.
package com.radblue.gsa.g2s.commands.cabinet;

import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.devices.CabinetDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.W3CUtils;

/**
 * A cabinet command whose element holds one base {@code operatingHours} child per entry, with the base attributes
 * weekday (G2S_sunday..G2S_saturday), time (milliseconds after midnight) and state (G2S_enable / G2S_disable).
 */
public abstract class CabinetOperatingHoursCommand extends CabinetCommand
{
  public static final String ENTRY_ELEMENT = "operatingHours";

  private final List<CabinetDevice.OperatingHoursEntry> operatingHours;

  protected CabinetOperatingHoursCommand(final G2sCommandDevice device, final String commandName,
      final Collection<CabinetDevice.OperatingHoursEntry> operatingHours)
  {
    super(device, commandName);
    this.operatingHours = sorted(operatingHours);
  }

  protected CabinetOperatingHoursCommand(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device, final String commandName,
      final Collection<CabinetDevice.OperatingHoursEntry> operatingHours)
  {
    super(schemaVersion, source, destination, device, commandName);
    this.operatingHours = sorted(operatingHours);
  }

  /** Decodes the operatingHours children; an invalid entry fails with G2S_APX009 (invalid argument). */
  protected CabinetOperatingHoursCommand(final G2SSchemaVersion schemaVersion, final String commandName,
      final Element classNode, final Element commandNode, final XmlContent xml)
  {
    super(schemaVersion, commandName, classNode, commandNode, xml);
    final List<CabinetDevice.OperatingHoursEntry> entries = new ArrayList<>();
    for (final Element element : W3CUtils.toElementIterator(commandNode, ENTRY_ELEMENT))
    {
      try
      {
        entries.add(new CabinetDevice.OperatingHoursEntry(getAttribute("base", element, "weekday", ""),
            getAttribute("base", element, "time", 0L), getAttribute("base", element, "state", CabinetDevice.STATE_ENABLE)));
      }
      catch (final IllegalArgumentException e)
      {
        throw new G2SMessageValidationException("G2S_APX009", "Invalid operatingHours in " + commandName + ": "
            + e.getMessage(), e, null);
      }
    }
    this.operatingHours = sorted(entries);
  }

  private static List<CabinetDevice.OperatingHoursEntry> sorted(
      final Collection<CabinetDevice.OperatingHoursEntry> entries)
  {
    final List<CabinetDevice.OperatingHoursEntry> result = new ArrayList<>();
    if (entries != null)
    {
      result.addAll(entries);
    }
    result.sort(null);
    return Collections.unmodifiableList(result);
  }

  /** The entries in weekday / time order. */
  public List<CabinetDevice.OperatingHoursEntry> getOperatingHours()
  {
    return this.operatingHours;
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    for (final CabinetDevice.OperatingHoursEntry entry : this.operatingHours)
    {
      final Element element = createElement("base", document, ENTRY_ELEMENT);
      addAttribute("base", element, "weekday", entry.getWeekday());
      addAttribute("base", element, "time", entry.getTime());
      addAttribute("base", element, "state", entry.getState());
      commandElement.appendChild(element);
    }
  }
}
