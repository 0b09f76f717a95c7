// Stand-in for the base toolkit (not in the repo, not served): base of every G2S command (build, encode, decode), called members only.
package com.radblue.gsa.g2s.commands;

import com.radblue.gsa.core.types.GsaEnum;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.CurrencyId;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReference;

import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import uber.prime.types.XmlContent;
import uber.prime.utils.DateUtil;
import uber.prime.utils.W3CUtils;

/**
 * Base of every G2S command. A command is either built from values (device or schema/source/destination/device
 * constructors) and then encoded with {@link #toElement(Document)} / {@link #toXml(String, String)}, or decoded from a
 * received class/command element pair, whose nodes it keeps for the subclass parsers ({@link #getAttribute}).
 * <p>
 * Encoding writes the class element (local name = class name; namespace "gtk" for a vendor device class, else "base")
 * carrying deviceId, commandId, dateTime, sessionType, sessionId and timeToLive, with the command element inside it
 * (namespace {@link #getThirdPartyElementTag()} when {@link #isThirdPartyCommand()} or the class is third party, else
 * "base"), then calls the hook {@link #attachCommandAttributes(Document, Element)}.
 */
public abstract class AbstractG2SCommand implements G2sCommand
{
  /** The G2S "zero" date (2000-01-01T00:00:00Z), used as the default of optional date attributes. */
  public static final Calendar G2S_ZERO_DATE = newZeroDate();

  /** Session types written on the class element. */
  public static final String SESSION_REQUEST = "G2S_request";
  public static final String SESSION_RESPONSE = "G2S_response";
  public static final String SESSION_NOTIFICATION = "G2S_notification";

  /** Default timeToLive written on the class element (milliseconds). */
  public static final long DEFAULT_TIME_TO_LIVE = 30000L;

  private static final AtomicLong COMMAND_IDS = new AtomicLong();

  private final G2SSchemaVersion schemaVersion;
  private final G2sCommandSource source;
  private final G2sCommandDestination destination;
  private final G2sCommandDevice device;
  private final String className;
  private final String commandName;
  private final boolean thirdPartyClass;
  private final CommandParams params;

  // decoded side
  private final Element classNode;
  private final Element commandNode;
  private final XmlContent xmlContent;
  private final DeviceId decodedDeviceId;

  // class element values
  private long commandId;
  private long sessionId;
  private String sessionType;
  private long timeToLive;
  private Calendar dateTime;
  private HostId hostId;
  private EgmId egmId;

  /** Builds an outbound command for a device; the schema is the device's. */
  protected AbstractG2SCommand(final G2sCommandDevice device, final String className, final String commandName,
      final boolean thirdPartyClass)
  {
    this(null, null, null, device, className, commandName, thirdPartyClass, null);
  }

  /** Builds an outbound command for a device from GUI parameters (the subclass reads them). */
  protected AbstractG2SCommand(final G2sCommandDevice device, final String className, final String commandName,
      final boolean thirdPartyClass, final CommandParams params)
  {
    this(null, null, null, device, className, commandName, thirdPartyClass, params);
  }

  /**
   * Builds an outbound command; schemaVersion/source/destination may be null (the device's schema is used). A
   * ResponseAdapter source makes it the response to that request: its sessionId and sessionType G2S_response.
   */
  protected AbstractG2SCommand(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device, final String className,
      final String commandName, final boolean thirdPartyClass)
  {
    this(schemaVersion, source, destination, device, className, commandName, thirdPartyClass, null);
  }

  private AbstractG2SCommand(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device, final String className,
      final String commandName, final boolean thirdPartyClass, final CommandParams params)
  {
    this.schemaVersion = schemaVersion;
    this.source = source;
    this.destination = destination;
    this.device = device;
    this.className = className;
    this.commandName = commandName;
    this.thirdPartyClass = thirdPartyClass;
    this.params = params;
    this.classNode = null;
    this.commandNode = null;
    this.xmlContent = null;
    this.decodedDeviceId = null;
    this.commandId = COMMAND_IDS.incrementAndGet();
    final G2sCommand request = source instanceof ResponseAdapter ? ((ResponseAdapter) source).getRequest() : null;
    this.sessionId =
        request instanceof AbstractG2SCommand ? ((AbstractG2SCommand) request).getSessionId() : this.commandId;
    this.sessionType = request != null ? SESSION_RESPONSE : null;
    this.timeToLive = DEFAULT_TIME_TO_LIVE;
    this.dateTime = DateUtil.newInstance();
    this.hostId = null;
    this.egmId = null;
  }

  /**
   * Decodes a received command: keeps the nodes and reads the class element attributes (deviceId, commandId,
   * sessionId, sessionType, timeToLive, dateTime) and the hostId/egmId of the enclosing g2sBody, if any.
   */
  protected AbstractG2SCommand(final G2SSchemaVersion schemaVersion, final String className, final String commandName,
      final Element classNode, final Element commandNode, final XmlContent xmlContent, final boolean thirdPartyClass)
  {
    this.schemaVersion = schemaVersion;
    this.source = null;
    this.destination = null;
    this.device = null;
    this.className = className;
    this.commandName = commandName;
    this.thirdPartyClass = thirdPartyClass;
    this.params = null;
    this.classNode = classNode;
    this.commandNode = commandNode;
    this.xmlContent = xmlContent;
    if (classNode != null)
    {
      this.decodedDeviceId = G2sDomBuilder.fetchAttribute(classNode, "deviceId", DeviceId.ZERO);
      this.commandId = W3CUtils.getAttribute(classNode, "commandId", 0L);
      this.sessionId = W3CUtils.getAttribute(classNode, "sessionId", this.commandId);
      this.sessionType = W3CUtils.getAttribute(classNode, "sessionType", SESSION_REQUEST);
      this.timeToLive = W3CUtils.getAttribute(classNode, "timeToLive", DEFAULT_TIME_TO_LIVE);
      this.dateTime = G2sDomBuilder.fetchAttribute(classNode, "dateTime", (Calendar) null);
      final Node parent = classNode.getParentNode();
      if (parent instanceof Element && "g2sBody".equals(parent.getLocalName()))
      {
        final Element body = (Element) parent;
        this.hostId = G2sDomBuilder.fetchAttribute(body, "hostId", (HostId) null);
        final String egm = W3CUtils.getAttribute(body, "egmId", (String) null);
        this.egmId = egm == null ? null : EgmId.getInstance(egm);
      }
    }
    else
    {
      this.decodedDeviceId = DeviceId.ZERO;
      this.sessionType = SESSION_REQUEST;
      this.timeToLive = DEFAULT_TIME_TO_LIVE;
    }
  }

  // ------------------------------------------------------------------------------------------------
  // hooks

  /** Writes the command's own attributes and child elements into the command element. */
  protected abstract void attachCommandAttributes(Document document, Element commandElement)
      throws G2SMessageValidationException;

  /** Prefix tag of the command element (and class element of a third-party class) when third party. */
  public String getThirdPartyElementTag()
  {
    final DeviceClass deviceClass = getDeviceClass();
    return deviceClass != null && deviceClass.getVendorTag() != null ? deviceClass.getVendorTag() : "base";
  }

  /** True when the command element belongs to the vendor namespace {@link #getThirdPartyElementTag()}. */
  protected boolean isThirdPartyCommand()
  {
    return false;
  }

  /** The device class of the command; by default looked up by the class element name. */
  public DeviceClass getDeviceClass()
  {
    return this.className == null ? null : DeviceClass.getInstanceByElementName(this.className);
  }

  /** Schema version used for the class element (null = {@link #getSchemaVersion()}). */
  protected G2SSchemaVersion getClassElementSchemaVersion()
  {
    return getSchemaVersion();
  }

  /** Schema version the command is validated against. */
  public G2SSchemaVersion getValidateSchemaVersion()
  {
    return getSchemaVersion();
  }

  // ------------------------------------------------------------------------------------------------
  // identity

  /** The given schema version, else the device's (commands built from a device only). */
  public G2SSchemaVersion getSchemaVersion()
  {
    if (this.schemaVersion != null)
    {
      return this.schemaVersion;
    }
    return this.device == null ? null : this.device.getSchemaVersion();
  }

  public String getClassName()
  {
    return this.className;
  }

  public String getCommandName()
  {
    return this.commandName;
  }

  /** "&lt;class&gt;.&lt;command&gt;", as in the command annotations' summary. */
  public String getSummary()
  {
    return this.className + "." + this.commandName;
  }

  public boolean isThirdPartyClass()
  {
    return this.thirdPartyClass;
  }

  public G2sCommandDevice getDevice()
  {
    return this.device;
  }

  public G2sCommandSource getSource()
  {
    return this.source;
  }

  public G2sCommandDestination getDestination()
  {
    return this.destination;
  }

  /** The parameters given to a GUI constructor, or null. */
  public CommandParams getCommandParams()
  {
    return this.params;
  }

  /** The device's id (built command) or the class element's deviceId (decoded command). */
  public DeviceId getDeviceId()
  {
    return this.device != null ? this.device.getDeviceId() : this.decodedDeviceId;
  }

  /** The host: set explicitly, else from the received g2sBody, else the device's host. */
  public HostId getHostId()
  {
    if (this.hostId != null)
    {
      return this.hostId;
    }
    return this.device != null && this.device.getHost() != null ? this.device.getHost().getHostId() : null;
  }

  public void setHostId(final HostId hostId)
  {
    this.hostId = hostId;
  }

  /** The EGM: set explicitly or from the received g2sBody. */
  public EgmId getEgmId()
  {
    return this.egmId;
  }

  public void setEgmId(final EgmId egmId)
  {
    this.egmId = egmId;
  }

  public long getCommandId()
  {
    return this.commandId;
  }

  public void setCommandId(final long commandId)
  {
    this.commandId = commandId;
  }

  public long getSessionId()
  {
    return this.sessionId;
  }

  public void setSessionId(final long sessionId)
  {
    this.sessionId = sessionId;
  }

  /** G2S_request / G2S_response / G2S_notification; by default derived from the role interfaces. */
  public String getSessionType()
  {
    if (this.sessionType != null)
    {
      return this.sessionType;
    }
    final boolean response = this instanceof HostResponse || this instanceof EgmResponse;
    final boolean request = this instanceof HostRequest || this instanceof EgmRequest;
    return response && !request ? SESSION_RESPONSE : SESSION_REQUEST;
  }

  public void setSessionType(final String sessionType)
  {
    this.sessionType = sessionType;
  }

  public long getTimeToLive()
  {
    return this.timeToLive;
  }

  public void setTimeToLive(final long timeToLive)
  {
    this.timeToLive = timeToLive;
  }

  /** Creation time (built) or the class element's dateTime (decoded, may be null). */
  public Calendar getDateTime()
  {
    return this.dateTime;
  }

  public void setDateTime(final Calendar dateTime)
  {
    this.dateTime = dateTime;
  }

  /** The received class element (null for built commands). */
  public Element getClassNode()
  {
    return this.classNode;
  }

  /** The received command element (null for built commands). */
  public Element getCommandNode()
  {
    return this.commandNode;
  }

  /** The received XML (null for built commands). */
  public XmlContent getXmlContent()
  {
    return this.xmlContent;
  }

  public boolean isDecoded()
  {
    return this.commandNode != null;
  }

  // ------------------------------------------------------------------------------------------------
  // encoding

  /** Prefix tag of the class element: the device class's vendor tag, else the third-party tag, else "base". */
  protected String getClassElementTag()
  {
    final DeviceClass deviceClass = getDeviceClass();
    final String vendorTag = deviceClass == null ? null : deviceClass.getVendorTag();
    if (vendorTag != null && !"base".equals(vendorTag))
    {
      return vendorTag;
    }
    return this.thirdPartyClass ? getThirdPartyElementTag() : "base";
  }

  /** Prefix tag of the command element. */
  protected String getCommandElementTag()
  {
    if (isThirdPartyCommand())
    {
      return getThirdPartyElementTag();
    }
    return this.thirdPartyClass ? getClassElementTag() : "base";
  }

  /**
   * Builds the class element (with the command element inside) in the given document, not appended to it.
   */
  public Element toElement(final Document document) throws G2SMessageValidationException
  {
    final G2SSchemaVersion schema = getSchemaVersion();
    if (schema == null)
    {
      throw new G2SMessageValidationException("internal", "No schema version for " + getSummary(), null, null);
    }
    final G2SSchemaVersion classSchema =
        getClassElementSchemaVersion() != null ? getClassElementSchemaVersion() : schema;
    final String elementName = this.className != null ? this.className : getDeviceClass().getElementName();
    final Element classElement = G2sDomBuilder.createElement(classSchema, getClassElementTag(), document, elementName);
    G2sDomBuilder.attachAttribute(classSchema, "base", classElement, "deviceId", getDeviceId());
    G2sDomBuilder.attachAttribute(classSchema, "base", classElement, "commandId", getCommandId());
    G2sDomBuilder.attachAttribute(classSchema, "base", classElement, "dateTime",
        getDateTime() != null ? getDateTime() : DateUtil.newInstance());
    G2sDomBuilder.attachAttribute(classSchema, "base", classElement, "sessionType", getSessionType());
    G2sDomBuilder.attachAttribute(classSchema, "base", classElement, "sessionId", getSessionId());
    G2sDomBuilder.attachAttribute(classSchema, "base", classElement, "timeToLive", getTimeToLive());

    final Element commandElement =
        G2sDomBuilder.createElement(schema, getCommandElementTag(), document, this.commandName);
    classElement.appendChild(commandElement);
    try
    {
      attachCommandAttributes(document, commandElement);
    }
    catch (final G2SMessageValidationException e)
    {
      throw e;
    }
    catch (final RuntimeException e)
    {
      throw new G2SMessageValidationException("internal", "Unable to encode " + getSummary() + ": " + e, e, null);
    }
    return classElement;
  }

  /** The whole g2sMessage document text for this command, sent between the given host and EGM. */
  public String toXml(final String hostIdText, final String egmIdText) throws G2SMessageValidationException
  {
    return G2sMessage.wrap(getSchemaVersion(), hostIdText, egmIdText, toElement(W3CUtils.newDocument()));
  }

  /** The class element text only (no g2sMessage envelope). */
  public String toXmlFragment() throws G2SMessageValidationException
  {
    return W3CUtils.toString(toElement(W3CUtils.newDocument()));
  }

  /** Encodes and parses back into a received-message view (what the other side gets). */
  public G2sMessage toG2sMessage(final String hostIdText, final String egmIdText) throws G2SMessageValidationException
  {
    return new G2sMessage(getSchemaVersion(), toXml(hostIdText, egmIdText));
  }

  /** Checks a received request (names and namespaces) or that a built one encodes. */
  public void validateRequest() throws G2SMessageValidationException
  {
    validate();
  }

  /** Checks a received response (names and namespaces) or that a built one encodes. */
  public void validateResponse() throws G2SMessageValidationException
  {
    validate();
  }

  private void validate()
  {
    final G2SSchemaVersion schema = getValidateSchemaVersion();
    if (schema == null)
    {
      throw new G2SMessageValidationException("G2S_MSX003", "No schema version for " + getSummary(), null, null);
    }
    if (this.commandNode == null)
    {
      toElement(W3CUtils.newDocument());
      return;
    }
    if (!this.commandName.equals(this.commandNode.getLocalName()))
    {
      throw new G2SMessageValidationException("G2S_MSX003", "Expected command " + this.commandName + " but got "
          + this.commandNode.getLocalName(), null, null);
    }
    if (this.classNode != null && this.className != null && !this.className.equals(this.classNode.getLocalName()))
    {
      throw new G2SMessageValidationException("G2S_MSX003", "Expected class " + this.className + " but got "
          + this.classNode.getLocalName(), null, null);
    }
    if (schema.getNamespaceForUri(this.commandNode.getNamespaceURI()) == null)
    {
      throw new G2SMessageValidationException("G2S_MSX003", "Unknown namespace " + this.commandNode.getNamespaceURI()
          + " for " + getSummary(), null, null);
    }
  }

  // ------------------------------------------------------------------------------------------------
  // element / attribute helpers (namespace of the prefix tag in this command's schema)

  public Element createElement(final String prefixTag, final Document document, final String localName)
  {
    return G2sDomBuilder.createElement(getSchemaVersion(), prefixTag, document, localName);
  }

  public void addAttribute(final String tag, final Element element, final String name, final long value)
  {
    G2sDomBuilder.attachAttribute(getSchemaVersion(), tag, element, name, value);
  }

  public void addAttribute(final String tag, final Element element, final String name, final long value, final long def)
  {
    if (value != def)
    {
      addAttribute(tag, element, name, value);
    }
  }

  public void addAttribute(final String tag, final Element element, final String name, final boolean value)
  {
    G2sDomBuilder.attachAttribute(getSchemaVersion(), tag, element, name, value);
  }

  public void addAttribute(final String tag, final Element element, final String name, final boolean value,
      final boolean def)
  {
    if (value != def)
    {
      addAttribute(tag, element, name, value);
    }
  }

  public void addAttribute(final String tag, final Element element, final String name, final String value)
  {
    if (value != null)
    {
      G2sDomBuilder.attachAttribute(getSchemaVersion(), tag, element, name, value);
    }
  }

  public void addAttribute(final String tag, final Element element, final String name, final String value,
      final String def)
  {
    if (value != null && !value.equals(def))
    {
      addAttribute(tag, element, name, value);
    }
  }

  public void addAttribute(final String tag, final Element element, final String name, final G2sMeterValue value)
  {
    if (value != null)
    {
      G2sDomBuilder.attachAttribute(getSchemaVersion(), tag, element, name, value);
    }
  }

  public void addAttribute(final String tag, final Element element, final String name, final G2sMeterValue value,
      final G2sMeterValue def)
  {
    if (value != null && !value.equals(def))
    {
      addAttribute(tag, element, name, value);
    }
  }

  public void addAttribute(final String tag, final Element element, final String name, final DeviceId value)
  {
    if (value != null)
    {
      G2sDomBuilder.attachAttribute(getSchemaVersion(), tag, element, name, value);
    }
  }

  public void addAttribute(final String tag, final Element element, final String name, final CurrencyId value)
  {
    if (value != null)
    {
      G2sDomBuilder.attachAttribute(getSchemaVersion(), tag, element, name, value);
    }
  }

  public void addAttribute(final String tag, final Element element, final String name, final G2sDenomId value)
  {
    if (value != null)
    {
      G2sDomBuilder.attachAttribute(getSchemaVersion(), tag, element, name, value);
    }
  }

  public void addAttribute(final String tag, final Element element, final String name, final HostId value)
  {
    if (value != null)
    {
      G2sDomBuilder.attachAttribute(getSchemaVersion(), tag, element, name, value);
    }
  }

  /** A null date is omitted. */
  public void addAttribute(final String tag, final Element element, final String name, final Calendar value)
  {
    if (value != null)
    {
      G2sDomBuilder.attachAttribute(getSchemaVersion(), tag, element, name, value);
    }
  }

  /** Omitted when null or the same instant as the default. */
  public void addAttribute(final String tag, final Element element, final String name, final Calendar value,
      final Calendar def)
  {
    if (value != null && !sameInstant(value, def))
    {
      addAttribute(tag, element, name, value);
    }
  }

  /** Written as Base64; a null array is omitted. */
  public void addAttribute(final String tag, final Element element, final String name, final byte[] value)
  {
    if (value != null)
    {
      G2sDomBuilder.attachAttribute(getSchemaVersion(), tag, element, name, value);
    }
  }

  /** Written as the facet; a null value is omitted. */
  public void addAttribute(final String tag, final Element element, final String name, final GsaEnum value)
  {
    if (value != null)
    {
      G2sDomBuilder.attachAttribute(getSchemaVersion(), tag, element, name, value);
    }
  }

  /** Omitted when equal to the default (compared with equals, so a default of another enum type never matches). */
  public void addAttribute(final String tag, final Element element, final String name, final GsaEnum value,
      final GsaEnum def)
  {
    if (value != null && !value.equals(def))
    {
      addAttribute(tag, element, name, value);
    }
  }

  /** Writes deviceClass and deviceId of the device. */
  public void addAttribute(final String tag, final Element element, final G2sDeviceIdentifier deviceIdentifier)
  {
    if (deviceIdentifier != null)
    {
      G2sDomBuilder.attachAttribute(getSchemaVersion(), tag, element, deviceIdentifier);
    }
  }

  /** The attribute's text in the tag's namespace, or null when absent. */
  public String getAttributeText(final String tag, final Element element, final String name)
  {
    return G2sDomBuilder.fetchText(getSchemaVersion(), tag, element, name);
  }

  public long getAttribute(final String tag, final Element element, final String name, final long def)
  {
    return G2sDomBuilder.fetchAttribute(getSchemaVersion(), tag, element, name, Long.class, def);
  }

  public boolean getAttribute(final String tag, final Element element, final String name, final boolean def)
  {
    return G2sDomBuilder.fetchAttribute(getSchemaVersion(), tag, element, name, Boolean.class, def);
  }

  public String getAttribute(final String tag, final Element element, final String name, final String def)
  {
    return G2sDomBuilder.fetchAttribute(getSchemaVersion(), tag, element, name, String.class, def);
  }

  public G2sMeterValue getAttribute(final String tag, final Element element, final String name, final G2sMeterValue def)
  {
    return G2sDomBuilder.fetchAttribute(getSchemaVersion(), tag, element, name, G2sMeterValue.class, def);
  }

  public DeviceId getAttribute(final String tag, final Element element, final String name, final DeviceId def)
  {
    return G2sDomBuilder.fetchAttribute(getSchemaVersion(), tag, element, name, DeviceId.class, def);
  }

  public CurrencyId getAttribute(final String tag, final Element element, final String name, final CurrencyId def)
  {
    return G2sDomBuilder.fetchAttribute(getSchemaVersion(), tag, element, name, CurrencyId.class, def);
  }

  public G2sDenomId getAttribute(final String tag, final Element element, final String name, final G2sDenomId def)
  {
    return G2sDomBuilder.fetchAttribute(getSchemaVersion(), tag, element, name, G2sDenomId.class, def);
  }

  public HostId getAttribute(final String tag, final Element element, final String name, final HostId def)
  {
    return G2sDomBuilder.fetchAttribute(getSchemaVersion(), tag, element, name, HostId.class, def);
  }

  public Calendar getAttribute(final String tag, final Element element, final String name, final Calendar def)
  {
    return G2sDomBuilder.fetchAttribute(getSchemaVersion(), tag, element, name, Calendar.class, def);
  }

  /** Base64-decoded bytes, or the default when absent. */
  public byte[] getAttribute(final String tag, final Element element, final String name, final byte[] def)
  {
    return G2sDomBuilder.fetchAttribute(getSchemaVersion(), tag, element, name, byte[].class, def);
  }

  /** Enum (Java enum / GsaEnum class / GsaEnumType) by facet, or the default when absent. */
  public <T> T getAttribute(final String tag, final Element element, final String name, final Class<T> type,
      final T def)
  {
    return G2sDomBuilder.fetchAttribute(getSchemaVersion(), tag, element, name, type, def);
  }

  /**
   * Writes a source reference (xxxSourceRef element): deviceClass, deviceId, transactionId, logSequence and the
   * non-zero amounts cashableAmt, promoAmt, nonCashAmt.
   */
  public static void attachSourceReference(final G2SSchemaVersion schemaVersion, final String tag,
      final Element element, final G2sSourceReference reference)
  {
    G2sDomBuilder.attachAttribute(schemaVersion, tag, element, reference.getDevice());
    G2sDomBuilder.attachAttribute(schemaVersion, tag, element, "transactionId", reference.getTransactionId());
    G2sDomBuilder.attachAttribute(schemaVersion, tag, element, "logSequence", reference.getLogSequence());
    attachNonZero(schemaVersion, tag, element, "cashableAmt", reference.getCashableAmount());
    attachNonZero(schemaVersion, tag, element, "promoAmt", reference.getPromoAmount());
    attachNonZero(schemaVersion, tag, element, "nonCashAmt", reference.getNonCashableAmount());
  }

  private static void attachNonZero(final G2SSchemaVersion schemaVersion, final String tag, final Element element,
      final String name, final G2sMeterValue value)
  {
    if (value != null && !value.isZero())
    {
      G2sDomBuilder.attachAttribute(schemaVersion, tag, element, name, value);
    }
  }

  // ------------------------------------------------------------------------------------------------

  static boolean sameInstant(final Calendar a, final Calendar b)
  {
    if (a == null || b == null)
    {
      return a == b;
    }
    return a.getTimeInMillis() == b.getTimeInMillis();
  }

  private static Calendar newZeroDate()
  {
    final Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
    calendar.clear();
    calendar.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
    return calendar;
  }

  @Override
  public String toString()
  {
    return getClass().getSimpleName() + "(" + getSummary() + ", deviceId=" + getDeviceId() + ", commandId="
        + this.commandId + ")";
  }

  /**
   * Named parameters of a command built from a GUI (keys are the presentation names, e.g. "Request ID"). Values may
   * be numbers, booleans, strings, meter values or enum constants; strings are converted.
   */
  public static class CommandParams
  {
    private final Map<String, Object> values = new HashMap<>();

    public CommandParams()
    {
    }

    public CommandParams(final Map<String, ?> values)
    {
      if (values != null)
      {
        this.values.putAll(values);
      }
    }

    public CommandParams put(final String name, final Object value)
    {
      this.values.put(name, value);
      return this;
    }

    public boolean contains(final String name)
    {
      return this.values.get(name) != null;
    }

    public Object get(final String name)
    {
      return this.values.get(name);
    }

    public Map<String, Object> asMap()
    {
      return Collections.unmodifiableMap(this.values);
    }

    private Object required(final String name)
    {
      final Object value = this.values.get(name);
      if (value == null)
      {
        throw new IllegalArgumentException("Missing command parameter \"" + name + "\"");
      }
      return value;
    }

    public long getLongParam(final String name)
    {
      return toLong(name, required(name));
    }

    public long getLongParam(final String name, final long def)
    {
      final Object value = this.values.get(name);
      return value == null ? def : toLong(name, value);
    }

    public int getIntParam(final String name, final int def)
    {
      return (int) getLongParam(name, def);
    }

    public boolean getBooleanParam(final String name, final boolean def)
    {
      final Object value = this.values.get(name);
      if (value == null)
      {
        return def;
      }
      if (value instanceof Boolean)
      {
        return (Boolean) value;
      }
      return Boolean.parseBoolean(value.toString().trim());
    }

    public String getStringParam(final String name, final String def)
    {
      final Object value = this.values.get(name);
      if (value == null)
      {
        return def;
      }
      return value instanceof GsaEnum ? ((GsaEnum) value).getFacet() : value.toString();
    }

    public G2sMeterValue getG2sMeterValueParam(final String name)
    {
      final Object value = required(name);
      return value instanceof G2sMeterValue ? (G2sMeterValue) value : G2sMeterValue.getInstance(toLong(name, value));
    }

    public G2sMeterValue getG2sMeterValueParam(final String name, final G2sMeterValue def)
    {
      return this.values.get(name) == null ? def : getG2sMeterValueParam(name);
    }

    /** The enum constant: given as such, or resolved from its facet (result to be cast by the caller). */
    public Object getEnumParam(final String name, final Class<?> type)
    {
      final Object value = required(name);
      if (type.isInstance(value))
      {
        return value;
      }
      final Object resolved = G2sDomBuilder.fetchEnum(value.toString().trim(), type, null);
      if (resolved == null)
      {
        throw new IllegalArgumentException(
            "Command parameter \"" + name + "\" = " + value + " is no " + type.getName());
      }
      return resolved;
    }

    private static long toLong(final String name, final Object value)
    {
      if (value instanceof Number)
      {
        return ((Number) value).longValue();
      }
      if (value instanceof G2sMeterValue)
      {
        return ((G2sMeterValue) value).getValue();
      }
      try
      {
        return Long.parseLong(value.toString().trim());
      }
      catch (final NumberFormatException e)
      {
        throw new IllegalArgumentException("Command parameter \"" + name + "\" = " + value + " is no number", e);
      }
    }

    @Override
    public String toString()
    {
      return "CommandParams" + this.values;
    }
  }
}
