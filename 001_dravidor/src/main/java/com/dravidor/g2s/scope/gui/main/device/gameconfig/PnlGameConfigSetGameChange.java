/*
 * Builds the editor panel for a set-game-change command and turns its controls into a
 * GameConfigSetGameChange for a target device. The constructor receives the device list and builds
 * the controls: general options, an authorization host table, and one PnlGamePlayDenomSelector for
 * each game-play device. The Select All and Clear Selection buttons push the same choice to every
 * selector. On conversion, the scalar fields are copied once into an anonymous data object. The
 * per-device game combos, however, stay live wrappers that read their selector each time they are
 * asked.
 */
package com.dravidor.g2s.scope.gui.main.device.gameconfig;

import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigSetGameChange;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceSetGameChange;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceSetGameChange.GtkGameConfigDeviceGameCombo;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceSetGameChangeSkeleton;
import com.jidesoft.combobox.DateComboBox;
import com.jidesoft.dialog.ButtonPanel;
import com.radblue.common.gui.annotations.AnnotationPropertyEditor;
import com.radblue.common.gui.common.FontFacade;
import com.radblue.common.gui.common.LabeledControlPanel;
import com.radblue.common.gui.common.RadBlueButtonFactory;
import com.radblue.common.gui.dialogs.InterfaceDialogable;
import com.radblue.common.gui.layout.LayoutHelper;
import com.radblue.common.gui.swing.IntegerTextField;
import com.radblue.g2s.scope.engine.devices.RgsGamePlayDevice;
import com.radblue.g2s.scope.gui.main.device.CommandControlPanel;
import com.radblue.g2s.scope.gui.main.device.CommandTilePanel;
import com.radblue.g2s.scope.gui.main.device.ConvertedToUseFilingCabinet;
import com.radblue.g2s.scope.gui.main.device.G2sAuthorizeItemImpl;
import com.radblue.g2s.scope.gui.main.device.PnlAuthItemTable;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.gameplay.GamePlayGameDenomList;
import com.radblue.gsa.g2s.core.enums.ApplyCondition;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.enums.DisableCondition;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeItem;
import com.radblue.gsa.g2s.devices.AbstractDevice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.DateUtil;

@AnnotationPropertyEditor(hasCustomEditor = true)
public final class PnlGameConfigSetGameChange extends CommandTilePanel implements InterfaceDialogable,
        CommandControlPanel, ActionListener, ConvertedToUseFilingCabinet {

    /**
     * Initial value shown in the Game Change ID field. The user can overwrite it before the
     * command is built.
     */
    private static final int DEFAULT_GAME_CHANGE_ID = 1000;
    private static final Dimension DEFAULT_PREFERRED_SIZE = new Dimension(640, 550);
    /**
     * Preferred size handed to the authorization host table.
     */
    private static final Dimension DIMENTIONS = new Dimension(300, 200);

    private static final long serialVersionUID = 1L;

    private PnlAuthItemTable authTable;
    private JComboBox<ApplyCondition> jcbApplyCondition;
    private JComboBox<DisableCondition> jcbDisableCondition;
    private DateComboBox jcbEndDateTime;
    private JCheckBox jcbRestartAfter;

    private DateComboBox jcbStartDateTime;

    private IntegerTextField jtGameChangeId;

    /**
     * One entry per game-play device, in the order the devices appear in theDevices. It is filled
     * by createGamePlayDenomPanel during construction, so it is non-null after the constructor
     * returns.
     */
    private List<PnlGamePlayDenomSelector> selectors;

    /**
     * All devices known to the caller. Only those whose class is GAME_PLAY get a denom selector.
     */
    private final List<AbstractDevice> theDevices;

    @ClassUtil.NewInstanceConstructor
    public PnlGameConfigSetGameChange(final AbstractDevice device, final List<AbstractDevice> theDevices) {
        super(device, GameConfigSetGameChange.class);
        // Must be assigned before initComponents, because createGamePlayDenomPanel iterates this
        // list to build the selectors.
        this.theDevices = theDevices;
        initComponents();
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Select All ticks every denom and the enable box in each selector. The return keeps the
        // Clear check from also running. Events from any other source fall through and are
        // ignored.
        if (RadBlueButtonFactory.SELECT.isMatched(e)) {
            for (final PnlGamePlayDenomSelector s : selectors) {
                s.selectAll();
            }
            return;
        }
        if (RadBlueButtonFactory.CLEAR.isMatched(e)) {
            for (final PnlGamePlayDenomSelector s : selectors) {
                s.selectNone();
            }
            return;
        }
    }

    @Override
    protected AbstractG2SCommand convertControlToPojo(final AbstractDevice targetDevice) throws Exception {
        // The labels here repeat the last argument passed to the create helpers in initComponents,
        // so renaming one should rename the other.
        setParamValue("Apply Condition", jcbApplyCondition);
        setParamValue("Disable Condition", jcbDisableCondition);
        setParamValue("End Date/Time", jcbEndDateTime);
        setParamValue("Restart After", jcbRestartAfter);
        setParamValue("Start Date/Time", jcbStartDateTime);
        setParamValue("Game Change ID", jtGameChangeId);
        saveParams();
        // The command body comes from toSetGameChange, which reads the controls at this moment.
        return new GameConfigSetGameChange(targetDevice, toSetGameChange());
    }

    /**
     * Wraps each selector rather than copying its values. A combo's denoms, enable flag and
     * disable text therefore reflect the selector's state whenever the command reads them.
     */
    private List<GtkGameConfigDeviceGameCombo> createGameCombos() {
        List<GtkGameConfigDeviceGameCombo> gameCombos = new ArrayList<GtkGameConfigDeviceGameCombo>();
        for (PnlGamePlayDenomSelector s : selectors) {
            gameCombos.add(new GtkGameConfigDeviceGameComboImpl(s));
        }
        return gameCombos;
    }

    /**
     * Each GAME_PLAY device is cast to RgsGamePlayDevice, so a GAME_PLAY device of any other type
     * would fail here with a ClassCastException.
     */
    private JPanel createGamePlayDenomPanel() {
        selectors = new ArrayList<PnlGamePlayDenomSelector>();
        for (AbstractDevice dev : theDevices) {
            if (dev.getDeviceClass().equals(DeviceClass.GAME_PLAY)) {
                GamePlayGameDenomList denomList = ((RgsGamePlayDevice)dev).getGamePlayDenomList();
                selectors.add(new PnlGamePlayDenomSelector((RgsGamePlayDevice)dev, denomList));
            }
        }
        JPanel gdControl = new JPanel(new BorderLayout());
        gdControl.setBorder(new TitledBorder("Game Play / Denom Options"));
        // One grid row per selector. With no game-play devices the row count is 0, which
        // GridLayout accepts with one column, so the panel is simply empty.
        JPanel gdPanel = new JPanel(new GridLayout(selectors.size(), 1, 2, 2));
        for (PnlGamePlayDenomSelector s : selectors) {
            gdPanel.add(s);
        }
        ButtonPanel buttons = LayoutHelper.makeButtonPanel(new Component[] {
                RadBlueButtonFactory.SELECT.getInstance("Select All", this),
                RadBlueButtonFactory.CLEAR.getInstance("Clear Selection", this) });
        gdControl.add(buttons, BorderLayout.NORTH);
        // The scroll pane keeps a long list of devices from pushing the panel beyond its preferred
        // size.
        gdControl.add(new JScrollPane(gdPanel), BorderLayout.CENTER);
        return gdControl;
    }

    private void initComponents() {
        setLayout(new BorderLayout());
        // Each create helper pairs a control with a display label and a default: IMMEDIATE apply,
        // NONE disable, ID 1000.
        jcbApplyCondition = createJComboBox(ApplyCondition.class, ApplyCondition.IMMEDIATE, "Apply Condition ",
                "Apply Condition");
        jcbDisableCondition = createJComboBox(DisableCondition.class, DisableCondition.NONE, "Disable Condition ",
                "Disable Condition");
        jtGameChangeId = createIntegerTextField("Game Change ID ", DEFAULT_GAME_CHANGE_ID, "Game Change ID");

        // Both date pickers use the locale's default date-time format. Their time field uses
        // "hh:mm:ss a", which is 12-hour time with an AM/PM marker.
        jcbStartDateTime = createDateComboBox("Start Date ", true, DateFormat.getDateTimeInstance(), "hh:mm:ss a",
                DateUtil.newInstance());
        jcbEndDateTime = createDateComboBox("End Date", true, DateFormat.getDateTimeInstance(), "hh:mm:ss a",
                DateUtil.newInstance());
        // Restart After starts unchecked.
        jcbRestartAfter = createJCheckBox(" ", "Restart After", false, "Restart After");

        LabeledControlPanel lcp = new LabeledControlPanel(FontFacade.STANDARD, Color.BLUE, jtGameChangeId,
                jcbApplyCondition, jcbDisableCondition, jcbStartDateTime, jcbEndDateTime, jcbRestartAfter);
        authTable = new PnlAuthItemTable(DIMENTIONS);
        final JPanel opt = LayoutHelper.placeInHorizontalGrid(LayoutHelper.addTitledBorderTo("General Options", lcp),
                LayoutHelper.addTitledBorderTo("Authorization Hosts", authTable));
        // General options and authorization hosts sit side by side at the top. The per-device
        // denom selectors fill the remaining center.
        add(opt, BorderLayout.NORTH);
        JPanel gameOptions = createGamePlayDenomPanel();
        add(gameOptions, BorderLayout.CENTER);
        setPreferredSize(DEFAULT_PREFERRED_SIZE);
    }

    /**
     * Reads every scalar control into a final local first, so the returned object holds the values
     * from this call even if the user edits the form afterwards.
     */
    private GtkGameConfigDeviceSetGameChange toSetGameChange() {
        final ApplyCondition applyCondition = (ApplyCondition)jcbApplyCondition.getSelectedItem();
        // The ID is read as an int and widened to long by getGameChangeId, so only values in int
        // range can be sent.
        final int gameChangeId = jtGameChangeId.getIntValue();
        final DisableCondition disableCondition = (DisableCondition)jcbDisableCondition.getSelectedItem();

        final Calendar endDateTime = jcbEndDateTime.getCalendar();
        final Calendar startDateTime = jcbStartDateTime.getCalendar();
        final boolean restartAfter = jcbRestartAfter.isSelected();

        List<GtkGameConfigDeviceGameCombo> gameCombos = createGameCombos();

        // The returned object exposes the table's list as it is returned by getList.
        final List<G2sAuthorizeItemImpl> authItems = authTable.getList();

        return new GtkGameConfigDeviceSetGameChangeSkeleton() {

            @Override
            public ApplyCondition getApplyCondition() {
                return applyCondition;
            }

            @Override
            public Collection<? extends G2sAuthorizeItem> getAuthorizeItems() {
                return authItems;
            }

            @Override
            public DisableCondition getDisableCondition() {
                return disableCondition;
            }

            @Override
            public Calendar getEndDateTime() {
                return endDateTime;
            }

            @Override
            public long getGameChangeId() {
                return gameChangeId;
            }

            @Override
            public Collection<? extends GtkGameConfigDeviceGameCombo> getGameCombos() {
                return gameCombos;
            }

            @Override
            public Calendar getStartDateTime() {
                return startDateTime;
            }

            @Override
            public boolean isRestartAfter() {
                return restartAfter;
            }
        };
    }

    /**
     * Adapter that presents one selector as a game combo by forwarding each getter to it.
     */
    private class GtkGameConfigDeviceGameComboImpl implements GtkGameConfigDeviceGameCombo {

        private final PnlGamePlayDenomSelector selector;

        GtkGameConfigDeviceGameComboImpl(final PnlGamePlayDenomSelector selector) {
            this.selector = selector;
        }

        @Override
        public Collection<G2sDenomId> getActiveDenoms() {
            // Only the ticked denoms are sent, as their ids.
            return selector.getSelectedDenomsAsIds();
        }

        @Override
        public String getDisableText() {
            // This is empty whenever the device's enable box is ticked; see
            // PnlGamePlayDenomSelector.getDisableText.
            return selector.getDisableText();
        }

        @Override
        public DeviceId getGamePlayDeviceId() {
            return selector.getDeviceId();
        }

        @Override
        public boolean isEnable() {
            return selector.isGamePlayDeviceEnabled();
        }
    }
}
