// Stand-in for the base toolkit (not in the repo, not served): the Scope's game-play device, called members only.
package com.radblue.g2s.scope.engine.devices;

import com.radblue.gsa.g2s.commands.gameplay.GamePlayGameDenomList;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.GamePlayDevice;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/** The Scope's model of an EGM's game-play device, with the denominations the EGM last reported. */
public class RgsGamePlayDevice extends GamePlayDevice {
  private volatile GamePlayGameDenomList gamePlayDenomList;

  public RgsGamePlayDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element root) {
    super(schemaVersion, logger, host, root);
  }

  public RgsGamePlayDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host,
      final G2sDeviceDescriptor descriptor) {
    super(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    copyFromDescriptor(descriptor);
  }

  public void update(final GamePlayGameDenomList denomList) {
    this.gamePlayDenomList = denomList;
  }

  /** The EGM's last gamePlay.gameDenomList, or null. */
  public GamePlayGameDenomList getGamePlayDenomList() {
    return gamePlayDenomList;
  }

  /** The game is active while the host has it enabled. */
  public boolean isDeviceActive() {
    return isHostEnabled();
  }
}
