// Stand-in for the base toolkit (not in the repo, not served): one algorithm element of the SmartHost config file, called members only.
package com.radblue.g2s.smarthost.v1.egm;

import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;

import org.w3c.dom.Element;

import uber.prime.utils.W3CUtils;

/** {@code <algorithm config-class="..." class="..." title="..." logger-title="..."/>} */
public class AlgorithmDefinition {
  private final G2SSchemaVersion schemaVersion;
  private final Element element;

  public AlgorithmDefinition(final G2SSchemaVersion schemaVersion, final Element element) {
    this.schemaVersion = schemaVersion;
    this.element = element;
  }

  public G2SSchemaVersion getSchemaVersion() {
    return schemaVersion;
  }

  public Element getAlgorithmElement() {
    return element;
  }

  public String getConfigClassName() {
    return W3CUtils.getRequiredAttribute(element, "config-class");
  }

  public String getAlgorithmClassName() {
    return W3CUtils.getRequiredAttribute(element, "class");
  }

  public String getTitle() {
    return W3CUtils.getAttribute(element, "title", getAlgorithmClassName());
  }

  public String getLoggerTitle() {
    return W3CUtils.getAttribute(element, "logger-title", getTitle());
  }
}
