/*
 * Declares the shared base for storage-class commands that are sent as third-party extensions
 * under the "gtkStorage" element tag, with the device class fixed to STORAGE. Each concrete
 * subclass picks one of four constructors and implements attachCommandAttributes to write its own
 * XML. The schema version is kept only by the two constructors that receive one. Validation falls
 * back to getSchemaVersion() when no version was stored, but the class element version is returned
 * as stored, so it can be null.
 */
package com.dravidor.gsa.g2s.commands.storage;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;

@Deprecated
public abstract class StorageCommand extends AbstractG2SCommand {

	/**
	 * Passed to every parent constructor as the class name, so all subclasses share the "storage"
	 * class.
	 */
	public static final String CLASS_NAME = "storage";
	public static final String GTK_NAMESPACE_TAG = "gtkStorage";

  /**
   * Null when built from a device alone, otherwise the version given to the constructor.
   */
  private final G2SSchemaVersion schemaVersion;

  @Deprecated
	protected StorageCommand(G2sCommandDevice device, String commandName) {
		super(device, CLASS_NAME, commandName, true);
		// These device-only constructors have no version to keep, which is why the getters below
		// must handle null.
		schemaVersion = null;
	}

  @Deprecated
	protected StorageCommand(G2sCommandDevice device, String commandName, CommandParams params) {
		super(device, CLASS_NAME, commandName, true, params);
		schemaVersion = null;
	}

  @Deprecated
	protected StorageCommand(G2SSchemaVersion schemaVersion, G2sCommandSource source, G2sCommandDestination destination,
			G2sCommandDevice device, String commandName) {
		super(schemaVersion, source, destination, device, CLASS_NAME, commandName, true);

		this.schemaVersion = schemaVersion;
	}

  @Deprecated
	protected StorageCommand(G2SSchemaVersion schemaVersion, String commandName, Element classNode, Element command,
			XmlContent xml) {
		super(schemaVersion, CLASS_NAME, commandName, classNode, command, xml, true);

		this.schemaVersion = schemaVersion;
	}

	/**
	 * Marked final, so no storage subclass can report another device class.
	 */
	public final DeviceClass getDeviceClass() {
		return DeviceClass.STORAGE;
	}

	@Override
	public String getThirdPartyElementTag() {
		return GTK_NAMESPACE_TAG;
	}

	@Override
	public G2SSchemaVersion getValidateSchemaVersion(){
	  // Null here means a device-only constructor was used, so the inherited schema version is
	  // used for validation instead.
	  if (schemaVersion == null){
      return getSchemaVersion();
    }
	  return schemaVersion;
	}

	/**
	 * Each subclass writes its command-specific attributes and children onto the command element
	 * here.
	 */
	protected abstract void attachCommandAttributes(Document doc, Element command)
			throws G2SMessageValidationException;

  @Override
  protected G2SSchemaVersion getClassElementSchemaVersion() {
    // Unlike getValidateSchemaVersion, this has no fallback and returns null for device-only
    // commands.
    return this.schemaVersion;
  }

  @Override
	protected boolean isThirdPartyCommand() {
		return true;
	}
}
