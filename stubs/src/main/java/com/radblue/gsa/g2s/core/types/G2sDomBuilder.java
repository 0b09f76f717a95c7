// Stand-in for the base toolkit (not in the repo, not served): writes and reads G2S attributes and elements, called members only.
package com.radblue.gsa.g2s.core.types;

import com.radblue.gsa.core.types.GsaEnum;
import com.radblue.gsa.core.types.GsaEnumType;
import com.radblue.gsa.g2s.core.enums.ApplyCondition;
import com.radblue.gsa.g2s.core.enums.DisableCondition;
import com.radblue.gsa.g2s.core.enums.G2sChangeStatus;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Objects;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.utils.BASE64Util;
import uber.prime.utils.DateUtil;
import uber.prime.utils.W3CUtils;

/**
 * Attributes are written qualified, in the namespace of the schema tag ("base" or a vendor tag), as text: numbers and
 * the value types in decimal, dates as xs:dateTime, bytes in Base64, enumerations by facet. A null value, or a value
 * equal to the given default, is left out. The fetchAttribute(Element, ...) forms read by local name in any namespace;
 * the forms that take a schema and tag read in that tag's namespace. A missing attribute gives the default.
 */
public abstract class G2sDomBuilder {

  /** A document that could not be built. */
  public static class G2sDomBuilderException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public G2sDomBuilderException(final String message, final Throwable cause) {
      super(message, cause);
    }
  }

  private final G2SSchemaVersion schemaVersion;

  protected G2sDomBuilder(final G2SSchemaVersion schemaVersion) {
    this.schemaVersion = schemaVersion;
  }

  protected G2SSchemaVersion getBuilderSchemaVersion() {
    return schemaVersion;
  }

  /** An element of the tag's namespace, the root of a new document. */
  public static Element createNewElement(final G2SSchemaVersion schemaVersion, final String tag, final String localName) {
    final Document document = W3CUtils.newDocument();
    final Element element = createElement(schemaVersion, tag, document, localName);
    document.appendChild(element);
    return element;
  }

  public static Element createElement(final G2SSchemaVersion schemaVersion, final String tag, final Document document,
      final String localName) {
    final G2SSchemaVersion.Namespace namespace = schemaVersion.getNamespace(tag);
    return document.createElementNS(namespace.getNamespaceURI(), namespace.getPrefix() + ":" + localName);
  }

  private static void write(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final String text) {
    if (text != null) {
      final G2SSchemaVersion.Namespace namespace = schemaVersion.getNamespace(tag);
      element.setAttributeNS(namespace.getNamespaceURI(), namespace.getPrefix() + ":" + name, text);
    }
  }

  /** The XML text of a value; null for null. */
  public static String toText(final Object value) {
    if (value == null) {
      return null;
    }
    if (value instanceof Calendar) {
      return DateUtil.formatXML((Calendar) value);
    }
    if (value instanceof byte[]) {
      return BASE64Util.encode((byte[]) value);
    }
    if (value instanceof GsaEnum) {
      return ((GsaEnum) value).getFacet();
    }
    if (value instanceof G2sMeterValue) {
      return Long.toString(((G2sMeterValue) value).getValue());
    }
    if (value instanceof G2sDenomId) {
      return Long.toString(((G2sDenomId) value).getValue());
    }
    if (value instanceof DeviceId) {
      return Long.toString(((DeviceId) value).getValue());
    }
    if (value instanceof HostId) {
      return Long.toString(((HostId) value).getValue());
    }
    return value.toString();
  }

  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final long value) {
    write(schemaVersion, tag, element, name, toText(Long.valueOf(value)));
  }

  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final boolean value) {
    write(schemaVersion, tag, element, name, toText(Boolean.valueOf(value)));
  }

  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final String value) {
    write(schemaVersion, tag, element, name, toText(value));
  }

  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final G2sMeterValue value) {
    write(schemaVersion, tag, element, name, toText(value));
  }

  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final DeviceId value) {
    write(schemaVersion, tag, element, name, toText(value));
  }

  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final CurrencyId value) {
    write(schemaVersion, tag, element, name, toText(value));
  }

  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final G2sDenomId value) {
    write(schemaVersion, tag, element, name, toText(value));
  }

  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final HostId value) {
    write(schemaVersion, tag, element, name, toText(value));
  }

  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final Calendar value) {
    write(schemaVersion, tag, element, name, toText(value));
  }

  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final byte[] value) {
    write(schemaVersion, tag, element, name, toText(value));
  }

  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final GsaEnum value) {
    write(schemaVersion, tag, element, name, toText(value));
  }

  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final long value, final long defaultValue) {
    if (!(value == defaultValue)) {
      write(schemaVersion, tag, element, name, toText(Long.valueOf(value)));
    }
  }

  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final boolean value, final boolean defaultValue) {
    if (!(value == defaultValue)) {
      write(schemaVersion, tag, element, name, toText(Boolean.valueOf(value)));
    }
  }

  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final String value, final String defaultValue) {
    if (!(Objects.equals(value, defaultValue))) {
      write(schemaVersion, tag, element, name, toText(value));
    }
  }

  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final G2sMeterValue value, final G2sMeterValue defaultValue) {
    if (!(Objects.equals(value, defaultValue))) {
      write(schemaVersion, tag, element, name, toText(value));
    }
  }

  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final Calendar value, final Calendar defaultValue) {
    if (!(Objects.equals(value, defaultValue))) {
      write(schemaVersion, tag, element, name, toText(value));
    }
  }

  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final GsaEnum value, final GsaEnum defaultValue) {
    if (!(Objects.equals(value, defaultValue))) {
      write(schemaVersion, tag, element, name, toText(value));
    }
  }

  /** Writes the deviceClass and deviceId attributes of a device. */
  public static void attachAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final G2sDeviceIdentifier device) {
    write(schemaVersion, tag, element, "deviceClass", device.getDeviceClass().getFacet());
    write(schemaVersion, tag, element, "deviceId", toText(device.getDeviceId()));
  }

  /** The text of the attribute in the tag's namespace, or null. */
  public static String fetchText(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name) {
    final String uri = schemaVersion.getNamespace(tag).getNamespaceURI();
    return element.hasAttributeNS(uri, name) ? element.getAttributeNS(uri, name) : null;
  }

  /** Converts attribute text to the type of the default (null text gives the default). */
  @SuppressWarnings("unchecked")
  public static <T> T fromText(final String text, final Class<T> type, final T defaultValue) {
    if (text == null) {
      return defaultValue;
    }
    final String value = text.trim();
    final Object result;
    if (type == Long.class) {
      result = Long.valueOf(value);
    } else if (type == Integer.class) {
      result = Integer.valueOf(value);
    } else if (type == Boolean.class) {
      result = "true".equals(value) || "1".equals(value);
    } else if (type == String.class) {
      result = text;
    } else if (type == G2sMeterValue.class) {
      result = G2sMeterValue.getInstance(Long.parseLong(value));
    } else if (type == G2sDenomId.class) {
      result = G2sDenomId.getInstance(Long.parseLong(value));
    } else if (type == DeviceId.class) {
      result = DeviceId.getInstance(Long.parseLong(value));
    } else if (type == HostId.class) {
      result = HostId.getInstance(Long.parseLong(value));
    } else if (type == CurrencyId.class) {
      result = CurrencyId.getInstance(value);
    } else if (Calendar.class.isAssignableFrom(type)) {
      result = DateUtil.parseXML(value);
    } else if (type == byte[].class) {
      result = BASE64Util.decode(value);
    } else {
      result = fetchEnum(value, type, defaultValue);
    }
    return (T) result;
  }

  /**
   * The value of an enumeration type for a facet: a Java enum's constant with that facet, else the type's static
   * getInstance(String) (or getInstance(int) for a numeric facet), else a registered GsaEnumType value.
   */
  @SuppressWarnings("unchecked")
  public static <T> T fetchEnum(final String facet, final Class<T> type, final T defaultValue) {
    if (facet == null) {
      return defaultValue;
    }
    if (type.isEnum()) {
      for (final T constant : type.getEnumConstants()) {
        if (constant instanceof GsaEnum && ((GsaEnum) constant).getFacet().equalsIgnoreCase(facet.trim())) {
          return constant;
        }
      }
    }
    try {
      final Method method = type.getMethod("getInstance", String.class);
      return (T) method.invoke(null, facet.trim());
    } catch (final NoSuchMethodException e) {
      // try the other forms
    } catch (final ReflectiveOperationException e) {
      throw new IllegalArgumentException("Facet '" + facet + "' is not a valid " + type.getSimpleName(), e);
    }
    try {
      final Method method = type.getMethod("getInstance", int.class);
      return (T) method.invoke(null, Integer.parseInt(facet.trim()));
    } catch (final NoSuchMethodException | NumberFormatException e) {
      // try the registry
    } catch (final ReflectiveOperationException e) {
      throw new IllegalArgumentException("Facet '" + facet + "' is not a valid " + type.getSimpleName(), e);
    }
    final T value = (T) GsaEnumType.lookup(type, facet.trim());
    if (value == null) {
      throw new IllegalArgumentException("Facet '" + facet + "' is not a valid " + type.getSimpleName());
    }
    return value;
  }

  /** Reads the attribute in the tag's namespace as the given type. */
  public static <T> T fetchAttribute(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final Class<T> type, final T defaultValue) {
    return fromText(fetchText(schemaVersion, tag, element, name), type, defaultValue);
  }

  public static long fetchAttribute(final Element element, final String name, final long defaultValue) {
    return fromText(W3CUtils.getAttribute(element, name), Long.class, defaultValue);
  }

  public static boolean fetchAttribute(final Element element, final String name, final boolean defaultValue) {
    return fromText(W3CUtils.getAttribute(element, name), Boolean.class, defaultValue);
  }

  public static String fetchAttribute(final Element element, final String name, final String defaultValue) {
    return fromText(W3CUtils.getAttribute(element, name), String.class, defaultValue);
  }

  public static G2sMeterValue fetchAttribute(final Element element, final String name, final G2sMeterValue defaultValue) {
    return fromText(W3CUtils.getAttribute(element, name), G2sMeterValue.class, defaultValue);
  }

  public static DeviceId fetchAttribute(final Element element, final String name, final DeviceId defaultValue) {
    return fromText(W3CUtils.getAttribute(element, name), DeviceId.class, defaultValue);
  }

  public static CurrencyId fetchAttribute(final Element element, final String name, final CurrencyId defaultValue) {
    return fromText(W3CUtils.getAttribute(element, name), CurrencyId.class, defaultValue);
  }

  public static G2sDenomId fetchAttribute(final Element element, final String name, final G2sDenomId defaultValue) {
    return fromText(W3CUtils.getAttribute(element, name), G2sDenomId.class, defaultValue);
  }

  public static HostId fetchAttribute(final Element element, final String name, final HostId defaultValue) {
    return fromText(W3CUtils.getAttribute(element, name), HostId.class, defaultValue);
  }

  public static Calendar fetchAttribute(final Element element, final String name, final Calendar defaultValue) {
    return fromText(W3CUtils.getAttribute(element, name), Calendar.class, defaultValue);
  }

  public static ApplyCondition fetchAttribute(final Element element, final String name, final ApplyCondition defaultValue) {
    return fromText(W3CUtils.getAttribute(element, name), ApplyCondition.class, defaultValue);
  }

  public static DisableCondition fetchAttribute(final Element element, final String name, final DisableCondition defaultValue) {
    return fromText(W3CUtils.getAttribute(element, name), DisableCondition.class, defaultValue);
  }

  public static G2sChangeStatus fetchAttribute(final Element element, final String name, final G2sChangeStatus defaultValue) {
    return fromText(W3CUtils.getAttribute(element, name), G2sChangeStatus.class, defaultValue);
  }
}
