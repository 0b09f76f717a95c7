// Stand-in for the base toolkit (not in the repo, not served): the G2S download.moduleList command as received, called members only.
package com.radblue.gsa.g2s.commands.download;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class DownloadModuleList extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public DownloadModuleList(final G2sMessage message)
  {
    super("download", "moduleList", message);
  }
}
