package com.dravidor.gsa.g2s.commands;

/**
 * The Interface GtkCommands.
 */
public interface GtkCommands
{

  /** The Constant GTK_NAMESPACE_TAG. */
  String GTK_NAMESPACE_TAG = "gtk";

}
