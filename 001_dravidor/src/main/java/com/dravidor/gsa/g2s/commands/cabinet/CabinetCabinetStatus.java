package com.dravidor.gsa.g2s.commands.cabinet;

import com.dravidor.gsa.g2s.commands.GtkCommands;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetDeviceStatus;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatus;
import com.radblue.gsa.g2s.datamodel.bindings.cabinet.CabinetDeviceStatus;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

/**
 * The Class CabinetCabinetStatus.
 */
@AnnotationGSACommand(frameKey = "cabinetStatus", summary = "cabinet.cabinetStatus")
public class CabinetCabinetStatus extends com.radblue.gsa.g2s.commands.cabinet.CabinetCabinetStatus
{
  /*
   * These are the index orders that are going to be used up in the base class cabinetStatus when
   * display index in annotations.
   */
  /** The Constant DISPLAY_INDEX_2001. */
  private static final int DISPLAY_INDEX_2001 = 2001;

  /** The Constant DISPLAY_INDEX_2002. */
  private static final int DISPLAY_INDEX_2002 = 2002;

  /** The disabling event code. */
  private final String disablingEventCode;

  /** The disabling event text. */
  private final String disablingEventText;

  /** The status. */
  private final GTKCabinetDeviceStatusImpl status;

  /**
   * Instantiates a new GTK cabinet status.
   * @param device
   * @param status
   */
  public CabinetCabinetStatus(final G2sCommandDevice device, final GtkCabinetDeviceStatus status)
  {
    // Unlike the schema-version constructor, this one does no vendor check.
    super(device, status);
    // The status is wrapped in the GTK implementation, so getDeviceStatus, getStatus and
    // getGtkStatus all return this one object. The disabling event fields come from the same
    // status.
    this.status = new GTKCabinetDeviceStatusImpl(status);
    this.disablingEventCode = status.getDisablingEventCode();
    this.disablingEventText = status.getDisablingEventText();
  }

  /**
   * The Constructor called from the factory method.
   * @param message
   */
  @ClassUtil.NewInstanceConstructor
  public CabinetCabinetStatus(final G2sMessage message)
  {
    // The reorder flag is passed through unchanged to the base constructor.
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent(), message.isReorder());
  }

  /**
   * Instantiates a new gTK cabinet status.
   * @param schemaVersion
   * @param source
   * @param destination
   * @param device
   * @param status the status
   */
  public CabinetCabinetStatus(final G2SSchemaVersion schemaVersion, final G2sCommandSource source, final G2sCommandDestination destination, final G2sCommandDevice device, final GtkCabinetDeviceStatus status)
  {
    super(schemaVersion, source, destination, device, status);
    // Requires a schema version for vendor GTK, after the base constructor has already run.
    ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
    this.status = new GTKCabinetDeviceStatusImpl(status);
    this.disablingEventCode = status.getDisablingEventCode();
    this.disablingEventText = status.getDisablingEventText();
  }

  /**
   * Instantiates a new GTK cabinet status.
   * @param schemaVersion
   * @param classNode
   * @param commandNode
   * @param xml
   * @param reorder
   */
  private CabinetCabinetStatus(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode, final XmlContent xml, final boolean reorder)
  {
    super(schemaVersion, classNode, commandNode, xml, reorder);
    // The same vendor check applies to received messages; it runs after the base class has parsed
    // the command.
    ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
    // The GTK status is built from the command element, not the class element.
    this.status = new GTKCabinetDeviceStatusImpl(commandNode);
    // An absent code defaults to G2S_none and absent text to empty. attachCommandAttributes passes
    // these same defaults.
    this.disablingEventCode = getAttribute(GtkCommands.GTK_NAMESPACE_TAG, commandNode, "disablingEventCode", "G2S_none");
    this.disablingEventText = getAttribute(GtkCommands.GTK_NAMESPACE_TAG, commandNode, "disablingEventText", "");
  }

  /*
   * (non-Javadoc)
   * @see com.radblue.gsa.g2s.commands.G2sDeviceStatus#getDeviceStatus()
   */
  @Override
  public G2sDeviceStatus getDeviceStatus()
  {
    return this.status;
  }

  /**
   * Gets the disabling event code.
   * @return the disabling event code
   */
  @AnnotationPresentation(name = "Disabling Event Code", displayIndex = DISPLAY_INDEX_2001)
  public String getDisablingEventCode()
  {
    return this.disablingEventCode;
  }

  /**
   * Gets the disabling event text.
   * @return the disabling event text
   */
  @AnnotationPresentation(name = "Disabling Event Text", displayIndex = DISPLAY_INDEX_2002)
  public String getDisablingEventText()
  {
    return this.disablingEventText;
  }

  /**
   * Gets the status.
   * @return the status
   */
  public GTKCabinetDeviceStatusImpl getGtkStatus()
  {
    return this.status;
  }

  /**
   * Gets the status.
   * @return the status
   */
  @AnnotationPresentation(name = "Cabinet Status", pullUp = true, customClass = CabinetDeviceStatusImpl.class)
  public CabinetDeviceStatus getStatus()
  {
    // The returned object is the GTK subclass, though the presentation names the base
    // CabinetDeviceStatusImpl class.
    return this.status;
  }

  /*
   * (non-Javadoc)
   * @see
   * com.radblue.gsa.g2s.commands.cabinet.CabinetCabinetStatus#attachCommandAttributes(org.w3c.dom.Document,
   * org.w3c.dom.Element)
   */
  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    // Base attributes are written first, then the gtk-namespaced ones.
    super.attachCommandAttributes(document, commandElement);

    // Attribute names and defaults must stay identical to those read in the element constructor,
    // or values will not survive a round trip.
    G2sDomBuilder.attachAttribute(getSchemaVersion(), GtkCommands.GTK_NAMESPACE_TAG, commandElement, "disablingEventCode", this.disablingEventCode, "G2S_none");
    G2sDomBuilder.attachAttribute(getSchemaVersion(), GtkCommands.GTK_NAMESPACE_TAG, commandElement, "disablingEventText", this.disablingEventText, "");

  }

  /**
   * The Class GTKCabinetDeviceStatusImpl.
   */
  public static class GTKCabinetDeviceStatusImpl extends com.radblue.gsa.g2s.commands.cabinet.CabinetCabinetStatus.CabinetDeviceStatusImpl
  {
    /**
     * Instantiates a new gTK cabinet device status impl.
     * @param classNode
     */
    @ClassUtil.NewInstanceConstructor
    public GTKCabinetDeviceStatusImpl(final Element classNode)
    {
      super(classNode);
    }

    /**
     * Instantiates a new gTK cabinet device status impl.
     * @param obj the obj
     */
    GTKCabinetDeviceStatusImpl(final CabinetDeviceStatus obj)
    {
      // Package-private, so only this package wraps an existing status.
      super(obj);
    }
  }
}
