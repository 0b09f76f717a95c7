package com.dravidor.gsa.g2s.datamodel.bindings.cabinet;

import com.radblue.gsa.g2s.core.types.G2sMeterValue;

/**
 * An interface for objects that bind to a G2S command that contains a meter value for the host cashable credits.
 */
public interface GtkCabinetCashableCreditMeterAmount {

    /**
     * Returns the meter amount of the host cashable credits.
     *
     * @return the meter amount of the host cashable credits.
     */
    G2sMeterValue getHostCashableAmount();

}
