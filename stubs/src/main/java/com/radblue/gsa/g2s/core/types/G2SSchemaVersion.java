// Stand-in for the base toolkit (not in the repo, not served): a G2S schema version and its namespaces, called members only.
package com.radblue.gsa.g2s.core.types;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A schema version registers itself by its version text. Every version has the G2S namespace, tag "base"; a vendor
 * version also has the vendor's extension namespaces, tags "gtk" and "gtkStorage".
 */
public class G2SSchemaVersion {
  public static final String G2S_NAMESPACE_URI = "http://www.gamingstandards.com/g2s/schemas/v1.0.3";
  public static final String GTK_NAMESPACE_URI = "urn:gtk:g2s:schemas:v1.0.3";
  public static final String GTK_STORAGE_NAMESPACE_URI = "urn:gtk:g2s:storage:v1.0.3";

  private static final Map<String, G2SSchemaVersion> VERSIONS = new ConcurrentHashMap<>();

  /** The plain G2S 1.0.3 schema, without vendor extensions. */
  public static final G2SSchemaVersion G2S_1_0_3 = new G2SSchemaVersion("1.0.3", 103, "The G2S Schema version 1.0.3", null);

  /** A namespace of a schema: its tag in the code, its prefix in messages and its URI. */
  public static final class Namespace {
    private final String tag;
    private final String prefix;
    private final String uri;

    Namespace(final String tag, final String prefix, final String uri) {
      this.tag = tag;
      this.prefix = prefix;
      this.uri = uri;
    }

    public String getTag() {
      return tag;
    }

    public String getPrefix() {
      return prefix;
    }

    public String getNamespaceURI() {
      return uri;
    }
  }

  private final String version;
  private final int number;
  private final String description;
  private final String vendor;
  private final Map<String, Namespace> namespaces = new LinkedHashMap<>();

  public G2SSchemaVersion(final String version, final int number, final String description, final String vendor) {
    this.version = version;
    this.number = number;
    this.description = description;
    this.vendor = vendor;
    namespaces.put("base", new Namespace("base", "g2s", G2S_NAMESPACE_URI));
    if (vendor != null) {
      namespaces.put("gtk", new Namespace("gtk", "gtk", GTK_NAMESPACE_URI));
      namespaces.put("gtkStorage", new Namespace("gtkStorage", "gtkStorage", GTK_STORAGE_NAMESPACE_URI));
    }
    VERSIONS.put(version, this);
  }

  /** Loads the class (which registers its version) and returns the version named by its SCHEMA_VERSION. */
  public static G2SSchemaVersion getInstance(final Class<? extends SchemaLoaderSource> loader) {
    try {
      return getInstance((String) loader.getField("SCHEMA_VERSION").get(null));
    } catch (final ReflectiveOperationException e) {
      throw new IllegalArgumentException(loader.getName() + " has no public SCHEMA_VERSION", e);
    }
  }

  public static G2SSchemaVersion getInstance(final String version) {
    final G2SSchemaVersion result = VERSIONS.get(version);
    if (result == null) {
      throw new IllegalArgumentException("Unknown schema version " + version);
    }
    return result;
  }

  public String getSchemaVersionAsString() {
    return version;
  }

  public int getNumber() {
    return number;
  }

  public String getDescription() {
    return description;
  }

  public String getVendor() {
    return vendor;
  }

  public boolean isVendor(final String name) {
    return vendor != null && vendor.equals(name);
  }

  public Namespace getNamespace(final String tag) {
    final Namespace namespace = namespaces.get(tag);
    if (namespace == null) {
      throw new IllegalArgumentException("Schema " + version + " has no namespace '" + tag + "'");
    }
    return namespace;
  }

  /** The namespace with the given URI, or null. */
  public Namespace getNamespaceForUri(final String uri) {
    for (final Namespace namespace : namespaces.values()) {
      if (namespace.getNamespaceURI().equals(uri)) {
        return namespace;
      }
    }
    return null;
  }

  public Iterable<Namespace> getNamespaces() {
    return namespaces.values();
  }

  @Override
  public String toString() {
    return version;
  }
}
