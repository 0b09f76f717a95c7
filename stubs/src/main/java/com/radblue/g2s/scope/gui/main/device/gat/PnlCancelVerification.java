// Stand-in for the base toolkit (not in the repo, not served): the Scope's gat cancelVerification panel, called members only.
package com.radblue.g2s.scope.gui.main.device.gat;

import com.radblue.common.gui.common.FontFacade;
import com.radblue.common.gui.common.LabeledControlPanel;
import com.radblue.common.gui.common.NumericIntegerSpinner;
import com.radblue.g2s.scope.gui.main.device.CommandTilePanel;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.gat.GatCancelVerification;
import com.radblue.gsa.g2s.devices.AbstractDevice;

import java.awt.Color;

import javax.swing.JComponent;

import uber.prime.utils.ClassUtil;

/** Builds a {@link GatCancelVerification} for the verification id entered. */
public class PnlCancelVerification extends CommandTilePanel {
  private static final long serialVersionUID = 1L;

  private NumericIntegerSpinner verificationId;

  @ClassUtil.NewInstanceConstructor
  public PnlCancelVerification(final AbstractDevice device) {
    super(device, GatCancelVerification.class);
  }

  @Override
  public JComponent getMainControl() {
    verificationId = createNumericIntegerSpinner("Verification ID ", 1, 0, Integer.MAX_VALUE, 1,
        GatCancelVerification.PARAM_VERIFICATION_ID);
    return new LabeledControlPanel(FontFacade.STANDARD, Color.BLUE, verificationId);
  }

  @Override
  protected AbstractG2SCommand convertControlToPojo(final AbstractDevice targetDevice) throws Exception {
    setParamValue(GatCancelVerification.PARAM_VERIFICATION_ID, verificationId);
    saveParams();
    return new GatCancelVerification(targetDevice, verificationId.getCurrentValue());
  }
}
