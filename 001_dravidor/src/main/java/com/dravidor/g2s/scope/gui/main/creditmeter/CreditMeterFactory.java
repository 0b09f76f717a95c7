/*
 * Serializable factory for a dockable frame titled and keyed by FRAME_KEY that holds a credit
 * meter transactions tile.
 */
package com.dravidor.g2s.scope.gui.main.creditmeter;

import com.jidesoft.docking.DockableFrame;
import com.radblue.common.gui.floorlists.InterfaceDockableFrameFactory;

import java.io.Serializable;

public class CreditMeterFactory implements Serializable, InterfaceDockableFrameFactory
{
    private static final long serialVersionUID = 1L;
    
    public static final String FRAME_KEY = "Credit Meter Transactions";

	public DockableFrame getInstance()
    {
        final DockableFrame df = new DockableFrame(FRAME_KEY);
        df.setKey(FRAME_KEY);
        // Each call builds a new tile, which subscribes itself to the message bus in its
        // constructor.
        df.getContentPane().add(new PnlCreditMeterTransactionsTile());

        return df;
    }
}
