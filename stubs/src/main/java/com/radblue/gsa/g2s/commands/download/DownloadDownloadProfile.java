// Stand-in for the base toolkit (not in the repo, not served): the G2S download.downloadProfile command as received, called members only.
package com.radblue.gsa.g2s.commands.download;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class DownloadDownloadProfile extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public DownloadDownloadProfile(final G2sMessage message)
  {
    super("download", "downloadProfile", message);
  }
}
