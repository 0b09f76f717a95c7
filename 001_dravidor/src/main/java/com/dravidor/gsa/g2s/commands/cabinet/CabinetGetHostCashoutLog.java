/*
 * Represents the cabinet getHostCashoutLog request, a class-level HostRequest that is also a
 * HostStartupCommand. It asks for log entries, and its reply, hostCashoutLogList, is parsed by
 * CabinetHostCashoutLogList. Log paging is done in GetLogCommandSkeleton, not in
 * CabinetGtkCommand. For that reason, this class repeats the vendor check, the namespace check and
 * the third-party overrides that CabinetGtkCommand would otherwise provide. The constructors build
 * it from a device with paging values, from command params, or by parsing a received message.
 */
package com.dravidor.gsa.g2s.commands.cabinet;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.ClassLevelRequest;
import com.radblue.gsa.g2s.commands.GetLogCommandSkeleton;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.commands.HostStartupCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;

import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

/**
 * The summary is the literal "cabinet.getHostCashoutLog", which has to match SUMMARY by hand,
 * because the annotation does not refer to the constant.
 */
@AnnotationGSACommand(frameKey = CabinetGetHostCashoutLog.COMMAND_NAME, summary = "cabinet.getHostCashoutLog")
public class CabinetGetHostCashoutLog extends GetLogCommandSkeleton implements HostRequest, HostStartupCommand, ClassLevelRequest {
    
    public static final String COMMAND_NAME = "getHostCashoutLog";
    
    public static final String SUMMARY = "cabinet." + COMMAND_NAME;

    public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = CabinetHostCashoutLogList.class;

    public static final String EXPECTED_RESPONSE = "cabinet.hostCashoutLogList";

    /**
     * The device-only form passes 0 for both lastSequence and totalEntries to the paging
     * constructor.
     */
    public CabinetGetHostCashoutLog(G2sCommandDevice device) {
        this(device, 0, 0);
    }
    
    @ClassUtil.NewInstanceConstructor
    public CabinetGetHostCashoutLog(G2sCommandDevice device, AbstractG2SCommand.CommandParams params) {
        // DeviceClass.CABINET and the class name "cabinet" are passed together to
        // GetLogCommandSkeleton. Each constructor repeats the pair.
        super(DeviceClass.CABINET, device, "cabinet", COMMAND_NAME, params);
    }
    
    public CabinetGetHostCashoutLog(G2sCommandDevice device, long lastSequence, int totalEntries) {
        super(DeviceClass.CABINET, device, "cabinet", COMMAND_NAME, lastSequence, totalEntries);
    }
    
    @ClassUtil.NewInstanceConstructor
    public CabinetGetHostCashoutLog(final G2sMessage message) {
        this(
                message.getSchemaVersion(),
                message.getClassNode(),
                message.getCommandNode(),
                message.getXmlContent());
    }

    public CabinetGetHostCashoutLog(final G2SSchemaVersion schemaVersion, final Element classNode,
            final Element commandNode, final XmlContent xml) {

        super(DeviceClass.CABINET, schemaVersion, "cabinet", COMMAND_NAME, classNode, commandNode, xml);

        // GetLogCommandSkeleton is not CabinetGtkCommand, so these checks are not inherited. They
        // reject a schema version from another vendor, or a command node outside the prefixed
        // namespace.
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
    }
    
    /**
     * These two overrides copy the ones in CabinetGtkCommand, so the command is serialized as a
     * third-party command under the same prefix.
     */
    @Override
    public String getThirdPartyElementTag() {
        return "gtk";
    }
    
    @Override
    protected boolean isThirdPartyCommand() {
        return true;
    }

}
