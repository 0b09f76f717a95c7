// Stand-in for the base toolkit (not in the repo, not served): the Scope's player getMeterDeltaSub panel, called members only.
package com.radblue.g2s.scope.gui.main.device.player;

import com.radblue.g2s.scope.gui.main.device.CommandTilePanel;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.player.PlayerGetMeterDeltaSub;
import com.radblue.gsa.g2s.devices.AbstractDevice;

import javax.swing.JComponent;
import javax.swing.JLabel;

import uber.prime.utils.ClassUtil;

/** Builds a {@link PlayerGetMeterDeltaSub} (no input). */
public class PnlGetMeterDeltaSub extends CommandTilePanel {
  private static final long serialVersionUID = 1L;

  @ClassUtil.NewInstanceConstructor
  public PnlGetMeterDeltaSub(final AbstractDevice device) {
    super(device, PlayerGetMeterDeltaSub.class);
  }

  @Override
  public JComponent getMainControl() {
    return new JLabel("Asks the EGM for the player meter delta subscriptions.");
  }

  @Override
  protected AbstractG2SCommand convertControlToPojo(final AbstractDevice targetDevice) {
    return new PlayerGetMeterDeltaSub(targetDevice);
  }
}
