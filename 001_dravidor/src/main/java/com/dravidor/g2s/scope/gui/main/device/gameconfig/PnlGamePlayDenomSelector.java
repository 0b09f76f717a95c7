/*
 * Shows one game-play device as an enable checkbox, a disable-text field, and a checkbox list of
 * its denoms. The initial ticks come from the device's active flag and each denom's active flag.
 * The text field is editable only while the enable box is unchecked. Toggling the box keeps this
 * in step, and selectAll and selectNone set it directly. The getters read the current widget state
 * on every call.
 */
package com.dravidor.g2s.scope.gui.main.device.gameconfig;

import com.radblue.common.gui.controls.checkbox.PnlCheckBoxList;
import com.radblue.common.gui.layout.LayoutHelper;
import com.radblue.g2s.scope.engine.devices.RgsGamePlayDevice;
import com.radblue.gsa.g2s.commands.gameplay.GamePlayGameDenomList;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sGameDenom;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlGamePlayDenomSelector extends JPanel {

    private static final long serialVersionUID = 1L;

    private final GamePlayGameDenomList denomList;

    private PnlCheckBoxList denomSelection;

    private JTextField disableText;

    private JCheckBox gamePlay;

    private final RgsGamePlayDevice gamePlayDevice;

    public PnlGamePlayDenomSelector(final RgsGamePlayDevice gamePlayDevice, final GamePlayGameDenomList denomList) {
        this.gamePlayDevice = gamePlayDevice;
        this.denomList = denomList;
        initComponent();
    }

    public DeviceId getDeviceId() {
        return gamePlayDevice.getDeviceId();
    }

    /**
     * @return the disable text, or an empty string when the game play device is enabled
     */
    public String getDisableText() {
        // Any text typed earlier is ignored while the box is ticked, so an enabled device always
        // reports an empty string.
        if (gamePlay.isSelected()) {
            return "";
        }
        return disableText.getText();
    }

    /**
     * @return the selected denoms
     */
    public G2sGameDenom[] getSelectedDenoms() {
        // The cast holds because the list is built only from G2sGameDenom entries in
        // initComponent.
        Object[] current = denomSelection.getSelectedObjects();
        List<G2sGameDenom> selected = new ArrayList<G2sGameDenom>();
        for (Object c : current) {
            selected.add((G2sGameDenom)c);
        }
        return selected.toArray(new G2sGameDenom[] {});
    }

    /**
     * @return the selected denom ids
     */
    public List<G2sDenomId> getSelectedDenomsAsIds() {
        Object[] current = denomSelection.getSelectedObjects();
        List<G2sDenomId> selected = new ArrayList<G2sDenomId>();
        for (Object c : current) {
            selected.add(((G2sGameDenom)c).getDenomId());
        }
        return selected;
    }

    /**
     * @return whether the game play device checkbox is selected
     */
    public boolean isGamePlayDeviceEnabled() {
        return gamePlay.isSelected();
    }

    public void selectAll() {
        denomSelection.selectAll();
        // setSelected does not fire an ActionEvent, so the listener added in initComponent does
        // not run. The editable state is therefore set by hand here and in selectNone.
        gamePlay.setSelected(true);
        disableText.setEditable(false);
    }

    public void selectNone() {
        denomSelection.selectNone();
        gamePlay.setSelected(false);
        disableText.setEditable(true);
    }

    private void initComponent() {
        setLayout(new BorderLayout());

        disableText = new JTextField("");
        // The label combines the device class and id, each in displayable form.
        gamePlay = new JCheckBox(gamePlayDevice.getDeviceClass().toDisplayable() + " ["
                + gamePlayDevice.getDeviceId().toDisplayable() + "]");
        // The listener keeps the text field editable exactly when the box is unchecked.
        gamePlay.addActionListener(e -> disableText.setEditable(!gamePlay.isSelected()));
        gamePlay.setSelected(gamePlayDevice.isDeviceActive());
        // The initial setSelected fires no action, so editability is set from the same active
        // flag. For example, an active device starts ticked with its text locked.
        disableText.setEditable(!gamePlayDevice.isDeviceActive());

        List<G2sGameDenom> selectedDenoms = new ArrayList<G2sGameDenom>();
        // Every denom is listed, but only active ones start ticked. With three denoms of which two
        // are active, three boxes appear and two are checked.
        for (G2sGameDenom gd : denomList.getGameDenoms()) {
            if (gd.isActive()) {
                selectedDenoms.add(gd);

            }
        }

        denomSelection = new PnlCheckBoxList(denomList.getGameDenoms().toArray(new G2sGameDenom[] {}),
                selectedDenoms.toArray(new G2sGameDenom[] {}), false);

        // The enable box and the labeled disable-text field share the top row. The denom list
        // takes the center.
        add(LayoutHelper.placeInHorizontalGrid(gamePlay,
                LayoutHelper.placeInHorizontalGrid(new JLabel("Disable Text : "), disableText)), BorderLayout.NORTH);

        add(denomSelection, BorderLayout.CENTER);
    }
}
