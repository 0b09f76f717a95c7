// Stand-in for the base toolkit (not in the repo, not served): the Scope's player setMeterDeltaSub panel, called members only.
package com.radblue.g2s.scope.gui.main.device.player;

import com.radblue.g2s.scope.gui.main.device.CommandTilePanel;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.player.PlayerSetMeterDeltaSub;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.devices.AbstractDevice;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import uber.prime.utils.ClassUtil;

/** Builds a {@link PlayerSetMeterDeltaSub} from lines "deviceClass deviceId meterName" (blank lines skipped). */
public class PnlSetMeterDeltaSub extends CommandTilePanel {
  private static final long serialVersionUID = 1L;
  private static final String KEY = "Subscriptions";

  private JTextArea lines;

  @ClassUtil.NewInstanceConstructor
  public PnlSetMeterDeltaSub(final AbstractDevice device) {
    super(device, PlayerSetMeterDeltaSub.class);
  }

  @Override
  public JComponent getMainControl() {
    final Object saved = getSavedParam(KEY);
    lines = new JTextArea(saved == null ? "G2S_gamePlay -1 G2S_wageredCashableAmt" : saved.toString(), 8, 40);
    final JPanel main = new JPanel(new BorderLayout());
    main.add(new JLabel("One subscription per line: deviceClass deviceId meterName"), BorderLayout.NORTH);
    main.add(new JScrollPane(lines), BorderLayout.CENTER);
    return main;
  }

  @Override
  protected AbstractG2SCommand convertControlToPojo(final AbstractDevice targetDevice) {
    final List<PlayerSetMeterDeltaSub.Subscription> subscriptions = new ArrayList<>();
    for (final String line : lines.getText().split("\\R")) {
      final String[] parts = line.trim().split("\\s+");
      if (parts.length == 1 && parts[0].isEmpty()) {
        continue;
      }
      if (parts.length != 3) {
        throw new IllegalArgumentException("Not \"deviceClass deviceId meterName\": " + line);
      }
      subscriptions.add(new PlayerSetMeterDeltaSub.Subscription(parts[0],
          DeviceId.getInstance(Long.parseLong(parts[1])), parts[2]));
    }
    setParamValue(KEY, lines);
    saveParams();
    return new PlayerSetMeterDeltaSub(targetDevice, subscriptions);
  }
}
