// Stand-in for the base toolkit (not in the repo, not served): the storage.getStorageInfo vendor command, called members only.
package com.radblue.gsa.g2s.commands.storage;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.commands.HostStartupCommand;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandWithoutArguments;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;

/**
 * Host request for the storage items of the (vendor) storage class; the element has no attributes and sits in the
 * class's vendor namespace, like {@link StorageStorageInfoList}, the EGM's answer.
 */
public class StorageGetStorageInfo extends AbstractG2SCommand
    implements HostRequest, HostStartupCommand, G2sCommandWithoutArguments
{
  public static final String CLASS_NAME = StorageStorageInfoList.CLASS_NAME;
  public static final String COMMAND_NAME = "getStorageInfo";

  public StorageGetStorageInfo(final G2sCommandDevice device)
  {
    super(device, CLASS_NAME, COMMAND_NAME, true);
  }

  @ClassUtil.NewInstanceConstructor
  public StorageGetStorageInfo(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public StorageGetStorageInfo(final G2SSchemaVersion schemaVersion, final Element classNode,
      final Element commandNode, final XmlContent xml)
  {
    super(schemaVersion, CLASS_NAME, COMMAND_NAME, classNode, commandNode, xml, true);
  }

  @Override
  public DeviceClass getDeviceClass()
  {
    return DeviceClass.STORAGE;
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    // no attributes
  }
}
