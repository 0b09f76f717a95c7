/*
 * Starts a smart host from the command line. It primes the schema and device-class lookups, then
 * fills in any unset system properties with defaults. It loads the host configuration from the
 * file named by a property and, only if that load returns a configuration, verifies the class
 * path, obtains the transcript managers and runs a host built from that configuration. Defaults
 * are written before the configuration is read, so the later calls see them.
 */
package com.dravidor.g2s.smarthost.main;

import com.dravidor.gsa.g2s.core.enums.GTKDeviceClass;
import com.dravidor.gsa.g2s.core.types.SchemaLoader;
import com.radblue.g2s.smarthost.config.SmartHostConfig;
import com.radblue.g2s.smarthost.config.SmartHostConfigIO;
import com.radblue.gsa.common.transcript.TranscriptManagerFactoryImpl;
import com.radblue.gsa.common.transcript.file.FileTranscriptManagerFactoryImpl;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;

import java.io.File;

import uber.prime.utils.ClassPathUtil;
import uber.prime.utils.FileUtil;
import uber.prime.utils.Log4jUtil;
import uber.prime.utils.PropertiesUtil;

/**
 * Instantiates and executes a smart host
 */
public final class SmartHostMain {

	public static void main( final String[] args ) throws Exception {
		// Prime the schema version loader
		G2SSchemaVersion.getInstance( SchemaLoader.class );
		// Prime the device class info
		GTKDeviceClass.init();
		// Each default below is applied only when the property is still undefined, so a value
		// supplied from outside wins.
		if ( !PropertiesUtil.isPropertyDefined(
				"com.radblue.g2s.smarthost.main.smarthostconfig.filename"
		) ) {
			PropertiesUtil.setProperty(
					"com.radblue.g2s.smarthost.main.smarthostconfig.filename",
					"src/com/dravidor/g2s/smarthost/main/files/smarthost-config-storage.xml"
			);
		}
		if ( !PropertiesUtil.isPropertyDefined( Log4jUtil.getLog4jConfigurationProperty() ) ) {
			PropertiesUtil.setProperty(
					Log4jUtil.getLog4jConfigurationProperty(),
					Log4jUtil.getDefaultLog4jConfigurationFilename() + ".chatty"
			);
			PropertiesUtil.setProperty(
					Log4jUtil.getLog4jConfigurationProperty(),
					Log4jUtil.getDefaultLog4jConfigurationFilename()
			);
			PropertiesUtil.setProperty(
					Log4jUtil.getLog4jDebugConfigurationProperty(),
					"false"
			);
		}
		// The core config and logging directories both fall back to the real temporary directory.
		if ( !PropertiesUtil.isPropertyDefined(
				"uber.core.config" ) ) {
			PropertiesUtil.setProperty(
					"uber.core.config",
					FileUtil.getRealTempDir() );
		}
		if ( !PropertiesUtil.isPropertyDefined(
				"uber.core.logging.directory" ) ) {
			PropertiesUtil.setProperty(
					"uber.core.logging.directory",
					FileUtil.getRealTempDir() );
		}
		if ( !PropertiesUtil.isPropertyDefined(
				"java.util.logging.config.file" ) ) {
			PropertiesUtil.setProperty(
					"java.util.logging.config.file",
					"private/logging.properties" );
		}
		final SmartHostConfigIO io = new SmartHostConfigIO();
		final SmartHostConfig config = io.newInstance(
				new File( PropertiesUtil.getProperty( "com.radblue.g2s.smarthost.main.smarthostconfig.filename" ) )
		);
		// A null configuration ends startup quietly, before the class-path check or any host is
		// created.
		if ( config == null ) {
			return;
		}
		// Verify class path
		ClassPathUtil.verifyClassPath();
		TranscriptManagerFactoryImpl.newInstance().getTranscriptManager();
		FileTranscriptManagerFactoryImpl.newInstance().getFileTranscriptManager();
		// The fully qualified name is needed because that class shares this class's simple name.
		new com.radblue.g2s.smarthost.main.SmartHostMain( config ).execute();
	}

	/**
	 * Make sure we can't instantiate this class
	 */
	private SmartHostMain() {}
}
