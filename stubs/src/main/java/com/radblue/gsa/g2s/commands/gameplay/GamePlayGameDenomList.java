// Stand-in for the base toolkit (not in the repo, not served): the G2S gamePlay.gameDenomList command, called members only.
package com.radblue.gsa.g2s.commands.gameplay;

import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.datamodel.bindings.G2sGameDenom;
import com.radblue.gsa.g2s.datamodel.bindings.G2sGameDenomImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

public class GamePlayGameDenomList extends G2sGenericCommand implements EgmResponse
{
  private final List<G2sGameDenom> gameDenoms = readGameDenoms();

  @ClassUtil.NewInstanceConstructor
  public GamePlayGameDenomList(final G2sMessage message)
  {
    super("gamePlay", "gameDenomList", message);
  }

  /** The EGM's answer listing the denominations of its game play device. */
  public GamePlayGameDenomList(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device, final List<G2sGameDenom> denoms)
  {
    super(schemaVersion, source, destination, device, "gamePlay", "gameDenomList", content(schemaVersion, denoms));
  }

  private static Element content(final G2SSchemaVersion schemaVersion, final List<G2sGameDenom> denoms)
  {
    final Document document = W3CUtils.newDocument();
    final Element list = G2sDomBuilder.createElement(schemaVersion, "base", document, "gameDenomList");
    for (final G2sGameDenom denom : denoms)
    {
      final Element element = G2sDomBuilder.createElement(schemaVersion, "base", document, "gameDenom");
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "denomId", denom.getDenomId());
      G2sDomBuilder.attachAttribute(schemaVersion, "base", element, "active", denom.isActive());
      list.appendChild(element);
    }
    return list;
  }

  /** The gameDenom children (denomId; active, absent = true), in document order; the same objects on each call. */
  public List<G2sGameDenom> getGameDenoms()
  {
    return Collections.unmodifiableList(gameDenoms);
  }

  private List<G2sGameDenom> readGameDenoms()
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
