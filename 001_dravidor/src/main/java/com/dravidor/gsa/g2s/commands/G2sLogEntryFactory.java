/*
 * Builds log entry objects from XML elements by dispatching on the element's local name. Six log
 * element names map to nested vendor entry classes, each built from the same element. Any other
 * name falls through to the inherited factory. The schema version is passed to the parent, and
 * this class keeps no state of its own.
 */
package com.dravidor.gsa.g2s.commands;

import com.dravidor.gsa.g2s.commands.cabinet.CabinetHostCashoutLogList;
import com.dravidor.gsa.g2s.commands.central.CentralCentralLogList;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorCoinsAcceptedList;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeLogList;
import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorNotesAcceptedList;
import com.dravidor.gsa.g2s.commands.voucher.VoucherVoucherLogList;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;

import org.w3c.dom.Element;

import uber.prime.utils.ClassUtil;

/**
 * A factory for creating G2sLogEntry objects.
 */
public final class G2sLogEntryFactory extends com.radblue.gsa.g2s.commands.G2sLogEntryFactory
{

  /**
   * @param schemaVersion
   */
  @ClassUtil.NewInstanceConstructor
  public G2sLogEntryFactory(final G2SSchemaVersion schemaVersion)
  {
    super(schemaVersion);
  }

  /*
   * (non-Javadoc)
   * @see
   * com.radblue.gsa.g2s.commands.G2sLogEntryFactory#getInstance(org.w3c.dom.Element)
   */
  @Override
  public G2sLogEntry getInstance(final Element root)
  {
    // The local name excludes any namespace prefix, so a prefixed and an unprefixed element with
    // the same name take the same branch; the comparisons below are case-sensitive.
    String elementName = root.getLocalName();

    if (elementName.equals("centralLog"))
    {
      return new CentralCentralLogList.GtkCentralLogEntryImpl(root);
    }
    else if (elementName.equals("coinsAcceptedLog"))
    {
      return new CoinAcceptorCoinsAcceptedList.GTKCoinAcceptorCoinAcceptedLogEntryImpl(root);
    }
    else if (elementName.equals("gameChangeLog"))
    {
      return new GameConfigGameChangeLogList.GtkGameConfigGameChangeLogEntryImpl(root);
    }
    else if (elementName.equals("hostCashoutLog"))
    {
      return new CabinetHostCashoutLogList.GtkCabinetHostCashoutLogEntryImpl(root);
    }
    else if (elementName.equals("notesAcceptedLog"))
    {
      return new NoteAcceptorNotesAcceptedList.GtkNoteAcceptorDeviceLogEntryImpl(root);
    }
    else if (elementName.equals("voucherLog"))
    {
      return new VoucherVoucherLogList.GtkVoucherLogEntryImpl(root);
    }
    else
    {
      // Names not matched above, including any standard log types, are left to the parent's
      // handling; the order of the checks has no effect because the six names are distinct.
      return super.getInstance(root);
    }
  }
}
