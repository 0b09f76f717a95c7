// Stand-in for the base toolkit (not in the repo, not served): the storage.storageInfoList vendor command, called members only.
package com.radblue.gsa.g2s.commands.storage;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.enums.StorageApplication;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReferenceImpl;
import com.radblue.gsa.g2s.datamodel.bindings.storage.StorageItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.W3CUtils;

/**
 * EGM response listing the storage items of the (vendor) storage class: one storageItem child per item (attributes
 * deviceClass, deviceId, storageId, description) with one storageApplication child per application whose facet is in
 * the attribute named by the hook {@link #getApplicationAttributeName()}.
 */
public class StorageStorageInfoList extends AbstractG2SCommand implements EgmResponse
{
  public static final String CLASS_NAME = "storage";
  public static final String COMMAND_NAME = "storageInfoList";

  private final List<StorageItemImpl> items;

  public StorageStorageInfoList(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public StorageStorageInfoList(final G2SSchemaVersion schemaVersion, final Element classNode,
      final Element commandNode, final XmlContent xml)
  {
    super(schemaVersion, CLASS_NAME, COMMAND_NAME, classNode, commandNode, xml, true);
    this.items = new ArrayList<>();
    for (final Element element : W3CUtils.toElementIterator(commandNode, "storageItem"))
    {
      this.items.add(new StorageItemImpl(element, getApplicationAttributeName()));
    }
  }

  @SuppressWarnings("rawtypes")
  public StorageStorageInfoList(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device, final Collection items)
  {
    super(schemaVersion, source, destination, device, CLASS_NAME, COMMAND_NAME, true);
    this.items = new ArrayList<>();
    if (items != null)
    {
      for (final Object item : items)
      {
        this.items.add(new StorageItemImpl((StorageItem) item));
      }
    }
  }

  @Override
  public DeviceClass getDeviceClass()
  {
    return DeviceClass.STORAGE;
  }

  /** Hook: name of the attribute carrying a storage application facet. */
  public String getApplicationAttributeName()
  {
    return "application";
  }

  public List<? extends StorageItem> getStorageItems()
  {
    return Collections.unmodifiableList(this.items);
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    final String tag = getCommandElementTag();
    for (final StorageItem item : this.items)
    {
      final Element itemElement = createElement(tag, document, "storageItem");
      addAttribute(tag, itemElement, item.getDevice());
      addAttribute(tag, itemElement, "storageId", item.getStorageId());
      addAttribute(tag, itemElement, "description", item.getDescription(), "");
      for (final StorageApplication application : item.getStorageApplication())
      {
        final Element applicationElement = createElement(tag, document, "storageApplication");
        addAttribute(tag, applicationElement, getApplicationAttributeName(), application);
        itemElement.appendChild(applicationElement);
      }
      commandElement.appendChild(itemElement);
    }
  }

  /** One storage item, read from a storageItem element (attributes by local name) or copied. */
  public static class StorageItemImpl implements StorageItem, com.radblue.gsa.g2s.common.gui.modelviewer.DMVPropertyObject
  {
    private final G2sDeviceIdentifier device;
    private final int storageId;
    private final String description;
    private final List<StorageApplication> applications;

    public StorageItemImpl(final Element root, final String applicationAttributeName)
    {
      this.device = new G2sSourceReferenceImpl.DeviceIdentifier(
          DeviceClass.getInstance(W3CUtils.getAttribute(root, "deviceClass", DeviceClass.STORAGE.getFacet())),
          G2sDomBuilder.fetchAttribute(root, "deviceId", DeviceId.ZERO));
      this.storageId = W3CUtils.getAttribute(root, "storageId", 0);
      this.description = W3CUtils.getAttribute(root, "description", "");
      this.applications = new ArrayList<>();
      for (final Element element : W3CUtils.toElementIterator(root, "storageApplication"))
      {
        this.applications.add(StorageApplication.getInstance(W3CUtils.getAttribute(element, applicationAttributeName,
            StorageApplication.getDefault().getFacet())));
      }
    }

    public StorageItemImpl(final StorageItem other)
    {
      this.device = new G2sSourceReferenceImpl.DeviceIdentifier(other.getDevice().getDeviceClass(),
          other.getDevice().getDeviceId());
      this.storageId = other.getStorageId();
      this.description = other.getDescription() == null ? "" : other.getDescription();
      this.applications = new ArrayList<>();
      if (other.getStorageApplication() != null)
      {
        this.applications.addAll(other.getStorageApplication());
      }
    }

    @Override
    public G2sDeviceIdentifier getDevice()
    {
      return this.device;
    }

    @Override
    public int getStorageId()
    {
      return this.storageId;
    }

    @Override
    public String getDescription()
    {
      return this.description;
    }

    @Override
    public Collection<StorageApplication> getStorageApplication()
    {
      return Collections.unmodifiableList(this.applications);
    }

    @Override
    public String toString()
    {
      return "StorageItem(" + this.device + ", storageId=" + this.storageId + ", description=" + this.description
          + ", applications=" + this.applications + ")";
    }
  }
}
