/*
 * Swing editor tile for the GTK cabinet master-reset command. getMainControl() builds a request-ID
 * spinner above an authorization-item table, and convertControlToPojo() reads both to build a
 * CabinetMasterReset for the target device. Both controls are created only in getMainControl(), so
 * the conversion depends on that call having run first.
 */
package com.dravidor.g2s.scope.gui.main.device.cabinet;

import com.dravidor.gsa.g2s.commands.cabinet.CabinetMasterReset;
import com.radblue.common.gui.annotations.AnnotationPropertyEditor;
import com.radblue.common.gui.common.FontFacade;
import com.radblue.common.gui.common.LabeledControlPanel;
import com.radblue.common.gui.common.NumericIntegerSpinner;
import com.radblue.common.gui.dialogs.InterfaceDialogable;
import com.radblue.g2s.scope.gui.main.device.CommandControlPanel;
import com.radblue.g2s.scope.gui.main.device.CommandTilePanel;
import com.radblue.g2s.scope.gui.main.device.ConvertedToUseFilingCabinet;
import com.radblue.g2s.scope.gui.main.device.PnlAuthItemTable;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.devices.AbstractDevice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

import uber.prime.utils.ClassUtil;

@AnnotationPropertyEditor(hasCustomEditor = true)
public final class PnlMasterReset extends CommandTilePanel
        implements InterfaceDialogable, CommandControlPanel, ActionListener, ConvertedToUseFilingCabinet {

    /**
     * Starting value of the request-ID spinner, inside its 0 to Integer.MAX_VALUE range.
     */
    private static final int  DEFAULT_REQUEST_ID = 12345678;
    private static final long serialVersionUID   = 1L;

    private PnlAuthItemTable        authItemTable;

    private NumericIntegerSpinner requestId;

    @ClassUtil.NewInstanceConstructor
    public PnlMasterReset(final AbstractDevice device) {
        super(device, CabinetMasterReset.class);
    }

    /**
     * Required by ActionListener; the body is empty, so action events delivered to this panel have
     * no effect.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {

    }

    public JComponent getMainControl() {

        JPanel main = new JPanel(new BorderLayout());

        // The spinner is created with the parameter key "Request ID", which matches the key
        // convertControlToPojo() writes before saving.
        requestId = createNumericIntegerSpinner("Request Id : ", DEFAULT_REQUEST_ID, 0, Integer.MAX_VALUE, 1, "Request ID");
        authItemTable =  new PnlAuthItemTable();

        LabeledControlPanel lcp = new LabeledControlPanel(FontFacade.STANDARD, Color.blue,
                new Component[] {
                    requestId
                }
        );

        main.add(lcp, BorderLayout.NORTH);
        // The table takes the centre region, so it gets the space left over after the spinner row
        // placed at the top.
        main.add(authItemTable, BorderLayout.CENTER);

        return main;
    }


    protected AbstractG2SCommand convertControlToPojo(final AbstractDevice targetDevice) throws Exception {
        setParamValue("Request ID",requestId);
        saveParams();
        // The table's current list becomes the command's authorization items, passed alongside the
        // spinner's request ID.
        return new CabinetMasterReset(targetDevice, requestId.getCurrentValue(), authItemTable.getList());
    }
}
