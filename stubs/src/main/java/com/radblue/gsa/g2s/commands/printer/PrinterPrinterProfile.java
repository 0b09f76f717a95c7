// Stand-in for the base toolkit (not in the repo, not served): the G2S printer.printerProfile command as received, called members only.
package com.radblue.gsa.g2s.commands.printer;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class PrinterPrinterProfile extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public PrinterPrinterProfile(final G2sMessage message)
  {
    super("printer", "printerProfile", message);
  }
}
