// Stand-in for the base toolkit (not in the repo, not served): a platform service's element in the SmartHost configuration file, called members only.
package com.radblue.gsa.g2s.common.services;

import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;

import org.w3c.dom.Element;

import uber.prime.exceptions.UberRuntimeException;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

/**
 * One platform service of the SmartHost configuration:
 * <pre>
 * &lt;platform-service config-class="...ServiceConfig" class="...Service" title="..." [logger-title="..."]
 *     [schema-version="1.0.3-gtk"]&gt;
 *   ...children and further attributes read by the specific config class...
 * &lt;/platform-service&gt;
 * </pre>
 * class is required; config-class defaults to {@link G2sPlatformServiceConfig}, title to the service class's simple
 * name, logger-title to the title. The schema version is the one given to the constructor, else the element's
 * schema-version attribute (null when neither is given).
 */
public class G2sPlatformServiceDefinition {
  public static final String ELEMENT_NAME = "platform-service";

  private final Element element;
  private final G2SSchemaVersion schemaVersion;

  public G2sPlatformServiceDefinition(final Element element) {
    this(null, element);
  }

  public G2sPlatformServiceDefinition(final G2SSchemaVersion schemaVersion, final Element element) {
    if (element == null) {
      throw new IllegalArgumentException("A platform service definition needs its element");
    }
    this.element = element;
    final String version = W3CUtils.getAttribute(element, "schema-version");
    this.schemaVersion = schemaVersion != null || version == null ? schemaVersion : G2SSchemaVersion.getInstance(version);
  }

  public Element getPlatformServiceElement() {
    return element;
  }

  public G2SSchemaVersion getSchemaVersion() {
    return schemaVersion;
  }

  @SuppressWarnings("unchecked")
  public Class<? extends G2sPlatformServiceConfig> getConfigClass() {
    final String name = W3CUtils.getAttribute(element, "config-class");
    return name == null ? G2sPlatformServiceConfig.class : load(name, G2sPlatformServiceConfig.class);
  }

  @SuppressWarnings("rawtypes")
  public Class<? extends G2sPlatformService> getServiceClass() {
    return load(W3CUtils.getRequiredAttribute(element, "class"), G2sPlatformService.class);
  }

  public String getTitle() {
    return W3CUtils.getAttribute(element, "title", getServiceClass().getSimpleName());
  }

  public String getLoggerTitle() {
    return W3CUtils.getAttribute(element, "logger-title", getTitle());
  }

  private static <T> Class<? extends T> load(final String className, final Class<T> base) {
    final Class<?> cls;
    try {
      cls = ClassUtil.forName(className.trim());
    } catch (final ClassUtil.ClassUtilException e) {
      throw new UberRuntimeException(e, "Unknown platform service class " + className);
    }
    if (!base.isAssignableFrom(cls)) {
      throw new UberRuntimeException(className + " is not a " + base.getName());
    }
    return cls.asSubclass(base);
  }

  @Override
  public String toString() {
    return "G2sPlatformServiceDefinition( " + W3CUtils.toString(element) + " )";
  }
}
