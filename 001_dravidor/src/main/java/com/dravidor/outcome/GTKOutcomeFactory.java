/*
 * Hands out outcome facades, creating each one the first time a device asks for a given theme, pay
 * table and denomination and returning the same facade afterwards. The cache is the static facades
 * map, so it is shared by every factory instance; the generator behind each facade is shared
 * separately by GTKOutcomeFacade.
 */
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
     * Static and keyed by device and game, so each device keeps its own facade and game state for
     * each game; the facades of one game share its generator.
     */
    private static Map<Long, Map<GenConfigKey, OutcomeFacade>> facades = CollectionUtil.newMap("facades", Long.class);
	
    private final String databaseName;

    private final OutcomeIdGenerator outcomeIdGenerator;

    /**
     * The UberFactory friendly constructor for this class.
     */
    @ClassUtil.NewInstanceConstructor
    public GTKOutcomeFactory(final OutcomeIdGenerator outcomeIdGenerator) {
		
        this.outcomeIdGenerator = outcomeIdGenerator;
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
		
        // A null theme or pay table is rejected; the denomination is a primitive and is not
        // checked here.
        if ((themeId != null) && (payTableId != null)) {
            final GenConfigKey key = new GenConfigKey(themeId, payTableId,
                    denomId);
            // Example: device 7 asking twice for the same game gets the same facade, while device
            // 8 asking for that game gets its own facade and state but the same cached generator.
            final Map<GenConfigKey, OutcomeFacade> deviceFacades = facades.computeIfAbsent(deviceId,
                    id -> CollectionUtil.newMap("facades", GenConfigKey.class));
            if (!deviceFacades.containsKey(key)) {
                deviceFacades.put(key, new GTKOutcomeFacade(deviceId, themeId,
                        payTableId, denomId, outcomeIdGenerator));
            }
            return deviceFacades.get(key);
        } else {
            throw new IllegalArgumentException("Argument cannot be null");
        }
    }

    @Override
    public String toString() {
		
        return "GTKOutcomeFactory( database=" + databaseName + " )";
    }
	
}
