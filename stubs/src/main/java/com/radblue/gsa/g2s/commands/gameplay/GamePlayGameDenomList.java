// Stand-in for the base toolkit (not in the repo, not served): the G2S gamePlay.gameDenomList command as received, called members only.
package com.radblue.gsa.g2s.commands.gameplay;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.datamodel.bindings.G2sGameDenom;
import com.radblue.gsa.g2s.datamodel.bindings.G2sGameDenomImpl;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

public class GamePlayGameDenomList extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public GamePlayGameDenomList(final G2sMessage message)
  {
    super("gamePlay", "gameDenomList", message);
  }

  /** The gameDenom children (denomId; active, absent = true), in document order. */
  public List<G2sGameDenom> getGameDenoms()
  {
    final List<G2sGameDenom> denoms = new ArrayList<>();
    for (final Element element : W3CUtils.toElementIterator(getCommandNode(), "gameDenom"))
    {
      denoms.add(new G2sGameDenomImpl(G2sDomBuilder.fetchAttribute(element, "denomId", G2sDenomId.ZERO),
          W3CUtils.getAttribute(element, "active", true)));
    }
    return denoms;
  }
}
