/*
 * Defines a WAT host algorithm that hands its configuration, EGM and three service APIs to the
 * WatAlgorithm base and registers one RgsGtkWatCommandHandler built from those services. Its event
 * filter accepts only the codes G2S_WTE005 and G2S_WTE006, the same pair the handler checks.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.wat;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.watserver.WatAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.services.keypair.KeyPairServiceApi;
import com.radblue.g2s.smarthost.v1.services.player.PlayerServiceApi;
import com.radblue.g2s.smarthost.v1.services.watdatabase.WatDatabaseServiceApi;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReport;

import uber.prime.utils.ClassUtil;

public final class RgsGtkWatAlgorithm extends WatAlgorithm {

    @ClassUtil.NewInstanceConstructor
    public RgsGtkWatAlgorithm(final RgsGtkWatAlgorithmConfig config, final CoreSmartHostEgm egm) throws HostAlgorithmConfig.HostAlgorithmConfigException {
        // Delegates with null for the key-pair, player and WAT database service APIs, so those
        // nulls reach the base constructor.
        this(config, egm, null, null, null);
    }

    public RgsGtkWatAlgorithm(final RgsGtkWatAlgorithmConfig config,
                    final CoreSmartHostEgm egm,
                    final KeyPairServiceApi keyPairServiceApi,
                    final PlayerServiceApi playerServiceApi,
                    final WatDatabaseServiceApi watDatabaseServiceApi) throws HostAlgorithmConfig.HostAlgorithmConfigException {

        super(config, egm, keyPairServiceApi, playerServiceApi, watDatabaseServiceApi);
    }

    @Override
    public boolean initAlgorithm() {
        // Reports success unconditionally; no setup happens here.
        return true;
    }

    @Override
    public String toString() {
        return "RgsGtkWatAlgorithm( " + super.toString() + " )";
    }

    @Override
    public boolean wantsEvent(final EventHandlerEventReport eventReport) {
        String eventCode = eventReport.getEventCode();

        // Any other code yields false; a null event code would throw NullPointerException because
        // equals is called on it.
        if (eventCode.equals("G2S_WTE005") || eventCode.equals("G2S_WTE006")) {
            return true;
        }

        return false;
    }

    @Override
    protected void registerCommandHandlers() {
        // The handler takes the WAT database API before the player and key-pair APIs, an order
        // unlike the algorithm constructor, so check argument order when editing.
        registerCommandHandler(new RgsGtkWatCommandHandler(this, this.getWatDatabaseServiceApi(), this.getPlayerServiceApi(), this.getKeyPairServiceApi()));
    }
}
