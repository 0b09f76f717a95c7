// Stand-in for the base toolkit (not in the repo, not served): an option item of a device option group seen with its parameter definitions, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.SecurityLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An option item of an {@link OptionGroup} with the definition of its parameter: a {@link ComplexOptionParameter}
 * (the item's parameter block) whose fields are {@link SimpleOptionParameter}s. The values are the item's own, so
 * a change through a field is seen by the device.
 */
public class RadBlueOptionItem3 {

  /** The definition of a parameter: its id, name and help text. */
  public abstract static class OptionParameter {
    private final String paramId;
    private final String paramName;
    private final String paramHelp;

    protected OptionParameter(final String paramId, final String paramName, final String paramHelp) {
      this.paramId = paramId;
      this.paramName = paramName == null ? "" : paramName;
      this.paramHelp = paramHelp == null ? "" : paramHelp;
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

    @Override
    public String toString() {
      return getClass().getSimpleName() + "(" + paramId + ")";
    }
  }

  /** A parameter block: a parameter made of fields. */
  public static class ComplexOptionParameter extends OptionParameter {
    private final List<SimpleOptionParameter> parameters = new ArrayList<>();

    public ComplexOptionParameter(final String paramId, final String paramName, final String paramHelp) {
      super(paramId, paramName, paramHelp);
    }

    void add(final SimpleOptionParameter parameter) {
      parameters.add(parameter);
    }

    public List<SimpleOptionParameter> getParameters() {
      return Collections.unmodifiableList(parameters);
    }

    /** The field with this id, or null. */
    public SimpleOptionParameter getParameter(final String fieldParamId) {
      for (final SimpleOptionParameter parameter : parameters) {
        if (parameter.getParamId().equals(fieldParamId)) {
          return parameter;
        }
      }
      return null;
    }
  }

  /** A field of a parameter block (integer, boolean or string), read and written through the option item. */
  public static class SimpleOptionParameter extends OptionParameter {
    private final OptionGroup.Parameter parameter;

    public SimpleOptionParameter(final OptionGroup.Parameter parameter) {
      super(parameter.getParamId(), parameter.getParamName(), parameter.getParamHelp());
      this.parameter = parameter;
    }

    public OptionGroup.ParameterType getType() {
      return parameter.getType();
    }

    public Object getValue() {
      return parameter.getValue();
    }

    public void setValue(final Object value) {
      parameter.setValue(value);
    }
  }

  private final OptionGroup.OptionItem item;
  private final OptionParameter definition;

  public RadBlueOptionItem3(final OptionGroup.OptionItem item) {
    this.item = item;
    if (item.getParamId() == null) {
      this.definition = null;
    } else {
      final ComplexOptionParameter block = new ComplexOptionParameter(item.getParamId(), item.getParamName(), item.getParamHelp());
      for (final OptionGroup.Parameter parameter : item.getParameters()) {
        block.add(new SimpleOptionParameter(parameter));
      }
      this.definition = block;
    }
  }

  public String getOptionId() {
    return item.getOptionId();
  }

  public SecurityLevel getSecurityLevel() {
    return item.getSecurityLevel();
  }

  /** The definition of the item's parameter (its parameter block), or null when the item has none. */
  public OptionParameter getDefinition() {
    return definition;
  }

  public OptionGroup.OptionItem getOptionItem() {
    return item;
  }

  @Override
  public String toString() {
    return "RadBlueOptionItem3(" + item.getOptionId() + ", " + definition + ")";
  }
}
