/*
 * Shared base for the gtk gameConfig commands. It fixes the class name, the device class and the
 * gtk third-party tag, and it remembers the schema version given at construction. Constructors
 * that take no schema version leave it null, and getValidateSchemaVersion then falls back to the
 * base class's version.
 */
package com.dravidor.gsa.g2s.commands.gameconfig;

import com.dravidor.gsa.g2s.core.enums.GTKDeviceClass;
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

public abstract class GameConfigCommand extends AbstractG2SCommand
{
    public static final String CLASS_NAME = "gameConfig";

    private final G2SSchemaVersion schemaVersion;

    protected GameConfigCommand(final G2sCommandDevice device, final String commandName)
    {
        super(device, CLASS_NAME, commandName, true);
        // Without a version here, getClassElementSchemaVersion returns null and validation falls
        // back to getSchemaVersion().
        this.schemaVersion = null;
    }

    protected GameConfigCommand(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
            final G2sCommandDestination destination, final G2sCommandDevice device, final String commandName)
    {
        super(schemaVersion, source, destination, device, CLASS_NAME, commandName, true);
        this.schemaVersion = schemaVersion;
    }

    protected GameConfigCommand(final G2SSchemaVersion schemaVersion, final String commandName, final Element classNode,
            final Element command, final XmlContent content)
    {
        super(schemaVersion, CLASS_NAME, commandName, classNode, command, content, true);
        this.schemaVersion = schemaVersion;
    }

    @Override
    protected abstract void attachCommandAttributes(final Document doc, final Element cmdElement) throws G2SMessageValidationException;

    @Override
    public final DeviceClass getDeviceClass()
    {
        // Declared final, so every subclass reports the same device class.
        return GTKDeviceClass.GTK_GAME_CONFIG;
    }

    @Override
    protected G2SSchemaVersion getClassElementSchemaVersion()
    {
        return this.schemaVersion;
    }

    @Override
    public String getThirdPartyElementTag()
    {
        // Matches the gtk prefix the subclasses use for their vendor attributes and namespace
        // checks.
        return "gtk";
    }

    @Override
    protected boolean isThirdPartyCommand()
    {
        return true;
    }

    @Override
    public G2SSchemaVersion getValidateSchemaVersion()
    {
        // Example: a command built from only a device stores no version and validates with
        // getSchemaVersion(), while one built from a message validates with that message's
        // version.
        if (this.schemaVersion == null)
        {
            return getSchemaVersion();
        }
        return this.schemaVersion;
    }
}
