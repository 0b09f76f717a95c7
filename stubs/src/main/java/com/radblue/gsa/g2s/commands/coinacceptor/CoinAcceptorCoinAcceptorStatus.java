// Stand-in for the base toolkit (not in the repo, not served): the G2S coinAcceptor.coinAcceptorStatus command as received, called members only.
package com.radblue.gsa.g2s.commands.coinacceptor;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class CoinAcceptorCoinAcceptorStatus extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public CoinAcceptorCoinAcceptorStatus(final G2sMessage message)
  {
    super("coinAcceptor", "coinAcceptorStatus", message);
  }
}
