// Stand-in for the base toolkit (not in the repo, not served): fast (raw text) eventReport payload types, called members only.
package com.radblue.gsa.g2s.commands.eventhandler;

import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;

import org.w3c.dom.Element;

import uber.prime.types.UberStringBuilder;
import uber.prime.types.XmlContent;
import uber.prime.utils.W3CUtils;

/**
 * An eventReport whose payload (transaction log entries, device status) is written as raw XML text rather than DOM.
 * Fragments use the prefix "G" for the G2S namespace, bound by the enclosing eventReport element; vendor prefixes
 * (e.g. "K") are declared inside the fragment.
 */
public abstract class EventHandlerEventReportFast
{
  /** Prefix bound to the G2S namespace by the enclosing report. */
  public static final String G2S_PREFIX = "G";

  protected EventHandlerEventReportFast()
  {
  }

  /** Parses a fragment with the "G" prefix bound to the schema's G2S namespace; returns its root element. */
  public static Element parseFragment(final G2SSchemaVersion schemaVersion, final XmlContent content)
  {
    final String xml = "<" + G2S_PREFIX + ":fragment xmlns:" + G2S_PREFIX + "=\""
        + schemaVersion.getNamespace("base").getNamespaceURI() + "\">" + content + "</" + G2S_PREFIX + ":fragment>";
    final Element wrapper = W3CUtils.parse(xml).getDocumentElement();
    for (final Element child : W3CUtils.toElementIterator(wrapper))
    {
      return child;
    }
    throw new IllegalArgumentException("Empty fragment");
  }

  /** A transaction (log entry) payload for one device. */
  public static class FastTransactionInfo
  {
    private final G2sDeviceIdentifier device;
    private final long transactionId;
    private final XmlContent content;

    public FastTransactionInfo(final G2sDeviceIdentifier device, final long transactionId, final XmlContent content)
    {
      this.device = device;
      this.transactionId = transactionId;
      this.content = content;
    }

    public G2sDeviceIdentifier getDevice()
    {
      return this.device;
    }

    public long getTransactionId()
    {
      return this.transactionId;
    }

    public XmlContent getXmlContent()
    {
      return this.content;
    }

    /** The fragment parsed (the "G" prefix bound to the schema's G2S namespace). */
    public Element toElement(final G2SSchemaVersion schemaVersion)
    {
      return parseFragment(schemaVersion, this.content);
    }

    @Override
    public String toString()
    {
      return "FastTransactionInfo(transactionId=" + this.transactionId + ", " + this.content + ")";
    }
  }

  /** A device status payload for one device. */
  public static class FastStatusInfo
  {
    private final G2sDeviceIdentifier device;
    private final XmlContent content;

    public FastStatusInfo(final G2sDeviceIdentifier device, final XmlContent content)
    {
      this.device = device;
      this.content = content;
    }

    public G2sDeviceIdentifier getDevice()
    {
      return this.device;
    }

    public XmlContent getXmlContent()
    {
      return this.content;
    }

    /** The fragment parsed (the "G" prefix bound to the schema's G2S namespace). */
    public Element toElement(final G2SSchemaVersion schemaVersion)
    {
      return parseFragment(schemaVersion, this.content);
    }

    @Override
    public String toString()
    {
      return "FastStatusInfo(" + this.content + ")";
    }
  }

  /** Builds a {@link FastTransactionInfo} from one entry; the subclass writes the text in {@link #buildInfo}. */
  public abstract static class FastTransactionInfoBuilder<T>
  {
    private final G2SSchemaVersion schemaVersion;
    private final G2sDeviceIdentifier device;
    private final T entry;

    protected FastTransactionInfoBuilder(final G2SSchemaVersion schemaVersion, final G2sDeviceIdentifier device,
        final T entry)
    {
      this.schemaVersion = schemaVersion;
      this.device = device;
      this.entry = entry;
    }

    protected abstract void buildInfo(G2SSchemaVersion schemaVersion, G2sDeviceIdentifier device, T entry,
        UberStringBuilder sb);

    /** The transaction id of the entry (a log entry's, else 0). */
    protected long getTransactionId(final T theEntry)
    {
      return theEntry instanceof G2sLogEntry ? ((G2sLogEntry) theEntry).getTransactionId() : 0L;
    }

    public FastTransactionInfo build()
    {
      final UberStringBuilder sb = new UberStringBuilder();
      buildInfo(this.schemaVersion, this.device, this.entry, sb);
      return new FastTransactionInfo(this.device, getTransactionId(this.entry), new XmlContent(sb));
    }
  }
}
