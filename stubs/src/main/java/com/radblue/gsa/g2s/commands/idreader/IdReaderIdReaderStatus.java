// Stand-in for the base toolkit (not in the repo, not served): the G2S idReader.idReaderStatus command as received, called members only.
package com.radblue.gsa.g2s.commands.idreader;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class IdReaderIdReaderStatus extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public IdReaderIdReaderStatus(final G2sMessage message)
  {
    super("idReader", "idReaderStatus", message);
  }
}
