/*
 * Models the GTK cabinet hostCashoutLogStatus response, which reports the status of the host
 * cashout log. All log-status fields and their handling come from LogStatusCommandSkeleton,
 * configured for the cabinet device class and the cabinet command class. The overrides mark it as
 * a third-party command written under the gtk element tag.
 */
package com.dravidor.gsa.g2s.commands.cabinet;

import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.commands.LogStatusCommandSkeleton;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogStatus;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

@AnnotationGSACommand(frameKey = CabinetHostCashoutLogStatus.COMMAND_NAME, summary = CabinetHostCashoutLogStatus.SUMMARY)
public class CabinetHostCashoutLogStatus extends LogStatusCommandSkeleton
        implements EgmResponse {

    public static final String COMMAND_NAME = "hostCashoutLogStatus";
    public static final String SUMMARY = "cabinet.hostCashoutLogStatus";

    /**
     * Incoming messages must use a GTK vendor schema and carry the command element in the gtk
     * namespace. Both checks run after the skeleton has parsed the message.
     */
    @ClassUtil.NewInstanceConstructor
    public CabinetHostCashoutLogStatus(final G2sMessage message) {
        super(DeviceClass.CABINET, message, "cabinet", COMMAND_NAME);
        ValidateUtils.isTrue(message.getSchemaVersion().isVendor("GTK"));
        ValidateUtils.isEqual(message.getCommandNode().getNamespaceURI(),
                message.getSchemaVersion().getNamespace("gtk").getNamespaceURI());
    }

    /**
     * Outgoing form built from a G2sLogStatus. Only the vendor is checked, because the command
     * element is created later under the gtk tag.
     */
    public CabinetHostCashoutLogStatus(final G2SSchemaVersion schemaVersion,
            final G2sCommandSource source, final G2sCommandDestination destination,
            final G2sCommandDevice device, final G2sLogStatus logStatus) {
        super(DeviceClass.CABINET, schemaVersion, source, destination, device, "cabinet",
                COMMAND_NAME, logStatus);

        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
    }

    @Override
    public String getThirdPartyElementTag() {
        return "gtk";
    }

    @Override
    protected boolean isThirdPartyCommand() {
        return true;
    }

}
