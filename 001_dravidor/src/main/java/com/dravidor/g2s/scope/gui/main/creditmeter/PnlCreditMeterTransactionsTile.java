/*
 * Swing panel that lists credit meter transactions received as GtkCreditMeterTransactionMBEvent
 * messages on the meta message bus, with a combo box to show all EGMs or just one. Each event
 * appends to the full list, adds its EGM id to the selector if the id is new, and rebuilds the
 * filtered list that the table displays. The table holds the filteredList object itself, so
 * applyFilter refills it in place. The Clear button swaps in an empty full list after a
 * confirmation dialog. main runs the panel in a harness and posts sample events.
 */
package com.dravidor.g2s.scope.gui.main.creditmeter;

import com.dravidor.g2s.smarthost.services.cashable.mbevents.GtkCreditMeterTransactionMBEvent;
import com.radblue.common.gui.common.PnlFrameHarness;
import com.radblue.common.gui.common.RadBlueButtonFactory;
import com.radblue.common.gui.dialogs.DialogFacade;
import com.radblue.common.gui.layout.LayoutHelper;
import com.radblue.common.gui.swing.combobox.ComboBoxSorterModel;
import com.radblue.common.gui.tables.PnlBasicTable;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.messagebus.MessageBus;
import com.radblue.gsa.messagebus.MessageBusFactoryImpl;
import com.radblue.gsa.messagebus.events.AbstractMBEvent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;

import uber.prime.types.UberDuration;
import uber.prime.utils.ThreadUtil;

public final class PnlCreditMeterTransactionsTile extends PnlFrameHarness
		implements Serializable, ActionListener, MessageBus.MessageBusListener {
	
	private static final String ACTION_3 = "Action 3";
	private static final String AFFECT_3 = "Affect 3";

    private static final int HARNESS_WIDTH = 700;
	private static final int HARNESS_HEIGHT = 500;
	
	/**
	 * Delay in main between opening the harness and posting the sample events.
	 */
	private static final UberDuration SLEEP_INTERVAL = UberDuration.newInstance(2L, TimeUnit.SECONDS);

	/** Serial version UID. */
    private static final long serialVersionUID = 1L;

    /**
     * Preferred size of the EGM selector combo box.
     */
    private static final Dimension DEFAULT_PREFERRED_SIZE = new Dimension(125, 35);

    /**
     * Holds "<All EGMs>" plus each EGM id added by registerEgmId.
     */
    private JComboBox<String> egmSelector;

    @SuppressWarnings("TypeMayBeWeakened")
	public static void main(final String[] args)
    {
    	new PnlCreditMeterTransactionsTile().executeHarness("Credit Meter Transactions", HARNESS_WIDTH, HARNESS_HEIGHT);

    	// Pause for two seconds
    	ThreadUtil.sleep(SLEEP_INTERVAL);

    	// Posts six events over three ids. Afterwards the selector holds <All EGMs>, GTK_1234,
    	// GTK_1235 and GTK_1236, and choosing GTK_1234 shows three rows.
    	MessageBusFactoryImpl.getInstance().getInstance(MessageBusFactoryImpl.META_MESSAGE_BUS).post(new GtkCreditMeterTransactionMBEvent(EgmId.getInstance("GTK_1234"),
    	                                                                        "Action 1", "Affect 1",
    	                                                                        G2sMeterValue.ZERO, G2sMeterValue.ZERO,
    	                                                                        G2sMeterValue.MAX_VALUE));
    	MessageBusFactoryImpl.getInstance().getInstance(MessageBusFactoryImpl.META_MESSAGE_BUS).post(new GtkCreditMeterTransactionMBEvent(EgmId.getInstance("GTK_1235"),
    	                                                                        "Action 2", "Affect 2",
    	                                                                        G2sMeterValue.ZERO, G2sMeterValue.ZERO,
    	                                                                        G2sMeterValue.MAX_VALUE));
    	MessageBusFactoryImpl.getInstance().getInstance(MessageBusFactoryImpl.META_MESSAGE_BUS).post(new GtkCreditMeterTransactionMBEvent(EgmId.getInstance("GTK_1234"),
                                                                                ACTION_3, AFFECT_3,
                                                                                G2sMeterValue.ZERO, G2sMeterValue.ZERO,
                                                                                G2sMeterValue.MAX_VALUE));
    	MessageBusFactoryImpl.getInstance().getInstance(MessageBusFactoryImpl.META_MESSAGE_BUS).post(new GtkCreditMeterTransactionMBEvent(EgmId.getInstance("GTK_1235"),
                                                                                ACTION_3, AFFECT_3,
                                                                                G2sMeterValue.ZERO, G2sMeterValue.ZERO,
                                                                                G2sMeterValue.MAX_VALUE));
    	MessageBusFactoryImpl.getInstance().getInstance(MessageBusFactoryImpl.META_MESSAGE_BUS).post(new GtkCreditMeterTransactionMBEvent(EgmId.getInstance("GTK_1234"),
                                                                                ACTION_3, AFFECT_3,
                                                                                G2sMeterValue.ZERO, G2sMeterValue.ZERO,
                                                                                G2sMeterValue.MAX_VALUE));
    	MessageBusFactoryImpl.getInstance().getInstance(MessageBusFactoryImpl.META_MESSAGE_BUS).post(new GtkCreditMeterTransactionMBEvent(EgmId.getInstance("GTK_1236"),
                                                                                ACTION_3, AFFECT_3,
                                                                                G2sMeterValue.ZERO, G2sMeterValue.ZERO,
                                                                                G2sMeterValue.MAX_VALUE));
    }

	/**
     * Builds the panel and subscribes to credit meter transaction events.
     */
    public PnlCreditMeterTransactionsTile()
    {
    	// Must exist before initComponents, which hands this same list to the table; assigning it
    	// later would give the table null.
    	filteredList = new ArrayList<>();

        initComponents();
        
        // Subscribes only after the selector and table exist, since post uses both.
        MessageBusFactoryImpl.getInstance().getInstance(MessageBusFactoryImpl.META_MESSAGE_BUS).addListener(this, GtkCreditMeterTransactionMBEvent.class);
    }

	@Override
	public void actionPerformed(final ActionEvent e)
	{
		// The dialog appears only for the Clear button, because && stops at a non-match.
		if (RadBlueButtonFactory.CLEAR.isMatched(e) && DialogFacade.askQuestion(this, "Are you sure that you want to clear Credit Meter History?",
		                                      "Confirm Clear"))
		{
			// The full list is replaced rather than cleared; filteredList is then refilled empty
			// and set on the table again.
			list = new ArrayList<>();
			applyFilter();
			table.setList(filteredList);
		}
	}

	@Override
    public void post(final AbstractMBEvent event)
    {
	    if (event instanceof GtkCreditMeterTransactionMBEvent)
	    {
		    final GtkCreditMeterTransactionMBEvent ev = (GtkCreditMeterTransactionMBEvent)event;

		    // Every transaction goes into the full list whatever the current selection; filtering
		    // happens afterwards.
		    list.add(ev.toTransaction());

	    	registerEgmId(ev.getEgmId());
			applyFilter();

		    // Uses fireUpdate rather than setList, since the table already holds filteredList,
		    // which applyFilter just refilled.
		    this.table.getTable().fireUpdate();
	    }
    }

    private void applyFilter()
    {
    	// Cleared in place, not replaced, because the table keeps a reference to this list.
    	filteredList.clear();

		for (final GtkCreditMeterTransactionMBEvent.CreditMeterTransaction t : list)
		{
			// Matches the selection, ignoring case, against either the all-EGMs entry or the
			// transaction's EGM id. For example, selecting GTK_1235 keeps only rows whose id
			// equals it ignoring case.
			if ("<All EGMs>".equalsIgnoreCase((String)egmSelector.getSelectedItem()))
			{
				filteredList.add(t);
			}
			else
			{
				if (((String)egmSelector.getSelectedItem()).equalsIgnoreCase(t.getEgmId()))
				{
					filteredList.add(t);
				}
			}
		}
    }
	
	/**
	 * Every received transaction, unfiltered; it is not final because the Clear action replaces
	 * it.
	 */
	private List<GtkCreditMeterTransactionMBEvent.CreditMeterTransaction> list = new ArrayList<GtkCreditMeterTransactionMBEvent.CreditMeterTransaction>();

	/**
	 * Shared with the table as its row source; only applyFilter changes its contents.
	 */
	private final List<GtkCreditMeterTransactionMBEvent.CreditMeterTransaction> filteredList;

	private PnlBasicTable table;

	private void initComponents()
	{
		setLayout(new BorderLayout());

		this.egmSelector = new JComboBox<>(new ComboBoxSorterModel());
		this.egmSelector.addItem("<All EGMs>");
		this.egmSelector.setPreferredSize(DEFAULT_PREFERRED_SIZE);
		// Each selection change rebuilds filteredList and hands it to the table again.
		this.egmSelector.addActionListener(e -> {
            applyFilter();

            table.setList(filteredList);
        });

		this.table = new PnlBasicTable(GtkCreditMeterTransactionMBEvent.CreditMeterTransaction.class, filteredList);

		// Places the selector on the west of the top bar, next to a toolbar holding the Clear All
		// button, which routes clicks to actionPerformed.
		this.add(LayoutHelper.pinToTheWestAndCenter(this.egmSelector, LayoutHelper.makeToolBar(new JButton[]{RadBlueButtonFactory.CLEAR.getInstance("Clear All", this)})),
		         BorderLayout.NORTH);
		this.add(this.table, BorderLayout.CENTER);
	}

	private void registerEgmId(final EgmId egmId)
	{
		// Linear, case-insensitive scan of the existing entries. For example, a second GTK_1234
		// event finds its match and returns without adding a duplicate.
		for (int ii = 0; ii < this.egmSelector.getItemCount(); ++ii)
		{
			if (this.egmSelector.getItemAt(ii).equalsIgnoreCase(egmId.getEgmId()))
			{
				return;
			}
		}

		this.egmSelector.addItem(egmId.getEgmId());
	}
}
