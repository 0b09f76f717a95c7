/*
 * Represents the cabinet getHostCashoutLogStatus request, a class-level HostRequest and
 * HostStartupCommand that carries no attributes. Its reply, hostCashoutLogStatus, is parsed by
 * CabinetHostCashoutLogStatus. It can be built from a device alone, or parsed from a received
 * message. The parser runs the vendor and namespace checks after the CabinetGtkCommand constructor
 * has run the same two checks.
 */
package com.dravidor.gsa.g2s.commands.cabinet;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.ClassLevelRequest;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.commands.HostStartupCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandWithoutArguments;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.ValidateUtils;

/**
 * frameKey and summary are string literals, not COMMAND_NAME and SUMMARY. A rename has to update
 * them by hand.
 */
@AnnotationGSACommand(frameKey = "getHostCashoutLogStatus", summary = "cabinet.getHostCashoutLogStatus")
public class CabinetGetHostCashoutLogStatus extends CabinetGtkCommand implements HostRequest, G2sCommandWithoutArguments, HostStartupCommand, ClassLevelRequest {
    
    public static final String COMMAND_NAME = "getHostCashoutLogStatus";
    
    public static final String SUMMARY = "cabinet." + COMMAND_NAME;

    public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = CabinetHostCashoutLogStatus.class;

    public static final String EXPECTED_RESPONSE = "cabinet.hostCashoutLogStatus";

    /**
     * This constructor is annotated like the message constructor, so both a device-only form and a
     * message form are marked. It uses the device-based superclass constructor, which does no
     * vendor check.
     */
    @ClassUtil.NewInstanceConstructor
    public CabinetGetHostCashoutLogStatus(final G2sCommandDevice device) {
        super(device, COMMAND_NAME);
    }

    @ClassUtil.NewInstanceConstructor
    public CabinetGetHostCashoutLogStatus(final G2sMessage message) {
        this(
                message.getSchemaVersion(),
                message.getClassNode(),
                message.getCommandNode(),
                message.getXmlContent());
    }

    public CabinetGetHostCashoutLogStatus(final G2SSchemaVersion schemaVersion, final Element classNode,
            final Element commandNode, final XmlContent xml) {

        super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);

        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
    }

    /**
     * This is empty because the request has no arguments. The parser reads nothing either, so the
     * two stay in agreement.
     */
    @Override
    protected void attachCommandAttributes(final Document document, final Element commandElement) throws G2SMessageValidationException {
        // no attributes
    }
    

}
