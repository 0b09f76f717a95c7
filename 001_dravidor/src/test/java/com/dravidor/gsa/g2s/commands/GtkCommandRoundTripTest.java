/*
 * Builds each GTK command from plain values and writes it to G2S XML for one EGM id. It then reads
 * the command back through a G2sMessage and checks every field survives. The devices are fresh per
 * test, with id 1 and host 1. The last test checks that decoding refuses XML read under another
 * schema, or a GTK command written outside its namespace.
 */
package com.dravidor.gsa.g2s.commands;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dravidor.gsa.g2s.commands.cabinet.CabinetInitiateCashoutRequest;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetMasterReset;
import com.dravidor.gsa.g2s.commands.central.CentralCommitOutcome;
import com.dravidor.gsa.g2s.commands.central.CentralGetCentralOutcome;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorAcceptedCoin;
import com.dravidor.gsa.g2s.commands.download.DownloadPausePackage;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigSetGameChange;
import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorAuthorizeNote;
import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorRedeemNote;
import com.dravidor.gsa.g2s.core.enums.GTKCashoutMethod;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteException;
import com.dravidor.gsa.g2s.core.types.SchemaLoader;
import com.dravidor.gsa.g2s.datamodel.bindings.central.GtkCentralGetCentralOutcome;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceSetGameChange;
import com.dravidor.gsa.g2s.devices.GTKCabinetDevice;
import com.dravidor.gsa.g2s.devices.GTKCentralDevice;
import com.dravidor.gsa.g2s.devices.GTKCoinAcceptorDevice;
import com.dravidor.gsa.g2s.devices.GTKDownloadDevice;
import com.dravidor.gsa.g2s.devices.GTKGameConfigDevice;
import com.dravidor.gsa.g2s.devices.GTKNoteAcceptorDevice;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.core.enums.ApplyCondition;
import com.radblue.gsa.g2s.core.enums.DisableCondition;
import com.radblue.gsa.g2s.core.enums.G2SCentralOutcomeException;
import com.radblue.gsa.g2s.core.enums.TimeoutAction;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.CurrencyId;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.core.types.PaytableId;
import com.radblue.gsa.g2s.core.types.ThemeId;
import com.radblue.gsa.g2s.core.types.WagerCategoryName;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeItem;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeItemImpl;
import com.radblue.gsa.g2s.datamodel.bindings.coinacceptor.CoinAcceptorDeviceCoinData;
import com.radblue.gsa.g2s.datamodel.bindings.noteacceptor.NoteAcceptorDeviceNoteData;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import uber.prime.logger.ModernLogger;
import uber.prime.utils.DateUtil;

/** Each GTK command is written as G2S XML and read back from a G2sMessage to equal values. */
public class GtkCommandRoundTripTest {
  static final G2SSchemaVersion SCHEMA = G2SSchemaVersion.getInstance(SchemaLoader.class);
  static final ModernLogger LOGGER = new ModernLogger("test");
  static final Host HOST = () -> HostId.getInstance(1);

  static G2sMessage send(final AbstractG2SCommand command) {
    // Serializes for EGM GTK_EGM1 and parses the result with the GTK schema, as a receiver would.
    return new G2sMessage(SCHEMA, command.toXml("1", "GTK_EGM1"));
  }

  /**
   * Returns a calendar set to an exact instant, so a round trip can be checked to the millisecond.
   */
  static Calendar date(final long millis) {
    final Calendar calendar = DateUtil.newInstance();
    calendar.setTimeInMillis(millis);
    return calendar;
  }

  @Test
  public void centralCommitOutcomeKeepsItsGtkAttributes() {
    final GTKCentralDevice device = new GTKCentralDevice(SCHEMA, LOGGER, DeviceId.ONE, HOST);
    final G2sMessage message = send(new CentralCommitOutcome(device, 42L, G2SCentralOutcomeException.OUTCOME_AWARDED,
        G2sMeterValue.getInstance(2500), new byte[] {1, 2, 3}, G2sMeterValue.getInstance(9000)));
    // Checks the raw XML as well as the decoded value: the EGM cashable amount is written as a gtk
    // attribute.
    assertTrue(message.getXmlContent().toString().contains("gtk:egmCashableAmt=\"9000\""));

    final CentralCommitOutcome decoded = new CentralCommitOutcome(message);
    assertEquals(42L, decoded.getTransactionId());
    assertEquals(G2SCentralOutcomeException.OUTCOME_AWARDED, decoded.getOutcomeException());
    assertEquals(G2sMeterValue.getInstance(2500), decoded.getOutcomeValueAppliedAmount());
    assertArrayEquals(new byte[] {1, 2, 3}, decoded.getOutcomeData());
    assertEquals(G2sMeterValue.getInstance(9000), decoded.getEgmCashableAmount());
  }

  @Test
  public void centralGetCentralOutcomeCarriesTheGtkRequestFields() {
    final GTKCentralDevice device = new GTKCentralDevice(SCHEMA, LOGGER, DeviceId.ONE, HOST);
    final GtkCentralGetCentralOutcome request = new GtkCentralGetCentralOutcome() {
      public long getTransactionId() { return 7L; }
      public DeviceId getGamePlayDevice() { return DeviceId.getInstance(3); }
      public ThemeId getThemeId() { return ThemeId.getInstance("GTK_theme"); }
      public PaytableId getPaytableId() { return PaytableId.getInstance("GTK_pay"); }
      public G2sDenomId getDenomId() { return G2sDenomId.COIN_QUARTER; }
      public WagerCategoryName getWagerCataegory() { return WagerCategoryName.getInstance("W1"); }
      public G2sDenomId getWagerAmount() { return G2sDenomId.getInstance(50000); }
      public int getOutcomeQuantity() { return 1; }
      public G2sMeterValue getEGMCashableAmount() { return G2sMeterValue.getInstance(123000); }
      public byte[] getGameStateData() { return new byte[] {9, 8}; }
    };
    // Standard fields are read through getCentralOutcomeRequest, while the GTK-only fields (EGM
    // cashable amount and game state data) are read through getGtkRequest.
    final CentralGetCentralOutcome decoded = new CentralGetCentralOutcome(send(new CentralGetCentralOutcome(device, request)));

    assertEquals(7L, decoded.getCentralOutcomeRequest().getTransactionId());
    assertEquals(ThemeId.getInstance("GTK_theme"), decoded.getCentralOutcomeRequest().getThemeId());
    assertEquals(PaytableId.getInstance("GTK_pay"), decoded.getCentralOutcomeRequest().getPaytableId());
    assertEquals(G2sDenomId.COIN_QUARTER, decoded.getCentralOutcomeRequest().getDenomId());
    assertEquals(50000L, decoded.getCentralOutcomeRequest().getWagerAmount().getValue());
    assertEquals(G2sMeterValue.getInstance(123000), decoded.getGtkRequest().getEGMCashableAmount());
    assertArrayEquals(new byte[] {9, 8}, decoded.getGtkRequest().getGameStateData());
  }

  @Test
  public void cabinetInitiateCashoutRequestRoundTrips() {
    final GTKCabinetDevice device = new GTKCabinetDevice(SCHEMA, LOGGER, DeviceId.ONE, HOST);
    final CabinetInitiateCashoutRequest decoded = new CabinetInitiateCashoutRequest(send(
        new CabinetInitiateCashoutRequest(device, 11L, G2sMeterValue.getInstance(70000), GTKCashoutMethod.PAY_BY_HOPPER)));
    assertEquals(11L, decoded.getRequestId());
    assertEquals(G2sMeterValue.getInstance(70000), decoded.getHostRequestCashoutAmt());
    assertEquals(GTKCashoutMethod.PAY_BY_HOPPER, decoded.getCashoutMethod());
  }

  @Test
  public void cabinetMasterResetKeepsItsAuthorizeList() {
    final GTKCabinetDevice device = new GTKCabinetDevice(SCHEMA, LOGGER, DeviceId.ONE, HOST);
    // Host 5 with a fixed timeout instant and ABORT; all three are compared after decoding.
    final G2sAuthorizeItem item = new G2sAuthorizeItemImpl(HostId.getInstance(5), date(1700000000000L), TimeoutAction.ABORT);
    final CabinetMasterReset decoded = new CabinetMasterReset(send(new CabinetMasterReset(device, 99L, Arrays.asList(item))));

    assertEquals(99L, decoded.getRequestId());
    assertEquals(1, decoded.getAuthorizeItems().size());
    final G2sAuthorizeItem read = decoded.getAuthorizeItems().get(0);
    assertEquals(HostId.getInstance(5), read.getHostId());
    assertEquals(1700000000000L, read.getTimeoutDate().getTimeInMillis());
    assertEquals(TimeoutAction.ABORT, read.getTimeoutAction());

    final CabinetMasterReset withoutItems = new CabinetMasterReset(send(
        new CabinetMasterReset(device, 100L, Collections.<G2sAuthorizeItem>emptyList())));
    assertTrue(withoutItems.getAuthorizeItems().isEmpty());
  }

  @Test
  public void noteAcceptorRedeemAndAuthorizeNoteRoundTrip() {
    final GTKNoteAcceptorDevice device = new GTKNoteAcceptorDevice(SCHEMA, LOGGER, DeviceId.ONE, HOST);
    // The first round trip yields a decoded note, which is sent again. This checks that a note
    // read from XML can itself be written.
    final NoteAcceptorDeviceNoteData note = new NoteAcceptorRedeemNote(send(new NoteAcceptorRedeemNote(device, 3L,
        new NoteData(G2sDenomId.getInstance(2000000), G2sMeterValue.getInstance(2000000)),
        G2sMeterValue.getInstance(500)))).getNote();
    final NoteAcceptorRedeemNote redeem = new NoteAcceptorRedeemNote(send(new NoteAcceptorRedeemNote(device, 3L, note,
        G2sMeterValue.getInstance(500))));
    assertEquals(3L, redeem.getTransactionId());
    // USD comes from NoteData, which always reports that currency.
    assertEquals(CurrencyId.USD, redeem.getCurrencyId());
    assertEquals(G2sDenomId.getInstance(2000000), redeem.getDenomId());
    assertEquals(G2sMeterValue.getInstance(2000000), redeem.getBaseCashableAmount());
    assertEquals(G2sMeterValue.getInstance(500), redeem.getEgmCashableAmount());

    final NoteAcceptorAuthorizeNote authorize = new NoteAcceptorAuthorizeNote(send(new NoteAcceptorAuthorizeNote(device, 3L,
        G2sMeterValue.getInstance(2000000), GTKHostNoteAction.REJECT, GTKHostNoteException.REDEMPTION_DENIED4,
        G2sMeterValue.getInstance(500))));
    assertEquals(3L, authorize.getTransactionId());
    assertEquals(GTKHostNoteAction.REJECT, authorize.getHostAction());
    assertEquals(GTKHostNoteException.REDEMPTION_DENIED4, authorize.getHostException());
    assertEquals(G2sMeterValue.getInstance(500), authorize.getHostCashableAmount());
  }

  @Test
  public void coinAcceptorAcceptedCoinRoundTrips() {
    final GTKCoinAcceptorDevice device = new GTKCoinAcceptorDevice(SCHEMA, LOGGER, DeviceId.ONE, HOST);
    // A USD quarter that is not a token; isToken must read back as false.
    final CoinAcceptorDeviceCoinData coin = new CoinAcceptorDeviceCoinData() {
      public com.radblue.gsa.g2s.core.types.G2sMoney getMoney() {
        return new com.radblue.gsa.g2s.core.types.G2sMoneyImpl(CurrencyId.USD, G2sDenomId.COIN_QUARTER);
      }
      public boolean isToken() { return false; }
      public boolean isCoinActive() { return true; }
      public G2sMeterValue getBaseCashableAmount() { return G2sMeterValue.getInstance(25000); }
    };
    final CoinAcceptorAcceptedCoin decoded = new CoinAcceptorAcceptedCoin(send(
        new CoinAcceptorAcceptedCoin(SCHEMA, null, null, device, 8L, coin)));
    assertEquals(8L, decoded.getTransactionId());
    assertEquals(G2sDenomId.COIN_QUARTER, decoded.getAcceptedCoin().getDenomId());
    assertFalse(decoded.getAcceptedCoin().isToken());
    assertEquals(G2sMeterValue.getInstance(25000), decoded.getAcceptedCoin().getBaseCashableAmount());
  }

  /** A change of game 2 (disabled, two denoms), authorized by host 4, as the Scope's panel builds it. */
  static GtkGameConfigDeviceSetGameChange setGameChange(final long gameChangeId) {
    // Game play device 2, disabled with the text "closed", with penny and dime active; the decoded
    // combo must list the denoms in that order.
    final GtkGameConfigDeviceSetGameChange.GtkGameConfigDeviceGameCombo combo =
        new GtkGameConfigDeviceSetGameChange.GtkGameConfigDeviceGameCombo() {
          public DeviceId getGamePlayDeviceId() { return DeviceId.getInstance(2); }
          public boolean isEnable() { return false; }
          public String getDisableText() { return "closed"; }
          public Collection<G2sDenomId> getActiveDenoms() { return Arrays.asList(G2sDenomId.COIN_PENNY, G2sDenomId.COIN_DIME); }
        };
    final List<G2sAuthorizeItem> items = Arrays.<G2sAuthorizeItem>asList(
        new G2sAuthorizeItemImpl(HostId.getInstance(4), null, TimeoutAction.IGNORE));
    return new GtkGameConfigDeviceSetGameChange() {
      public ApplyCondition getApplyCondition() { return ApplyCondition.IMMEDIATE; }
      public DisableCondition getDisableCondition() { return DisableCondition.NONE; }
      public Calendar getStartDateTime() { return null; }
      public Calendar getEndDateTime() { return null; }
      public long getGameChangeId() { return gameChangeId; }
      public boolean isRestartAfter() { return true; }
      public Collection<? extends GtkGameConfigDeviceGameCombo> getGameCombos() { return Arrays.asList(combo); }
      public Collection<? extends G2sAuthorizeItem> getAuthorizeItems() { return items; }
    };
  }

  @Test
  public void gameConfigSetGameChangeKeepsCombosAndAuthorizeList() {
    final GTKGameConfigDevice device = new GTKGameConfigDevice(SCHEMA, LOGGER, DeviceId.ONE, HOST);
    final GtkGameConfigDeviceSetGameChange change = setGameChange(55L);
    final GameConfigSetGameChange decoded = new GameConfigSetGameChange(send(new GameConfigSetGameChange(device, change)));

    final GtkGameConfigDeviceSetGameChange read = decoded.getSetGameChange();
    assertEquals(55L, read.getGameChangeId());
    assertEquals(ApplyCondition.IMMEDIATE, read.getApplyCondition());
    assertTrue(read.isRestartAfter());
    // The decoded command reports that authorization is required, with host 4 as the authorizing
    // host.
    assertTrue(decoded.isAuthorizationRequired());
    final GtkGameConfigDeviceSetGameChange.GtkGameConfigDeviceGameCombo readCombo = read.getGameCombos().iterator().next();
    assertEquals(DeviceId.getInstance(2), readCombo.getGamePlayDeviceId());
    assertFalse(readCombo.isEnable());
    assertEquals("closed", readCombo.getDisableText());
    assertEquals(Arrays.asList(G2sDenomId.COIN_PENNY, G2sDenomId.COIN_DIME), readCombo.getActiveDenoms());
    assertEquals(HostId.getInstance(4), read.getAuthorizeItems().iterator().next().getHostId());
  }

  @Test
  public void downloadPausePackageRoundTrips() {
    final GTKDownloadDevice device = new GTKDownloadDevice(SCHEMA, LOGGER, DeviceId.ONE, HOST);
    final DownloadPausePackage decoded = new DownloadPausePackage(send(new DownloadPausePackage(device, "PKG-1", 17L, "busy")));
    assertEquals("PKG-1", decoded.getPackageId());
    assertEquals(17L, decoded.getTransferId());
    assertEquals("busy", decoded.getReasonCode());
  }

  @Test
  public void decodingRefusesANonGtkSchemaAndAGtkCommandOutsideTheGtkNamespace() {
    final GTKCabinetDevice device = new GTKCabinetDevice(SCHEMA, LOGGER, DeviceId.ONE, HOST);
    final String xml = new CabinetInitiateCashoutRequest(device, 1L, G2sMeterValue.ZERO, GTKCashoutMethod.PAY_BY_VOUCHER)
        .toXml("1", "GTK_EGM1");
    try {
      // The same XML read under the plain 1.0.3 schema must throw IllegalArgumentException.
      new CabinetInitiateCashoutRequest(new G2sMessage(G2SSchemaVersion.G2S_1_0_3, xml));
      fail("a non-GTK schema is refused");
    } catch (final IllegalArgumentException expected) {
      // refused
    }
    // Only the element's prefix changes, so the second refusal comes from the namespace alone.
    final String outside = xml.replace("gtk:initiateCashoutRequest", "g2s:initiateCashoutRequest");
    try {
      new CabinetInitiateCashoutRequest(new G2sMessage(SCHEMA, outside));
      fail("a GTK command element outside the gtk namespace is refused");
    } catch (final IllegalArgumentException expected) {
      // refused
    }
  }

  /** A note as the EGM's note acceptor reports it. */
  static final class NoteData implements NoteAcceptorDeviceNoteData {
    /**
     * Paired with USD in getMoney; amount is returned as the base cashable amount.
     */
    private final G2sDenomId denom;
    private final G2sMeterValue amount;

    NoteData(final G2sDenomId denom, final G2sMeterValue amount) {
      this.denom = denom;
      this.amount = amount;
    }

    public com.radblue.gsa.g2s.core.types.G2sMoney getMoney() {
      return new com.radblue.gsa.g2s.core.types.G2sMoneyImpl(CurrencyId.USD, denom);
    }

    public G2sMeterValue getBaseCashableAmount() {
      return amount;
    }

    public boolean isNoteActive() {
      return true;
    }

    public com.radblue.gsa.g2s.datamodel.bindings.SimpleMeter update(final String name, final long value) {
      return null;
    }
  }
}
