/*
 * Handles GTK coin acceptor traffic on the EGM side: host requests for the coins accepted log and
 * its status, host acknowledgements of reported coins, and coin insertions that come through the
 * game API. An insertion is checked against the device, the cabinet and the credit limit. When the
 * device's third-party options ask for it, the coins are then reported to the host one at a time.
 * Finally they are credited to the cabinet's player cashable meter. Each reported coin gets its
 * own entry in the shared GTK log manager, and the host's later acknowledgement finds that entry
 * again by transaction ID and updates it.
 */
package com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers;

import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorAcceptedCoin;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorAcceptedCoinAck;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorCoinsAcceptedList;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorCoinsAcceptedStatus;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorGetCoinsAccepted;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorGetCoinsAcceptedStatus;
import com.dravidor.gsa.g2s.datamodel.bindings.coinacceptor.GtkCoinAcceptorCoinAcceptedLogEntry;
import com.dravidor.gsa.g2s.devices.GTKCoinAcceptorDevice;
import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.LogManager;
import com.radblue.g2s.egm.datamodel.engine.egm.GameApi;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.CoinAcceptorCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.ResponseAdapter;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sMoney;
import com.radblue.gsa.g2s.datamodel.bindings.coinacceptor.CoinAcceptorDeviceCoinData;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.CabinetDevice;
import com.radblue.gsa.g2s.devices.CoinAcceptorDevice;
import com.radblue.gsa.g2s.devices.OptionGroup;
import com.radblue.gsa.g2s.devices.RadBlueOptionItem3;

public class GTKCoinAcceptorCommandHandler extends CoinAcceptorCommandHandler
{
   
   /**
    * The base handler's log manager, cast to the GTK log manager so the coin acceptor log and its
    * GTK entries can be reached. Field initializers run after the super constructor has returned,
    * so getLogManager is called on a built base. Construction throws ClassCastException if the
    * source supplies a different log manager type.
    */
   private final LogManager gtkLogManager = (LogManager) super.getLogManager();

   public GTKCoinAcceptorCommandHandler(final SmartEgmCommandHandlerSource source)
   {
      super(source);
   }

   /**
    * Handles the host's acknowledgement of a coin sent by reportCoinToHost. The transaction ID in
    * the ack is looked up in the coin acceptor log, and the matching entry is updated. An unknown
    * ID is only logged as an error, and GTK_CAE202 is raised in both cases.
    */
   public void coinAcceptorAcceptedCoinAck(final G2sMessage message)
   {
      final CoinAcceptorAcceptedCoinAck command = new CoinAcceptorAcceptedCoinAck(message);
      
      final GTKCoinAcceptorDevice device = getDeviceManager().getDevice(GTKCoinAcceptorDevice.class, command.getDeviceId());
      if (device == null)
         errorf("There is no Coin Acceptor Device with an ID of %s", command.getDeviceId());
      
      infof("Received the Coin Accepted Ack");
      // The cast requires the stored entry to be a GtkCoinAcceptorCoinAcceptedLogEntry; an entry
      // of any other type throws ClassCastException.
      final GtkCoinAcceptorCoinAcceptedLogEntry logEntry = (GtkCoinAcceptorCoinAcceptedLogEntry) gtkLogManager.getCoinAcceptorLog().getByTransactionId(command.getTransactionId());
      if (logEntry != null)
         logEntry.update();
      else
         errorf("We were unable to find a Coin Accepted log entry with Transaction ID of %s", command.getTransactionId());
      
      generateEvent(device, "GTK_CAE202");
   }
   
   /**
    * Answers a host request for the coins accepted log. The reply is tied to the request through a
    * ResponseAdapter. getLog receives the whole request, so which entries are returned depends on
    * the request's fields.
    */
   public void coinAcceptorGetCoinsAccepted(final G2sMessage message)
   {
      final CoinAcceptorGetCoinsAccepted command = new CoinAcceptorGetCoinsAccepted(message);
      command.validateRequest();

      final CoinAcceptorDevice device = getDeviceManager().getDevice(CoinAcceptorDevice.class, command.getDeviceId());

      // When the sanity checks fail, the handler returns without sending a reply of its own.
      if (!sanityChecks(message, command, device))
         return;
      
      infof("The host is asking for our coin acceptor coins accepted log [device=%s]", device);

      final G2sCommandDestinationImpl destination = getDestination(message);

      final CoinAcceptorCoinsAcceptedList newCommand = new CoinAcceptorCoinsAcceptedList(getSchemaVersion(), new ResponseAdapter(command), destination, device, gtkLogManager.getCoinAcceptorLog().getLog(command));
      transmitCommand(destination, newCommand);
   }

   /**
    * Answers a host request for the coins accepted status. Unlike coinAcceptorGetCoinsAccepted,
    * the reply is given the whole coin acceptor log object rather than a selection from it.
    */
   public void coinAcceptorGetCoinsAcceptedStatus(final G2sMessage message)
   {
      final CoinAcceptorGetCoinsAcceptedStatus command = new CoinAcceptorGetCoinsAcceptedStatus(message);
      command.validateRequest();

      final CoinAcceptorDevice device = getDeviceManager().getDevice(CoinAcceptorDevice.class, command.getDeviceId());

      if (!sanityChecks(message, command, device))
         return;
      
      infof("The host is asking for our coin acceptor coins accepted status [device=%s]", device);

      final G2sCommandDestinationImpl destination = getDestination(message);

      final CoinAcceptorCoinsAcceptedStatus newCommand = new CoinAcceptorCoinsAcceptedStatus(getSchemaVersion(), new ResponseAdapter(command), destination, device, gtkLogManager.getCoinAcceptorLog());
      transmitCommand(destination, newCommand);
   }
   
   /**
    * Routes game API coin insertions to the GTK path instead of the inherited behaviour.
    */
   @Override
   public GameApi.ApiResult insertCoins(final DeviceId deviceId, final G2sMoney money, final GameApi.CoinAction action, final int coinCount, final boolean acceptInappropriateCoin)
   {
      return insertCoinsGTK(deviceId, money, action, coinCount, acceptInappropriateCoin);
   }
   
   /**
    * Returns null, with a warning, unless optionId names an option item in the
    * GTK_coinAcceptorOptions group whose definition has param ID paramId and is a complex
    * parameter.
    */
   private RadBlueOptionItem3.ComplexOptionParameter getComplexParameter(final CoinAcceptorDevice device, final String optionId, final String paramId)
   {
      final OptionGroup optionGroup = device.getThirdPartyOption("GTK_coinAcceptorOptions");
      if (optionGroup == null)
      {
         warnf("The coin acceptor device %s does not have the required option group GTK_coinAcceptorOptions", device);
         return null;
      }
      
      final RadBlueOptionItem3 optionItem = optionGroup.getOption3(optionId);
      if (optionItem == null)
      {
         warnf("The coin acceptor device %s does not have the required option item %s", device.toDisplayable(), optionId);
         return null;
      }
      
      final RadBlueOptionItem3.OptionParameter paramDef = optionItem.getDefinition();
      // The item's definition must carry exactly paramId. The null check comes first so that
      // equals is never called on a missing definition.
      if (paramDef == null || paramDef.getParamId().equals(paramId) == false)
      {
         warnf("The coin acceptor device %s does not have the required parameter %s", device.toDisplayable(), paramId);
         return null;
      }
                        
      // Widening to Object lets this instanceof and the cast below compile whatever the static
      // relation between OptionParameter and ComplexOptionParameter is.
      if ((Object) paramDef instanceof RadBlueOptionItem3.ComplexOptionParameter == false)
      {
         warnf("The coin acceptor device %s parameter %s is not a complex parameter", device.toDisplayable(), paramId);
         return null;
      }
      
     return (RadBlueOptionItem3.ComplexOptionParameter) (Object) paramDef;
   }
   
   /**
    * Checks run in this order: the device exists, it is enabled by both host and EGM, the coin is
    * valid for it, the count is not negative, a cabinet device exists, the cabinet is ready, the
    * coin is active, and the credit limit holds. Each rejection returns ApiResult(true, message)
    * before any meter, counter or log is touched; only a passing insert returns the no-argument
    * ApiResult. A count of 0 passes, runs every loop zero times and adds a zero amount to the
    * meter.
    */
   private GameApi.ApiResult insertCoinsGTK(final DeviceId deviceId, final G2sMoney money, final GameApi.CoinAction action, final int coinCount, final boolean acceptInappropriateCoin)
   {
      final GTKCoinAcceptorDevice device = getDeviceManager().getDevice(GTKCoinAcceptorDevice.class, deviceId);
      if (device == null)
         return new GameApi.ApiResult(true, "There is no Coin Acceptor Device with an ID of " + deviceId);

      if (device.isHostEnabled() == false || device.isEgmEnabled() == false)
         return new GameApi.ApiResult(true, "The Coin Acceptor Device with an ID of " + deviceId + " is not enabled.");
      
      if (device.isValidCoin(money) == false)
         return new GameApi.ApiResult(true, "The given coin (currencyId=" + money.getCurrencyId().toDisplayable() + ", denomId=" + money.getDenomId().toDisplayable() + ") is not valid for the Coin Acceptor Device with an ID of " + deviceId);
      
      if (coinCount < 0)
         return new GameApi.ApiResult(true, "You cannot insert less than 0 coins.");

      final CabinetDevice cabinetDevice = getDeviceManager().getFirstDevice(CabinetDevice.class);
      if (cabinetDevice == null)
         return new GameApi.ApiResult(true, "You do not have a Cabinet device configured for this EGM.  Therefore you cannot insert a coin.");
   
      // checkCabinetDeviceReady returns null when the cabinet can take the coin; otherwise it
      // returns a ready-made result, which is passed straight back.
      final GameApi.ApiResult result = checkCabinetDeviceReady(cabinetDevice);
      if (result != null)
         return result;

      final CoinAcceptorDeviceCoinData coin = device.getCoin(money);
      
      if (coin.isCoinActive() == false)
      {
         warnf("The coin is disabled.  It cannot be accepted.  It will be returned to the player.");
         return new GameApi.ApiResult(true, "The coin is disabled.  It cannot be accepted.  It will be returned to the player.");
      }
      
      // The value of all coinCount coins is added for this test. With a credit of 95,
      // a maximum of 100 and a 5 coin, only a count of 0 or 1 passes.
      if (cabinetDevice.getCreditMeter().addTo(coin.getBaseCashableAmount().multiplyBy(coinCount)).greaterThan(cabinetDevice.getProfile().getMaxCreditMeter()))
      {
         warnf("The Coin would cause the credit meter to exceed the maximum credit limit.  It will be returned to player.  [credit-meter=%s, maxCreditMeter=%s, coin=%s]", cabinetDevice.getCreditMeter(), cabinetDevice.getProfile().getMaxCreditMeter().toDisplayable(), coin.getBaseCashableAmount().toDisplayable());
         // G2S_CAE106 is raised once for the whole rejected batch, not once per coin.
         generateEvent(device, "G2S_CAE106");
         return new GameApi.ApiResult(true, "The Coin would cause the credit meter to exceed the maximum credit limit.  It will be returned to player.");
      }

      // The host is told before the switch, so coins are reported and logged for any action,
      // including one that takes the default branch and moves no meters.
      reportCoinToHost(device, cabinetDevice, coin, coinCount);
      
      // Only HOPPER and DROP move coins and credit. They share one branch and differ only in the
      // log text and in which device counter is updated.
      switch (action)
      {
         case HOPPER:
         case DROP:
            
            if (action == GameApi.CoinAction.HOPPER)
               infof("Insert %d coin(s) %s, send to Hopper", coinCount, coin);
            else 
               infof("Insert %d coin(s) %s, send to Drop", coinCount, coin);
               
            
            if (action == GameApi.CoinAction.HOPPER)
               device.updateCoinToHopper(money, coinCount);
            else
               device.updateCoinToDrop(money, coinCount);
            // The cashable credit is coinCount times one coin's base cashable amount; for example,
            // 3 coins of 25 add 75.
            cabinetDevice.updateMeter("G2S_playerCashableAmt", coin.getBaseCashableAmount().multiplyBy(coinCount));
            // One event is raised per coin: G2S_CAE105 when the caller accepts an inappropriate
            // coin, otherwise G2S_CAE109 with the cabinet device attached.
            for (int i = 0; i < coinCount; i++)
            {
               if (acceptInappropriateCoin)
                  generateEvent(device, "G2S_CAE105");
               else
                  generateEvent(device, "G2S_CAE109", new AbstractDevice[] { cabinetDevice });
            }
            break;
            
         default:
            break;
      }
      
      return new GameApi.ApiResult();
   }

   /**
    * Sends one coin accepted command per coin, each with its own log entry and transaction ID.
    * This happens only when the device's options say the host acknowledges coins and the
    * no-response timer is not 0. A missing option group, item or parameter makes
    * getComplexParameter return null, so the coins go unreported and insertCoinsGTK gets no error
    * back.
    */
   private void reportCoinToHost(final GTKCoinAcceptorDevice device, final CabinetDevice cabinetDevice, final CoinAcceptorDeviceCoinData coin, final int coinCount)
   {
      // Check to see if the host acknowledges coins

      RadBlueOptionItem3.ComplexOptionParameter complexParameter = getComplexParameter(device, "GTK_coinAcceptorOptions", "GTK_coinAcceptorParams");
      if (complexParameter == null)
         return;

      // false is passed as the fallback value; only a true result lets reporting continue.
      final boolean hostAcknowledgesCoins = device.getThirdPartyParamIdValue("GTK_coinAcceptorOptions", "GTK_coinAcceptorOptions", "GTK_coinAcceptorParams", "GTK_hostAcknowledgesCoins", false);
      if (hostAcknowledgesCoins == false)
         return;
      
      // Check to see how long we should wait for the host to reply to our coin accepted command.
      
      complexParameter = getComplexParameter(device, "GTK_protocolOptions", "GTK_protocolParams");
      if (complexParameter == null)
         return;
      
      final long noResponseTimer = device.getThirdPartyParamIdValue("GTK_coinAcceptorOptions", "GTK_protocolOptions", "GTK_protocolParams", "GTK_noResponseTimer", 30000L);
      // A timer of 0 stops reporting; 30000 is passed as the fallback value.
      if (noResponseTimer == 0)
         return;
      
      // The destination is resolved once and shared by the command for every coin.
      final G2sCommandDestinationImpl destination = getDestinationAcceptable(device); 

      for (int i = 0; i < coinCount; i++)
      {
         infof("Report the coin to the host");
         
         // The entry is created before the command because the command carries the entry's
         // transaction ID, which coinAcceptorAcceptedCoinAck later uses to find this entry.
         final GtkCoinAcceptorCoinAcceptedLogEntry logEntry = gtkLogManager.add(device, coin);
         final CoinAcceptorAcceptedCoin command = new CoinAcceptorAcceptedCoin(getSchemaVersion(), device.getHost(), destination, device, logEntry.getTransactionId(), coin);
         transmitCommand(destination, command);
         
         // GTK_CAE201 is raised once for each reported coin, with the cabinet device attached.
         generateEvent(device, "GTK_CAE201", new AbstractDevice[] { cabinetDevice });
      }
   }
}
