// Stand-in for the base toolkit (not in the repo, not served): the G2S coinAcceptor.coinAcceptorProfile command as received, called members only.
package com.radblue.gsa.g2s.commands.coinacceptor;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class CoinAcceptorCoinAcceptorProfile extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public CoinAcceptorCoinAcceptorProfile(final G2sMessage message)
  {
    super("coinAcceptor", "coinAcceptorProfile", message);
  }
}
