package com.dravidor.g2s.smarthost.services.centraloutcome;

import com.dravidor.outcome.GTKOutcomeFactory;
import com.radblue.gsa.g2s.common.outcome.OutcomeFactory;
import com.radblue.gsa.g2s.common.services.G2sPlatformServiceConfig;
import com.radblue.gsa.g2s.common.services.G2sPlatformServiceDefinition;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

import org.w3c.dom.Element;

import uber.prime.types.XmlContentBuilder;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.SystemUtil;
import uber.prime.utils.W3CUtils;

/**
 * The configuration of the {@link CentralOutcomeService}.
 */
public final class CentralOutcomeServiceConfig extends G2sPlatformServiceConfig {

    /**
     * Every constructor assigns this field. The two constructors that read XML fall back to
     * GTKOutcomeFactory, so it holds a class even when loading fails.
     */
    private final Class<? extends OutcomeFactory> outcomeFactoryClass;

    /**
     * Construct a default configuration using the {@code config} given.
     * 
     * @param config The {@link G2sPlatformServiceConfig} to use in the construction of the configuration.
     */
    @ClassUtil.NewInstanceConstructor
    public CentralOutcomeServiceConfig(final G2sPlatformServiceConfig config) {
        super(config);
        // The class name is taken from the platform service element's "outcome-factory-class"
        // attribute.
        outcomeFactoryClass = loadClass(config.getPlatformServiceElement());
    }

    /**
     * Construct a default configuration using the {@code schemaVersion}, {@code hostId} and the {@link GTKOutcomeFactory}.
     * 
     * @param schemaVersion The schema version to use.
     * @param hostId The {@link HostId} to use.
     */
    public CentralOutcomeServiceConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
        // Without an explicit class, the GTKOutcomeFactory is used.
        this(schemaVersion, hostId, GTKOutcomeFactory.class);
    }

    /**
     * Construct a default configuration using the {@code schemaVersion}, {@code hostId} and {@code outcomeFactoryClass}
     * members.
     * 
     * @param schemaVersion The schema version to use.
     * @param hostId The {@link HostId} to use.
     * @param outcomeFactoryClass The {@link OutcomeFactory} class to use.
     */
    public CentralOutcomeServiceConfig(final G2SSchemaVersion schemaVersion, final HostId hostId,
            final Class<? extends OutcomeFactory> outcomeFactoryClass) {
        super(schemaVersion, CentralOutcomeService.class, "GTK Central Outcome Service", "central-outcome", hostId);
        this.outcomeFactoryClass = outcomeFactoryClass;
    }

    /**
     * Construct the configuration class using the {@code hostId} and {@code platformServiceDefinition} members.
     * 
     * @param hostId The {@link HostId} to use in the {@code CentralOutcomeServiceConfig}.
     * @param platformServiceDefinition The {@link G2sPlatformServiceDefinition} to be encapsulated in the
     *            {@code CentralOutcomeServiceConfig}.
     */
    public CentralOutcomeServiceConfig(final HostId hostId,
            final G2sPlatformServiceDefinition platformServiceDefinition) {
        super(hostId, platformServiceDefinition);
        outcomeFactoryClass = loadClass(platformServiceDefinition.getPlatformServiceElement());
    }

    /**
     * Getter for the member outcomeFactoryClass.
     * 
     * @return The member outcomeFactoryClass.
     */
    public Class<? extends OutcomeFactory> getOutcomeFactoryClass() {
        return outcomeFactoryClass;
    }

    @Override
    public String toString() {
        return "CentralOutcomeServiceConfig( outcomeFactoryClass=" + outcomeFactoryClass + " )";
    }

    protected void addXmlAttributes(final XmlContentBuilder.XElement root) {
        // This is the same attribute name that loadClass reads.
        root.addAttribute("outcome-factory-class", outcomeFactoryClass);
    }

    /**
     * Load the {@link OutcomeFactory} class from the {@code element} supplied. If a class cannot be loaded from the
     * {@code element}, the {@link GTKOutcomeFactory} is returned.
     * 
     * @param element The {@link Element} to load the {@link OutcomeFactory} class from.
     * @return The {@link Class} that extends {@link OutcomeFactory} loaded from the {@link Element} supplied.
     */
    protected Class<? extends OutcomeFactory> loadClass(final Element element) {
        // The default is assigned before the lookup, so a failed load still returns
        // GTKOutcomeFactory.
        Class<? extends OutcomeFactory> clazz = GTKOutcomeFactory.class;
        try {
            // When the attribute is absent, the default name is GTKOutcomeFactory's, so the lookup
            // below loads that class.
            final String className =
                    W3CUtils.getAttribute(element, "outcome-factory-class", GTKOutcomeFactory.class.getName());
            clazz = ClassUtil.forName(className);
        } catch (final ClassUtil.ClassUtilException e) {
            // Only ClassUtilException is caught. Its stack trace is printed and the default class
            // is kept.
            SystemUtil.printStackTrace(e);
        }
        return clazz;
    }
}
