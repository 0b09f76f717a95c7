/*
 * Represents the host's getCoinsAccepted request, which asks a coin acceptor for entries from its
 * coin-accepted log and expects CoinAcceptorCoinsAcceptedList in reply. GetLogCommandSkeleton
 * holds the lastSequence and totalEntries arguments and does the XML work. This class supplies the
 * names and marks the command third-party under gtk.
 */
package com.dravidor.gsa.g2s.commands.coinacceptor;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.GetLogCommandSkeleton;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.commands.HostStartupCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

@AnnotationGSACommand(frameKey = CoinAcceptorGetCoinsAccepted.COMMAND_NAME, summary = CoinAcceptorGetCoinsAccepted.SUMMARY)
public class CoinAcceptorGetCoinsAccepted extends GetLogCommandSkeleton implements HostRequest, HostStartupCommand {

   public static final String COMMAND_NAME = "getCoinsAccepted";
   /**
    * Names the reply this request expects, both by summary string and by class.
    */
   public static final String EXPECTED_RESPONSE = CoinAcceptorCoinsAcceptedList.SUMMARY;
   public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = CoinAcceptorCoinsAcceptedList.class;
   public static final String SUMMARY = "coinAcceptor.getCoinsAccepted";

   public CoinAcceptorGetCoinsAccepted(final G2sCommandDevice device) {
      // Passes 0 for both lastSequence and totalEntries; GetLogCommandSkeleton decides what zero
      // means.
      this(device, 0, 0);
   }

   @ClassUtil.NewInstanceConstructor
   public CoinAcceptorGetCoinsAccepted(final G2sCommandDevice device, final AbstractG2SCommand.CommandParams params) {
      super(DeviceClass.COIN_ACCEPTOR, device, "coinAcceptor", COMMAND_NAME, params);
   }

   public CoinAcceptorGetCoinsAccepted(final G2sCommandDevice device, final long lastSequence, final int totalEntries) {
      super(DeviceClass.COIN_ACCEPTOR, device, "coinAcceptor", COMMAND_NAME, lastSequence, totalEntries);
   }

   @ClassUtil.NewInstanceConstructor
   public CoinAcceptorGetCoinsAccepted(final G2sMessage message) {
      super(DeviceClass.COIN_ACCEPTOR, message, "coinAcceptor", COMMAND_NAME);

      // Only the received-message constructor checks the vendor and the gtk namespace of the
      // command node; the device-based constructors make no vendor check.
      ValidateUtils.isTrue(message.getSchemaVersion().isVendor("GTK"));
      ValidateUtils.isEqual(message.getCommandNode().getNamespaceURI(), message.getSchemaVersion().getNamespace("gtk").getNamespaceURI());
   }

   /**
    * Both overrides mark the request as third-party with element tag gtk, as in the other coin
    * acceptor commands.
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
