/*
 * Extends the base master command handler so that G2S commands are routed to GTK-specific
 * sub-handlers. The constructor registers the GTK storage and game-config handlers itself. The
 * cabinet, central, coin acceptor, download, game play, note acceptor and voucher handlers come
 * from the protected create methods that override the base factories. Handlers whose GTK type is
 * needed later are also kept in fields, and each public method taking a G2sMessage forwards the
 * message unchanged to the matching handler.
 */
package com.dravidor.gsa.g2s.egm.datamodel.engine.egm;

import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers.GTKCabinetCommandHandler;
import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers.GTKCentralCommandHandler;
import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers.GTKCoinAcceptorCommandHandler;
import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers.GTKDownloadCommandHandler;
import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers.GTKGameConfigCommandHandler;
import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers.GTKGamePlayCommandHandler;
import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers.GTKNoteAcceptorCommandHandler;
import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers.GTKStorageCommandHandler;
import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers.GTKVoucherCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.CabinetCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.CentralCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.CoinAcceptorCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.DownloadCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.GamePlayCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.NoteAcceptorCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.voucher.VoucherCommandHandler;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.datamodel.SmartEgmConfig;

import uber.prime.utils.ClassUtil;

/**
 * A {@link SmartEgm} command handler implementation that understands the GTK specific
 * extensions to the G2S protocol.
 * 
 */
public class MasterCommandHandler extends com.radblue.g2s.egm.datamodel.engine.egm.MasterCommandHandler {

	//
	// --------------------------------------------------------------------
	// Member Variables
	// --------------------------------------------------------------------
	//
	
	private final GTKGameConfigCommandHandler gtkGameConfigCommandHandler;
	/**
	 * Storage and game-config handlers are final because they are created and registered in the
	 * constructor, so their forwarding methods work on any constructed instance.
	 */
	private final GTKStorageCommandHandler gtkStorageCommandHandler;
	/**
	 * These handlers are not final because they are assigned inside the create methods rather than
	 * in the constructor. Each stays null until its create method has run, and the forwarding
	 * methods that use it would then throw NullPointerException.
	 */
	private GTKCabinetCommandHandler gtkCabinetCommandHandler;
    private GTKCentralCommandHandler gtkCentralCommandHandler;
    private GTKCoinAcceptorCommandHandler gtkCoinAcceptorCommandHandler;
    private GTKDownloadCommandHandler gtkDownloadCommandHandler;
    private GTKNoteAcceptorCommandHandler gtkNoteAcceptorCommandHandler;
	
	//
	// --------------------------------------------------------------------
	// Construction
	// --------------------------------------------------------------------
	//
    
    @ClassUtil.NewInstanceConstructor
    public MasterCommandHandler(final SmartEgmCommandHandlerSource source, final SmartEgmConfig config) {
        // The base class must be initialised before register can be used, so the GTK-only handlers
        // are added after this call.
        super(source, config);

        // ----------------------------------------------------------------

        this.gtkStorageCommandHandler = (GTKStorageCommandHandler) register(new GTKStorageCommandHandler(source));
        this.gtkGameConfigCommandHandler = (GTKGameConfigCommandHandler) register(new GTKGameConfigCommandHandler(source));
    }

	//
	// --------------------------------------------------------------------
	// Implementation Methods
	// --------------------------------------------------------------------
	//
    
    public void cabinetAuthorizeMasterReset(final G2sMessage message) {
        // Each cabinet method passes the message straight to the GTK cabinet handler, which is set
        // only by createCabinetCommandHandler.
        this.gtkCabinetCommandHandler.cabinetAuthorizeMasterReset(message);
    }
    
    public void cabinetCashableCreditMeterAmt(final G2sMessage message) {
        this.gtkCabinetCommandHandler.cabinetCashableCreditMeterAmt(message);
    }
    
    public void cabinetCommitCashoutRequestAck(final G2sMessage message) {
        this.gtkCabinetCommandHandler.cabinetCommitCashoutRequestAck(message);
    }
    
    public void cabinetGetHostCashoutLog(final G2sMessage message) {
        this.gtkCabinetCommandHandler.cabinetGetHostCashoutLog(message);
    }
    
    public void cabinetGetHostCashoutLogStatus(final G2sMessage message) {
        this.gtkCabinetCommandHandler.cabinetGetHostCashoutLogStatus(message);
    }
    
    public void cabinetGetOperatingHours(final G2sMessage message) {
        this.gtkCabinetCommandHandler.cabinetGetOperatingHours(message);
    }
    
    public void cabinetInitiateCashoutRequest(final G2sMessage message) {
        this.gtkCabinetCommandHandler.cabinetInitiateCashoutRequest(message);
    }
    
    public void cabinetMasterReset(final G2sMessage message) {
        this.gtkCabinetCommandHandler.cabinetMasterReset(message);
    }
    
    public void cabinetMasterResetStatusAck(final G2sMessage message) {
        this.gtkCabinetCommandHandler.cabinetMasterResetStatusAck(message);
    }
    
    public void cabinetSetOperatingHours(final G2sMessage message) {
        this.gtkCabinetCommandHandler.cabinetSetOperatingHours(message);
    }

    /**
     * Depends on createCentralCommandHandler having stored the GTK central handler.
     */
    public void centralGameState(final G2sMessage message) {
        this.gtkCentralCommandHandler.centralGameState(message);
    }

    /**
     * The coin acceptor methods depend on createCoinAcceptorCommandHandler having stored the GTK
     * coin acceptor handler.
     */
    public void coinAcceptorAcceptedCoinAck(final G2sMessage message) {
        this.gtkCoinAcceptorCommandHandler.coinAcceptorAcceptedCoinAck(message);
    }
    
    public void coinAcceptorGetCoinsAccepted(final G2sMessage message) {
        this.gtkCoinAcceptorCommandHandler.coinAcceptorGetCoinsAccepted(message);
    }
    
    public void coinAcceptorGetCoinsAcceptedStatus(final G2sMessage message) {
        this.gtkCoinAcceptorCommandHandler.coinAcceptorGetCoinsAcceptedStatus(message);
    }

    /**
     * The download methods depend on createDownloadCommandHandler having stored the GTK download
     * handler.
     */
    public void downloadCancelPackage(final G2sMessage message) {
        this.gtkDownloadCommandHandler.downloadCancelPackage(message);
    }
    
    public void downloadPausePackage(final G2sMessage message) {
        this.gtkDownloadCommandHandler.downloadPausePackage(message);
    }
    
    public void downloadResumePackage(final G2sMessage message) {
        this.gtkDownloadCommandHandler.downloadResumePackage(message);
    }
	
	public void gameConfigAuthorizeGameChange(final G2sMessage message) {
		// Game-config forwarding uses the handler registered in the constructor, so unlike the
		// cabinet group it does not depend on a create method having run.
		this.gtkGameConfigCommandHandler.gameConfigAuthorizeGameChange(message);
	}

	public void gameConfigCancelGameChange(final G2sMessage message) {
		this.gtkGameConfigCommandHandler.gameConfigCancelGameChange(message);
	}
	
	public void gameConfigEnterGameChangeMode(final G2sMessage message) {
		this.gtkGameConfigCommandHandler.gameConfigEnterGameChangeMode(message);
	}
	
	public void gameConfigGameChangeStatusAck(final G2sMessage message) {
		this.gtkGameConfigCommandHandler.gameConfigGameChangeStatusAck(message);
	}
	
	public void gameConfigGetGameChangeLog(final G2sMessage message) {
		this.gtkGameConfigCommandHandler.gameConfigGetGameChangeLog(message);
	}

	public void gameConfigGetGameChangeLogStatus(final G2sMessage message) {
		this.gtkGameConfigCommandHandler.gameConfigGetGameChangeLogStatus(message);
	}

	public void gameConfigGetGameChangeModeStatus(final G2sMessage message) {
		this.gtkGameConfigCommandHandler.gameConfigGetGameChangeModeStatus(message);
	}
	
	public void gameConfigGetGameConfigProfile(final G2sMessage message) {
		this.gtkGameConfigCommandHandler.gameConfigGetGameConfigProfile(message);
	}

	public void gameConfigGetGameConfigStatus(final G2sMessage message) {
		this.gtkGameConfigCommandHandler.gameConfigGetGameConfigStatus(message);
	}

	public void gameConfigSetGameChange(final G2sMessage message) {
		this.gtkGameConfigCommandHandler.gameConfigSetGameChange(message);
	}
	
	/**
	 * Java allows the narrower GTKStorageCommandHandler return type in this override, so callers
	 * holding this class get the GTK storage API without a cast, while callers of the base type
	 * still receive the same object.
	 */
	@Override
	public GTKStorageCommandHandler getStorageCommandHandler() {
	    return this.gtkStorageCommandHandler;
	}

    public void noteAcceptorAuthorizeNote(final G2sMessage message) {
        // The note acceptor methods depend on createNoteAcceptorCommandHandler having stored the
        // GTK note acceptor handler.
        this.gtkNoteAcceptorCommandHandler.noteAcceptorAuthorizeNote(message);
    }

    public void noteAcceptorCommitNoteAck(final G2sMessage message) {
        this.gtkNoteAcceptorCommandHandler.noteAcceptorCommitNoteAck(message);
    }

    public void storageGetStorageInfo(final G2sMessage message) {
		// Uses the final storage handler registered in the constructor, which is the same object
		// getStorageCommandHandler returns.
		this.gtkStorageCommandHandler.storageGetStorageInfo(message);
	}

    protected CabinetCommandHandler createCabinetCommandHandler(final SmartEgmCommandHandlerSource source, final VoucherCommandHandler voucherCommandHandler) {
        // The new handler is both kept in a field for the cabinet forwarding methods and returned
        // to the caller; it is built around whichever voucher handler the caller passes in.
        this.gtkCabinetCommandHandler = new GTKCabinetCommandHandler(source, voucherCommandHandler);
        return this.gtkCabinetCommandHandler;
    }
    
    protected CentralCommandHandler createCentralCommandHandler(final SmartEgmCommandHandlerSource source) {
        this.gtkCentralCommandHandler = new GTKCentralCommandHandler(source);
        return this.gtkCentralCommandHandler;
    }

    protected CoinAcceptorCommandHandler createCoinAcceptorCommandHandler(final SmartEgmCommandHandlerSource theSource) {
        this.gtkCoinAcceptorCommandHandler = new GTKCoinAcceptorCommandHandler(theSource);
        return this.gtkCoinAcceptorCommandHandler;
    }

    protected DownloadCommandHandler createDownloadCommandHandler(final SmartEgmCommandHandlerSource theSource) {
        this.gtkDownloadCommandHandler = new GTKDownloadCommandHandler(theSource);
        return this.gtkDownloadCommandHandler;
    }

    protected GamePlayCommandHandler createGamePlayCommandHandler(final SmartEgmCommandHandlerSource theSource) {
        // The GTK game play handler is returned but not stored, since no method in this class
        // forwards to it directly.
        return new GTKGamePlayCommandHandler(theSource);
    }

    protected NoteAcceptorCommandHandler createNoteAcceptorCommandHandler(final SmartEgmCommandHandlerSource theSource) {
        this.gtkNoteAcceptorCommandHandler = new GTKNoteAcceptorCommandHandler(theSource);
        return this.gtkNoteAcceptorCommandHandler;
    }

    protected VoucherCommandHandler createVoucherCommandHandler(final SmartEgmCommandHandlerSource theSource) {
        // Also not stored; a voucher handler reaches the cabinet handler only through the
        // parameter of createCabinetCommandHandler.
        return new GTKVoucherCommandHandler(theSource);
    }
}
