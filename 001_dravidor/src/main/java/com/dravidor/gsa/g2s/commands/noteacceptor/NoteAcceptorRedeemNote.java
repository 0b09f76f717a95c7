/*
 * Represents the GTK-vendor redeemNote request sent by an EGM, which expects a
 * noteAcceptor.authorizeNote reply. The command holds a transaction id, note data (currency,
 * denomination and base cashable amount) and the EGM cashable amount. It is built either from
 * values or by parsing a received command node in the gtk namespace. attachCommandAttributes
 * writes those five values back as gtk attributes, and the inner NoteAcceptorDeviceNoteDataImpl
 * keeps the note fields on behalf of the enclosing command.
 */
package com.dravidor.gsa.g2s.commands.noteacceptor;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.EgmRequest;
import com.radblue.gsa.g2s.commands.TransactionCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.CurrencyId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.G2sMoney;
import com.radblue.gsa.g2s.core.types.G2sMoneyImpl;
import com.radblue.gsa.g2s.datamodel.bindings.SimpleMeter;
import com.radblue.gsa.g2s.datamodel.bindings.noteacceptor.NoteAcceptorDeviceNoteData;
import com.radblue.gsa.g2s.datamodel.bindings.noteacceptor.NoteAcceptorDeviceNoteDataSkeleton;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

@AnnotationGSACommand(frameKey = "redeemNote", summary = "noteAcceptor.redeemNote")
public class NoteAcceptorRedeemNote extends NoteAcceptorGtkCommand implements EgmRequest, TransactionCommand
{
  /**
   * Passed to the superclass by every constructor as the command's name.
   */
  public static final String COMMAND_NAME = "redeemNote";

  /**
   * Name and class of the command that is expected to answer this request.
   */
  public static final String EXPECTED_RESPONSE = "noteAcceptor.authorizeNote";

  public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = NoteAcceptorAuthorizeNote.class;

  public static final String SUMMARY = "noteAcceptor.redeemNote";

  private final G2sMeterValue egmCashableAmount;

  private final NoteAcceptorDeviceNoteDataImpl note;

  private final long transactionId;

  /**
   * Passes null for schema, source and destination, so unlike the other constructors it performs
   * no GTK vendor check.
   */
  public NoteAcceptorRedeemNote(final G2sCommandDevice device,
      final long transactionId,
      final NoteAcceptorDeviceNoteData note,
      final G2sMeterValue egmCashableAmount)
  {
    super(null, null, null, device, COMMAND_NAME);

    this.transactionId = transactionId;
    // Wraps the caller's note in an inner snapshot that builds its own G2sMoneyImpl from the
    // note's money.
    this.note = new NoteAcceptorDeviceNoteDataImpl(note);
    this.egmCashableAmount = egmCashableAmount;
  }

  /**
   * Reflective entry point for received messages; it delegates to the private parsing constructor.
   */
  @ClassUtil.NewInstanceConstructor
  public NoteAcceptorRedeemNote(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public NoteAcceptorRedeemNote(final G2SSchemaVersion schemaVersion,
      final G2sCommandSource source,
      final G2sCommandDestination destination,
      final G2sCommandDevice device,
      final long transactionId,
      final NoteAcceptorDeviceNoteData note,
      final G2sMeterValue egmCashableAmount)
  {
    super(schemaVersion, source, destination, device, COMMAND_NAME);

    ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
    this.transactionId = transactionId;
    this.note = new NoteAcceptorDeviceNoteDataImpl(note);
    this.egmCashableAmount = egmCashableAmount;
  }

  private NoteAcceptorRedeemNote(final G2SSchemaVersion schemaVersion,
      final Element classNode,
      final Element commandNode,
      final XmlContent xmlContent)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xmlContent);

    ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
    // The command element itself must be in the gtk namespace of this schema, not the base one;
    // otherwise this check fails before any attribute is read.
    ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());

    // An absent transactionId becomes 0 and an absent egmCashableAmt becomes ZERO, so a sparse
    // element still parses.
    this.transactionId = getAttribute("gtk", commandNode, "transactionId", 0L);
    // The inner instance reads its attributes through this command's getAttribute, which is why it
    // is created here, after super has run.
    this.note = new NoteAcceptorDeviceNoteDataImpl(commandNode);
    this.egmCashableAmount = getAttribute("gtk", commandNode, "egmCashableAmt", G2sMeterValue.ZERO);
  }

  /**
   * Like the currency and denomination getters below, this delegates to the inner note data.
   */
  @AnnotationPresentation(name = "Base Cashable Amount", displayIndex = 1004)
  public G2sMeterValue getBaseCashableAmount()
  {
    return note.getBaseCashableAmount();
  }

  @AnnotationPresentation(name = "Currency ID", displayIndex = 1002)
  public CurrencyId getCurrencyId()
  {
    return note.getMoney().getCurrencyId();
  }

  @AnnotationPresentation(name = "Denom ID", displayIndex = 1003)
  public G2sDenomId getDenomId()
  {
    return note.getMoney().getDenomId();
  }

  @AnnotationPresentation(name = "EGM Cashable Amount", displayIndex = 1005)
  public G2sMeterValue getEgmCashableAmount()
  {
    return egmCashableAmount;
  }

  public NoteAcceptorDeviceNoteDataImpl getNote()
  {
    return note;
  }

  @AnnotationPresentation(name = "Transation ID", displayIndex = 1001)
  public long getTransactionId()
  {
    return transactionId;
  }

  /**
   * Writes exactly five gtk attributes; the currency and denomination are split out of the note's
   * money object.
   */
  protected void attachCommandAttributes(final Document document, final Element commandElement)
      throws G2SMessageValidationException
  {
    addAttribute("gtk", commandElement, "transactionId", transactionId);
    addAttribute("gtk", commandElement, "currencyId", note.getMoney().getCurrencyId());
    addAttribute("gtk", commandElement, "denomId", note.getMoney().getDenomId());
    addAttribute("gtk", commandElement, "baseCashableAmt", note.getBaseCashableAmount());
    addAttribute("gtk", commandElement, "egmCashableAmt", egmCashableAmount);
  }

  /**
   * Non-static inner class, so every instance is bound to an enclosing NoteAcceptorRedeemNote and
   * can use its attribute helpers.
   */
  public class NoteAcceptorDeviceNoteDataImpl extends NoteAcceptorDeviceNoteDataSkeleton
  {
    private final G2sMeterValue baseCashableAmount;

    private final G2sMoney money;

    public NoteAcceptorDeviceNoteDataImpl(final Element commandNode)
    {
      // Defaults used when the attributes are absent are USD, the default denomination and a ZERO
      // base amount.
      final CurrencyId currencyId = NoteAcceptorRedeemNote.this.getAttribute("gtk", commandNode, "currencyId", CurrencyId.USD);
      final G2sDenomId denomId = NoteAcceptorRedeemNote.this.getAttribute("gtk", commandNode, "denomId", G2sDenomId.DEFAULT);

      this.money = new G2sMoneyImpl(currencyId, denomId);
      this.baseCashableAmount = NoteAcceptorRedeemNote.this.getAttribute("gtk", commandNode, "baseCashableAmt", G2sMeterValue.ZERO);
    }

    public NoteAcceptorDeviceNoteDataImpl(final NoteAcceptorDeviceNoteData note)
    {
      this.money = new G2sMoneyImpl(note.getMoney());
      this.baseCashableAmount = note.getBaseCashableAmount();
    }

    public G2sMeterValue getBaseCashableAmount()
    {
      return baseCashableAmount;
    }

    public G2sMoney getMoney()
    {
      return money;
    }

    /**
     * Always reports the note as active.
     */
    public boolean isNoteActive()
    {
      return true;
    }

    @Override
    public String toString()
    {
      return "NoteAcceptorDeviceNoteDataImpl( " + super.toString() + " )";
    }

    public SimpleMeter update(final String meterName, final long delta)
    {
      return null;
    }
  }
}
