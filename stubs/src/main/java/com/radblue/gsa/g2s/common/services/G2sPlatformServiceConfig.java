// Stand-in for the base toolkit (not in the repo, not served): the configuration of one platform service, called members only.
package com.radblue.gsa.g2s.common.services;

import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

import org.w3c.dom.Element;

import uber.prime.types.XmlContentBuilder;
import uber.prime.utils.W3CUtils;

/**
 * Names the service class to run, its title and logger title, the schema version and the host. A generic config is
 * read from a {@link G2sPlatformServiceDefinition}; a specific config class copies it through its
 * {@code (G2sPlatformServiceConfig)} constructor and reads its own attributes and children from
 * {@link #getPlatformServiceElement()}. {@link #toXML(XmlContentBuilder.XElement)} writes the config back in the
 * definition's form (see G2sPlatformServiceDefinition), calling the {@link #addXmlAttributes} and
 * {@link #addXmlChildren} hooks; a config built in code gets its element by writing itself that way.
 */
public class G2sPlatformServiceConfig {
  private final G2SSchemaVersion schemaVersion;
  @SuppressWarnings("rawtypes")
  private final Class<? extends G2sPlatformService> serviceClass;
  private final String title;
  private final String loggerTitle;
  private final HostId hostId;
  private Element platformServiceElement;

  public G2sPlatformServiceConfig(final G2sPlatformServiceConfig config) {
    this.schemaVersion = config.getSchemaVersion();
    this.serviceClass = config.getServiceClass();
    this.title = config.getTitle();
    this.loggerTitle = config.getLoggerTitle();
    this.hostId = config.getHostId();
    this.platformServiceElement = config.getPlatformServiceElement();
  }

  @SuppressWarnings("rawtypes")
  public G2sPlatformServiceConfig(final G2SSchemaVersion schemaVersion, final Class<? extends G2sPlatformService> serviceClass,
      final String title, final String loggerTitle, final HostId hostId) {
    if (serviceClass == null) {
      throw new IllegalArgumentException("A platform service config needs the service class");
    }
    this.schemaVersion = schemaVersion;
    this.serviceClass = serviceClass;
    this.title = title == null ? serviceClass.getSimpleName() : title;
    this.loggerTitle = loggerTitle == null ? this.title : loggerTitle;
    this.hostId = hostId;
  }

  public G2sPlatformServiceConfig(final HostId hostId, final G2sPlatformServiceDefinition definition) {
    this.schemaVersion = definition.getSchemaVersion();
    this.serviceClass = definition.getServiceClass();
    this.title = definition.getTitle();
    this.loggerTitle = definition.getLoggerTitle();
    this.hostId = hostId;
    this.platformServiceElement = definition.getPlatformServiceElement();
  }

  public G2SSchemaVersion getSchemaVersion() {
    return schemaVersion;
  }

  @SuppressWarnings("rawtypes")
  public Class<? extends G2sPlatformService> getServiceClass() {
    return serviceClass;
  }

  public String getTitle() {
    return title;
  }

  public String getLoggerTitle() {
    return loggerTitle;
  }

  public HostId getHostId() {
    return hostId;
  }

  /** The element this config was read from; for a config built in code, the element it writes (see toXML). */
  public synchronized Element getPlatformServiceElement() {
    if (platformServiceElement == null) {
      platformServiceElement = W3CUtils.parse(toXmlString()).getDocumentElement();
    }
    return platformServiceElement;
  }

  /** Hook: adds the specific config's attributes to the platform-service element being written. */
  protected void addXmlAttributes(final XmlContentBuilder.XElement element) {
  }

  /** Hook: adds the specific config's child elements to the platform-service element being written. */
  protected void addXmlChildren(final XmlContentBuilder.XElement element) {
  }

  /** Adds this config's platform-service element to the parent and returns it. */
  public XmlContentBuilder.XElement toXML(final XmlContentBuilder.XElement parent) {
    final XmlContentBuilder.XElement element = parent.addElement(G2sPlatformServiceDefinition.ELEMENT_NAME);
    fill(element);
    return element;
  }

  /** This config as a document whose root is its platform-service element. */
  public String toXmlString() {
    final XmlContentBuilder builder = new XmlContentBuilder(G2sPlatformServiceDefinition.ELEMENT_NAME);
    fill(builder.getRoot());
    return builder.toString();
  }

  private void fill(final XmlContentBuilder.XElement element) {
    element.addAttribute("config-class", getClass());
    element.addAttribute("class", serviceClass);
    element.addAttribute("title", title);
    element.addAttribute("logger-title", loggerTitle);
    if (schemaVersion != null) {
      element.addAttribute("schema-version", schemaVersion.getSchemaVersionAsString());
    }
    if (hostId != null) {
      element.addAttribute("host-id", hostId.getValue());
    }
    addXmlAttributes(element);
    addXmlChildren(element);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "( service=" + serviceClass.getName() + ", title=" + title + " )";
  }
}
