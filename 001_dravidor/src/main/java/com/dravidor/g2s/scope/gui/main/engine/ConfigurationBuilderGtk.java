/*
 * Builds the smart-host configuration for the GTK platform by taking the base configuration from
 * ConfigurationBuilder.buildTheConfig and editing that one object in place before returning it.
 * Two platform services are dropped, and a cashable-credit-meters database service and a dravidor
 * central outcome service are added. The outcome factory for that service depends on whether the
 * JVM is 64-bit. A long list of standard algorithm configs is then removed and a set of RgsGtk
 * algorithm configs is added, each built from the schema version and host id held by the base
 * builder. buildOldSchoolConfiguration runs the same build with no script or host definition.
 */
package com.dravidor.g2s.scope.gui.main.engine;

import com.dravidor.g2s.scope.engine.v1.algorithms.bonus.RgsGtkBonusAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.cabinet.RgsGtkCabinetAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.central.RgsGtkCentralAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.coinacceptor.RgsGtkCoinAcceptorAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.commconfig.RgsGtkCommConfigAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.communications.RgsGtkCommunicationsAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.datamodel.RgsGtkDataModelAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.download.RgsGtkDownloadAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.eventhandler.RgsGtkEventHandlerAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.gameconfig.RgsGtkGameConfigAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.gameplay.RgsGtkGamePlayAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.gat.RgsGtkGatAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.handpay.RgsGtkHandpayAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.hopper.RgsGtkHopperAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.idreader.RgsGtkIdReaderAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.meters.RgsGtkMetersAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.notecceptor.RgsGtkNoteAcceptorAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.notedispenser.RgsGtkNoteDispenserAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.optionconfig.RgsGtkOptionConfigAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.player.RgsGtkPlayerAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.printer.RgsGtkPrinterAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.progressive.RgsGtkProgressiveAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.storage.RgsGtkStorageAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.voucher.RgsGtkVoucherAlgorithmConfig;
import com.dravidor.g2s.scope.engine.v1.algorithms.wat.RgsGtkWatAlgorithmConfig;
import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMetersDatabaseServiceConfig;
import com.radblue.g2s.scope.engine.datamodel.DataModelManagerConfig;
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
import com.radblue.g2s.scope.gui.main.vendor.ConfigurationBuilder;
import com.radblue.g2s.smarthost.config.SmartHostConfig;
import com.radblue.g2s.smarthost.v1.egm.datamodel.PlatformBasedEgmFactory;
import com.radblue.g2s.smarthost.v1.hosts.SmartHostDef;
import com.radblue.g2s.smarthost.v1.hosts.SmartHostType;
import com.radblue.g2s.smarthost.v1.scripting.marlie.MarlieScript;
import com.radblue.g2s.smarthost.v1.services.centraloutcome.CentralOutcomeServiceConfig;
import com.radblue.g2s.smarthost.v1.services.mediadisplaydatabase.MediaDisplayDatabaseServiceConfig;
import com.radblue.gsa.g2s.common.outcome.rbggenerator.RbgOutcomeFactoryImpl;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;

import uber.prime.logger.LoggerFacade;
import uber.prime.utils.ContinuousIntegrationUtils;
import uber.prime.utils.EclipseUtil;
import uber.prime.utils.OperatingSystemUtil;
import uber.prime.utils.UberEnvironment;

/**
 * Declares no fields, so the schema version, host id and high-performance flag used below all come
 * from the ConfigurationBuilder base.
 */
public final class ConfigurationBuilderGtk extends ConfigurationBuilder {

	/**
	 * Create a ConfigurationBuilderGtk
	 * 
	 * @param schemaVersion
	 * @param hostType
	 */
	public ConfigurationBuilderGtk(final G2SSchemaVersion schemaVersion,
			final SmartHostType hostType) {
		// PlatformBasedEgmFactory is fixed as the EGM factory class, so callers choose only the
		// schema version and host type.
		super(schemaVersion, PlatformBasedEgmFactory.class, hostType);
	}

	/**
	 * Builds the configuration with the GTK platform services and algorithms.
	 */
	public SmartHostConfig build(final MarlieScript marlieScript,
			final SmartHostDef smartHostDef) throws ConfigurationBuilderException {
		// The base builder produces the full default configuration from the script. Every later
		// step removes from or adds to this same object, and this object is what build returns.
		SmartHostConfig config = super.buildTheConfig(marlieScript);

		// The radblue CentralOutcomeServiceConfig is removed here, and a dravidor class with the
		// same simple name is added below. They are distinct classes, so the swap needs both the
		// removal and the fully qualified addition.
		config.removePlatformService(CentralOutcomeServiceConfig.class);
		config.removePlatformService(MediaDisplayDatabaseServiceConfig.class);

		// Cashable credit meters and last-wager data are backed by two XML files resolved through
		// UberEnvironment.getConfigFile. They are passed in that order, after the schema version
		// and host id.
		config.add(new CashableCreditMetersDatabaseServiceConfig(getSchemaVersion(), getHostId(),
				UberEnvironment.getConfigFile("cashable-credit-meters-db.xml"),
				UberEnvironment.getConfigFile("last-wager-db.xml")));

		// On a 64-bit JVM the central outcome service is given RbgOutcomeFactoryImpl explicitly
		// and a warning names that class. Otherwise the two-argument constructor is used and the
		// factory choice is left to the service config.
		if (OperatingSystemUtil.is64Bit()) {
			LoggerFacade.warnf(
					"Running GTK schema in 64-bit mode.  Switching to %s as Central Outcome Factory Class.",
					RbgOutcomeFactoryImpl.class.getSimpleName());

			config.add(new com.dravidor.g2s.smarthost.services.centraloutcome.CentralOutcomeServiceConfig(
					getSchemaVersion(), getHostId(), RbgOutcomeFactoryImpl.class));
		} else {
			config.add(new com.dravidor.g2s.smarthost.services.centraloutcome.CentralOutcomeServiceConfig(
					getSchemaVersion(), getHostId()));
		}

		// Begin Algorithm Overrides
		// algorithm remove
		config.removeAlgorithm(BonusAlgorithmConfig.class);
		// Removal is by config class. Each standard algorithm removed here has a GTK counterpart
		// added further down, except informed player, media display and smart card, which are
		// removed with nothing added, and device config, which is handled conditionally.
		config.removeAlgorithm(CabinetAlgorithmConfig.class);
		config.removeAlgorithm(CentralAlgorithmConfig.class);
		config.removeAlgorithm(CoinAcceptorAlgorithmConfig.class);
		config.removeAlgorithm(CommConfigAlgorithmConfig.class);
		config.removeAlgorithm(CommunicationsAlgorithmConfig.class);
		config.removeAlgorithm(RgsDataModelAlgorithmConfig.class);
		// The device-config algorithm is removed only when running inside Eclipse or a
		// continuous-integration environment. In any other run the base one stays, and no GTK
		// device-config algorithm is added in either case.
		if (EclipseUtil.isInsideOfEclipse()
				|| ContinuousIntegrationUtils.isInsideContinuousIntegration()) {
			config.removeAlgorithm(RgsDeviceConfigAlgorithmConfig.class);
		}
		config.removeAlgorithm(DownloadAlgorithmConfig.class);
		config.removeAlgorithm(EventHandlerAlgorithmConfig.class);
		config.removeAlgorithm(GamePlayAlgorithmConfig.class);
		config.removeAlgorithm(GatAlgorithmConfig.class);
		config.removeAlgorithm(HandpayAlgorithmConfig.class);
		config.removeAlgorithm(HopperAlgorithmConfig.class);
		config.removeAlgorithm(IdReaderAlgorithmConfig.class);
		config.removeAlgorithm(InformedPlayerAlgorithmConfig.class);
		config.removeAlgorithm(MetersAlgorithmConfig.class);
		config.removeAlgorithm(RgsMediaDisplayAlgorithmConfig.class);
		config.removeAlgorithm(NoteAcceptorAlgorithmConfig.class);
		config.removeAlgorithm(NoteDispenserAlgorithmConfig.class);
		config.removeAlgorithm(OptionConfigAlgorithmConfig.class);
		config.removeAlgorithm(PlayerAlgorithmConfig.class);
		config.removeAlgorithm(PrinterAlgorithmConfig.class);
		config.removeAlgorithm(ProgressiveAlgorithmConfig.class);
		config.removeAlgorithm(VoucherAlgorithmConfig.class);
		config.removeAlgorithm(WatAlgorithmConfig.class);
		config.removeAlgorithm(SmartCardAlgorithmConfig.class);

		// algorithm add
		config.add(new RgsGtkBonusAlgorithmConfig(getSchemaVersion(), getHostId()));
		// Game config and storage get GTK algorithms below even though no matching standard config
		// is removed above.
		config.add(new RgsGtkCabinetAlgorithmConfig(getSchemaVersion(), getHostId()));
		config.add(new RgsGtkCentralAlgorithmConfig(getSchemaVersion(), getHostId()));
		config.add(new RgsGtkCoinAcceptorAlgorithmConfig(getSchemaVersion(), getHostId()));
		config.add(new RgsGtkCommConfigAlgorithmConfig(getSchemaVersion(), getHostId()));
		config.add(new RgsGtkCommunicationsAlgorithmConfig(getSchemaVersion(), getHostId()));
		config.add(new RgsGtkDataModelAlgorithmConfig(getSchemaVersion(), getHostId()));
		config.add(new RgsGtkDownloadAlgorithmConfig(getSchemaVersion(), getHostId()));
		config.add(new RgsGtkEventHandlerAlgorithmConfig(getSchemaVersion(), getHostId()));
		// Game play is the only algorithm here that also takes the builder's isHighPerformance()
		// flag.
		config.add(
				new RgsGtkGamePlayAlgorithmConfig(getSchemaVersion(), getHostId(), isHighPerformance()));
		config.add(new RgsGtkGameConfigAlgorithmConfig(getSchemaVersion(), getHostId()));
		// The GAT config is held in a local so its validation-failure switch can be set before it
		// is added. The switch copies DataModelManagerConfig's fail-GAT-verification setting as it
		// stands at the moment build runs.
		RgsGtkGatAlgorithmConfig gatConfig = new RgsGtkGatAlgorithmConfig(getSchemaVersion(), getHostId());
		gatConfig.setFailValidation(DataModelManagerConfig.getInstance().isFailGatVerification());
		config.add(gatConfig);
		config.add(new RgsGtkHandpayAlgorithmConfig(getSchemaVersion(), getHostId()));
		config.add(new RgsGtkHopperAlgorithmConfig(getSchemaVersion(), getHostId()));
		// Whether an unknown id creates a player is read from ConfigOptions at build time and
		// passed into the ID reader config.
		config.add(new RgsGtkIdReaderAlgorithmConfig(getSchemaVersion(), getHostId(),
				ConfigOptions.getConfig().isCreatePlayerOnUnknownId()));
		config.add(new RgsGtkMetersAlgorithmConfig(getSchemaVersion(), getHostId()));
		config.add(new RgsGtkNoteAcceptorAlgorithmConfig(getSchemaVersion(), getHostId()));
		config.add(new RgsGtkNoteDispenserAlgorithmConfig(getSchemaVersion(), getHostId()));
		config.add(new RgsGtkOptionConfigAlgorithmConfig(getSchemaVersion(), getHostId()));
		config.add(new RgsGtkPlayerAlgorithmConfig(getSchemaVersion(), getHostId()));
		config.add(new RgsGtkPrinterAlgorithmConfig(getSchemaVersion(), getHostId()));
		config.add(new RgsGtkProgressiveAlgorithmConfig(getSchemaVersion(), getHostId()));
		config.add(new RgsGtkStorageAlgorithmConfig(getSchemaVersion(), getHostId()));
		config.add(new RgsGtkVoucherAlgorithmConfig(getSchemaVersion(), getHostId()));
		config.add(new RgsGtkWatAlgorithmConfig(getSchemaVersion(), getHostId()));
		// End Algorithm Overrides

		return config;
	}

	/**
	 * Builds the configuration without a script or host definition.
	 */
	public SmartHostConfig buildOldSchoolConfiguration() throws ConfigurationBuilderException {
		// Passes null for both the Marlie script and the host definition, so the base
		// configuration is built from a null script.
		return build(null, null);
	}

	/**
	 * @see ConfigurationBuilder#toString()
	 */
	@Override
	public String toString() {
		// A fixed label that includes neither the schema version nor the host type.
		return "ConfigurationBuilderGtk()";
	}
}
