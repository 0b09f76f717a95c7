package com.dravidor.outcome;

import com.dravidor.gsa.g2s.core.types.GenConfigKey;
import com.radblue.gsa.g2s.common.outcome.OutcomeFacade;
import com.radblue.gsa.g2s.common.outcome.OutcomeFactorySkeleton;
import com.radblue.gsa.g2s.common.outcome.OutcomeIdGenerator;

import java.util.Map;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.CollectionUtil;

public class GTKOutcomeFactory extends OutcomeFactorySkeleton {
	
    /**
     * Static and keyed without deviceId, so the first device to ask for a key fixes the facade's
     * game state and later devices get that same facade.
     */
    private static Map<GenConfigKey, OutcomeFacade> facades = CollectionUtil.newMap("facades", GenConfigKey.class);
	
    private final String databaseName;

    private final OutcomeIdGenerator outcomeIdGenerator;

    /**
     * The UberFactory friendly constructor for this class.
     */
    @ClassUtil.NewInstanceConstructor
    public GTKOutcomeFactory(final OutcomeIdGenerator outcomeIdGenerator) {
		
        this.outcomeIdGenerator = outcomeIdGenerator;
        // Fixed relative path, resolved against the working directory.
        databaseName = "../conf/central-outcome-database.xml";
    }

    @Override
    public OutcomeFacade getOutcomeFacade(final long deviceId,
            final String themeId, final String payTableId, final long denomId) {
		
        return getOutcomeFacade(deviceId, themeId, payTableId, denomId,
				databaseName);
    }

    public OutcomeFacade getOutcomeFacade(final long deviceId,
            final String themeId, final String payTableId,
            final long denomId, final String fileName) {
		
        // A null theme or pay table is rejected; denom has no check here.
        if ((themeId != null) && (payTableId != null)) {
            final GenConfigKey key = new GenConfigKey(themeId, payTableId,
                    denomId);
            if (!facades.containsKey(key)) {
                facades.put(key, new GTKOutcomeFacade(deviceId, themeId,
                        payTableId, denomId, outcomeIdGenerator));
            }
            return facades.get(key);
        } else {
            throw new IllegalArgumentException("Argument cannot be null");
        }
    }

    @Override
    public String toString() {
		
        return "GTKOutcomeFactory( database=" + databaseName + " )";
    }
	
}
