// Stand-in for the base toolkit (not in the repo, not served): the G2S printer.printLogList command as received, called members only.
package com.radblue.gsa.g2s.commands.printer;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class PrinterPrintLogList extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public PrinterPrintLogList(final G2sMessage message)
  {
    super("printer", "printLogList", message);
  }
}
