package com.dravidor.gsa.g2s.commands.cabinet;

import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetCashableCreditMeterAmount;
import com.radblue.gsa.g2s.commands.HostResponse;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;

/**
 * A host response that carries the host cashable amount.
 */
@AnnotationGSACommand(frameKey = CabinetCashableCreditMeterAmt.COMMAND_NAME, summary = CabinetCashableCreditMeterAmt.SUMMARY)
public class CabinetCashableCreditMeterAmt extends CabinetGtkCommand implements HostResponse, GtkCabinetCashableCreditMeterAmount
{
  /**
   * The Constant COMMAND_NAME.
   */
  public static final String COMMAND_NAME = "cashableCreditMeterAmt";

  /**
   * The Constant SUMMARY.
   */
  public static final String SUMMARY = "cabinet.cashableCreditMeterAmt";

  /** The host cashable amount. */
  private final G2sMeterValue hostCashableAmount;

  /**
   * Instantiates a new gtk cashable credit meter amt command.
   * @param device
   * @param hostCashableAmount the host cashable amount
   */
  public CabinetCashableCreditMeterAmt(final G2sCommandDevice device, final G2sMeterValue hostCashableAmount)
  {
    // COMMAND_NAME is also the frameKey in the class annotation, so the two always match.
    super(device, COMMAND_NAME);
    // The value is stored as given.
    this.hostCashableAmount = hostCashableAmount;
  }

  /**
   * The Constructor called from the factory method.
   * @param message
   */
  @ClassUtil.NewInstanceConstructor
  public CabinetCashableCreditMeterAmt(final G2sMessage message)
  {
    // Delegates to the element constructor, using the parts of the received message.
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  /**
   * Instantiates a new gtk cashable credit meter amt command.
   * @param schemaVersion
   * @param classNode
   * @param commandNode
   * @param xml
   */
  public CabinetCashableCreditMeterAmt(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode, final XmlContent xml)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
    // The attribute is named hostCashableAmt, not after the field. An absent attribute gives
    // G2sMeterValue.ZERO.
    this.hostCashableAmount = getAttribute(GTK_NAMESPACE_TAG, commandNode, "hostCashableAmt", G2sMeterValue.ZERO);
  }

  /**
   * Gets the host cashable amount.
   * @return the host cashable amount
   */
  @Override
  @AnnotationPresentation(name = "Host Cashable Amount", displayIndex = 1001)
  public G2sMeterValue getHostCashableAmount()
  {
    return this.hostCashableAmount;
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
    // This must stay the same attribute name that the element constructor reads, or the amount is
    // lost on parsing.
    addAttribute(GTK_NAMESPACE_TAG, commandElement, "hostCashableAmt", this.hostCashableAmount);
  }
}
