// Stand-in for the base toolkit (not in the repo, not served): the command handlers of a simulated EGM and their dispatch, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm;

import com.radblue.g2s.egm.datamodel.engine.egm.handlers.CabinetCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.CentralCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.CoinAcceptorCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.DownloadCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.GamePlayCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.HandpayCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.NoteAcceptorCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.SmartEgmCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.storage.StorageCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.voucher.VoucherCommandHandler;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.datamodel.SmartEgmConfig;
import com.radblue.gsa.g2s.transport.G2sMessages;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Creates the handlers through the create hooks (the voucher handler first, as the cabinet handler uses it). A
 * message from the host goes to this master's public method {@code <class><Command>(G2sMessage)}, or else to the
 * same-named method of a registered handler, the last registered first.
 */
public class MasterCommandHandler {
  private final SmartEgmCommandHandlerSource source;
  private final List<SmartEgmCommandHandler> handlers = new CopyOnWriteArrayList<>();
  private final VoucherCommandHandler voucherCommandHandler;
  private final CabinetCommandHandler cabinetCommandHandler;
  private final CentralCommandHandler centralCommandHandler;
  private final CoinAcceptorCommandHandler coinAcceptorCommandHandler;
  private final DownloadCommandHandler downloadCommandHandler;
  private final GamePlayCommandHandler gamePlayCommandHandler;
  private final NoteAcceptorCommandHandler noteAcceptorCommandHandler;
  private final StorageCommandHandler storageCommandHandler;
  private final HandpayCommandHandler handpayCommandHandler;

  public MasterCommandHandler(final SmartEgmCommandHandlerSource source, final SmartEgmConfig config) {
    this.source = source;
    this.voucherCommandHandler = register(createVoucherCommandHandler(source));
    this.cabinetCommandHandler = register(createCabinetCommandHandler(source, voucherCommandHandler));
    this.centralCommandHandler = register(createCentralCommandHandler(source));
    this.coinAcceptorCommandHandler = register(createCoinAcceptorCommandHandler(source));
    this.downloadCommandHandler = register(createDownloadCommandHandler(source));
    this.gamePlayCommandHandler = register(createGamePlayCommandHandler(source));
    this.noteAcceptorCommandHandler = register(createNoteAcceptorCommandHandler(source));
    this.storageCommandHandler = register(new StorageCommandHandler(source));
    this.handpayCommandHandler = register(new HandpayCommandHandler(source));
  }

  protected VoucherCommandHandler createVoucherCommandHandler(final SmartEgmCommandHandlerSource theSource) {
    return new VoucherCommandHandler(theSource);
  }

  protected CabinetCommandHandler createCabinetCommandHandler(final SmartEgmCommandHandlerSource theSource,
      final VoucherCommandHandler voucherHandler) {
    return new CabinetCommandHandler(theSource, voucherHandler);
  }

  protected CentralCommandHandler createCentralCommandHandler(final SmartEgmCommandHandlerSource theSource) {
    return new CentralCommandHandler(theSource);
  }

  protected CoinAcceptorCommandHandler createCoinAcceptorCommandHandler(final SmartEgmCommandHandlerSource theSource) {
    return new CoinAcceptorCommandHandler(theSource);
  }

  protected DownloadCommandHandler createDownloadCommandHandler(final SmartEgmCommandHandlerSource theSource) {
    return new DownloadCommandHandler(theSource);
  }

  protected GamePlayCommandHandler createGamePlayCommandHandler(final SmartEgmCommandHandlerSource theSource) {
    return new GamePlayCommandHandler(theSource);
  }

  protected NoteAcceptorCommandHandler createNoteAcceptorCommandHandler(final SmartEgmCommandHandlerSource theSource) {
    return new NoteAcceptorCommandHandler(theSource);
  }

  /** Adds a handler to the dispatch and returns it. */
  public <T extends SmartEgmCommandHandler> T register(final T handler) {
    handlers.add(0, handler);
    return handler;
  }

  /** Hands a message to its method; false when no method takes it. */
  public boolean dispatch(final G2sMessage message) {
    final String method = message.getClassName() + Character.toUpperCase(message.getCommandName().charAt(0))
        + message.getCommandName().substring(1);
    if (G2sMessages.invoke(this, method, message)) {
      return true;
    }
    for (final SmartEgmCommandHandler handler : handlers) {
      if (G2sMessages.invoke(handler, method, message)) {
        return true;
      }
    }
    return false;
  }

  /** The host's receipt of an event report: nothing to do. */
  public void eventHandlerEventAck(final G2sMessage message) {
  }

  public List<SmartEgmCommandHandler> getHandlers() {
    return new ArrayList<>(handlers);
  }

  /** Stops every handler's threads. */
  public void stop() {
    for (final SmartEgmCommandHandler handler : handlers) {
      handler.stop();
    }
  }

  public SmartEgmCommandHandlerSource getSource() {
    return source;
  }

  public VoucherCommandHandler getVoucherCommandHandler() {
    return voucherCommandHandler;
  }

  public CabinetCommandHandler getCabinetCommandHandler() {
    return cabinetCommandHandler;
  }

  public CentralCommandHandler getCentralCommandHandler() {
    return centralCommandHandler;
  }

  public CoinAcceptorCommandHandler getCoinAcceptorCommandHandler() {
    return coinAcceptorCommandHandler;
  }

  public DownloadCommandHandler getDownloadCommandHandler() {
    return downloadCommandHandler;
  }

  public GamePlayCommandHandler getGamePlayCommandHandler() {
    return gamePlayCommandHandler;
  }

  public NoteAcceptorCommandHandler getNoteAcceptorCommandHandler() {
    return noteAcceptorCommandHandler;
  }

  public StorageCommandHandler getStorageCommandHandler() {
    return storageCommandHandler;
  }

  public HandpayCommandHandler getHandpayCommandHandler() {
    return handpayCommandHandler;
  }
}
