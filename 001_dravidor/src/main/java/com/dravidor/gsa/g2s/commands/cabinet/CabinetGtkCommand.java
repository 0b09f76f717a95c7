/*
 * Provides the shared base for the vendor-specific cabinet commands in this package. It adds
 * schema checks on top of CabinetCommand and marks every subclass as a third-party command under
 * the "gtk" element prefix. The two schema-version constructors check that the vendor is "GTK".
 * The element-based one also checks that the command node's namespace equals the namespace
 * registered for the prefix. The two device-based constructors pass their arguments straight to
 * CabinetCommand with no checks.
 */
package com.dravidor.gsa.g2s.commands.cabinet;

import com.dravidor.gsa.g2s.commands.GtkCommands;
import com.radblue.gsa.g2s.commands.cabinet.CabinetCommand;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;

import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ValidateUtils;

public abstract class CabinetGtkCommand extends CabinetCommand implements GtkCommands {

    protected CabinetGtkCommand(G2sCommandDevice device, String commandName) {
        super(device, commandName);
    }
    
    /**
     * thirdPartyClass is passed on as given. No subclass shown here calls this overload.
     */
    protected CabinetGtkCommand(final G2sCommandDevice device, String commandName, boolean thirdPartyClass) {
        super(device, commandName, thirdPartyClass);
    }

    protected CabinetGtkCommand(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
            final G2sCommandDestination destination, final G2sCommandDevice device, final String commandName) {
        super(schemaVersion, source, destination, device, commandName);
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
    }

    protected CabinetGtkCommand(final G2SSchemaVersion schemaVersion, final String commandName,
            final Element classNode, final Element commandNode, final XmlContent xml) {
        // The CabinetCommand constructor runs first, so both checks come after the superclass has
        // consumed the class and command nodes. They come before any subclass reads attributes
        // from them.
        super(schemaVersion, commandName, classNode, commandNode, xml);

        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
    }

    /**
     * Subclasses that do not extend this class, such as CabinetGetHostCashoutLog, have to repeat
     * these overrides to be treated the same way.
     */
    @Override
    public String getThirdPartyElementTag() {
        return "gtk";
    }
    
    @Override
    protected boolean isThirdPartyCommand() {
        return true;
    }

}
