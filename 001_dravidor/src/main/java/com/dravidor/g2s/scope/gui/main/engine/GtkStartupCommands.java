/*
 * Builds the startup command list for the GTK schema, starting from the list
 * OldSchoolGsaStartupCommands loads for the schema version found through SchemaLoader. It removes
 * commands for cashout, hardware, informed player, media display, smart card, SPC, DFT, mystery
 * and sign, among others. It then adds cabinet host-cashout log, coin acceptor, game config and
 * storage commands.
 */
package com.dravidor.g2s.scope.gui.main.engine;

import com.dravidor.gsa.g2s.core.types.SchemaLoader;
import com.radblue.g2s.scope.gui.main.engine.OldSchoolGsaStartupCommands;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;

import uber.prime.utils.SystemUtil;

public class GtkStartupCommands extends OldSchoolGsaStartupCommands {

	/**
	 * Create a GtkStartupCommands
	 */
	public GtkStartupCommands() {
		// The schema version instance is obtained with SchemaLoader.class as its key and is handed
		// to the base class at construction, before any load.
		super(G2SSchemaVersion.getInstance(SchemaLoader.class));
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see OldSchoolGsaStartupCommands#load()
	 */
	@Override
	public synchronized void load() {
		// super.load() runs first so that the removals below act on the list it builds. Because
		// load is synchronized, one call on an instance finishes all its removals and additions
		// before another call starts.
		super.load();

		removeCommand("cashout.getCashoutProfile");
		removeCommand("cashout.getCashoutStatus");
		removeCommand("cashout.getHostCashoutLogStatus");
		removeCommand("download.getSupportedProtocols");
		removeCommand("hardware.getHardwareStatus");
		removeCommand("hardware.getHardwareDevices");
		removeCommand("idReader.getIdReaderLocales");
		removeCommand("informedPlayer.getIpProfile");
		removeCommand("informedPlayer.getIpStatus");
		removeCommand("informedPlayer.setIpState");
		removeCommand("mediaDisplay.getMediaDisplayProfile");
		removeCommand("mediaDisplay.getMediaDisplayStatus");
		removeCommand("mediaDisplay.setMediaDisplayState");
		removeCommand("mediaDisplay.getContentLogStatus");
		removeCommand("mediaDisplay.getContentLog");
		removeCommand("smartCard.getSmartCardProfile");
		removeCommand("smartCard.getSmartCardStatus");
		removeCommand("smartCard.setSmartCardState");
		removeCommand("smartCard.getSmartCardLogStatus");
		removeCommand("smartCard.getSmartCardLog");

		// These six deviceConfig commands are removed only when SystemUtil.isAlwaysFalse returns
		// true for the key "unknown"; otherwise they stay in the list.
		if (SystemUtil.isAlwaysFalse("unknown")) {
			removeCommand("deviceConfig.getDeviceConfigModeStatus");
			removeCommand("deviceConfig.getDeviceConfigProfile");
			removeCommand("deviceConfig.getDeviceList");
			removeCommand("deviceConfig.getDeviceChangeLogStatus");
			removeCommand("deviceConfig.getDeviceChangeLog");
			removeCommand("deviceConfig.enterDeviceConfigMode");
		}

		removeCommand("player.getPlayerLocales");
		removeCommand("spc.getSpcProfile");
		removeCommand("spc.getSpcLog");
		removeCommand("spc.getSpcLogStatus");
		removeCommand("spc.getSpcStatus");
		removeCommand("spc.setSpcState");
		removeCommand("dft.getDftProfile");
		removeCommand("dft.getDftStatus");
		removeCommand("dft.setDftState");
		removeCommand("dft.getDftLogStatus");
		removeCommand("dft.getDftLog");
		removeCommand("mystery.getMysteryProfile");
		removeCommand("mystery.getMysteryStatus");
		removeCommand("mystery.setMysteryState");
		removeCommand("mystery.getMysteryLogStatus");
		removeCommand("mystery.getMysteryLog");
		removeCommand("sign.getSignProfile");
		removeCommand("sign.getSignStatus");
		removeCommand("sign.setSignState");
		removeCommand("sign.setDisplayText");
		removeCommand("sign.setJackpotHits");

		// Cabinet host-cashout log commands are added here, after the cashout-class ones were
		// removed above. The remaining additions cover coin acceptor, game config and storage, and
		// none of these names appears among the removals.
		addCommand("cabinet.getHostCashoutLogStatus");
		addCommand("cabinet.getHostCashoutLog");
		addCommand("coinAcceptor.getCoinsAcceptedStatus");
		addCommand("coinAcceptor.getCoinsAccepted");
		addCommand("gameConfig.getGameConfigProfile");
		addCommand("gameConfig.getGameConfigStatus");
		addCommand("gameConfig.getGameChangeModeStatus");
		addCommand("gameConfig.getGameChangeLogStatus");
		addCommand("gameConfig.getGameChangeLog");
		addCommand("gameConfig.enterGameChangeMode");
		addCommand("storage.getStorageInfo");
	}

}
