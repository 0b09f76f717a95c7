/*
 * Models the gameChangeLogStatus response for the GTK gameConfig class, handing all log-status
 * handling to LogStatusCommandSkeleton under device class GTK_GAME_CONFIG and class name
 * "gameConfig". Commands built from received messages are checked to be GTK-vendor and
 * gtk-namespaced. The two overrides mark the command as third-party with element tag "gtk".
 */
package com.dravidor.gsa.g2s.commands.gameconfig;

import com.dravidor.gsa.g2s.core.enums.GTKDeviceClass;
import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.commands.LogStatusCommandSkeleton;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogStatus;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

@AnnotationGSACommand(frameKey = GameConfigGameChangeLogStatus.COMMAND_NAME, summary = GameConfigGameChangeLogStatus.SUMMARY)
public class GameConfigGameChangeLogStatus extends LogStatusCommandSkeleton implements EgmResponse {
	public static final String COMMAND_NAME = "gameChangeLogStatus";
	public static final String SUMMARY = "gameConfig.gameChangeLogStatus";

	public GameConfigGameChangeLogStatus(final G2sCommandDevice device, final G2sLogStatus logStatus) {
		// Leaves schema, source and destination null.
		this(null, null, null, device, logStatus);
	}

	@ClassUtil.NewInstanceConstructor
	public GameConfigGameChangeLogStatus(final G2sMessage message) {
		// The superclass reads the message first. The checks below then require the GTK vendor and
		// the gtk namespace on both the class node and the command node.
		super(GTKDeviceClass.GTK_GAME_CONFIG, message, "gameConfig", COMMAND_NAME, true);
		ValidateUtils.isTrue(message.getSchemaVersion().isVendor("GTK"));
		ValidateUtils.isEqual(message.getClassNode().getNamespaceURI(), message.getSchemaVersion().getNamespace("gtk").getNamespaceURI());
		ValidateUtils.isEqual(message.getCommandNode().getNamespaceURI(), message.getSchemaVersion().getNamespace("gtk").getNamespaceURI());
	}

	public GameConfigGameChangeLogStatus(final G2SSchemaVersion schemaVersion, final G2sCommandDevice device, final G2sLogStatus logStatus) {
		this(schemaVersion, null, null, device, logStatus);
	}

	public GameConfigGameChangeLogStatus(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
			final G2sCommandDestination destination, final G2sCommandDevice device, final G2sLogStatus logStatus) {
		// Outgoing path; passes the log status through together with the fixed device class, class
		// name and command name.
		super(GTKDeviceClass.GTK_GAME_CONFIG, schemaVersion, source, destination, device, "gameConfig", COMMAND_NAME, logStatus, true);
	}

	@Override
	public String getThirdPartyElementTag() {
		// Matches the "gtk" namespace key that the message constructor checks against.
		return "gtk";
	}

	@Override
	protected boolean isThirdPartyCommand() {
		return true;
	}
}
