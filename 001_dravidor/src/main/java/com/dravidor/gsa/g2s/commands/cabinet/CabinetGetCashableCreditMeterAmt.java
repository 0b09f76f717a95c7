/*
 * Represents the cabinet getCashableCreditMeterAmt message, an EgmRequest that carries no data of
 * its own. It is marked G2sCommandWithoutArguments. Its reply, cashableCreditMeterAmt, is parsed
 * by CabinetCashableCreditMeterAmt. The value constructor builds it for sending. The message
 * constructor passes the unpacked message to a private parser, which only runs the superclass
 * vendor and namespace checks, because there is no attribute to read.
 */
package com.dravidor.gsa.g2s.commands.cabinet;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.EgmRequest;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sCommandWithoutArguments;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;

@AnnotationGSACommand(frameKey = CabinetGetCashableCreditMeterAmt.COMMAND_NAME, summary = CabinetGetCashableCreditMeterAmt.SUMMARY)
public class CabinetGetCashableCreditMeterAmt extends CabinetGtkCommand implements EgmRequest, G2sCommandWithoutArguments {

    public static final String COMMAND_NAME = "getCashableCreditMeterAmt";
    
    /**
     * EXPECTED_RESPONSE and EXPECTED_RESPONSE_CLASS must describe the same reply message, so keep
     * the two in step.
     */
    public static final String EXPECTED_RESPONSE = "cabinet.cashableCreditMeterAmt";
    
    /**
     * It must name the class that parses EXPECTED_RESPONSE.
     */
    public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = CabinetCashableCreditMeterAmt.class;
    
    public static final String SUMMARY = "cabinet." + COMMAND_NAME;
    
    @ClassUtil.NewInstanceConstructor
    public CabinetGetCashableCreditMeterAmt(final G2sMessage message) {
        this(
                message.getSchemaVersion(),
                message.getClassNode(),
                message.getCommandNode(),
                message.getXmlContent());

    }

    /**
     * The routing values and the device are passed on unchanged. The superclass makes the schema
     * version pass the vendor check.
     */
    public CabinetGetCashableCreditMeterAmt(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
                                final G2sCommandDestination destination, final G2sCommandDevice device) {
        super(schemaVersion, source, destination, device, COMMAND_NAME);
    }

    /**
     * This parser adds nothing after the superclass call, so a command node of the right namespace
     * is enough to build the command.
     */
    private CabinetGetCashableCreditMeterAmt(final G2SSchemaVersion schemaVersion, final Element classNode,
            final Element commandNode, final XmlContent xmlContent) {
        super(schemaVersion, COMMAND_NAME, classNode, commandNode, xmlContent);
    }

    /**
     * This is left empty because the message has no attributes. Any attribute added later also
     * needs a matching read in the parser.
     */
    @Override
    protected void attachCommandAttributes(final Document document, final Element commandElement) throws G2SMessageValidationException {
        // no attributes
    }  

}
