// Stand-in for the base toolkit (not in the repo, not served): the G2S download.packageStatus command, called members only.
package com.radblue.gsa.g2s.commands.download;

import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.core.enums.G2SDownloadTransferException;
import com.radblue.gsa.g2s.core.enums.PackageState;
import com.radblue.gsa.g2s.core.enums.TransferState;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadDevicePackageStatus;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadDevicePackageTransferStatus;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadDevicePackageTransferStatusSkeleton;

import java.util.Objects;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.W3CUtils;

/**
 * EGM response with the status of a package: base attributes pkgId and pkgState on the command element, and a base
 * packageTransferStatus child (transferId, transferState, transferException [omit 0]) built by the hook
 * {@link #createPackageTransferElement}. The status objects come from the hooks {@link #createPackageStatus}.
 */
public class DownloadPackageStatus extends DownloadCommand implements EgmResponse
{
  public static final String COMMAND_NAME = "packageStatus";
  public static final String TRANSFER_ELEMENT = "packageTransferStatus";

  private final DownloadDevicePackageStatusImpl status;

  public DownloadPackageStatus(final G2sCommandDevice device, final DownloadDevicePackageStatus status)
  {
    super(device, COMMAND_NAME);
    this.status = createPackageStatus(status);
  }

  public DownloadPackageStatus(final G2SSchemaVersion schemaVersion, final G2sCommandDevice device,
      final DownloadDevicePackageStatus status)
  {
    this(schemaVersion, null, null, device, status);
  }

  public DownloadPackageStatus(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device, final DownloadDevicePackageStatus status)
  {
    super(schemaVersion, source, destination, device, COMMAND_NAME);
    this.status = createPackageStatus(status);
  }

  public DownloadPackageStatus(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
  }

  public DownloadPackageStatus(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode,
      final XmlContent xml)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
    this.status = createPackageStatus(commandNode);
  }

  /** Hook: the status copied from the given one. */
  protected DownloadDevicePackageStatusImpl createPackageStatus(final DownloadDevicePackageStatus other)
  {
    return new DownloadDevicePackageStatusImpl(other);
  }

  /** Hook: the status read from the command element. */
  protected DownloadDevicePackageStatusImpl createPackageStatus(final Element container)
  {
    return new DownloadDevicePackageStatusImpl(container);
  }

  public DownloadDevicePackageStatus getStatus()
  {
    return this.status;
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    addAttribute("base", commandElement, "pkgId", this.status.getPackageId());
    addAttribute("base", commandElement, "pkgState", this.status.getPackageState());
    if (this.status.getPackageTransferStatus() != null)
    {
      W3CUtils.appendChildFromDifferentDocument(commandElement, createPackageTransferElement(this.status));
    }
  }

  /** Hook: the packageTransferStatus element (own document) of the status. */
  protected Element createPackageTransferElement(final DownloadDevicePackageStatusImpl packageStatus)
      throws G2sDomBuilder.G2sDomBuilderException
  {
    final DownloadDevicePackageTransferStatus transfer = packageStatus.getPackageTransferStatus();
    final Element element = G2sDomBuilder.createNewElement(getSchemaVersion(), "base", TRANSFER_ELEMENT);
    addAttribute("base", element, "transferId", transfer.getTransferId());
    addAttribute("base", element, "transferState", transfer.getTransferState());
    addAttribute("base", element, "transferException", transfer.getTransferException(),
        G2SDownloadTransferException.getDefault());
    return element;
  }

  /**
   * A package status, read from a packageStatus element (attributes by local name, the transfer status from its
   * packageTransferStatus child) or copied. The transfer status comes from the hooks createPackageTransferStatus.
   */
  public static class DownloadDevicePackageStatusImpl implements DownloadDevicePackageStatus
  {
    private final String packageId;
    private final PackageState packageState;
    private final DownloadDevicePackageTransferStatus transferStatus;

    public DownloadDevicePackageStatusImpl(final Element container)
    {
      this.packageId = W3CUtils.getAttribute(container, "pkgId", "");
      this.packageState = G2sDomBuilder.fromText(W3CUtils.getAttribute(container, "pkgState"), PackageState.class,
          PackageState.PENDING);
      final Element transfer = W3CUtils.getChild(container, TRANSFER_ELEMENT);
      this.transferStatus = transfer == null ? null : createPackageTransferStatus(transfer);
    }

    public DownloadDevicePackageStatusImpl(final DownloadDevicePackageStatus other)
    {
      this.packageId = other.getPackageId();
      this.packageState = other.getPackageState();
      this.transferStatus = other.getPackageTransferStatus() == null ? null : createPackageTransferStatus(other);
    }

    /** Hook: the transfer status copied from the given package status's. */
    protected DownloadDevicePackageTransferStatusOtherImpl createPackageTransferStatus(
        final DownloadDevicePackageStatus theStatus)
    {
      return new DownloadDevicePackageTransferStatusOtherImpl(theStatus.getPackageTransferStatus());
    }

    /** Hook: the transfer status read from a packageTransferStatus element. */
    protected DownloadDevicePackageTransferStatusOtherImpl createPackageTransferStatus(final Element element)
    {
      return new DownloadDevicePackageTransferStatusOtherImpl(element);
    }

    @Override
    public String getPackageId()
    {
      return this.packageId;
    }

    @Override
    public PackageState getPackageState()
    {
      return this.packageState;
    }

    @Override
    public DownloadDevicePackageTransferStatus getPackageTransferStatus()
    {
      return this.transferStatus;
    }

    @Override
    public boolean equals(final Object other)
    {
      if (!(other instanceof DownloadDevicePackageStatusImpl))
      {
        return false;
      }
      final DownloadDevicePackageStatusImpl o = (DownloadDevicePackageStatusImpl) other;
      return Objects.equals(this.packageId, o.packageId) && Objects.equals(this.packageState, o.packageState)
          && Objects.equals(this.transferStatus, o.transferStatus);
    }

    @Override
    public int hashCode()
    {
      return Objects.hash(this.packageId, this.packageState);
    }

    @Override
    public String toString()
    {
      return "PackageStatus(pkgId=" + this.packageId + ", pkgState=" + this.packageState + ", " + this.transferStatus
          + ")";
    }
  }

  /** A package transfer status, read from a packageTransferStatus element (by local name) or copied. */
  public static class DownloadDevicePackageTransferStatusOtherImpl extends DownloadDevicePackageTransferStatusSkeleton
  {
    private final long transferId;
    private final TransferState transferState;
    private final G2SDownloadTransferException transferException;

    public DownloadDevicePackageTransferStatusOtherImpl(final DownloadDevicePackageTransferStatus other)
    {
      this.transferId = other.getTransferId();
      this.transferState = other.getTransferState();
      this.transferException = other.getTransferException() == null ? G2SDownloadTransferException.getDefault()
          : other.getTransferException();
    }

    public DownloadDevicePackageTransferStatusOtherImpl(final Element element)
    {
      this.transferId = W3CUtils.getAttribute(element, "transferId", 0L);
      this.transferState = G2sDomBuilder.fromText(W3CUtils.getAttribute(element, "transferState"), TransferState.class,
          TransferState.PENDING);
      this.transferException = G2sDomBuilder.fromText(W3CUtils.getAttribute(element, "transferException"),
          G2SDownloadTransferException.class, G2SDownloadTransferException.getDefault());
    }

    @Override
    public long getTransferId()
    {
      return this.transferId;
    }

    @Override
    public TransferState getTransferState()
    {
      return this.transferState;
    }

    @Override
    public G2SDownloadTransferException getTransferException()
    {
      return this.transferException;
    }

    @Override
    public boolean equals(final Object other)
    {
      if (!(other instanceof DownloadDevicePackageTransferStatusOtherImpl))
      {
        return false;
      }
      final DownloadDevicePackageTransferStatusOtherImpl o = (DownloadDevicePackageTransferStatusOtherImpl) other;
      return this.transferId == o.transferId && Objects.equals(this.transferState, o.transferState)
          && Objects.equals(this.transferException, o.transferException);
    }

    @Override
    public int hashCode()
    {
      return Objects.hash(this.transferId, this.transferState);
    }
  }
}
