// Stand-in for the base toolkit (not in the repo, not served): marks a panel that can be shown in a dialog, called members only.
package com.radblue.common.gui.dialogs;

public interface InterfaceDialogable {
}
