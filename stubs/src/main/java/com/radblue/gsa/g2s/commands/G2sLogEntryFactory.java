// Stand-in for the base toolkit (not in the repo, not served): factory of log entries from log elements, called members only.
package com.radblue.gsa.g2s.commands;

import com.radblue.gsa.g2s.commands.central.CentralCentralLogListSkeleton;
import com.radblue.gsa.g2s.commands.noteacceptor.NoteAcceptorNotesAcceptedList;
import com.radblue.gsa.g2s.commands.voucher.VoucherVoucherLogList;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;

import org.w3c.dom.Element;

import uber.prime.utils.ClassUtil;

/**
 * Builds a {@link G2sLogEntry} from a log element by its local name: centralLog, notesAcceptedLog and voucherLog give
 * the standard entry types; any other name is rejected. Vendor factories override {@link #getInstance(Element)}.
 */
public class G2sLogEntryFactory
{
  private final G2SSchemaVersion schemaVersion;

  @ClassUtil.NewInstanceConstructor
  public G2sLogEntryFactory(final G2SSchemaVersion schemaVersion)
  {
    this.schemaVersion = schemaVersion;
  }

  public G2SSchemaVersion getSchemaVersion()
  {
    return this.schemaVersion;
  }

  public G2sLogEntry getInstance(final Element root)
  {
    final String elementName = root.getLocalName();
    if ("centralLog".equals(elementName))
    {
      return new CentralCentralLogListSkeleton.CentralLogEntryImpl(root);
    }
    if ("notesAcceptedLog".equals(elementName))
    {
      return new NoteAcceptorNotesAcceptedList.NoteAcceptorDeviceLogEntryImpl(root);
    }
    if ("voucherLog".equals(elementName))
    {
      return new VoucherVoucherLogList.VoucherLogEntryImpl(root);
    }
    throw new IllegalArgumentException("No log entry type for element " + elementName);
  }
}
