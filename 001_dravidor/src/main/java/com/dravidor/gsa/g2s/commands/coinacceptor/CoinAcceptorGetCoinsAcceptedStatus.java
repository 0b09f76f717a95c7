/*
 * Represents the host's getCoinsAcceptedStatus request, which carries no arguments and expects
 * CoinAcceptorCoinsAcceptedStatus in reply. G2sCommandWithoutArgumentsSkeleton does the building
 * and parsing. The constructors differ only in their starting point: a device for an outgoing
 * request, a received message, or an already split schema version, nodes and XML.
 */
package com.dravidor.gsa.g2s.commands.coinacceptor;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.G2sCommandWithoutArgumentsSkeleton;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.commands.HostStartupCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;

import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

@AnnotationGSACommand(frameKey = CoinAcceptorGetCoinsAcceptedStatus.COMMAND_NAME, summary = CoinAcceptorGetCoinsAcceptedStatus.SUMMARY)
public class CoinAcceptorGetCoinsAcceptedStatus extends G2sCommandWithoutArgumentsSkeleton implements HostRequest, HostStartupCommand {

   public static final String COMMAND_NAME = "getCoinsAcceptedStatus";
   /**
    * Names the expected reply by its summary string and by its class.
    */
   public static final String EXPECTED_RESPONSE = CoinAcceptorCoinsAcceptedStatus.SUMMARY;
   public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = CoinAcceptorCoinsAcceptedStatus.class;
   public static final String SUMMARY = "coinAcceptor.getCoinsAcceptedStatus";

   @ClassUtil.NewInstanceConstructor
   public CoinAcceptorGetCoinsAcceptedStatus(final G2sCommandDevice device) {
      super(DeviceClass.COIN_ACCEPTOR, device, "coinAcceptor", COMMAND_NAME);
   }

   @ClassUtil.NewInstanceConstructor
   public CoinAcceptorGetCoinsAcceptedStatus(final G2sMessage message) {
      super(DeviceClass.COIN_ACCEPTOR, message, "coinAcceptor", COMMAND_NAME);

      // The received message must be for a GTK schema version, and its command node must be in the
      // gtk namespace.
      ValidateUtils.isTrue(message.getSchemaVersion().isVendor("GTK"));
      ValidateUtils.isEqual(message.getCommandNode().getNamespaceURI(), message.getSchemaVersion().getNamespace("gtk").getNamespaceURI());
   }

   /**
    * Unlike the message constructor, this one hands the nodes straight to the superclass without
    * the vendor and namespace checks.
    */
   public CoinAcceptorGetCoinsAcceptedStatus(final G2SSchemaVersion schemaVersion,
                                             final Element classNode,
                                             final Element commandNode,
                                             final XmlContent xmlContent) {
      super(DeviceClass.COIN_ACCEPTOR, schemaVersion, "coinAcceptor", COMMAND_NAME, classNode, commandNode, xmlContent);
   }

   /**
    * Together with isThirdPartyCommand, marks the request as third-party under the gtk element
    * tag.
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
