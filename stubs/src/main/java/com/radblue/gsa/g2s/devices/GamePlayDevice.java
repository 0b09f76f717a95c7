// Stand-in for the base toolkit (not in the repo, not served): the G2S game play device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.core.types.PaytableId;
import com.radblue.gsa.g2s.core.types.ThemeId;
import com.radblue.gsa.g2s.core.types.WagerCategoryName;
import com.radblue.gsa.g2s.datamodel.bindings.G2sGameDenom;
import com.radblue.gsa.g2s.datamodel.bindings.G2sGameDenomImpl;
import com.radblue.gsa.g2s.datamodel.bindings.WagerCategoryEntry;
import com.radblue.gsa.g2s.datamodel.bindings.WagerCategoryEntryImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.types.UberStringBuilder;
import uber.prime.utils.W3CUtils;

/**
 * The G2S game play device. It reports the class events G2S_GPE001..006 (status payload) and G2S_GPE201.
 *
 * <p>Data model (besides {@link AbstractDevice}): attributes {@code themeId} and {@code paytableId} (default
 * G2S_none); children {@code game-denom denomId active} (millicents; active default true) and
 * {@code wager-category name theoPaybackPct}. Without game-denom children the device offers denomination 1000, active;
 * without wager-category children it has the category "1". The game state data the host sends (central.gameState) is
 * kept and presented back to the host with each central outcome request.
 */
public class GamePlayDevice extends AbstractDevice {

  /** An event definition of the GamePlay class. */
  public static class GamePlayDeviceEvent extends DeviceEventDefinition {
    public GamePlayDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public GamePlayDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public GamePlayDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public GamePlayDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.GAME_PLAY, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  public GamePlayDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.GAME_PLAY, deviceId, host, EventCodes.code(DeviceClass.GAME_PLAY, 3));
    addStandardEvents();
  }

  /** A device with the id of its data-model element; {@link #configure} reads the rest. */
  public GamePlayDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
    this(schemaVersion, logger, getDeviceId(element), host);
  }

  public static final String DEFAULT_WAGER_CATEGORY = "1";
  public static final long DEFAULT_THEO_PAYBACK_PCT = 950000L;

  private final List<G2sGameDenom> gameDenoms = new ArrayList<>();
  private final List<WagerCategoryEntry> wagerCategories = new ArrayList<>();
  private volatile ThemeId themeId = ThemeId.G2S_NONE;
  private volatile PaytableId paytableId = PaytableId.G2S_NONE;
  private volatile byte[] gameStateData = new byte[0];

  {
    setDefaultGameDenoms();
    setDefaultWagerCategories();
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.GAME_PLAY, 6)) {
      addEvent(new GamePlayDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
    addEvent(new GamePlayDeviceEvent("G2S_GPE201", DeviceEventDefinition.PAYLOAD_STATUS));
  }

  // ---------------------------------------------------------------- theme, paytable, game state

  public ThemeId getThemeId() {
    return themeId;
  }

  public void setThemeId(final ThemeId themeId) {
    this.themeId = themeId == null ? ThemeId.G2S_NONE : themeId;
  }

  public PaytableId getPaytableId() {
    return paytableId;
  }

  public void setPaytableId(final PaytableId paytableId) {
    this.paytableId = paytableId == null ? PaytableId.G2S_NONE : paytableId;
  }

  /** Stores the game state data the host sent (central.gameState). */
  public void update(final byte[] stateData) {
    this.gameStateData = stateData == null ? new byte[0] : stateData.clone();
  }

  /** The game state data last received from the host (empty before). */
  public byte[] getGameStateData() {
    return gameStateData.clone();
  }

  /** The presentation data the EGM sends with a central outcome request: the game state it holds. */
  public byte[] getEgmPresentationData() {
    return getGameStateData();
  }

  // ---------------------------------------------------------------- denominations

  /** Every denomination offered, active or not. */
  public List<G2sGameDenom> getGameDenoms() {
    synchronized (gameDenoms) {
      return new ArrayList<>(gameDenoms);
    }
  }

  /** The active denominations. */
  public List<G2sGameDenom> getActiveGameDenoms() {
    final List<G2sGameDenom> result = new ArrayList<>();
    for (final G2sGameDenom denom : getGameDenoms()) {
      if (denom.isActive()) {
        result.add(denom);
      }
    }
    return result;
  }

  /** The offered denomination with this id, or null. */
  public G2sGameDenom getGameDenom(final G2sDenomId denomId) {
    for (final G2sGameDenom denom : getGameDenoms()) {
      if (denom.getDenomId().equals(denomId)) {
        return denom;
      }
    }
    return null;
  }

  /** True when the device offers this denomination (active or not). */
  public boolean isValidGameDenom(final G2sDenomId denomId) {
    return getGameDenom(denomId) != null;
  }

  /** True when the denomination is offered and active. */
  public boolean isActiveGameDenom(final G2sDenomId denomId) {
    final G2sGameDenom denom = getGameDenom(denomId);
    return denom != null && denom.isActive();
  }

  public void deactivateAllGameDenoms() {
    for (final G2sGameDenom denom : getGameDenoms()) {
      denom.setActive(false);
    }
  }

  /** Replaces the offered denominations. */
  public void setGameDenoms(final List<? extends G2sGameDenom> denoms) {
    synchronized (gameDenoms) {
      gameDenoms.clear();
      gameDenoms.addAll(denoms);
    }
  }

  private void setDefaultGameDenoms() {
    synchronized (gameDenoms) {
      gameDenoms.clear();
      gameDenoms.add(new G2sGameDenomImpl(G2sDenomId.DEFAULT, true));
    }
  }

  // ---------------------------------------------------------------- wager categories

  public List<WagerCategoryEntry> getWagerCategories() {
    synchronized (wagerCategories) {
      return new ArrayList<>(wagerCategories);
    }
  }

  /** The wager category with this name, or null. */
  public WagerCategoryEntry getWagerCategory(final WagerCategoryName name) {
    for (final WagerCategoryEntry entry : getWagerCategories()) {
      if (entry.getWagerCategoryName().equals(name)) {
        return entry;
      }
    }
    return null;
  }

  /** The first wager category (there is always one). */
  public WagerCategoryEntry getDefaultWagerCategory() {
    return getWagerCategories().get(0);
  }

  private void setDefaultWagerCategories() {
    synchronized (wagerCategories) {
      wagerCategories.clear();
      wagerCategories.add(new WagerCategoryEntryImpl(WagerCategoryName.getInstance(DEFAULT_WAGER_CATEGORY),
          DEFAULT_THEO_PAYBACK_PCT));
    }
  }

  // ---------------------------------------------------------------- data model

  /** Reads theme, paytable, denominations and wager categories from the data-model element. */
  @Override
  public void configure(final Element element, final String egmUrl) throws G2SMessageValidationException {
    synchronized (gameDenoms) {
      gameDenoms.clear();
    }
    synchronized (wagerCategories) {
      wagerCategories.clear();
    }
    super.configure(element, egmUrl);
    final Map<String, String> attributes = getAdditionalAttributes();
    if (attributes.containsKey("themeId")) {
      setThemeId(ThemeId.getInstance(attributes.get("themeId")));
    }
    if (attributes.containsKey("paytableId")) {
      setPaytableId(PaytableId.getInstance(attributes.get("paytableId")));
    }
    if (getGameDenoms().isEmpty()) {
      setDefaultGameDenoms();
    }
    if (getWagerCategories().isEmpty()) {
      setDefaultWagerCategories();
    }
  }

  @Override
  protected boolean configureChild(final Element child) throws G2SMessageValidationException {
    final String name = localName(child);
    try {
      if ("game-denom".equals(name)) {
        final G2sDenomId denomId = G2sDenomId.getInstance(Long.parseLong(W3CUtils.getAttribute(child, "denomId").trim()));
        if (isValidGameDenom(denomId)) {
          throw new IllegalArgumentException("denomination " + denomId + " is listed twice");
        }
        synchronized (gameDenoms) {
          gameDenoms.add(new G2sGameDenomImpl(denomId, W3CUtils.getAttribute(child, "active", true)));
        }
        return true;
      }
      if ("wager-category".equals(name)) {
        synchronized (wagerCategories) {
          wagerCategories.add(new WagerCategoryEntryImpl(WagerCategoryName.getInstance(W3CUtils.getAttribute(child, "name")),
              W3CUtils.getAttribute(child, "theoPaybackPct", DEFAULT_THEO_PAYBACK_PCT)));
        }
        return true;
      }
    } catch (final RuntimeException e) {
      throw new G2SMessageValidationException(getEgmUrl(), "Invalid edm:" + name + " of " + toDisplayable() + ": " + e.getMessage());
    }
    return false;
  }

  @Override
  public void dumpDeviceExtensionElements(final UberStringBuilder sb) {
    for (final G2sGameDenom denom : getGameDenoms()) {
      sb.append("  <edm:game-denom edm:denomId=\"" + denom.getDenomId().getValue() + "\" edm:active=\"" + denom.isActive()
          + "\"/>\n");
    }
    for (final WagerCategoryEntry entry : getWagerCategories()) {
      sb.append("  <edm:wager-category edm:name=\"" + escape(entry.getWagerCategoryName().getValue())
          + "\" edm:theoPaybackPct=\"" + entry.getTheoPaybackPct() + "\"/>\n");
    }
  }
}
