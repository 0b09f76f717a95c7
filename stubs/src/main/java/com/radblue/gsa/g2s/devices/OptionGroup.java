// Stand-in for the base toolkit (not in the repo, not served): a device option group (option items with parameter blocks), called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.SecurityLevel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import uber.prime.exceptions.UberRuntimeException;
import uber.prime.types.UberStringBuilder;
import uber.prime.utils.W3CUtils;

/**
 * An option group of a device: option items (by option id), each holding one parameter block (a complex
 * parameter) with typed fields. Items come either from the EGM data model (configure) or from a
 * {@link G2sOptionParameterData} object whose class and getters carry the annotations below; the fields of such an
 * item read and write through the object's getters and {@code setX(Long)} setters.
 *
 * <p>Data-model form (local names, any namespace):
 * {@code <option-group optionGroupId optionGroupName><option-item optionId securityLevel><complex-param paramId
 * paramName paramHelp><integer-param|boolean-param|string-param paramId value/></complex-param></option-item></option-group>}.
 */
public class OptionGroup {

  /** Marker of an object that holds the values of one parameter block. */
  public interface G2sOptionParameterData {
  }

  /** Declares the option item and parameter block a {@link G2sOptionParameterData} class provides. */
  @Retention(RetentionPolicy.RUNTIME)
  @Target(ElementType.TYPE)
  public @interface ParameterBlockAnnotation {
    String optionId();

    String paramId();

    String paramName() default "";

    String paramHelp() default "";

    SecurityLevel securityLevel() default SecurityLevel.GUEST;
  }

  /** Declares an integer field of a parameter block on its getter. */
  @Retention(RetentionPolicy.RUNTIME)
  @Target(ElementType.METHOD)
  public @interface ParameterBlockIntegerFieldAnnotation {
    String paramId();

    String paramName() default "";

    String paramHelp() default "";

    boolean canModLocal() default true;

    boolean canModRemote() default true;

    int minValue() default 0;

    int maxValue() default Integer.MAX_VALUE;

    int defaultValue() default 0;
  }

  /** The type of a parameter field. */
  public enum ParameterType {
    INTEGER("integer-param"), BOOLEAN("boolean-param"), STRING("string-param");

    private final String elementName;

    ParameterType(final String elementName) {
      this.elementName = elementName;
    }

    public String getElementName() {
      return elementName;
    }

    static ParameterType forElementName(final String name) {
      for (final ParameterType type : values()) {
        if (type.elementName.equals(name)) {
          return type;
        }
      }
      return null;
    }
  }

  /** One field of a parameter block. */
  public abstract static class Parameter {
    private final String paramId;
    private final String paramName;
    private final String paramHelp;
    private final ParameterType type;

    protected Parameter(final String paramId, final String paramName, final String paramHelp, final ParameterType type) {
      this.paramId = paramId;
      this.paramName = paramName == null ? "" : paramName;
      this.paramHelp = paramHelp == null ? "" : paramHelp;
      this.type = type;
    }

    public String getParamId() {
      return paramId;
    }

    public String getParamName() {
      return paramName;
    }

    public String getParamHelp() {
      return paramHelp;
    }

    public ParameterType getType() {
      return type;
    }

    /** The current value: Long, Boolean or String. */
    public abstract Object getValue();

    public abstract void setValue(Object value);

    public long getLongValue(final long def) {
      final Object value = getValue();
      if (value instanceof Number) {
        return ((Number) value).longValue();
      }
      if (value instanceof String) {
        try {
          return Long.parseLong(((String) value).trim());
        } catch (final NumberFormatException e) {
          return def;
        }
      }
      return def;
    }

    public boolean getBooleanValue(final boolean def) {
      final Object value = getValue();
      if (value instanceof Boolean) {
        return (Boolean) value;
      }
      if (value instanceof String) {
        return "true".equals(value) || "1".equals(value);
      }
      if (value instanceof Number) {
        return ((Number) value).longValue() != 0;
      }
      return def;
    }

    static Object convert(final ParameterType type, final Object value) {
      if (value == null) {
        return null;
      }
      switch (type) {
        case INTEGER:
          return value instanceof Number ? Long.valueOf(((Number) value).longValue()) : Long.valueOf(value.toString().trim());
        case BOOLEAN:
          return value instanceof Boolean ? value : Boolean.valueOf("true".equals(value.toString().trim()) || "1".equals(value.toString().trim()));
        default:
          return value.toString();
      }
    }
  }

  /** A field whose value is stored here (from the data model). */
  public static class StoredParameter extends Parameter {
    private Object value;

    public StoredParameter(final String paramId, final String paramName, final String paramHelp, final ParameterType type, final Object value) {
      super(paramId, paramName, paramHelp, type);
      this.value = convert(type, value);
    }

    @Override
    public synchronized Object getValue() {
      return value;
    }

    @Override
    public synchronized void setValue(final Object value) {
      this.value = convert(getType(), value);
    }
  }

  /** An integer field read through an annotated getter and written through its {@code setX(Long)} setter. */
  public static class ReflectedIntegerParameter extends Parameter {
    private final Object target;
    private final Method getter;
    private final Method setter;
    private final ParameterBlockIntegerFieldAnnotation annotation;

    ReflectedIntegerParameter(final Object target, final Method getter, final ParameterBlockIntegerFieldAnnotation annotation) {
      super(annotation.paramId(), annotation.paramName(), annotation.paramHelp(), ParameterType.INTEGER);
      this.target = target;
      this.getter = getter;
      this.annotation = annotation;
      this.setter = findSetter(target.getClass(), getter.getName());
    }

    private static Method findSetter(final Class<?> cls, final String getterName) {
      final String name = "set" + getterName.substring(getterName.startsWith("is") ? 2 : 3);
      for (final Class<?> type : new Class<?>[] { Long.class, long.class }) {
        try {
          return cls.getMethod(name, type);
        } catch (final NoSuchMethodException e) {
          // try the next form
        }
      }
      return null;
    }

    public boolean isCanModLocal() {
      return annotation.canModLocal();
    }

    public boolean isCanModRemote() {
      return annotation.canModRemote();
    }

    public long getMinValue() {
      return annotation.minValue();
    }

    public long getMaxValue() {
      return annotation.maxValue();
    }

    public long getDefaultValue() {
      return annotation.defaultValue();
    }

    @Override
    public Object getValue() {
      return convert(ParameterType.INTEGER, invoke(getter));
    }

    @Override
    public void setValue(final Object value) {
      if (setter == null) {
        throw new UberRuntimeException("Parameter " + getParamId() + " has no setter");
      }
      invoke(setter, convert(ParameterType.INTEGER, value));
    }

    private Object invoke(final Method method, final Object... args) {
      try {
        method.setAccessible(true);
        return method.invoke(target, args);
      } catch (final InvocationTargetException e) {
        throw new UberRuntimeException(e.getCause(), "Parameter " + getParamId() + ": " + e.getCause());
      } catch (final IllegalAccessException e) {
        throw new UberRuntimeException(e, "Parameter " + getParamId() + " is not accessible");
      }
    }
  }

  /** An option item: its id, security level and parameter block. */
  public static class OptionItem {
    private final String optionId;
    private final SecurityLevel securityLevel;
    private final String paramId;
    private final String paramName;
    private final String paramHelp;
    private final Map<String, Parameter> parameters = new LinkedHashMap<>();

    public OptionItem(final String optionId, final SecurityLevel securityLevel, final String paramId, final String paramName,
        final String paramHelp) {
      this.optionId = optionId;
      this.securityLevel = securityLevel == null ? SecurityLevel.getDefault() : securityLevel;
      this.paramId = paramId;
      this.paramName = paramName == null ? "" : paramName;
      this.paramHelp = paramHelp == null ? "" : paramHelp;
    }

    public String getOptionId() {
      return optionId;
    }

    public SecurityLevel getSecurityLevel() {
      return securityLevel;
    }

    /** The id of the parameter block (complex parameter). */
    public String getParamId() {
      return paramId;
    }

    public String getParamName() {
      return paramName;
    }

    public String getParamHelp() {
      return paramHelp;
    }

    public void addParameter(final Parameter parameter) {
      parameters.put(parameter.getParamId(), parameter);
    }

    public Collection<Parameter> getParameters() {
      return Collections.unmodifiableCollection(parameters.values());
    }

    public Parameter getParameter(final String fieldParamId) {
      return parameters.get(fieldParamId);
    }

    OptionItem copy(final String from, final String to) {
      final OptionItem copy = new OptionItem(rename(optionId, from, to), securityLevel, rename(paramId, from, to), paramName, paramHelp);
      for (final Parameter parameter : parameters.values()) {
        copy.addParameter(new StoredParameter(rename(parameter.getParamId(), from, to), parameter.getParamName(),
            parameter.getParamHelp(), parameter.getType(), parameter.getValue()));
      }
      return copy;
    }
  }

  /** Prefix of RadBlue's own option ids. */
  public static final String RADBLUE_PREFIX = "RB_";

  private final AbstractDevice device;
  private final String optionGroupId;
  private final String optionGroupName;
  private final Map<String, OptionItem> options = new LinkedHashMap<>();

  public OptionGroup(final AbstractDevice device, final String optionGroupId, final String optionGroupName) {
    this.device = device;
    this.optionGroupId = optionGroupId;
    this.optionGroupName = optionGroupName == null ? "" : optionGroupName;
  }

  /** Reads an {@code option-group} element of the EGM data model. */
  public static OptionGroup fromElement(final AbstractDevice device, final Element element) {
    final String groupId = W3CUtils.getAttribute(element, "optionGroupId");
    if (groupId == null) {
      throw new UberRuntimeException("option-group without optionGroupId");
    }
    final OptionGroup group = new OptionGroup(device, groupId, W3CUtils.getAttribute(element, "optionGroupName", ""));
    for (final Element itemElement : W3CUtils.toElementIterator(element, "option-item")) {
      final String optionId = W3CUtils.getAttribute(itemElement, "optionId");
      final String level = W3CUtils.getAttribute(itemElement, "securityLevel");
      final Element block = W3CUtils.getChild(itemElement, "complex-param");
      final OptionItem item = new OptionItem(optionId, level == null ? SecurityLevel.getDefault() : SecurityLevel.getInstance(level),
          block == null ? null : W3CUtils.getAttribute(block, "paramId"),
          block == null ? "" : W3CUtils.getAttribute(block, "paramName", ""),
          block == null ? "" : W3CUtils.getAttribute(block, "paramHelp", ""));
      if (block != null) {
        for (final Element field : W3CUtils.toElementIterator(block)) {
          final String localName = field.getLocalName() != null ? field.getLocalName() : field.getNodeName();
          final ParameterType type = ParameterType.forElementName(localName);
          if (type != null) {
            item.addParameter(new StoredParameter(W3CUtils.getAttribute(field, "paramId"), W3CUtils.getAttribute(field, "paramName", ""),
                W3CUtils.getAttribute(field, "paramHelp", ""), type, W3CUtils.getAttribute(field, "value")));
          }
        }
      }
      group.addOption(item);
    }
    return group;
  }

  public AbstractDevice getDevice() {
    return device;
  }

  public String getOptionGroupId() {
    return optionGroupId;
  }

  public String getOptionGroupName() {
    return optionGroupName;
  }

  public void addOption(final OptionItem item) {
    options.put(item.getOptionId(), item);
  }

  /**
   * Adds the option item that the data object's class declares with {@link ParameterBlockAnnotation}; its fields
   * are the getters marked {@link ParameterBlockIntegerFieldAnnotation}, in name order.
   */
  public void addOption(final G2sOptionParameterData data) {
    final ParameterBlockAnnotation block = data.getClass().getAnnotation(ParameterBlockAnnotation.class);
    if (block == null) {
      throw new UberRuntimeException(data.getClass().getName() + " has no @ParameterBlockAnnotation");
    }
    final OptionItem item = new OptionItem(block.optionId(), block.securityLevel(), block.paramId(), block.paramName(), block.paramHelp());
    final List<Method> getters = new ArrayList<>();
    for (final Method method : data.getClass().getMethods()) {
      if (method.getParameterCount() == 0 && method.isAnnotationPresent(ParameterBlockIntegerFieldAnnotation.class)) {
        getters.add(method);
      }
    }
    getters.sort((a, b) -> a.getName().compareTo(b.getName()));
    for (final Method getter : getters) {
      item.addParameter(new ReflectedIntegerParameter(data, getter, getter.getAnnotation(ParameterBlockIntegerFieldAnnotation.class)));
    }
    addOption(item);
  }

  public Collection<OptionItem> getOptions() {
    return Collections.unmodifiableCollection(options.values());
  }

  public OptionItem getOption(final String optionId) {
    return options.get(optionId);
  }

  /** The option item with its parameter definitions, or null when the group has no such item. */
  public RadBlueOptionItem3 getOption3(final String optionId) {
    final OptionItem item = options.get(optionId);
    return item == null ? null : new RadBlueOptionItem3(item);
  }

  public boolean isEmpty() {
    return options.isEmpty();
  }

  /** The field of the given option item and parameter block, or null. */
  public Parameter getParameter(final String optionId, final String paramBlockId, final String fieldParamId) {
    final OptionItem item = options.get(optionId);
    if (item == null || (paramBlockId != null && !paramBlockId.equals(item.getParamId()))) {
      return null;
    }
    return item.getParameter(fieldParamId);
  }

  /** A copy holding only the given option item ("G2S_all": all items), or null when there is no such item. */
  public OptionGroup select(final String optionId) {
    final OptionGroup copy = new OptionGroup(device, optionGroupId, optionGroupName);
    for (final OptionItem item : options.values()) {
      if ("G2S_all".equals(optionId) || item.getOptionId().equals(optionId)) {
        copy.options.put(item.getOptionId(), item);
      }
    }
    return copy.isEmpty() && !"G2S_all".equals(optionId) ? null : copy;
  }

  /** A copy (values copied) in which every id starting with {@code from} starts with {@code to} instead. */
  public OptionGroup copyWithPrefix(final String from, final String to) {
    final OptionGroup copy = new OptionGroup(device, rename(optionGroupId, from, to), optionGroupName);
    for (final OptionItem item : options.values()) {
      copy.addOption(item.copy(from, to));
    }
    return copy;
  }

  static String rename(final String id, final String from, final String to) {
    return id != null && id.startsWith(from) ? to + id.substring(from.length()) : id;
  }

  /** Writes the group in its data-model form (prefix edm). */
  public void toXML(final UberStringBuilder sb) {
    sb.append("  <edm:option-group edm:optionGroupId=\"" + AbstractDevice.escape(optionGroupId) + "\" edm:optionGroupName=\""
        + AbstractDevice.escape(optionGroupName) + "\">\n");
    for (final OptionItem item : options.values()) {
      sb.append("    <edm:option-item edm:optionId=\"" + AbstractDevice.escape(item.getOptionId()) + "\" edm:securityLevel=\""
          + item.getSecurityLevel().getFacet() + "\">\n");
      if (item.getParamId() != null) {
        sb.append("      <edm:complex-param edm:paramId=\"" + AbstractDevice.escape(item.getParamId()) + "\" edm:paramName=\""
            + AbstractDevice.escape(item.getParamName()) + "\" edm:paramHelp=\"" + AbstractDevice.escape(item.getParamHelp()) + "\">\n");
        for (final Parameter parameter : item.getParameters()) {
          final Object value = parameter.getValue();
          sb.append("        <edm:" + parameter.getType().getElementName() + " edm:paramId=\"" + AbstractDevice.escape(parameter.getParamId())
              + "\"" + (parameter.getParamName().isEmpty() ? "" : " edm:paramName=\"" + AbstractDevice.escape(parameter.getParamName()) + "\"")
              + (value == null ? "" : " edm:value=\"" + AbstractDevice.escape(value.toString()) + "\"") + "/>\n");
        }
        sb.append("      </edm:complex-param>\n");
      }
      sb.append("    </edm:option-item>\n");
    }
    sb.append("  </edm:option-group>\n");
  }

  @Override
  public String toString() {
    return "OptionGroup(" + optionGroupId + ", " + options.keySet() + ")";
  }
}
