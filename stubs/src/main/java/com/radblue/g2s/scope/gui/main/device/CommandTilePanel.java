// Stand-in for the base toolkit (not in the repo, not served): base of the Scope's command panels (input controls, filing cabinet, Send), called members only.
package com.radblue.g2s.scope.gui.main.device;

import com.jidesoft.combobox.DateComboBox;
import com.radblue.common.gui.common.LabeledControlPanel;
import com.radblue.common.gui.common.NumericIntegerSpinner;
import com.radblue.common.gui.swing.IntegerTextField;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.devices.AbstractDevice;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.AbstractButton;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.text.JTextComponent;

import uber.prime.logger.LoggerFacade;
import uber.prime.types.Displayable;

/**
 * A panel that edits one command for one device. The subclass builds its controls in its constructor or in
 * {@link #getMainControl()}, which {@link #buildMainControl()} calls once after construction (also when the panel is
 * first shown or converted) and puts in the centre. Controls made by the create helpers carry their label for
 * {@link LabeledControlPanel}; those made with a key start from the value last saved under that key for the command
 * class (the filing cabinet, kept for the run): {@link #setParamValue} records a control's value, {@link #saveParams}
 * files the recorded values. Send: {@link #send(AbstractDevice)} converts with {@link #convertControlToPojo} and hands
 * the command to the panel's sender, else the default sender.
 */
public abstract class CommandTilePanel extends JPanel implements CommandControlPanel {
  private static final long serialVersionUID = 1L;
  private static final Map<String, Map<String, Object>> FILING_CABINET = new ConcurrentHashMap<>();
  private static volatile CommandSender defaultSender;

  private final transient AbstractDevice device;
  private final Class<? extends AbstractG2SCommand> commandClass;
  private final Map<String, Object> params = new LinkedHashMap<>();
  private transient CommandSender sender;
  private transient Exception lastSendFailure;
  private boolean built;

  protected CommandTilePanel(final AbstractDevice device, final Class<? extends AbstractG2SCommand> commandClass) {
    this.device = device;
    this.commandClass = commandClass;
  }

  /** The sender of every panel without its own (the Scope sets it once). */
  public static void setDefaultSender(final CommandSender sender) {
    defaultSender = sender;
  }

  public AbstractDevice getDevice() {
    return device;
  }

  public Class<? extends AbstractG2SCommand> getCommandClass() {
    return commandClass;
  }

  /** The panel's input control; null (the default) when the panel built its content itself. */
  public JComponent getMainControl() {
    return null;
  }

  /** Builds the content once: adds {@link #getMainControl()} (when not null) in the centre. */
  public void buildMainControl() {
    if (built) {
      return;
    }
    final JComponent main = getMainControl();
    if (main != null && main != this) {
      if (!(getLayout() instanceof BorderLayout)) {
        setLayout(new BorderLayout());
      }
      add(main, BorderLayout.CENTER);
    }
    built = true;
  }

  @Override
  public void addNotify() {
    buildMainControl();
    super.addNotify();
  }

  /** The command the controls make for the target device. */
  protected abstract AbstractG2SCommand convertControlToPojo(AbstractDevice targetDevice) throws Exception;

  @Override
  public AbstractG2SCommand toCommand(final AbstractDevice targetDevice) throws Exception {
    buildMainControl();
    return convertControlToPojo(targetDevice);
  }

  @Override
  public AbstractG2SCommand send(final AbstractDevice targetDevice) throws Exception {
    final CommandSender target = sender != null ? sender : defaultSender;
    if (target == null) {
      throw new IllegalStateException("No sender set for " + getClass().getSimpleName());
    }
    final AbstractG2SCommand command = toCommand(targetDevice);
    target.send(command);
    return command;
  }

  /** Sends to the panel's own device. */
  public AbstractG2SCommand send() throws Exception {
    return send(device);
  }

  @Override
  public void setSender(final CommandSender sender) {
    this.sender = sender;
  }

  /** A Send button: sends to the panel's device; a failure is logged, kept ({@link #getLastSendFailure}) and shown. */
  public JButton createSendButton() {
    final JButton button = new JButton("Send");
    button.addActionListener(e -> {
      try {
        lastSendFailure = null;
        send();
      } catch (final Exception ex) {
        lastSendFailure = ex;
        LoggerFacade.errorf(ex, "Sending %s failed", commandClass.getSimpleName());
        if (!GraphicsEnvironment.isHeadless()) {
          JOptionPane.showMessageDialog(this, String.valueOf(ex), "Send failed", JOptionPane.ERROR_MESSAGE);
        }
      }
    });
    return button;
  }

  /** The failure of the last Send button press, or null when it sent. */
  public Exception getLastSendFailure() {
    return lastSendFailure;
  }

  // ------------------------------------------------------------------------------------------------
  // filing cabinet

  /** Records the control's current value under the key (spinner, combo, date, check box or text field). */
  protected void setParamValue(final String key, final Component control) {
    final Object value;
    if (control instanceof DateComboBox) {
      value = ((DateComboBox) control).getCalendar();
    } else if (control instanceof NumericIntegerSpinner) {
      value = ((NumericIntegerSpinner) control).getCurrentValue();
    } else if (control instanceof JSpinner) {
      value = ((JSpinner) control).getValue();
    } else if (control instanceof IntegerTextField) {
      value = ((IntegerTextField) control).getIntValue();
    } else if (control instanceof JTextComponent) {
      value = ((JTextComponent) control).getText();
    } else if (control instanceof JComboBox) {
      value = ((JComboBox<?>) control).getSelectedItem();
    } else if (control instanceof AbstractButton) {
      value = ((AbstractButton) control).isSelected();
    } else {
      throw new IllegalArgumentException("No value to record from " + control);
    }
    params.put(key, value);
  }

  /** Files the recorded values for the command class. */
  protected void saveParams() {
    FILING_CABINET.computeIfAbsent(commandClass.getName(), k -> new ConcurrentHashMap<>()).putAll(params);
  }

  /** The value last filed under the key for this panel's command class, or null. */
  public Object getSavedParam(final String key) {
    final Map<String, Object> saved = key == null ? null : FILING_CABINET.get(commandClass.getName());
    return saved == null ? null : saved.get(key);
  }

  // ------------------------------------------------------------------------------------------------
  // controls

  protected <E extends Enum<E>> JComboBox<E> createJComboBox(final Class<E> type, final E value, final String label,
      final String key) {
    final JComboBox<E> combo = new JComboBox<>(type.getEnumConstants());
    combo.setRenderer(new DefaultListCellRenderer() {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getListCellRendererComponent(final JList<?> list, final Object item, final int index,
          final boolean selected, final boolean focus) {
        return super.getListCellRendererComponent(list,
            item instanceof Displayable ? ((Displayable) item).toDisplayable() : item, index, selected, focus);
      }
    });
    final Object saved = getSavedParam(key);
    combo.setSelectedItem(type.isInstance(saved) ? saved : value);
    return labeled(combo, label);
  }

  protected NumericIntegerSpinner createNumericIntegerSpinner(final String label, final int value, final int min,
      final int max, final int step) {
    return createNumericIntegerSpinner(label, value, min, max, step, null);
  }

  protected NumericIntegerSpinner createNumericIntegerSpinner(final String label, final int value, final int min,
      final int max, final int step, final String key) {
    final int start = savedInt(key, value);
    return labeled(new NumericIntegerSpinner(start >= min && start <= max ? start : value, min, max, step), label);
  }

  protected IntegerTextField createIntegerTextField(final String label, final int value, final String key) {
    return labeled(new IntegerTextField(savedInt(key, value)), label);
  }

  protected DateComboBox createDateComboBox(final String label, final boolean showTime, final DateFormat format,
      final String timePattern, final Calendar value) {
    final DateComboBox box = new DateComboBox();
    box.setFormat(format);
    box.setTimeDisplayed(showTime);
    box.setTimeFormat(timePattern);
    box.setCalendar(value);
    return labeled(box, label);
  }

  protected JCheckBox createJCheckBox(final String label, final String text, final boolean selected,
      final String key) {
    final Object saved = getSavedParam(key);
    return labeled(new JCheckBox(text, saved instanceof Boolean ? (Boolean) saved : selected), label);
  }

  private int savedInt(final String key, final int value) {
    final Object saved = getSavedParam(key);
    return saved instanceof Integer ? (Integer) saved : value;
  }

  private static <C extends JComponent> C labeled(final C control, final String label) {
    LabeledControlPanel.setLabel(control, label);
    return control;
  }
}
