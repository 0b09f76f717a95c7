/*
 * Common base for the GTK coin acceptor commands built on CoinAcceptorCommand, such as
 * CoinAcceptorCoinsAcceptedList. Two of its constructors add GTK checks to the superclass ones.
 * Its overrides mark every subclass as a third-party command with element tag gtk.
 */
package com.dravidor.gsa.g2s.commands.coinacceptor;

import com.radblue.gsa.g2s.commands.coinacceptor.CoinAcceptorCommand;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;

import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ValidateUtils;

public abstract class CoinAcceptorGtkCommand extends CoinAcceptorCommand {

   /**
    * Takes only a device and command name, so it makes no vendor check.
    */
   protected CoinAcceptorGtkCommand(final G2sCommandDevice device, final String commandName) {
      super(device, commandName);
   }

   protected CoinAcceptorGtkCommand(final G2SSchemaVersion schemaVersion,
                                    final G2sCommandSource source,
                                    final G2sCommandDestination destination,
                                    final G2sCommandDevice device,
                                    final String commandName) {
      super(schemaVersion, source, destination, device, commandName);

      // An outgoing command must be built with a GTK schema version.
      ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
   }

   protected CoinAcceptorGtkCommand(final G2SSchemaVersion schemaVersion,
                                    final String commandName,
                                    final Element classNode,
                                    final Element commandNode,
                                    final XmlContent xml) {
      super(schemaVersion, commandName, classNode, commandNode, xml);

      ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
      // For a parsed command, the command node's namespace must also equal the gtk namespace of
      // that schema version.
      ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
   }

   /**
    * Subclasses inherit this tag and the third-party flag unless they override them.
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
