package com.dravidor.g2s.scope.engine.v1.algorithms.printer;

import com.radblue.g2s.smarthost.v1.algorithms.printer.PrinterAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/**
 * Implementation of the core G2S printer algorithm for a smart host.
 */
public final class RgsGtkPrinterAlgorithm extends PrinterAlgorithm {

    ///////////
    // Basic //
    ///////////

    /**
     * Constructor.
     *
     * @param algorithmConfig the algorithm config.
     * @param coreSmartHost   the smart host.
     */
    @ClassUtil.NewInstanceConstructor
    public RgsGtkPrinterAlgorithm( final RgsGtkPrinterAlgorithmConfig algorithmConfig,
                                final CoreSmartHostEgm coreSmartHost ) {
        super( algorithmConfig, coreSmartHost );
    }

    /**
     * Returns true without any setup work; this class holds no state of its own to prepare.
     */
    @Override
    public boolean initAlgorithm() {
        return true;
    }

    @Override
    public String toString() {
        // Wraps the superclass text so log output names this subclass.
        return "RgsGtkPrinterAlgorithm( " + super.toString() + " )";
    }

    @Override
    protected void registerCommandHandlers() {
        // Registers exactly one handler, bound to this algorithm.
        registerCommandHandler( new RgsGtkPrinterCommandHandler( this ) );
    }
}
