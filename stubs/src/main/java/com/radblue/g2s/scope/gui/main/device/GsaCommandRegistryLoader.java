// Stand-in for the base toolkit (not in the repo, not served): fills the Scope's command registry with the base commands, called members only.
package com.radblue.g2s.scope.gui.main.device;

import com.radblue.g2s.scope.gui.main.device.gat.PnlCancelVerification;
import com.radblue.g2s.scope.gui.main.device.handpay.PnlSetRemoteKeyOff;
import com.radblue.g2s.scope.gui.main.device.player.PnlGetMeterDeltaSub;
import com.radblue.g2s.scope.gui.main.device.player.PnlSetMeterDeltaSub;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.cabinet.CabinetGetCabinetStatus;
import com.radblue.gsa.g2s.commands.cabinet.CabinetGetOperatingHours;
import com.radblue.gsa.g2s.commands.cabinet.CabinetSetOperatingHours;
import com.radblue.gsa.g2s.commands.central.CentralGetCentralLog;
import com.radblue.gsa.g2s.commands.gat.GatCancelVerification;
import com.radblue.gsa.g2s.commands.handpay.HandpaySetRemoteKeyOff;
import com.radblue.gsa.g2s.commands.noteacceptor.NoteAcceptorGetNotesAccepted;
import com.radblue.gsa.g2s.commands.player.PlayerGetMeterDeltaSub;
import com.radblue.gsa.g2s.commands.player.PlayerGetPlayerMeterLog;
import com.radblue.gsa.g2s.commands.player.PlayerSetMeterDeltaSub;
import com.radblue.gsa.g2s.commands.storage.StorageGetStorageInfo;
import com.radblue.gsa.g2s.commands.voucher.VoucherGetVoucherLog;
import com.radblue.gsa.g2s.core.enums.DeviceClass;

/**
 * {@link #load()} runs one protected hook per device class; a vendor loader overrides a hook, calls super, then adds
 * or removes. The stand-in's base commands are the host requests the stand-in toolkit has, the gat, handpay and player
 * ones with their base panels; the hooks of classes with none are empty.
 */
public class GsaCommandRegistryLoader {
  private final CommandRegistry registry;

  public GsaCommandRegistryLoader(final CommandRegistry registry) {
    if (registry == null) {
      throw new IllegalArgumentException("A registry loader needs the registry");
    }
    this.registry = registry;
  }

  public void load() {
    registerCabinetCommands();
    registerCentralCommands();
    registerCoinAcceptorCommands();
    registerDownloadCommands();
    registerGatCommands();
    registerHandpayCommands();
    registerNoteAcceptorCommands();
    registerPlayerCommands();
    registerStorageCommands();
    registerVoucherCommands();
  }

  protected void registerCabinetCommands() {
    addCommand(CabinetGetCabinetStatus.class, DeviceClass.CABINET);
    addCommand(CabinetGetOperatingHours.class, DeviceClass.CABINET);
    addCommand(CabinetSetOperatingHours.class, DeviceClass.CABINET);
  }

  protected void registerCentralCommands() {
    addCommand(CentralGetCentralLog.class, DeviceClass.CENTRAL);
  }

  protected void registerCoinAcceptorCommands() {
  }

  protected void registerDownloadCommands() {
  }

  protected void registerGatCommands() {
    addCommand(GatCancelVerification.class, PnlCancelVerification.class, DeviceClass.GAT);
  }

  protected void registerHandpayCommands() {
    addCommand(HandpaySetRemoteKeyOff.class, PnlSetRemoteKeyOff.class, DeviceClass.HANDPAY);
  }

  protected void registerNoteAcceptorCommands() {
    addCommand(NoteAcceptorGetNotesAccepted.class, DeviceClass.NOTE_ACCEPTOR);
  }

  protected void registerPlayerCommands() {
    addCommand(PlayerSetMeterDeltaSub.class, PnlSetMeterDeltaSub.class, DeviceClass.PLAYER);
    addCommand(PlayerGetMeterDeltaSub.class, PnlGetMeterDeltaSub.class, DeviceClass.PLAYER);
    addCommand(PlayerGetPlayerMeterLog.class, DeviceClass.PLAYER);
  }

  protected void registerStorageCommands() {
    addCommand(StorageGetStorageInfo.class, DeviceClass.STORAGE);
  }

  protected void registerVoucherCommands() {
    addCommand(VoucherGetVoucherLog.class, DeviceClass.VOUCHER);
  }

  protected void addCommand(final Class<? extends AbstractG2SCommand> commandClass, final DeviceClass deviceClass) {
    registry.register(deviceClass, commandClass, null);
  }

  protected void addCommand(final Class<? extends AbstractG2SCommand> commandClass, final Class<?> panelClass,
      final DeviceClass deviceClass) {
    registry.register(deviceClass, commandClass, panelClass);
  }

  /** Removes the command element name (e.g. "masterReset") from every device class; absent names are ignored. */
  protected void removeCommand(final String commandName) {
    registry.remove(commandName);
  }

  protected void removeCommand(final Class<? extends AbstractG2SCommand> commandClass) {
    registry.remove(commandClass);
  }

  /** Removes the command class whatever panel it was registered with (the panel class only names the intent). */
  protected void removeCommand(final Class<? extends AbstractG2SCommand> commandClass, final Class<?> panelClass) {
    registry.remove(commandClass);
  }
}
