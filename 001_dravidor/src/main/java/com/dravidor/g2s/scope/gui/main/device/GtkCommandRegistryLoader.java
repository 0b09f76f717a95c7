/*
 * Extends the base command-registry loader so the registry offers GTK command sets. Each
 * overridden device-class hook first runs the inherited registration, then removes base entries
 * and adds GTK command classes, some paired with an editor panel. The removals come after the
 * super call so that they act on the entries the inherited registration has just added. load()
 * runs the inherited loading and then appends a game-config group, which no inherited hook covers,
 * under the GTK game-config device class.
 */
package com.dravidor.g2s.scope.gui.main.device;

import com.dravidor.g2s.scope.gui.main.device.cabinet.PnlInitiateCashoutRequest;
import com.dravidor.g2s.scope.gui.main.device.cabinet.PnlMasterReset;
import com.dravidor.g2s.scope.gui.main.device.gameconfig.PnlGameConfigSetGameChange;
import com.dravidor.g2s.scope.gui.main.device.handpay.PnlSetRemoteKeyOff;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetAuthorizeMasterReset;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetGetHostCashoutLog;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetGetHostCashoutLogStatus;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetInitiateCashoutRequest;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetMasterReset;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorGetCoinsAccepted;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorGetCoinsAcceptedStatus;
import com.dravidor.gsa.g2s.commands.download.DownloadCancelPackage;
import com.dravidor.gsa.g2s.commands.download.DownloadPausePackage;
import com.dravidor.gsa.g2s.commands.download.DownloadResumePackage;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigAuthorizeGameChange;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigCancelGameChange;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigEnterGameChangeMode;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGetGameChangeLog;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGetGameChangeLogStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGetGameChangeModeStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGetGameConfigProfile;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGetGameConfigStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigSetGameChange;
import com.dravidor.gsa.g2s.core.enums.GTKDeviceClass;
import com.radblue.g2s.scope.gui.main.device.CommandRegistry;
import com.radblue.g2s.scope.gui.main.device.GsaCommandRegistryLoader;
import com.radblue.g2s.scope.gui.main.device.gat.PnlCancelVerification;
import com.radblue.g2s.scope.gui.main.device.player.PnlGetMeterDeltaSub;
import com.radblue.g2s.scope.gui.main.device.player.PnlSetMeterDeltaSub;
import com.radblue.gsa.g2s.commands.gat.GatCancelVerification;
import com.radblue.gsa.g2s.commands.handpay.HandpaySetRemoteKeyOff;
import com.radblue.gsa.g2s.commands.player.PlayerGetMeterDeltaSub;
import com.radblue.gsa.g2s.commands.player.PlayerGetPlayerMeterLog;
import com.radblue.gsa.g2s.commands.player.PlayerSetMeterDeltaSub;
import com.radblue.gsa.g2s.core.enums.DeviceClass;

public final class GtkCommandRegistryLoader extends GsaCommandRegistryLoader {

    public GtkCommandRegistryLoader(final CommandRegistry registry) {
        super(registry);
    }

    @Override
    public void load() {
        // The inherited loading runs first, and the game-config group is appended after it as an
        // extra step.
        super.load();

        registerGameConfigCommands();
    }

    @Override
    protected void registerCabinetCommands() {
        super.registerCabinetCommands();

        // Base cabinet entries are removed by command name rather than by class. Master reset
        // comes back below as the GTK CabinetMasterReset with its own PnlMasterReset editor.
        removeCommand("getMasterResetStatus");
        removeCommand("masterReset");
        removeCommand("authorizeMasterReset");
        removeCommand("cancelMasterReset");
        removeCommand("resetAuditPending");
        removeCommand("sealLogicDoor");

        // CabinetInitiateCashoutRequest is paired with PnlInitiateCashoutRequest, whose
        // constructor casts the device to GTKCabinetDevice. The status and log queries are added
        // with no panel class.
        addCommand(CabinetInitiateCashoutRequest.class, PnlInitiateCashoutRequest.class, DeviceClass.CABINET);
        addCommand(CabinetGetHostCashoutLogStatus.class, DeviceClass.CABINET);
        addCommand(CabinetGetHostCashoutLog.class, DeviceClass.CABINET);
        addCommand(CabinetMasterReset.class, PnlMasterReset.class, DeviceClass.CABINET);
        addCommand(CabinetAuthorizeMasterReset.class, DeviceClass.CABINET);
    }

    @Override
    protected void registerCoinAcceptorCommands() {
        super.registerCoinAcceptorCommands();

        // Both coin-acceptor additions come on top of the inherited set, and nothing is removed.
        addCommand(CoinAcceptorGetCoinsAcceptedStatus.class, DeviceClass.COIN_ACCEPTOR);
        addCommand(CoinAcceptorGetCoinsAccepted.class, DeviceClass.COIN_ACCEPTOR);
    }

    @Override
    protected void registerDownloadCommands() {
        super.registerDownloadCommands();

        // Package cancel, pause and resume are added on top of the inherited download commands.
        addCommand(DownloadCancelPackage.class, DeviceClass.DOWNLOAD);
        addCommand(DownloadPausePackage.class, DeviceClass.DOWNLOAD);
        addCommand(DownloadResumePackage.class, DeviceClass.DOWNLOAD);
    }

    @Override
    protected void registerGatCommands() {
        super.registerGatCommands();

        // GAT cancel verification is dropped here and not re-added by this hook.
        removeCommand(GatCancelVerification.class, PnlCancelVerification.class);
    }

    @Override
    protected void registerHandpayCommands() {
        super.registerHandpayCommands();

        // The pair is removed and then added again with the same command and panel classes. This
        // replaces the inherited registration with one under DeviceClass.HANDPAY.
        removeCommand(HandpaySetRemoteKeyOff.class, PnlSetRemoteKeyOff.class);
        addCommand(HandpaySetRemoteKeyOff.class, PnlSetRemoteKeyOff.class, DeviceClass.HANDPAY);
    }

    @Override
    protected void registerPlayerCommands() {
        super.registerPlayerCommands();

        // Three player meter commands are removed and nothing is added back, so this hook only
        // narrows the inherited set.
        removeCommand(PlayerSetMeterDeltaSub.class, PnlSetMeterDeltaSub.class);
        removeCommand(PlayerGetMeterDeltaSub.class, PnlGetMeterDeltaSub.class);
        removeCommand(PlayerGetPlayerMeterLog.class);

    }

    /**
     * Called only from load(), after super.load(). Every entry uses GTKDeviceClass.GTK_GAME_CONFIG
     * rather than a DeviceClass value, and only SetGameChange is paired with an editor panel.
     */
    private void registerGameConfigCommands() {
        addCommand(GameConfigGetGameConfigProfile.class, GTKDeviceClass.GTK_GAME_CONFIG);
        addCommand(GameConfigSetGameChange.class, PnlGameConfigSetGameChange.class, GTKDeviceClass.GTK_GAME_CONFIG);
        addCommand(GameConfigGetGameConfigStatus.class, GTKDeviceClass.GTK_GAME_CONFIG);
        addCommand(GameConfigAuthorizeGameChange.class, GTKDeviceClass.GTK_GAME_CONFIG);
        addCommand(GameConfigCancelGameChange.class, GTKDeviceClass.GTK_GAME_CONFIG);
        addCommand(GameConfigEnterGameChangeMode.class, GTKDeviceClass.GTK_GAME_CONFIG);
        addCommand(GameConfigGetGameChangeModeStatus.class, GTKDeviceClass.GTK_GAME_CONFIG);
        addCommand(GameConfigGetGameChangeLogStatus.class, GTKDeviceClass.GTK_GAME_CONFIG);
        addCommand(GameConfigGetGameChangeLog.class, GTKDeviceClass.GTK_GAME_CONFIG);
    }
}
