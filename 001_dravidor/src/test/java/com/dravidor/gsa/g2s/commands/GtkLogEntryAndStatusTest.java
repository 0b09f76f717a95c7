/*
 * Checks that GTK log entries and device statuses survive a round trip: each test builds a GTK
 * value, turns it into an element with a command class's static generateLogEntry or
 * generateStatus, and parses that element back through G2sLogEntryFactory or
 * G2sDeviceStatusFactory before comparing fields. Schema, logger, host and the send helper come
 * from GtkCommandRoundTripTest, so these tests depend on its constants and helpers. The log-entry
 * factory is one field used by both log-entry tests, while the status factory is built inside its
 * own test.
 */
package com.dravidor.gsa.g2s.commands;

import static com.dravidor.gsa.g2s.commands.GtkCommandRoundTripTest.HOST;
import static com.dravidor.gsa.g2s.commands.GtkCommandRoundTripTest.LOGGER;
import static com.dravidor.gsa.g2s.commands.GtkCommandRoundTripTest.SCHEMA;
import static com.dravidor.gsa.g2s.commands.GtkCommandRoundTripTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravidor.gsa.g2s.commands.cabinet.CabinetCabinetStatus;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorCoinsAcceptedList;
import com.dravidor.gsa.g2s.commands.gameconfig.GTKGameConfigGameChangeLogEntryImpl;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeLogList;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeModeStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameConfigStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigSetGameChange;
import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorNotesAcceptedList;
import com.dravidor.gsa.g2s.commands.voucher.VoucherVoucherLogList;
import com.dravidor.gsa.g2s.core.enums.GTKEGMNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKEgmNoteException;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteException;
import com.dravidor.gsa.g2s.core.enums.GTKNoteState;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetDeviceStatus;
import com.dravidor.gsa.g2s.datamodel.bindings.coinacceptor.GtkCoinAcceptorCoinAcceptedLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.coinacceptor.GtkCoinAcceptorCoinAcceptedLogEntryImpl;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceStatus;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigGameChangeLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.noteacceptor.GtkNoteAcceptorDeviceLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.noteacceptor.GtkNoteAcceptorDeviceLogEntryImpl;
import com.dravidor.gsa.g2s.devices.GTKCabinetDevice;
import com.dravidor.gsa.g2s.devices.GTKCoinAcceptorDevice;
import com.dravidor.gsa.g2s.devices.GTKGameConfigDevice;
import com.dravidor.gsa.g2s.devices.GTKNoteAcceptorDevice;
import com.radblue.gsa.g2s.commands.voucher.VoucherVoucherLogList.VoucherLogEntryImpl;
import com.radblue.gsa.g2s.core.types.CurrencyId;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.G2sMoney;
import com.radblue.gsa.g2s.core.types.G2sMoneyImpl;
import com.radblue.gsa.g2s.datamodel.bindings.coinacceptor.CoinAcceptorDeviceCoinData;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherLogEntry;

import org.junit.Test;
import org.w3c.dom.Element;

import uber.prime.utils.W3CUtils;

/** Log entries written by generateLogEntry read back through the GTK G2sLogEntryFactory; GTK statuses through G2sDeviceStatusFactory. */
public class GtkLogEntryAndStatusTest {
  /**
   * One factory built from the shared schema serves both log-entry tests; the casts after each
   * getInstance call only succeed if it returns the GTK entry type for the element given.
   */
  private final G2sLogEntryFactory logEntries = new G2sLogEntryFactory(SCHEMA);

  @Test
  public void coinAndNoteLogEntriesReadBack() {
    final GTKCoinAcceptorDevice coinAcceptor = new GTKCoinAcceptorDevice(SCHEMA, LOGGER, DeviceId.ONE, HOST);
    // The anonymous coin data supplies denomination, token flag and base cashable amount, and only
    // those three are asserted after the read-back; isCoinActive is never checked.
    final GtkCoinAcceptorCoinAcceptedLogEntryImpl coin = new GtkCoinAcceptorCoinAcceptedLogEntryImpl(5L, 50L, coinAcceptor,
        new CoinAcceptorDeviceCoinData() {
          public G2sMoney getMoney() { return new G2sMoneyImpl(CurrencyId.USD, G2sDenomId.COIN_QUARTER); }
          public boolean isToken() { return true; }
          public G2sMeterValue getBaseCashableAmount() { return G2sMeterValue.getInstance(25000); }
          public boolean isCoinActive() { return true; }
        });
    // A ClassCastException here would mean the factory did not produce a GTK coin entry from the
    // generated element, so the cast is itself part of the check.
    final GtkCoinAcceptorCoinAcceptedLogEntry readCoin = (GtkCoinAcceptorCoinAcceptedLogEntry)
        logEntries.getInstance(CoinAcceptorCoinsAcceptedList.generateLogEntry(SCHEMA, coin));
    assertEquals(5L, readCoin.getSequenceNumber());
    assertEquals(50L, readCoin.getTransactionId());
    assertEquals(G2sDenomId.COIN_QUARTER, readCoin.getDenomId());
    assertTrue(readCoin.isToken());
    assertEquals(G2sMeterValue.getInstance(25000), readCoin.getBaseCashableAmount());

    final GTKNoteAcceptorDevice noteAcceptor = new GTKNoteAcceptorDevice(SCHEMA, LOGGER, DeviceId.ONE, HOST);
    // Sequence 6 and transaction 60 differ from the coin entry's 5 and 50, and each GTK-specific
    // field is given its own enum value so every assertion below targets a single attribute.
    final GtkNoteAcceptorDeviceLogEntryImpl note = new GtkNoteAcceptorDeviceLogEntryImpl(6L, 60L, noteAcceptor,
        new GtkCommandRoundTripTest.NoteData(G2sDenomId.getInstance(2000000), G2sMeterValue.getInstance(2000000)),
        G2sMeterValue.getInstance(700), GTKEGMNoteAction.REJECTED, GTKHostNoteAction.REJECT, GTKNoteState.COMMIT_ACKED,
        GTKEgmNoteException.CREDIT_METER_SYNCH_ERROR, GTKHostNoteException.REDEMPTION_DENIED4, G2sMeterValue.ZERO);
    final GtkNoteAcceptorDeviceLogEntry readNote = (GtkNoteAcceptorDeviceLogEntry)
        logEntries.getInstance(NoteAcceptorNotesAcceptedList.generateLogEntry(SCHEMA, note));
    // Of the base fields only the sequence number is checked; the EGM cashable amount, both
    // actions, the note state and both exceptions are each compared.
    assertEquals(6L, readNote.getSequenceNumber());
    assertEquals(G2sMeterValue.getInstance(700), readNote.getEGMCashableAmount());
    assertEquals(GTKEGMNoteAction.REJECTED, readNote.getEGMNoteAction());
    assertEquals(GTKHostNoteAction.REJECT, readNote.getHostNoteAction());
    assertEquals(GTKNoteState.COMMIT_ACKED, readNote.getNoteState());
    assertEquals(GTKEgmNoteException.CREDIT_METER_SYNCH_ERROR, readNote.getEGMException());
    assertEquals(GTKHostNoteException.REDEMPTION_DENIED4, readNote.getHostException());
  }

  @Test
  public void gameChangeAndVoucherLogEntriesReadBack() {
    final GTKGameConfigDevice gameConfig = new GTKGameConfigDevice(SCHEMA, LOGGER, DeviceId.ONE, HOST);
    // The change entry wraps a GameConfigSetGameChange built by the shared setGameChange helper
    // with id 77, which getGameChangeId must return after the read-back.
    final GTKGameConfigGameChangeLogEntryImpl change = new GTKGameConfigGameChangeLogEntryImpl(7L, 70L, gameConfig,
        new GameConfigSetGameChange(gameConfig, GtkCommandRoundTripTest.setGameChange(77L)));
    final GtkGameConfigGameChangeLogEntry readChange = (GtkGameConfigGameChangeLogEntry)
        logEntries.getInstance(GameConfigGameChangeLogList.generateLogEntry(SCHEMA, change));
    assertEquals(7L, readChange.getSequenceNumber());
    assertEquals(70L, readChange.getTransactionId());
    assertEquals(77L, readChange.getGameChangeId());
    // Change status and restart flag are compared with the written entry rather than fixed values,
    // so the test holds whatever the wrapped command sets them to.
    assertEquals(change.getChangeStatus(), readChange.getChangeStatus());
    assertEquals(change.isRestartAfter(), readChange.isRestartAfter());

    // The voucher source is an ordinary VoucherLogEntryImpl parsed from inline XML rather than a
    // GTK entry.
    final Element voucherXml = W3CUtils.parse("<voucherLog logSequence='8' transactionId='80' validationId='123456'"
        + " voucherAmt='5000'/>").getDocumentElement();
    final VoucherLogEntry voucher = new VoucherLogEntryImpl(voucherXml);
    final VoucherLogEntry readVoucher = (VoucherLogEntry) logEntries.getInstance(VoucherVoucherLogList.generateLogEntry(SCHEMA, voucher));
    // Writing the ordinary entry through VoucherVoucherLogList and reading it back must yield the
    // GTK voucher implementation.
    assertTrue(readVoucher instanceof VoucherVoucherLogList.GtkVoucherLogEntryImpl);
    assertEquals(8L, readVoucher.getSequenceNumber());
    assertEquals(80L, readVoucher.getTransactionId());
    // validationId stays the string "123456", while voucherAmt 5000 reads back as a meter value of
    // 5000.
    assertEquals("123456", readVoucher.getValidationId());
    assertEquals(G2sMeterValue.getInstance(5000), readVoucher.getVoucherAmount());
  }

  @Test
  public void statusFactoryBuildsTheThreeGtkStatusTypes() {
    // Unlike the log-entry factory, the status factory takes no schema argument.
    final G2sDeviceStatusFactory statuses = new G2sDeviceStatusFactory();

    final GTKCabinetDevice cabinet = new GTKCabinetDevice(SCHEMA, LOGGER, DeviceId.ONE, HOST);
    // The cabinet status goes through the shared send helper and its command node is handed
    // straight to the factory, whereas the game-config statuses below are built with
    // generateStatus.
    final Element cabinetStatus = send(new CabinetCabinetStatus(cabinet, (GtkCabinetDeviceStatus) cabinet.getStatus())).getCommandNode();
    assertTrue(statuses.getInstance(cabinetStatus) instanceof CabinetCabinetStatus.GTKCabinetDeviceStatusImpl);

    final GTKGameConfigDevice gameConfig = new GTKGameConfigDevice(SCHEMA, LOGGER, DeviceId.ONE, HOST);
    // Host-enabled is switched off first so that the assertFalse checks after both read-backs show
    // the flag carried through serialization.
    gameConfig.setHostEnabled(false);
    final GtkGameConfigDeviceStatus status = gameConfig.getStatus();
    final GtkGameConfigDeviceStatus readStatus = (GtkGameConfigDeviceStatus)
        statuses.getInstance(GameConfigGameConfigStatus.generateStatus(SCHEMA, status));
    assertTrue(readStatus instanceof GameConfigGameConfigStatus.GtkGameConfigDeviceStatusImpl);
    assertFalse(readStatus.isHostEnabled());

    // The same status object is written a second time through GameConfigGameChangeModeStatus, and
    // the factory must now return the change-mode implementation, a different class from the one
    // above, still carrying host-enabled false.
    final GtkGameConfigDeviceStatus readMode = (GtkGameConfigDeviceStatus)
        statuses.getInstance(GameConfigGameChangeModeStatus.generateStatus(SCHEMA, status));
    assertTrue(readMode instanceof GameConfigGameChangeModeStatus.GtkGameConfigChangeModeStatusImpl);
    assertFalse(readMode.isHostEnabled());
  }
}
