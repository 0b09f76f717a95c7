/*
 * Drives a native outcome-generator library through JNI for one theme, pay table and denomination.
 * Class loading reads GTKOutcomeConfig, fixes the state size and loads the API library. Each
 * constructor then looks up its game library in GTKOutcomeGeneratorDatabase, loads it under a
 * fresh generator id and initialises it, in that order. Every later native call carries that id,
 * and getCentralOutcome turns the native input and output objects into a GTKOutcomeResult.
 */
package com.dravidor.outcome;

import com.dravidor.gsa.g2s.core.types.GenConfigKey;
import com.radblue.gsa.g2s.common.outcome.GameState;
import com.radblue.gsa.g2s.common.outcome.OutcomeGeneratorSkeleton;
import com.radblue.gsa.g2s.common.outcome.OutcomeIdGenerator;
import com.radblue.gsa.g2s.common.outcome.OutcomeResult;
import com.radblue.gsa.g2s.common.outcome.PresentationData;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import java.util.concurrent.atomic.AtomicInteger;

import uber.prime.exceptions.UberRuntimeException;
import uber.prime.logger.LoggerFacade;
import uber.prime.utils.ClassPathUtil;

public class GTKOutcomeGenerator extends OutcomeGeneratorSkeleton {
	
    static {
        // Runs once when the class is first used; a failure here makes class initialization fail,
        // and later uses of the class then throw NoClassDefFoundError.
        final GTKOutcomeConfig config = GTKOutcomeConfig.newInstance();
        instanceStateSize = config.getGameInstStateSize();
		
        final String apiDllName = config.getOutcomeGeneratorApiDllName();
		
        final String library = ClassPathUtil.getLibraryAbsolutePath(apiDllName);
        if (library == null) {
            throw new UberRuntimeException(
                    "Unable to locate DLL " + apiDllName + " on the classpath");
        }
        System.load(library);
    }

    /**
     * Must stay without an initializer: static initializers run in source order, so one here would
     * overwrite the size set by the block above.
     */
    private static int instanceStateSize;
	
    private static native int loadAPI(int genConfigId, String libraryPath);

    private static native String version(int genConfigId);
	
    private static AtomicInteger nextGenConfigId = new AtomicInteger(0);

    private final long denomId;
    /**
     * Drawn from a counter that starts at 0, so the first generator gets 1 and every generator in
     * this process gets a distinct id.
     */
    private final int genConfigId = nextGenConfigId.incrementAndGet();

    private final GameState initialInstanceState;
    private final String payTableId;
    private final String themeId;
	
    public GTKOutcomeGenerator(final String themeId, final String payTableId,
            final long denomId) {
		
        // Java zero-fills the array, so the initial state starts as instanceStateSize zero bytes
        // under device id 0.
        final byte[] buffer = new byte[instanceStateSize];
		
        this.themeId = themeId;
        this.payTableId = payTableId;
        this.denomId = denomId;
		
        initialInstanceState = new GameState(0L, buffer);
		
        final GTKOutcomeGeneratorDatabase database = new GTKOutcomeGeneratorDatabase();
		
        final String libraryFileName = database.getDllFileName(new GenConfigKey(
                themeId, payTableId, denomId));
		
        LoggerFacade.infof("Loading outcome generator file %s", libraryFileName);
        // Non-zero means the load failed; throwing stops the constructor before initialize calls
        // into a library that did not load.
        final int result = loadAPI(genConfigId,ClassPathUtil.getLibraryAbsolutePath(libraryFileName));
		
        if (result != 0) {
            LoggerFacade.errorf("Could not load outcome generator %s [code=%d]",libraryFileName, result);
            throw new ExceptionInInitializerError();
        }
				
        initialize();
    }

    @Override
    public void deinitialize() {
        deInitOutcomeGenerator(genConfigId, themeId);
    }
	
    @Override
    public OutcomeResult getCentralOutcome(final long transactionId,
            final G2sMeterValue wagerAmount,
            final G2sMeterValue currentBankBalance,
            final PresentationData egmPresentationData,
            final GameState prevGameInstState,
            final GameState newGameInstState,
            final OutcomeIdGenerator outcomeIdGenerator) {
		
        if (egmPresentationData == null) {
            throw new IllegalArgumentException(
                    "EGM Presentation Data must not be null");
        }
        if ((prevGameInstState == null) || (newGameInstState == null)) {
            throw new IllegalArgumentException("Game State must not be null");
        }
		
        // StandardInput range-checks its values and throws IllegalArgumentException before any
        // native call when the wager or balance is negative or too large.
        final StandardInput standardInput = new StandardInput(genConfigId,
                denomId, wagerAmount.getValue(), currentBankBalance.getValue());
        final StandardOutput standardOutput = new StandardOutput();
        final PresentationData hostPresentationData = new PresentationData();
	
        int apiResult;
		
        // The two spare state arguments are always null here.
        apiResult = getCentralOutcome(genConfigId, transactionId, standardInput,
                egmPresentationData, prevGameInstState, newGameInstState, null,
                null, standardOutput, hostPresentationData);
		
        // An outcome id is drawn whatever apiResult is; a non-zero code is not thrown but carried
        // in the result for callers to inspect.
        final long outcomeId = outcomeIdGenerator.nextOutcomeId();
		
        // Game set, subset and win level are fixed at 0; the amount won becomes the outcome value
        // and the balance after the game becomes the host cashable amount.
        return new GTKOutcomeResult(outcomeId, 0, 0,
                "G2S_direct", "G2S_standard", G2sMeterValue.getInstance(standardOutput.getTotalWon()),
                0, "", apiResult,
                hostPresentationData, standardOutput.getBalanceAfter());
    }
		
    @Override
    public GameState getInstanceState(final long deviceId) {
        // Each call builds a new GameState for the device from the initial state's bytes.
        return new GameState(deviceId, initialInstanceState.getState());
    }
	
    @Override
    public String getVersion() {
        return version(genConfigId);
    }
	
    @Override
    public String toString() {	
        return "GTKOutcomeGenerator (" + genConfigId + ") " + themeId +
                "/" + payTableId + "/" + denomId;
    }
	
    private native int deInitOutcomeGenerator
        (int genConfigId, String themeId);
	
    private native int getCentralOutcome(int genConfigId,
            long transactionId, StandardInput standardInput,
            PresentationData egmPresentationData ,
            GameState prevGameInstState, GameState newGameInstState,
            GameState spareGameInstState, GameState newSpareGameInstState,
            StandardOutput standardOutput,
            PresentationData hostPresentationData);

    private void initialize() {
        final int result = initOutcomeGenerator(genConfigId, themeId, payTableId,
                initialInstanceState);
        if (result != 0) {
            LoggerFacade.errorf("Could not initialise outcome generator %s/%s [code=%d]",
                    themeId, payTableId, result);
            throw new ExceptionInInitializerError();
        }
    }

    private native int initOutcomeGenerator(int genConfigId, String themeId,
            String payTableId, GameState initialGameInstState);
}
