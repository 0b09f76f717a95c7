// Stand-in for the base toolkit (not in the repo, not served): the G2S idReader.idReaderProfile command as received, called members only.
package com.radblue.gsa.g2s.commands.idreader;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class IdReaderIdReaderProfile extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public IdReaderIdReaderProfile(final G2sMessage message)
  {
    super("idReader", "idReaderProfile", message);
  }
}
