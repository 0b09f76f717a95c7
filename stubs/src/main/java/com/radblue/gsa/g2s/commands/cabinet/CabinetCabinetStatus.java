// Stand-in for the base toolkit (not in the repo, not served): the G2S cabinet.cabinetStatus command, called members only.
package com.radblue.gsa.g2s.commands.cabinet;

import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.core.enums.ComboSelected;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.enums.EgmState;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.PaytableId;
import com.radblue.gsa.g2s.core.types.ThemeId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatus;
import com.radblue.gsa.g2s.datamodel.bindings.G2sGameComboImpl;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReferenceImpl;
import com.radblue.gsa.g2s.datamodel.bindings.cabinet.CabinetDeviceStatus;
import com.radblue.gsa.g2s.datamodel.bindings.cabinet.CabinetSetStateCommand;

import java.util.Calendar;
import java.util.Objects;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

/**
 * EGM response carrying the cabinet status. The status fields are attributes of the command element in the base
 * namespace (see {@link CabinetDeviceStatusImpl#attachAttributes}); the locking device is written as lockDeviceClass /
 * lockDeviceId.
 */
public class CabinetCabinetStatus extends CabinetCommand implements EgmResponse
{
  public static final String COMMAND_NAME = "cabinetStatus";

  private final CabinetDeviceStatusImpl status;
  private final boolean reorder;

  public CabinetCabinetStatus(final G2sCommandDevice device, final CabinetDeviceStatus status)
  {
    super(device, COMMAND_NAME);
    this.status = new CabinetDeviceStatusImpl(status);
    this.reorder = false;
  }

  public CabinetCabinetStatus(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
      final G2sCommandDestination destination, final G2sCommandDevice device, final CabinetDeviceStatus status)
  {
    super(schemaVersion, source, destination, device, COMMAND_NAME);
    this.status = new CabinetDeviceStatusImpl(status);
    this.reorder = false;
  }

  public CabinetCabinetStatus(final G2sMessage message)
  {
    this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent(),
        message.isReorder());
  }

  public CabinetCabinetStatus(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode,
      final XmlContent xml, final boolean reorder)
  {
    super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
    this.status = new CabinetDeviceStatusImpl(commandNode);
    this.reorder = reorder;
  }

  /** The status carried (a {@link CabinetDeviceStatusImpl}); vendor subclasses return their own type. */
  public G2sDeviceStatus getDeviceStatus()
  {
    return this.status;
  }

  public CabinetDeviceStatus getStatus()
  {
    return this.status;
  }

  public boolean isReorder()
  {
    return this.reorder;
  }

  @Override
  protected void attachCommandAttributes(final Document document, final Element commandElement)
  {
    this.status.attachAttributes(getSchemaVersion(), "base", commandElement);
  }

  /**
   * The cabinet status, read from a cabinetStatus element (attributes by local name, any namespace) or copied from
   * another status. Mutable through the CabinetDeviceStatus setters.
   */
  public static class CabinetDeviceStatusImpl implements CabinetDeviceStatus
  {
    private long configurationId;
    private boolean configComplete;
    private Calendar configDateTime;
    private boolean egmEnabled;
    private boolean hostEnabled;
    private boolean hostLocked;
    private EgmState egmState;
    private G2sDeviceIdentifier lockedDevice;
    private boolean enableGamePlay;
    private boolean enableMoneyIn;
    private boolean enableMoneyOut;
    private boolean enableIdleTimer;
    private boolean cabinetDoorOpen;
    private boolean logicDoorOpen;
    private boolean auxDoorOpen;
    private boolean illegalCabinetDoorOpen;
    private boolean illegalLogicDoorOpen;
    private boolean illegalAuxDoorOpen;
    private boolean logicSealBroken;
    private boolean auditWinPending;
    private boolean auditWinFault;
    private boolean signatureFault;
    private boolean egmIdle;
    private ComboSelected comboSelected;
    private DeviceId selGamePlayId;
    private ThemeId selThemeId;
    private PaytableId selPaytableId;
    private G2sDenomId selDenomId;
    private long maxWagerCredits;

    @ClassUtil.NewInstanceConstructor
    public CabinetDeviceStatusImpl(final Element root)
    {
      this.configurationId = W3CUtils.getAttribute(root, "configurationId", 0L);
      this.configComplete = W3CUtils.getAttribute(root, "configComplete", true);
      this.configDateTime = G2sDomBuilder.fetchAttribute(root, "configDateTime", (Calendar) null);
      this.egmEnabled = W3CUtils.getAttribute(root, "egmEnabled", true);
      this.hostEnabled = W3CUtils.getAttribute(root, "hostEnabled", true);
      this.hostLocked = W3CUtils.getAttribute(root, "hostLocked", false);
      this.egmState = read(root, "egmState", EgmState.class, EgmState.ENABLED);
      final String lockClass = W3CUtils.getAttribute(root, "lockDeviceClass", (String) null);
      this.lockedDevice = lockClass == null ? null
          : new G2sSourceReferenceImpl.DeviceIdentifier(DeviceClass.getInstance(lockClass),
              G2sDomBuilder.fetchAttribute(root, "lockDeviceId", DeviceId.ZERO));
      this.enableGamePlay = W3CUtils.getAttribute(root, "enableGamePlay", true);
      this.enableMoneyIn = W3CUtils.getAttribute(root, "enableMoneyIn", true);
      this.enableMoneyOut = W3CUtils.getAttribute(root, "enableMoneyOut", true);
      this.enableIdleTimer = W3CUtils.getAttribute(root, "enableIdleTimer", true);
      this.cabinetDoorOpen = W3CUtils.getAttribute(root, "cabinetDoorOpen", false);
      this.logicDoorOpen = W3CUtils.getAttribute(root, "logicDoorOpen", false);
      this.auxDoorOpen = W3CUtils.getAttribute(root, "auxDoorOpen", false);
      this.illegalCabinetDoorOpen = W3CUtils.getAttribute(root, "illegalCabinetDoorOpen", false);
      this.illegalLogicDoorOpen = W3CUtils.getAttribute(root, "illegalLogicDoorOpen", false);
      this.illegalAuxDoorOpen = W3CUtils.getAttribute(root, "illegalAuxDoorOpen", false);
      this.logicSealBroken = W3CUtils.getAttribute(root, "logicSealBroken", false);
      this.auditWinPending = W3CUtils.getAttribute(root, "auditWinPending", false);
      this.auditWinFault = W3CUtils.getAttribute(root, "auditWinFault", false);
      this.signatureFault = W3CUtils.getAttribute(root, "signatureFault", false);
      this.egmIdle = W3CUtils.getAttribute(root, "egmIdle", true);
      this.comboSelected = read(root, "comboSelected", ComboSelected.class, ComboSelected.NOT_SUPPORTED);
      this.selGamePlayId = G2sDomBuilder.fetchAttribute(root, "selGamePlayId", DeviceId.ZERO);
      this.selThemeId = read(root, "selThemeId", ThemeId.class, ThemeId.G2S_NONE);
      this.selPaytableId = read(root, "selPaytableId", PaytableId.class, PaytableId.G2S_NONE);
      this.selDenomId = G2sDomBuilder.fetchAttribute(root, "selDenomId", G2sDenomId.ZERO);
      this.maxWagerCredits = W3CUtils.getAttribute(root, "maxWagerCredits", 0L);
    }

    public CabinetDeviceStatusImpl(final CabinetDeviceStatus other)
    {
      this.configurationId = other.getConfigurationId();
      this.configComplete = other.isConfigComplete();
      this.configDateTime = other.getConfigDateTime();
      this.egmEnabled = other.isEgmEnabled();
      this.hostEnabled = other.isHostEnabled();
      this.hostLocked = other.isHostLocked();
      this.egmState = other.getEgmState();
      this.lockedDevice = other.getLockedDevice();
      this.enableGamePlay = other.isEnableGamePlay();
      this.enableMoneyIn = other.isEnableMoneyIn();
      this.enableMoneyOut = other.isEnableMoneyOut();
      this.enableIdleTimer = other.isEnableIdleTimer();
      this.cabinetDoorOpen = other.isCabinetDoorOpen();
      this.logicDoorOpen = other.isLogicDoorOpen();
      this.auxDoorOpen = other.isAuxDoorOpen();
      this.illegalCabinetDoorOpen = other.isIllegalCabinetDoorOpen();
      this.illegalLogicDoorOpen = other.isIllegalLogicDoorOpen();
      this.illegalAuxDoorOpen = other.isIllegalAuxDoorOpen();
      this.logicSealBroken = other.isLogicSealBroken();
      this.auditWinPending = other.isAuditWinPending();
      this.auditWinFault = other.isAuditWinFault();
      this.signatureFault = other.isSignatureFault();
      this.egmIdle = other.isEgmIdle();
      this.comboSelected = other.getComboSelected();
      this.selGamePlayId = other.getSelGamePlayId();
      this.selThemeId = other.getSelThemeId();
      this.selPaytableId = other.getSelPaytableId();
      this.selDenomId = other.getSelDenomId();
      this.maxWagerCredits = other.getMaxWagerCredits();
    }

    private static <T> T read(final Element root, final String name, final Class<T> type, final T def)
    {
      return G2sDomBuilder.fromText(W3CUtils.getAttribute(root, name), type, def);
    }

    private static void write(final G2SSchemaVersion schema, final String tag, final Element element, final String name,
        final Object value)
    {
      final String text = G2sDomBuilder.toText(value);
      if (text != null)
      {
        G2sDomBuilder.attachAttribute(schema, tag, element, name, text);
      }
    }

    /** Writes the status attributes (in the tag's namespace) onto the element. */
    public void attachAttributes(final G2SSchemaVersion schema, final String tag, final Element element)
    {
      G2sDomBuilder.attachAttribute(schema, tag, element, "configurationId", this.configurationId);
      G2sDomBuilder.attachAttribute(schema, tag, element, "configComplete", this.configComplete);
      write(schema, tag, element, "configDateTime", this.configDateTime);
      G2sDomBuilder.attachAttribute(schema, tag, element, "egmEnabled", this.egmEnabled);
      G2sDomBuilder.attachAttribute(schema, tag, element, "hostEnabled", this.hostEnabled);
      G2sDomBuilder.attachAttribute(schema, tag, element, "hostLocked", this.hostLocked);
      write(schema, tag, element, "egmState", this.egmState);
      if (this.lockedDevice != null)
      {
        write(schema, tag, element, "lockDeviceClass", this.lockedDevice.getDeviceClass());
        write(schema, tag, element, "lockDeviceId", this.lockedDevice.getDeviceId());
      }
      G2sDomBuilder.attachAttribute(schema, tag, element, "enableGamePlay", this.enableGamePlay);
      G2sDomBuilder.attachAttribute(schema, tag, element, "enableMoneyIn", this.enableMoneyIn);
      G2sDomBuilder.attachAttribute(schema, tag, element, "enableMoneyOut", this.enableMoneyOut);
      G2sDomBuilder.attachAttribute(schema, tag, element, "enableIdleTimer", this.enableIdleTimer);
      G2sDomBuilder.attachAttribute(schema, tag, element, "cabinetDoorOpen", this.cabinetDoorOpen);
      G2sDomBuilder.attachAttribute(schema, tag, element, "logicDoorOpen", this.logicDoorOpen);
      G2sDomBuilder.attachAttribute(schema, tag, element, "auxDoorOpen", this.auxDoorOpen);
      G2sDomBuilder.attachAttribute(schema, tag, element, "illegalCabinetDoorOpen", this.illegalCabinetDoorOpen);
      G2sDomBuilder.attachAttribute(schema, tag, element, "illegalLogicDoorOpen", this.illegalLogicDoorOpen);
      G2sDomBuilder.attachAttribute(schema, tag, element, "illegalAuxDoorOpen", this.illegalAuxDoorOpen);
      G2sDomBuilder.attachAttribute(schema, tag, element, "logicSealBroken", this.logicSealBroken);
      G2sDomBuilder.attachAttribute(schema, tag, element, "auditWinPending", this.auditWinPending);
      G2sDomBuilder.attachAttribute(schema, tag, element, "auditWinFault", this.auditWinFault);
      G2sDomBuilder.attachAttribute(schema, tag, element, "signatureFault", this.signatureFault);
      G2sDomBuilder.attachAttribute(schema, tag, element, "egmIdle", this.egmIdle);
      write(schema, tag, element, "comboSelected", this.comboSelected);
      write(schema, tag, element, "selGamePlayId", this.selGamePlayId);
      write(schema, tag, element, "selThemeId", this.selThemeId);
      write(schema, tag, element, "selPaytableId", this.selPaytableId);
      write(schema, tag, element, "selDenomId", this.selDenomId);
      G2sDomBuilder.attachAttribute(schema, tag, element, "maxWagerCredits", this.maxWagerCredits);
    }

    @Override
    public long getConfigurationId()
    {
      return this.configurationId;
    }

    public void setConfigurationId(final long configurationId)
    {
      this.configurationId = configurationId;
    }

    @Override
    public boolean isConfigComplete()
    {
      return this.configComplete;
    }

    public void setConfigComplete(final boolean configComplete)
    {
      this.configComplete = configComplete;
    }

    @Override
    public Calendar getConfigDateTime()
    {
      return this.configDateTime;
    }

    public void setConfigDateTime(final Calendar configDateTime)
    {
      this.configDateTime = configDateTime;
    }

    @Override
    public boolean isEgmEnabled()
    {
      return this.egmEnabled;
    }

    public void setEgmEnabled(final boolean egmEnabled)
    {
      this.egmEnabled = egmEnabled;
    }

    @Override
    public boolean isHostEnabled()
    {
      return this.hostEnabled;
    }

    public void setHostEnabled(final boolean hostEnabled)
    {
      this.hostEnabled = hostEnabled;
    }

    @Override
    public boolean isHostLocked()
    {
      return this.hostLocked;
    }

    @Override
    public void setHostLocked(final boolean hostLocked)
    {
      this.hostLocked = hostLocked;
    }

    @Override
    public boolean isEgmLocked()
    {
      return this.egmState == EgmState.EGM_LOCKED;
    }

    @Override
    public EgmState getEgmState()
    {
      return this.egmState;
    }

    @Override
    public void setEgmState(final EgmState egmState)
    {
      this.egmState = egmState;
    }

    @Override
    public G2sDeviceIdentifier getLockedDevice()
    {
      return this.lockedDevice;
    }

    @Override
    public void setLockedDevice(final G2sDeviceIdentifier lockedDevice)
    {
      this.lockedDevice = lockedDevice == null ? null
          : new G2sSourceReferenceImpl.DeviceIdentifier(lockedDevice.getDeviceClass(), lockedDevice.getDeviceId());
    }

    @Override
    public boolean isEnableGamePlay()
    {
      return this.enableGamePlay;
    }

    @Override
    public void setEnableGamePlay(final boolean enableGamePlay)
    {
      this.enableGamePlay = enableGamePlay;
    }

    @Override
    public boolean isEnableMoneyIn()
    {
      return this.enableMoneyIn;
    }

    @Override
    public void setEnableMoneyIn(final boolean enableMoneyIn)
    {
      this.enableMoneyIn = enableMoneyIn;
    }

    @Override
    public boolean isEnableMoneyOut()
    {
      return this.enableMoneyOut;
    }

    @Override
    public void setEnableMoneyOut(final boolean enableMoneyOut)
    {
      this.enableMoneyOut = enableMoneyOut;
    }

    @Override
    public boolean isEnableIdleTimer()
    {
      return this.enableIdleTimer;
    }

    @Override
    public void setEnableIdleTimer(final boolean enableIdleTimer)
    {
      this.enableIdleTimer = enableIdleTimer;
    }

    @Override
    public boolean isCabinetDoorOpen()
    {
      return this.cabinetDoorOpen;
    }

    @Override
    public void setCabinetDoorOpen(final boolean cabinetDoorOpen)
    {
      this.cabinetDoorOpen = cabinetDoorOpen;
    }

    @Override
    public boolean isLogicDoorOpen()
    {
      return this.logicDoorOpen;
    }

    @Override
    public void setLogicDoorOpen(final boolean logicDoorOpen)
    {
      this.logicDoorOpen = logicDoorOpen;
    }

    @Override
    public boolean isAuxDoorOpen()
    {
      return this.auxDoorOpen;
    }

    @Override
    public void setAuxDoorOpen(final boolean auxDoorOpen)
    {
      this.auxDoorOpen = auxDoorOpen;
    }

    @Override
    public boolean isIllegalCabinetDoorOpen()
    {
      return this.illegalCabinetDoorOpen;
    }

    @Override
    public void setIllegalCabinetDoorOpen(final boolean illegalAccess)
    {
      this.illegalCabinetDoorOpen = illegalAccess;
    }

    @Override
    public boolean isIllegalLogicDoorOpen()
    {
      return this.illegalLogicDoorOpen;
    }

    @Override
    public void setIllegalLogicDoorOpen(final boolean illegalAccess)
    {
      this.illegalLogicDoorOpen = illegalAccess;
    }

    @Override
    public boolean isIllegalAuxDoorOpen()
    {
      return this.illegalAuxDoorOpen;
    }

    @Override
    public void setIllegalAuxDoorOpen(final boolean illegalAccess)
    {
      this.illegalAuxDoorOpen = illegalAccess;
    }

    @Override
    public boolean isLogicSealBroken()
    {
      return this.logicSealBroken;
    }

    @Override
    public void setLogicSealBroken(final boolean broken)
    {
      this.logicSealBroken = broken;
    }

    @Override
    public boolean isAuditWinPending()
    {
      return this.auditWinPending;
    }

    @Override
    public void setAuditWinPending(final boolean auditWinPending)
    {
      this.auditWinPending = auditWinPending;
    }

    @Override
    public boolean isAuditWinFault()
    {
      return this.auditWinFault;
    }

    @Override
    public void setAuditWinFault(final boolean fault)
    {
      this.auditWinFault = fault;
    }

    @Override
    public boolean isSignatureFault()
    {
      return this.signatureFault;
    }

    @Override
    public void setSignatureFault(final boolean fault)
    {
      this.signatureFault = fault;
    }

    @Override
    public boolean isEgmIdle()
    {
      return this.egmIdle;
    }

    @Override
    public void setEgmIdle(final boolean egmIdle)
    {
      this.egmIdle = egmIdle;
    }

    @Override
    public ComboSelected getComboSelected()
    {
      return this.comboSelected;
    }

    @Override
    public void setComboSelected(final ComboSelected comboSelected)
    {
      this.comboSelected = comboSelected;
    }

    @Override
    public DeviceId getSelGamePlayId()
    {
      return this.selGamePlayId;
    }

    @Override
    public void setSelGamePlayId(final DeviceId selGamePlayId)
    {
      this.selGamePlayId = selGamePlayId;
    }

    @Override
    public ThemeId getSelThemeId()
    {
      return this.selThemeId;
    }

    @Override
    public void setSelThemeId(final ThemeId selThemeId)
    {
      this.selThemeId = selThemeId;
    }

    @Override
    public PaytableId getSelPaytableId()
    {
      return this.selPaytableId;
    }

    @Override
    public void setSelPaytableId(final PaytableId selPaytableId)
    {
      this.selPaytableId = selPaytableId;
    }

    @Override
    public G2sDenomId getSelDenomId()
    {
      return this.selDenomId;
    }

    @Override
    public void setSelDenomId(final G2sDenomId selDenomId)
    {
      this.selDenomId = selDenomId;
    }

    public long getMaxWagerCredits()
    {
      return this.maxWagerCredits;
    }

    /** Selects a game combo: game play device, theme, paytable and denom, and the max wager. */
    @Override
    public void setGameCombo(final DeviceId selectedGamePlayId, final G2sGameComboImpl game, final int maxWagerCredits)
    {
      this.selGamePlayId = selectedGamePlayId;
      if (game != null)
      {
        this.selThemeId = game.getThemeId();
        this.selPaytableId = game.getPaytableId();
        this.selDenomId = game.getDenomId();
      }
      this.maxWagerCredits = maxWagerCredits;
      this.comboSelected = game == null ? ComboSelected.NOT_SELECTED : ComboSelected.SELECTED;
    }

    /** Applies the host's enable/disable request. */
    @Override
    public void update(final CabinetSetStateCommand newState)
    {
      this.hostEnabled = newState.isEnable();
    }

    @Override
    public boolean equals(final Object other)
    {
      if (!(other instanceof CabinetDeviceStatusImpl))
      {
        return false;
      }
      final CabinetDeviceStatusImpl o = (CabinetDeviceStatusImpl) other;
      return this.configurationId == o.configurationId && this.egmEnabled == o.egmEnabled
          && this.hostEnabled == o.hostEnabled && this.hostLocked == o.hostLocked && this.egmState == o.egmState
          && Objects.equals(this.lockedDevice, o.lockedDevice) && this.enableGamePlay == o.enableGamePlay
          && this.enableMoneyIn == o.enableMoneyIn && this.enableMoneyOut == o.enableMoneyOut
          && this.cabinetDoorOpen == o.cabinetDoorOpen && this.logicDoorOpen == o.logicDoorOpen
          && this.auxDoorOpen == o.auxDoorOpen && this.egmIdle == o.egmIdle && this.comboSelected == o.comboSelected
          && Objects.equals(this.selGamePlayId, o.selGamePlayId) && Objects.equals(this.selThemeId, o.selThemeId)
          && Objects.equals(this.selPaytableId, o.selPaytableId) && Objects.equals(this.selDenomId, o.selDenomId);
    }

    @Override
    public int hashCode()
    {
      return Objects.hash(this.configurationId, this.egmState, this.selGamePlayId);
    }

    @Override
    public String toString()
    {
      return "CabinetStatus(configurationId=" + this.configurationId + ", egmEnabled=" + this.egmEnabled
          + ", hostEnabled=" + this.hostEnabled + ", egmState=" + this.egmState + ", selGamePlayId="
          + this.selGamePlayId + ")";
    }
  }
}
