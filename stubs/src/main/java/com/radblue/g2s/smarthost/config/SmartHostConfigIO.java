// Stand-in for the base toolkit (not in the repo, not served): reads the SmartHost config file, called members only.
package com.radblue.g2s.smarthost.config;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.egm.AlgorithmDefinition;
import com.radblue.gsa.g2s.common.services.G2sPlatformServiceConfig;
import com.radblue.gsa.g2s.common.services.G2sPlatformServiceDefinition;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

import java.io.File;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

/**
 * The file is
 * {@code <smarthost-config host-id="1" schema-version="1.0.3-gtk" host-url="http://localhost:18081/g2s/host"
 * device-factory-class="..."><platform-service config-class="..." class="..." .../> <algorithm config-class="..."
 * class="..." title="..." logger-title="..."/></smarthost-config>}. Each config is made from its generic form
 * through the config class's constructor that takes it.
 */
public class SmartHostConfigIO {
  private static final ModernLogger LOGGER = new ModernLogger("smarthost.config");

  /** The config in the file, or null when the file is missing or unusable. */
  public SmartHostConfig newInstance(final File file) {
    if (!file.isFile()) {
      LOGGER.errorf("SmartHost config file %s not found", file.getAbsolutePath());
      return null;
    }
    try {
      final Element root = W3CUtils.parse(file).getDocumentElement();
      final HostId hostId = HostId.getInstance(W3CUtils.getAttribute(root, "host-id", 1L));
      final G2SSchemaVersion schema = G2SSchemaVersion.getInstance(W3CUtils.getRequiredAttribute(root, "schema-version"));
      final SmartHostConfig config = new SmartHostConfig(hostId, schema, W3CUtils.getRequiredAttribute(root, "host-url"),
          W3CUtils.getAttribute(root, "device-factory-class"));
      for (final Element element : W3CUtils.toElementIterator(root, G2sPlatformServiceDefinition.ELEMENT_NAME)) {
        final G2sPlatformServiceDefinition definition = new G2sPlatformServiceDefinition(schema, element);
        config.add(ClassUtil.newInstance(definition.getConfigClass(), new G2sPlatformServiceConfig(hostId, definition)));
      }
      for (final Element element : W3CUtils.toElementIterator(root, "algorithm")) {
        final AlgorithmDefinition definition = new AlgorithmDefinition(schema, element);
        config.add((HostAlgorithmConfig) ClassUtil.newInstance(Class.forName(definition.getConfigClassName()),
            new HostAlgorithmConfig(hostId, definition)));
      }
      return config;
    } catch (final Exception e) {
      LOGGER.errorf(e, "Unable to read the SmartHost config file %s", file.getAbsolutePath());
      return null;
    }
  }
}
