// Stand-in for the base toolkit (not in the repo, not served): a command panel's Send flow, called members only.
package com.radblue.g2s.scope.gui.main.device;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.devices.AbstractDevice;

/**
 * A panel that builds its command from the user's input ({@link #toCommand}) and hands it to a {@link CommandSender}
 * ({@link #send}). The Scope sets the sender: per panel with {@link #setSender}, or for every panel with
 * {@link CommandTilePanel#setDefaultSender}.
 */
public interface CommandControlPanel {

  /** Delivers a built command to the EGM of its device ({@link AbstractG2SCommand#getDevice()}). */
  @FunctionalInterface
  interface CommandSender {
    void send(AbstractG2SCommand command) throws Exception;
  }

  /** The command the panel's current input makes for the target device. */
  AbstractG2SCommand toCommand(AbstractDevice targetDevice) throws Exception;

  /** Builds the command for the target device and hands it to the sender; returns the command sent. */
  AbstractG2SCommand send(AbstractDevice targetDevice) throws Exception;

  void setSender(CommandSender sender);
}
