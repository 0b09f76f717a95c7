/*
 * Swing editor tile that builds a GTK cabinet initiate-cashout command from three controls: a
 * cashout-method combo, a host cashout amount and a request ID. getMainControl() creates those
 * controls, so it must run before convertControlToPojo(), which reads them. getMainControl() also
 * seeds the amount from the cashable credit meter record of the host's owner, fetched through the
 * platform services manager. convertControlToPojo() stores the current values as named parameters,
 * saves them, and then builds the CabinetInitiateCashoutRequest for the target device.
 */
package com.dravidor.g2s.scope.gui.main.device.cabinet;

import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMetersDatabaseServiceApi;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetInitiateCashoutRequest;
import com.dravidor.gsa.g2s.core.enums.GTKCashoutMethod;
import com.dravidor.gsa.g2s.devices.GTKCabinetDevice;
import com.radblue.common.gui.annotations.AnnotationPropertyEditor;
import com.radblue.common.gui.common.FontFacade;
import com.radblue.common.gui.common.LabeledControlPanel;
import com.radblue.common.gui.common.NumericIntegerSpinner;
import com.radblue.common.gui.dialogs.InterfaceDialogable;
import com.radblue.g2s.scope.gui.main.device.CommandControlPanel;
import com.radblue.g2s.scope.gui.main.device.CommandTilePanel;
import com.radblue.g2s.scope.gui.main.device.ConvertedToUseFilingCabinet;
import com.radblue.gsa.common.services.PlatformServicesManagerFactoryImpl;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.devices.AbstractDevice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import uber.prime.utils.ClassUtil;

@AnnotationPropertyEditor(hasCustomEditor = true)
public class PnlInitiateCashoutRequest extends CommandTilePanel
        implements InterfaceDialogable, CommandControlPanel, ConvertedToUseFilingCabinet {

    private static final long serialVersionUID = 1L;
    /**
     * Typed view of the constructor's device, used only to reach the host owner when seeding the
     * amount.
     */
    private final GTKCabinetDevice cabinetDevice;
    /**
     * The three controls are created in getMainControl() and stay null until it runs.
     */
    private NumericIntegerSpinner hostRequestCashoutAmount;
    private JComboBox<GTKCashoutMethod> jcbGTKCashoutMethod;
    private NumericIntegerSpinner requestId;

    @ClassUtil.NewInstanceConstructor
    public PnlInitiateCashoutRequest(final AbstractDevice device) {
        super(device, CabinetInitiateCashoutRequest.class);
        // The cast throws ClassCastException at construction if the device is not a
        // GTKCabinetDevice.
        this.cabinetDevice = (GTKCabinetDevice) device;
    }

    public JComponent getMainControl() {
        setLayout(new BorderLayout());

        JPanel main = new JPanel(new BorderLayout());

        jcbGTKCashoutMethod = createJComboBox(GTKCashoutMethod.class, GTKCashoutMethod.PAY_BY_VOUCHER, " Cashout Method", "Cashout Method");
        // The cashable credit meters service API is obtained through waitForServiceApi(...).get()
        // on the thread that builds the panel.
        CashableCreditMetersDatabaseServiceApi api = PlatformServicesManagerFactoryImpl.newInstance().getInstance().waitForServiceApi(CashableCreditMetersDatabaseServiceApi.class).get();
        long hostValue = api.getOrCreateRecord(cabinetDevice.getHost().getOwner()).getCashableCreditMeterValue().getValue();
        // The spinner range is 0 to Integer.MAX_VALUE in steps of 1. The meter's long value is
        // cast to int to give the starting value.
        hostRequestCashoutAmount = createNumericIntegerSpinner(" Host Request Cashout Amount", (int) hostValue, 0, Integer.MAX_VALUE, 1);
        // Request ID starts at 0 and is created with the parameter key "Request ID", the same key
        // convertControlToPojo() writes.
        requestId = createNumericIntegerSpinner(" Request ID", 0, 0, Integer.MAX_VALUE, 1, "Request ID");

        LabeledControlPanel lcp = new LabeledControlPanel(
                FontFacade.STANDARD_ITALIC,
                Color.BLUE,
                new Component[] {
                        jcbGTKCashoutMethod,
                        hostRequestCashoutAmount,
                        requestId
                }
                );
        main.add(lcp, BorderLayout.CENTER);
        return main;
    }

    protected AbstractG2SCommand convertControlToPojo(final AbstractDevice targetDevice) throws Exception {
        setParamValue("Request ID", requestId);
        // The amount is stored under "Host Request Cashout Amt", a key that differs from its label
        // and was not passed when the spinner was created.
        setParamValue("Host Request Cashout Amt", hostRequestCashoutAmount);
        setParamValue("Cashout Method", jcbGTKCashoutMethod);
        saveParams();
        // The amount is wrapped as a G2sMeterValue, and the combo's selection is cast back to
        // GTKCashoutMethod. The combo was created with PAY_BY_VOUCHER as its initial value.
        return new CabinetInitiateCashoutRequest(targetDevice, requestId.getCurrentValue(), G2sMeterValue.getInstance(hostRequestCashoutAmount.getCurrentValue()),
                (GTKCashoutMethod) jcbGTKCashoutMethod.getSelectedItem());
    }
}
