// Stand-in for the base toolkit (not in the repo, not served): the G2S central.centralOutcome command, called members only.
package com.radblue.gsa.g2s.commands.central;

import com.radblue.gsa.g2s.commands.HostResponse;
import com.radblue.gsa.g2s.commands.TransactionCommand;
import com.radblue.gsa.g2s.core.enums.OutcomeReference;
import com.radblue.gsa.g2s.core.enums.OutcomeType;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.central.G2sCentralOutcome;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.W3CUtils;

/**
 * Host response with the outcomes of a getCentralOutcome: base attribute transactionId and one outcome child per
 * outcome (element built by the hook {@link #createOutcomeElement}); decoding takes every child element as an outcome.
 * Outcome attributes (base namespace): outcomeId, gameSetId, subSetId, outcomeReference, outcomeType [omit STANDARD],
 * outcomeValue [omit 0], winLevelIndex [omit 0], lookupReference [omit ""].
 */
public class CentralCentralOutcome extends CentralCommand implements HostResponse, TransactionCommand
{
  public static final String COMMAND_NAME = "centralOutcome";

  private final long transactionId;
  private final List<G2sCentralOutcomeImpl> outcomes;

  @SuppressWarnings("rawtypes")
  public CentralCentralOutcome(final G2sCommandDevice device, final long transactionId, final Collection outcomes)
  {
    super(device, COMMAND_NAME);
    this.transactionId = transactionId;
    this.outcomes = copy(outcomes);
  }

  @SuppressWarnings("rawtypes")
  public CentralCentralOutcome(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device, final long transactionId,
      final Collection outcomes)
  {
    super(schemaVersion, source, destination, device, COMMAND_NAME);
    this.transactionId = transactionId;
    this.outcomes = copy(outcomes);
  }

  public CentralCentralOutcome(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public CentralCentralOutcome(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode,
      final XmlContent xml)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
    this.transactionId = getAttribute("base", commandNode, "transactionId", 0L);
    this.outcomes = new ArrayList<>();
    for (final Element element : W3CUtils.toElementIterator(commandNode))
    {
      this.outcomes.add(new G2sCentralOutcomeImpl(this, element));
    }
  }

  @SuppressWarnings("rawtypes")
  private List<G2sCentralOutcomeImpl> copy(final Collection outcomes)
  {
    final List<G2sCentralOutcomeImpl> result = new ArrayList<>();
    if (outcomes != null)
    {
      for (final Object outcome : outcomes)
      {
        result.add(new G2sCentralOutcomeImpl(this, (G2sCentralOutcome) outcome));
      }
    }
    return result;
  }

  @Override
  public long getTransactionId()
  {
    return this.transactionId;
  }

  /** The outcomes as read or given (base view; vendor subclasses keep their own list). */
  public Collection<? extends G2sCentralOutcome> getCentralOutcomes()
  {
    return Collections.unmodifiableList(this.outcomes);
  }

  /**
   * The outcomes as the EGM uses them (what it awards). The base view is {@link #getCentralOutcomes()}; a vendor
   * subclass overrides this with its own outcome type.
   */
  public Collection<? extends G2sCentralOutcome> getOutcomes()
  {
    return getCentralOutcomes();
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    addAttribute("base", commandElement, "transactionId", this.transactionId);
    for (final G2sCentralOutcome outcome : this.outcomes)
    {
      commandElement.appendChild(createOutcomeElement(document, "base", "outcome", outcome));
    }
  }

  /** Builds one outcome element (in the tag's namespace) with the base outcome attributes. */
  protected Element createOutcomeElement(final Document document, final String tag, final String elementName,
      final G2sCentralOutcome outcome)
  {
    final Element element = createElement(tag, document, elementName);
    addAttribute("base", element, "outcomeId", outcome.getOutcomeId());
    addAttribute("base", element, "gameSetId", outcome.getGameSetId());
    addAttribute("base", element, "subSetId", outcome.getSubSetId());
    addAttribute("base", element, "outcomeReference", outcome.getOutcomeReference());
    addAttribute("base", element, "outcomeType", outcome.getOutcomeType(), OutcomeType.STANDARD);
    addAttribute("base", element, "outcomeValue", outcome.getOutcomeValue(), G2sMeterValue.ZERO);
    addAttribute("base", element, "winLevelIndex", outcome.getWinLevelIndex(), 0L);
    addAttribute("base", element, "lookupReference", outcome.getLookupReference(), "");
    return element;
  }

  /** One central outcome, read from an outcome element of its owner command or copied. */
  public static class G2sCentralOutcomeImpl implements G2sCentralOutcome
  {
    private final long outcomeId;
    private final long gameSetId;
    private final long subSetId;
    private final OutcomeReference outcomeReference;
    private final OutcomeType outcomeType;
    private final G2sMeterValue outcomeValue;
    private final int winLevelIndex;
    private final String lookupReference;

    public G2sCentralOutcomeImpl(final CentralCentralOutcome owner, final Element root)
    {
      this.outcomeId = owner.getAttribute("base", root, "outcomeId", 0L);
      this.gameSetId = owner.getAttribute("base", root, "gameSetId", 0L);
      this.subSetId = owner.getAttribute("base", root, "subSetId", 0L);
      this.outcomeReference = owner.getAttribute("base", root, "outcomeReference", OutcomeReference.class,
          OutcomeReference.getDefault());
      this.outcomeType = owner.getAttribute("base", root, "outcomeType", OutcomeType.class, OutcomeType.STANDARD);
      this.outcomeValue = owner.getAttribute("base", root, "outcomeValue", G2sMeterValue.ZERO);
      this.winLevelIndex = (int) owner.getAttribute("base", root, "winLevelIndex", 0L);
      this.lookupReference = owner.getAttribute("base", root, "lookupReference", "");
    }

    /** Reads an outcome element by local attribute names (any namespace), e.g. inside a centralLog entry. */
    public G2sCentralOutcomeImpl(final Element root)
    {
      this.outcomeId = W3CUtils.getAttribute(root, "outcomeId", 0L);
      this.gameSetId = W3CUtils.getAttribute(root, "gameSetId", 0L);
      this.subSetId = W3CUtils.getAttribute(root, "subSetId", 0L);
      this.outcomeReference = G2sDomBuilder.fromText(W3CUtils.getAttribute(root, "outcomeReference"),
          OutcomeReference.class, OutcomeReference.getDefault());
      this.outcomeType = G2sDomBuilder.fromText(W3CUtils.getAttribute(root, "outcomeType"), OutcomeType.class,
          OutcomeType.STANDARD);
      this.outcomeValue = G2sDomBuilder.fetchAttribute(root, "outcomeValue", G2sMeterValue.ZERO);
      this.winLevelIndex = W3CUtils.getAttribute(root, "winLevelIndex", 0);
      this.lookupReference = W3CUtils.getAttribute(root, "lookupReference", "");
    }

    public G2sCentralOutcomeImpl(final CentralCentralOutcome owner, final G2sCentralOutcome outcome)
    {
      this.outcomeId = outcome.getOutcomeId();
      this.gameSetId = outcome.getGameSetId();
      this.subSetId = outcome.getSubSetId();
      this.outcomeReference = outcome.getOutcomeReference();
      this.outcomeType = outcome.getOutcomeType() == null ? OutcomeType.STANDARD : outcome.getOutcomeType();
      this.outcomeValue = outcome.getOutcomeValue() == null ? G2sMeterValue.ZERO : outcome.getOutcomeValue();
      this.winLevelIndex = outcome.getWinLevelIndex();
      this.lookupReference = outcome.getLookupReference() == null ? "" : outcome.getLookupReference();
    }

    @Override
    public long getOutcomeId()
    {
      return this.outcomeId;
    }

    @Override
    public long getGameSetId()
    {
      return this.gameSetId;
    }

    @Override
    public long getSubSetId()
    {
      return this.subSetId;
    }

    @Override
    public OutcomeReference getOutcomeReference()
    {
      return this.outcomeReference;
    }

    @Override
    public OutcomeType getOutcomeType()
    {
      return this.outcomeType;
    }

    @Override
    public G2sMeterValue getOutcomeValue()
    {
      return this.outcomeValue;
    }

    @Override
    public int getWinLevelIndex()
    {
      return this.winLevelIndex;
    }

    @Override
    public String getLookupReference()
    {
      return this.lookupReference;
    }

    @Override
    public boolean equals(final Object other)
    {
      if (!(other instanceof G2sCentralOutcomeImpl))
      {
        return false;
      }
      final G2sCentralOutcomeImpl o = (G2sCentralOutcomeImpl) other;
      return this.outcomeId == o.outcomeId && this.gameSetId == o.gameSetId && this.subSetId == o.subSetId
          && this.outcomeReference == o.outcomeReference && this.outcomeType == o.outcomeType
          && Objects.equals(this.outcomeValue, o.outcomeValue) && this.winLevelIndex == o.winLevelIndex
          && Objects.equals(this.lookupReference, o.lookupReference);
    }

    @Override
    public int hashCode()
    {
      return Objects.hash(this.outcomeId, this.gameSetId, this.subSetId, this.outcomeValue);
    }

    @Override
    public String toString()
    {
      return "Outcome(outcomeId=" + this.outcomeId + ", gameSetId=" + this.gameSetId + ", subSetId=" + this.subSetId
          + ", reference=" + this.outcomeReference + ", type=" + this.outcomeType + ", value=" + this.outcomeValue
          + ", winLevelIndex=" + this.winLevelIndex + ", lookupReference=" + this.lookupReference + ")";
    }
  }
}
