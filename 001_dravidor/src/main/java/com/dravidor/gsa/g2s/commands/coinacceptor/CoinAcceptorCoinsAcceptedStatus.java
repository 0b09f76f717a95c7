/*
 * Represents the coinsAcceptedStatus response, which reports the status of a coin acceptor's
 * coin-accepted log. LogStatusCommandSkeleton does the parsing and building. This class supplies
 * the device class, class name and command name, and marks the command as third-party under gtk.
 */
package com.dravidor.gsa.g2s.commands.coinacceptor;

import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.commands.LogStatusCommandSkeleton;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogStatus;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

@AnnotationGSACommand(frameKey = CoinAcceptorCoinsAcceptedStatus.COMMAND_NAME, summary = CoinAcceptorCoinsAcceptedStatus.SUMMARY)
public class CoinAcceptorCoinsAcceptedStatus extends LogStatusCommandSkeleton implements EgmResponse {

   public static final String COMMAND_NAME = "coinsAcceptedStatus";
   public static final String SUMMARY = "coinAcceptor.coinsAcceptedStatus";

   @ClassUtil.NewInstanceConstructor
   public CoinAcceptorCoinsAcceptedStatus(final G2sMessage message) {
      super(DeviceClass.COIN_ACCEPTOR, message, "coinAcceptor", COMMAND_NAME);

      // A received message is checked for a GTK schema version and for a command node in that
      // version's gtk namespace.
      ValidateUtils.isTrue(message.getSchemaVersion().isVendor("GTK"));
      ValidateUtils.isEqual(message.getCommandNode().getNamespaceURI(), message.getSchemaVersion().getNamespace("gtk").getNamespaceURI());
   }

   public CoinAcceptorCoinsAcceptedStatus(final G2SSchemaVersion schemaVersion,
                                          final G2sCommandSource source,
                                          final G2sCommandDestination destination,
                                          final G2sCommandDevice device,
                                          final G2sLogStatus logStatus) {
      // The outgoing form wraps the given log status; only the vendor is checked, as there is no
      // received node yet.
      super(DeviceClass.COIN_ACCEPTOR, schemaVersion, source, destination, device, "coinAcceptor", COMMAND_NAME, logStatus);

      ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
   }

   /**
    * Both overrides mark the command as third-party with element tag gtk, the same namespace the
    * message constructor checks.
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
