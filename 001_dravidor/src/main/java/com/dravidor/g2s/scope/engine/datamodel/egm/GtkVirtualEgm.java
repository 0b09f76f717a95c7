/*
 * Virtual EGM that passes its own class to the parent constructor and plugs in
 * GtkEgmDataModelThread as its data model thread. Its toString wraps the parent's text in a
 * GtkVirtualEgm( ... ) label.
 */
package com.dravidor.g2s.scope.engine.datamodel.egm;

import com.radblue.g2s.scope.engine.datamodel.egm.RgsGsaVirtualEgm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.egm.SmartHostEgmConfig;
import com.radblue.g2s.smarthost.v1.egm.datamodel.EgmDataModelThread;

public final class GtkVirtualEgm extends RgsGsaVirtualEgm
{
    public GtkVirtualEgm(final SmartHostEgmConfig config, final String remoteUrl)
    {
        super(GtkVirtualEgm.class, config, remoteUrl);
    }

    @Override
	public String toString()
	{
		return "GtkVirtualEgm( " + super.toString() + " )";
	}

	@Override
	protected EgmDataModelThread createDataModelThread(final CoreSmartHostEgm theEgm, final SmartHostEgmConfig theConfig)
	{
		// Each call returns a fresh thread object.
		return new GtkEgmDataModelThread(theEgm, theConfig);
	}
}
