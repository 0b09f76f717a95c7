// Stand-in for the base toolkit (not in the repo, not served): the Scope's handpay setRemoteKeyOff panel, called members only.
package com.radblue.g2s.scope.gui.main.device.handpay;

import com.radblue.common.gui.common.FontFacade;
import com.radblue.common.gui.common.LabeledControlPanel;
import com.radblue.common.gui.common.NumericIntegerSpinner;
import com.radblue.g2s.scope.gui.main.device.CommandTilePanel;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.handpay.HandpayHandpayRequest;
import com.radblue.gsa.g2s.commands.handpay.HandpaySetRemoteKeyOff;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.devices.AbstractDevice;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import uber.prime.utils.ClassUtil;

/**
 * Builds a {@link HandpaySetRemoteKeyOff}. Transaction id and the key-off amounts start from the handpay request
 * given (its transactionId, cashableAmt, promoAmt, nonCashAmt), else 0; the key-off type from the filing cabinet.
 */
public class PnlSetRemoteKeyOff extends CommandTilePanel {
  private static final long serialVersionUID = 1L;

  private final transient HandpayHandpayRequest request;
  private NumericIntegerSpinner transactionId;
  private JComboBox<String> keyOffType;
  private NumericIntegerSpinner cashable;
  private NumericIntegerSpinner promo;
  private NumericIntegerSpinner nonCash;

  @ClassUtil.NewInstanceConstructor
  public PnlSetRemoteKeyOff(final AbstractDevice device) {
    this(device, null);
  }

  public PnlSetRemoteKeyOff(final AbstractDevice device, final HandpayHandpayRequest request) {
    super(device, HandpaySetRemoteKeyOff.class);
    this.request = request;
  }

  /** The handpay request the form was filled from, or null. */
  public HandpayHandpayRequest getHandpayRequest() {
    return request;
  }

  @Override
  public JComponent getMainControl() {
    transactionId = createNumericIntegerSpinner("Transaction ID ", fromRequest("transactionId"), 0, Integer.MAX_VALUE, 1);
    keyOffType = new JComboBox<>(HandpaySetRemoteKeyOff.KEY_OFF_TYPES.toArray(new String[0]));
    final Object savedType = getSavedParam(HandpaySetRemoteKeyOff.PARAM_KEY_OFF_TYPE);
    if (savedType != null) {
      keyOffType.setSelectedItem(savedType);
    }
    LabeledControlPanel.setLabel(keyOffType, "Key Off Type ");
    cashable = createNumericIntegerSpinner("Cashable Amount ", fromRequest("cashableAmt"), 0, Integer.MAX_VALUE, 1);
    promo = createNumericIntegerSpinner("Promo Amount ", fromRequest("promoAmt"), 0, Integer.MAX_VALUE, 1);
    nonCash = createNumericIntegerSpinner("Non-Cash Amount ", fromRequest("nonCashAmt"), 0, Integer.MAX_VALUE, 1);
    return new LabeledControlPanel(FontFacade.STANDARD, Color.BLUE, transactionId, keyOffType, cashable, promo, nonCash);
  }

  private int fromRequest(final String attribute) {
    final String text = request == null ? null : request.getAttributeText(attribute);
    if (text == null || text.trim().isEmpty()) {
      return 0;
    }
    final long value = Long.parseLong(text.trim());
    return (int) Math.max(0, Math.min(Integer.MAX_VALUE, value));
  }

  @Override
  protected AbstractG2SCommand convertControlToPojo(final AbstractDevice targetDevice) throws Exception {
    setParamValue(HandpaySetRemoteKeyOff.PARAM_KEY_OFF_TYPE, keyOffType);
    saveParams();
    return new HandpaySetRemoteKeyOff(targetDevice, transactionId.getCurrentValue(), (String) keyOffType.getSelectedItem(),
        G2sMeterValue.getInstance(cashable.getCurrentValue()), G2sMeterValue.getInstance(promo.getCurrentValue()),
        G2sMeterValue.getInstance(nonCash.getCurrentValue()));
  }
}
