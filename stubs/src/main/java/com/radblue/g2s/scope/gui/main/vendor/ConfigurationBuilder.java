// Stand-in for the base toolkit (not in the repo, not served): builds the host configuration the Scope runs, called members only.
package com.radblue.g2s.scope.gui.main.vendor;

import com.radblue.g2s.scope.engine.v1.algorithms.bonus.BonusAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.cabinet.CabinetAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.central.CentralAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.coinacceptor.CoinAcceptorAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.commconfig.CommConfigAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.communications.CommunicationsAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.datamodel.RgsDataModelAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.deviceconfig.RgsDeviceConfigAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.download.DownloadAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.eventhandler.EventHandlerAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.gameplay.GamePlayAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.gat.GatAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.handpay.HandpayAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.hopper.HopperAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.idreader.IdReaderAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.informedplayer.InformedPlayerAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.mediadisplay.RgsMediaDisplayAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.meters.MetersAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.noteacceptor.NoteAcceptorAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.notedispenser.NoteDispenserAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.optionconfig.OptionConfigAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.player.PlayerAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.printer.PrinterAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.progressive.ProgressiveAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.smartcard.SmartCardAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.voucher.VoucherAlgorithmConfig;
import com.radblue.g2s.scope.engine.v1.algorithms.wat.WatAlgorithmConfig;
import com.radblue.g2s.scope.gui.main.configure.ConfigOptions;
import com.radblue.g2s.smarthost.config.SmartHostConfig;
import com.radblue.g2s.smarthost.v1.hosts.SmartHostDef;
import com.radblue.g2s.smarthost.v1.hosts.SmartHostType;
import com.radblue.g2s.smarthost.v1.scripting.marlie.MarlieScript;
import com.radblue.g2s.smarthost.v1.services.centraloutcome.CentralOutcomeServiceConfig;
import com.radblue.g2s.smarthost.v1.services.mediadisplaydatabase.MediaDisplayDatabaseServiceConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

import java.net.URI;
import java.net.URISyntaxException;

import uber.prime.logger.LoggerFacade;

/**
 * {@link #buildTheConfig(MarlieScript)} gives the base Scope's host config: host id and address from
 * {@link ConfigOptions}, the base platform services (central outcome, media display database) and one base
 * scope-engine algorithm config per device class. A vendor builder's {@link #build} starts from it, then removes and
 * adds. High performance follows the host type.
 */
public abstract class ConfigurationBuilder {
  private final G2SSchemaVersion schemaVersion;
  private final Class<?> egmFactoryClass;
  private final SmartHostType hostType;
  private final HostId hostId;
  private final String hostUrl;

  /** @param egmFactoryClass the factory of the host's EGM objects (recorded; the stand-in host builds its own) */
  protected ConfigurationBuilder(final G2SSchemaVersion schemaVersion, final Class<?> egmFactoryClass,
      final SmartHostType hostType) {
    if (schemaVersion == null) {
      throw new IllegalArgumentException("A configuration builder needs the schema version");
    }
    final ConfigOptions options = ConfigOptions.getConfig();
    this.schemaVersion = schemaVersion;
    this.egmFactoryClass = egmFactoryClass;
    this.hostType = hostType == null ? SmartHostType.STANDARD : hostType;
    this.hostId = options.getHostId();
    this.hostUrl = options.getHostUrl();
  }

  /** The config for the script (may be null) and host definition (may be null). */
  public abstract SmartHostConfig build(MarlieScript marlieScript, SmartHostDef smartHostDef)
      throws ConfigurationBuilderException;

  /** The config without a script or host definition. */
  public abstract SmartHostConfig buildOldSchoolConfiguration() throws ConfigurationBuilderException;

  protected SmartHostConfig buildTheConfig(final MarlieScript marlieScript) throws ConfigurationBuilderException {
    if (marlieScript != null) {
      LoggerFacade.infof("Building the host configuration for %s", marlieScript);
    }
    try {
      final URI uri = new URI(hostUrl);
      if (uri.getHost() == null || uri.getPort() < 0) {
        throw new ConfigurationBuilderException("The host address needs a host and a port: " + hostUrl, null);
      }
    } catch (final URISyntaxException e) {
      throw new ConfigurationBuilderException("Invalid host address " + hostUrl, e);
    }
    final SmartHostConfig config = new SmartHostConfig(hostId, schemaVersion, hostUrl, null);
    config.add(new CentralOutcomeServiceConfig(schemaVersion, hostId));
    config.add(new MediaDisplayDatabaseServiceConfig(schemaVersion, hostId));

    config.add(new BonusAlgorithmConfig(schemaVersion, hostId));
    config.add(new CabinetAlgorithmConfig(schemaVersion, hostId));
    config.add(new CentralAlgorithmConfig(schemaVersion, hostId));
    config.add(new CoinAcceptorAlgorithmConfig(schemaVersion, hostId));
    config.add(new CommConfigAlgorithmConfig(schemaVersion, hostId));
    config.add(new CommunicationsAlgorithmConfig(schemaVersion, hostId));
    config.add(new RgsDataModelAlgorithmConfig(schemaVersion, hostId));
    config.add(new RgsDeviceConfigAlgorithmConfig(schemaVersion, hostId));
    config.add(new DownloadAlgorithmConfig(schemaVersion, hostId));
    config.add(new EventHandlerAlgorithmConfig(schemaVersion, hostId));
    config.add(new GamePlayAlgorithmConfig(schemaVersion, hostId));
    config.add(new GatAlgorithmConfig(schemaVersion, hostId));
    config.add(new HandpayAlgorithmConfig(schemaVersion, hostId));
    config.add(new HopperAlgorithmConfig(schemaVersion, hostId));
    config.add(new IdReaderAlgorithmConfig(schemaVersion, hostId));
    config.add(new InformedPlayerAlgorithmConfig(schemaVersion, hostId));
    config.add(new RgsMediaDisplayAlgorithmConfig(schemaVersion, hostId));
    config.add(new MetersAlgorithmConfig(schemaVersion, hostId));
    config.add(new NoteAcceptorAlgorithmConfig(schemaVersion, hostId));
    config.add(new NoteDispenserAlgorithmConfig(schemaVersion, hostId));
    config.add(new OptionConfigAlgorithmConfig(schemaVersion, hostId));
    config.add(new PlayerAlgorithmConfig(schemaVersion, hostId));
    config.add(new PrinterAlgorithmConfig(schemaVersion, hostId));
    config.add(new ProgressiveAlgorithmConfig(schemaVersion, hostId));
    config.add(new SmartCardAlgorithmConfig(schemaVersion, hostId));
    config.add(new VoucherAlgorithmConfig(schemaVersion, hostId));
    config.add(new WatAlgorithmConfig(schemaVersion, hostId));
    return config;
  }

  public G2SSchemaVersion getSchemaVersion() {
    return schemaVersion;
  }

  public HostId getHostId() {
    return hostId;
  }

  public boolean isHighPerformance() {
    return hostType == SmartHostType.HIGH_PERFORMANCE;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "( schema=" + schemaVersion + ", hostId=" + hostId + ", hostUrl=" + hostUrl
        + ", hostType=" + hostType + ", egmFactory=" + (egmFactoryClass == null ? null : egmFactoryClass.getName())
        + " )";
  }

  /** The configuration could not be built. */
  public static class ConfigurationBuilderException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ConfigurationBuilderException(final String message, final Throwable cause) {
      super(message, cause);
    }
  }
}
