// Stand-in for the base toolkit (not in the repo, not served): the commands the Scope sends each EGM when it comes online, called members only.
package com.radblue.g2s.scope.gui.main.engine;

import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An ordered list of "class.command" names (e.g. "cabinet.getCabinetStatus"). {@link #load()} resets it to the
 * base list; a vendor subclass then removes and adds. Thread-safe.
 */
public class OldSchoolGsaStartupCommands {
  private static final List<String> BASE = Arrays.asList(
      "cabinet.getCabinetProfile", "cabinet.getCabinetStatus", "cabinet.getOperatingHours",
      "cashout.getCashoutProfile", "cashout.getCashoutStatus", "cashout.getHostCashoutLogStatus",
      "central.getCentralProfile", "central.getCentralStatus", "central.getCentralLogStatus", "central.getCentralLog",
      "coinAcceptor.getCoinAcceptorProfile", "coinAcceptor.getCoinAcceptorStatus",
      "commConfig.getCommConfigProfile", "commConfig.getCommHostList",
      "deviceConfig.getDeviceConfigModeStatus", "deviceConfig.getDeviceConfigProfile", "deviceConfig.getDeviceList",
      "deviceConfig.getDeviceChangeLogStatus", "deviceConfig.getDeviceChangeLog", "deviceConfig.enterDeviceConfigMode",
      "dft.getDftProfile", "dft.getDftStatus", "dft.setDftState", "dft.getDftLogStatus", "dft.getDftLog",
      "download.getDownloadProfile", "download.getDownloadStatus", "download.getPackageList",
      "download.getSupportedProtocols",
      "eventHandler.getEventHandlerProfile", "eventHandler.getSupportedEvents",
      "gamePlay.getGamePlayProfile", "gamePlay.getGamePlayStatus", "gamePlay.getGameDenoms",
      "gat.getGatProfile",
      "handpay.getHandpayProfile", "handpay.getHandpayStatus",
      "hardware.getHardwareStatus", "hardware.getHardwareDevices",
      "hopper.getHopperProfile", "hopper.getHopperStatus",
      "idReader.getIdReaderProfile", "idReader.getIdReaderStatus", "idReader.getIdReaderLocales",
      "informedPlayer.getIpProfile", "informedPlayer.getIpStatus", "informedPlayer.setIpState",
      "mediaDisplay.getMediaDisplayProfile", "mediaDisplay.getMediaDisplayStatus", "mediaDisplay.setMediaDisplayState",
      "mediaDisplay.getContentLogStatus", "mediaDisplay.getContentLog",
      "mystery.getMysteryProfile", "mystery.getMysteryStatus", "mystery.setMysteryState",
      "mystery.getMysteryLogStatus", "mystery.getMysteryLog",
      "noteAcceptor.getNoteAcceptorProfile", "noteAcceptor.getNoteAcceptorStatus",
      "noteAcceptor.getNotesAcceptedStatus", "noteAcceptor.getNotesAccepted",
      "noteDispenser.getNoteDispenserProfile", "noteDispenser.getNoteDispenserStatus",
      "optionConfig.getOptionConfigProfile", "optionConfig.getOptionList",
      "player.getPlayerProfile", "player.getPlayerStatus", "player.getPlayerLocales",
      "printer.getPrinterProfile", "printer.getPrinterStatus",
      "progressive.getProgressiveProfile", "progressive.getProgressiveStatus",
      "sign.getSignProfile", "sign.getSignStatus", "sign.setSignState", "sign.setDisplayText", "sign.setJackpotHits",
      "smartCard.getSmartCardProfile", "smartCard.getSmartCardStatus", "smartCard.setSmartCardState",
      "smartCard.getSmartCardLogStatus", "smartCard.getSmartCardLog",
      "spc.getSpcProfile", "spc.getSpcStatus", "spc.setSpcState", "spc.getSpcLogStatus", "spc.getSpcLog",
      "voucher.getVoucherProfile", "voucher.getVoucherStatus", "voucher.getVoucherLogStatus", "voucher.getVoucherLog",
      "wat.getWatProfile", "wat.getWatStatus");

  private final G2SSchemaVersion schemaVersion;
  private final List<String> commands = new ArrayList<>();

  public OldSchoolGsaStartupCommands(final G2SSchemaVersion schemaVersion) {
    this.schemaVersion = schemaVersion;
  }

  public G2SSchemaVersion getSchemaVersion() {
    return schemaVersion;
  }

  /** Resets the list to the base list. */
  public synchronized void load() {
    commands.clear();
    commands.addAll(BASE);
  }

  /** Removes the name; true when it was in the list. */
  public synchronized boolean removeCommand(final String summary) {
    return commands.remove(summary);
  }

  /** Appends the "class.command" name unless it is already in the list. */
  public synchronized void addCommand(final String summary) {
    if (summary == null || summary.indexOf('.') <= 0 || summary.endsWith(".")) {
      throw new IllegalArgumentException("Not a class.command name: " + summary);
    }
    if (!commands.contains(summary)) {
      commands.add(summary);
    }
  }

  /** The list in order (a copy). */
  public synchronized List<String> getCommands() {
    return new ArrayList<>(commands);
  }

  @Override
  public synchronized String toString() {
    return getClass().getSimpleName() + "( " + schemaVersion + ", " + commands.size() + " commands )";
  }
}
