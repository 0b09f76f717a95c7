/*
 * Models the host request that asks a GTK cabinet to start a cashout of a given amount by a given
 * method. It is answered by cashoutRequestPending. Instances come from GUI command parameters,
 * from direct values, or from a parsed message. attachCommandAttributes writes the three fields
 * back as gtk-namespaced attributes.
 */
package com.dravidor.gsa.g2s.commands.cabinet;

import com.dravidor.gsa.g2s.core.enums.GTKCashoutMethod;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sGuestCommand;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;

@AnnotationGSACommand(frameKey = CabinetInitiateCashoutRequest.COMMAND_NAME, summary = CabinetInitiateCashoutRequest.SUMMARY)
public class CabinetInitiateCashoutRequest extends CabinetGtkCommand
        implements HostRequest, G2sGuestCommand {

    public static final String COMMAND_NAME = "initiateCashoutRequest";
    public static final String EXPECTED_RESPONSE = "cabinet.cashoutRequestPending";
    public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS =
            CabinetCashoutRequestPending.class;
    /**
     * These parameter keys are the names the CommandParams constructor looks up. They must match
     * the names used when the parameters are collected.
     */
    public static final String PARAM_CASHOUT_METHOD = "Cashout Method";
    public static final String PARAM_HOST_REQUEST_CASHOUT_AMT = "Host Request Cashout Amt";
    public static final String PARAM_REQUEST_ID = "Request ID";
    public static final String SUMMARY = "cabinet.initiateCashoutRequest";

    private final long requestId;
    private final G2sMeterValue hostRequestCashoutAmt;
    private final GTKCashoutMethod cashoutMethod;

    /**
     * Builds the request from named parameters. getEnumParam is given the enum class, and its
     * result is cast to GTKCashoutMethod.
     */
    public CabinetInitiateCashoutRequest(final G2sCommandDevice device,
            final CommandParams params) {
        super(device, COMMAND_NAME);

        this.requestId = params.getLongParam(PARAM_REQUEST_ID);
        this.hostRequestCashoutAmt = params.getG2sMeterValueParam(PARAM_HOST_REQUEST_CASHOUT_AMT);
        this.cashoutMethod = (GTKCashoutMethod) params.getEnumParam(PARAM_CASHOUT_METHOD, GTKCashoutMethod.class);
    }

    public CabinetInitiateCashoutRequest(final G2sCommandDevice device, final long requestId,
            final G2sMeterValue hostRequestCashoutAmt, final GTKCashoutMethod cashoutMethod) {
        super(device, COMMAND_NAME);

        this.requestId = requestId;
        this.hostRequestCashoutAmt = hostRequestCashoutAmt;
        this.cashoutMethod = cashoutMethod;
    }

    @ClassUtil.NewInstanceConstructor
    public CabinetInitiateCashoutRequest(final G2sMessage message) {
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(),
                message.getXmlContent());
    }

    /**
     * Parses the command element. A missing requestId becomes 0, a missing hostReqCashoutAmt
     * becomes ZERO, and a missing cashoutMethod becomes PAY_BY_VOUCHER.
     */
    public CabinetInitiateCashoutRequest(final G2SSchemaVersion schemaVersion,
            final Element classNode, final Element commandNode, final XmlContent xml) {
        super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);

        this.requestId = getAttribute("gtk", commandNode, "requestId", 0L);
        this.hostRequestCashoutAmt = getAttribute("gtk", commandNode,
                "hostReqCashoutAmt", G2sMeterValue.ZERO);
        this.cashoutMethod = getAttribute("gtk",
                commandNode, "cashoutMethod", GTKCashoutMethod.class,
                GTKCashoutMethod.PAY_BY_VOUCHER);
    }

    @AnnotationPresentation(name = "Cashout Method", displayIndex = 1003)
    public GTKCashoutMethod getCashoutMethod() {
        return cashoutMethod;
    }

    @AnnotationPresentation(name = "Host Request Cashout Amt", displayIndex = 1002)
    public G2sMeterValue getHostRequestCashoutAmt() {
        return hostRequestCashoutAmt;
    }

    @AnnotationPresentation(name = "Request ID", displayIndex = 1001)
    public long getRequestId() {
        return requestId;
    }

    /**
     * Mirrors the parsing constructor attribute by attribute. cashoutMethod is given
     * PAY_BY_VOUCHER as its default, the same value parsing assumes when the attribute is absent,
     * so a written request reads back with the same three values.
     */
    @Override
    protected void attachCommandAttributes(final Document document, final Element commandElement)
            throws G2SMessageValidationException {
        addAttribute("gtk", commandElement, "requestId", requestId);
        addAttribute("gtk", commandElement, "hostReqCashoutAmt", hostRequestCashoutAmt);
        addAttribute("gtk", commandElement, "cashoutMethod", cashoutMethod,
                GTKCashoutMethod.PAY_BY_VOUCHER);
    }

}
