package com.dravidor.gsa.g2s.commands.cabinet;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;

/**
 * A host request that authorizes or denies a master reset.
 */
@AnnotationGSACommand(frameKey = CabinetAuthorizeMasterReset.COMMAND_NAME, summary = CabinetAuthorizeMasterReset.SUMMARY)
public class CabinetAuthorizeMasterReset extends CabinetGtkCommand implements HostRequest
{
  /**
   * The Constant COMMAND_NAME.
   */
  public static final String COMMAND_NAME = "authorizeMasterReset";

  /**
   * The Constant EXPECTED_RESPONSE.
   */
  public static final String EXPECTED_RESPONSE = "cabinet.masterResetStatus";

  /**
   * The Constant EXPECTED_RESPONSE_CLASS.
   */
  public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = CabinetMasterResetStatus.class;

  /** The Constant SUMMARY. */
  public static final String SUMMARY = "cabinet.authorizeMasterReset";

  /** The authorized. */
  private final boolean authorized;

  /** The request id. */
  private final long requestId;

  /**
   * @param device
   * @param params
   */
  @ClassUtil.NewInstanceConstructor
  public CabinetAuthorizeMasterReset(final G2sCommandDevice device, final AbstractG2SCommand.CommandParams params)
  {
    // This constructor is built from editable parameters. The keys are the same strings as the
    // presentation names on the getters below.
    super(device, COMMAND_NAME);
    // An absent request id gives 0 and an absent flag gives false.
    this.requestId = params.getLongParam("Request ID", 0L);
    this.authorized = params.getBooleanParam("Authorized", false);
  }

  /**
   * Instantiates a new gtk authorize master reset.
   * @param device
   * @param requestId
   * @param authorized the authorized
   */
  public CabinetAuthorizeMasterReset(final G2sCommandDevice device, final long requestId, final boolean authorized)
  {
    super(device, COMMAND_NAME);
    this.requestId = requestId;
    this.authorized = authorized;
  }

  /**
   * The Constructor called from the factory method.
   * @param message
   */
  @ClassUtil.NewInstanceConstructor
  public CabinetAuthorizeMasterReset(final G2sMessage message)
  {
    // Delegates to the element constructor, using the parts of the received message.
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  /**
   * Instantiates a new gtk authorize master reset.
   * @param schemaVersion
   * @param classNode
   * @param commandNode
   * @param xml
   */
  public CabinetAuthorizeMasterReset(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode, final XmlContent xml)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
    // Both values are read from the gtk namespace on the command element. Absent values default to
    // 0 and false, the same defaults the params constructor uses.
    this.requestId = getAttribute(GTK_NAMESPACE_TAG, commandNode, "requestId", 0L);
    this.authorized = getAttribute(GTK_NAMESPACE_TAG, commandNode, "authorized", false);
  }

  /**
   * Gets the requestId.
   * @return the requestId
   */
  @AnnotationPresentation(name = "Request ID", displayIndex = 1001, isEditable = true, editor = "BoundLong")
  public long getRequestId()
  {
    return requestId;
  }

  /**
   * Checks if is authorized.
   * @return the authorized
   */
  @AnnotationPresentation(name = "Authorized", displayIndex = 1002, isEditable = true)
  public boolean isAuthorized()
  {
    return this.authorized;
  }

  /*
   * (non-Javadoc)
   * @see
   * com.radblue.gsa.g2s.commands.AbstractG2SCommand#attachCommandAttributes(org.w3c.dom.Document,
   * org.w3c.dom.Element)
   */
  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement) throws G2SMessageValidationException
  {
    // Writes the same gtk-namespaced attribute names that the element constructor reads, so a
    // command that is sent parses back to the same request id and flag.
    addAttribute(GTK_NAMESPACE_TAG, commandElement, "requestId", this.requestId);
    addAttribute(GTK_NAMESPACE_TAG, commandElement, "authorized", this.authorized);
  }
}
