// Stand-in for the base toolkit (not in the repo, not served): the commands the Scope offers per device class, called members only.
package com.radblue.g2s.scope.gui.main.device;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.enums.DeviceClass;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Per device class, the registered commands in registration order, each with the panel class that edits it, or none
 * (the Scope then builds the command from the device alone). A command class is registered at most once per device
 * class: registering it again replaces the entry in place. Thread-safe.
 */
public class CommandRegistry {
  private final Map<DeviceClass, List<Entry>> entries = new LinkedHashMap<>();

  public synchronized void register(final DeviceClass deviceClass,
      final Class<? extends AbstractG2SCommand> commandClass, final Class<?> panelClass) {
    if (deviceClass == null || commandClass == null) {
      throw new IllegalArgumentException("A command registration needs the device class and the command class");
    }
    final List<Entry> list = entries.computeIfAbsent(deviceClass, dc -> new ArrayList<>());
    final Entry entry = new Entry(deviceClass, commandClass, panelClass);
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).commandClass == commandClass) {
        list.set(i, entry);
        return;
      }
    }
    list.add(entry);
  }

  /** Removes the command class from every device class; returns how many entries went. */
  public synchronized int remove(final Class<? extends AbstractG2SCommand> commandClass) {
    int removed = 0;
    for (final List<Entry> list : entries.values()) {
      final int before = list.size();
      list.removeIf(entry -> entry.commandClass == commandClass);
      removed += before - list.size();
    }
    return removed;
  }

  /** Removes every entry whose command element name is this (e.g. "masterReset"); returns how many went. */
  public synchronized int remove(final String commandName) {
    int removed = 0;
    for (final List<Entry> list : entries.values()) {
      final int before = list.size();
      list.removeIf(entry -> entry.commandName.equals(commandName));
      removed += before - list.size();
    }
    return removed;
  }

  /** The device class's entries in registration order (a copy; empty when none). */
  public synchronized List<Entry> getCommands(final DeviceClass deviceClass) {
    final List<Entry> list = entries.get(deviceClass);
    return list == null ? new ArrayList<>() : new ArrayList<>(list);
  }

  /** The device classes that have entries, in first-registration order. */
  public synchronized List<DeviceClass> getDeviceClasses() {
    final List<DeviceClass> result = new ArrayList<>();
    entries.forEach((deviceClass, list) -> {
      if (!list.isEmpty()) {
        result.add(deviceClass);
      }
    });
    return result;
  }

  /** The device class's entry for the command element name, or null. */
  public synchronized Entry lookup(final DeviceClass deviceClass, final String commandName) {
    for (final Entry entry : getCommands(deviceClass)) {
      if (entry.commandName.equals(commandName)) {
        return entry;
      }
    }
    return null;
  }

  /**
   * The command element name of a command class: its {@link AnnotationGSACommand#frameKey()}, else its static
   * COMMAND_NAME, else the simple name less its G2S class prefix (the package name), first letter lower case.
   */
  public static String commandName(final Class<?> commandClass) {
    final AnnotationGSACommand annotation = commandClass.getAnnotation(AnnotationGSACommand.class);
    if (annotation != null && !annotation.frameKey().isEmpty()) {
      return annotation.frameKey();
    }
    try {
      final Field field = commandClass.getField("COMMAND_NAME");
      if (Modifier.isStatic(field.getModifiers()) && field.get(null) instanceof String) {
        return (String) field.get(null);
      }
    } catch (final ReflectiveOperationException e) {
      // no COMMAND_NAME: fall back to the simple name
    }
    final String name = commandClass.getSimpleName();
    final String pkg = commandClass.getPackage() == null ? "" : commandClass.getPackage().getName();
    final String prefix = pkg.substring(pkg.lastIndexOf('.') + 1);
    final int start = name.regionMatches(true, 0, prefix, 0, prefix.length()) ? prefix.length() : 0;
    return start < name.length() ? Character.toLowerCase(name.charAt(start)) + name.substring(start + 1) : name;
  }

  @Override
  public synchronized String toString() {
    return "CommandRegistry" + entries;
  }

  /** One registered command. */
  public static final class Entry {
    private final DeviceClass deviceClass;
    private final Class<? extends AbstractG2SCommand> commandClass;
    private final Class<?> panelClass;
    private final String commandName;

    Entry(final DeviceClass deviceClass, final Class<? extends AbstractG2SCommand> commandClass,
        final Class<?> panelClass) {
      this.deviceClass = deviceClass;
      this.commandClass = commandClass;
      this.panelClass = panelClass;
      this.commandName = commandName(commandClass);
    }

    public DeviceClass getDeviceClass() {
      return deviceClass;
    }

    public Class<? extends AbstractG2SCommand> getCommandClass() {
      return commandClass;
    }

    /** The panel class, or null when the command has no panel of its own. */
    public Class<?> getPanelClass() {
      return panelClass;
    }

    public String getCommandName() {
      return commandName;
    }

    @Override
    public String toString() {
      return commandName + (panelClass == null ? "" : " [" + panelClass.getSimpleName() + "]");
    }
  }
}
