/*
 * Carries the GTK gameChangeStatus command, a transaction that reports the progress of a game
 * change and names gameChangeStatusAck as its expected response. Both parsed messages and
 * caller-supplied status objects end up in the inner status class. It snapshots the transaction,
 * timing, condition, change-status and exception values, plus a flattened list of authorize
 * statuses. attachCommandAttributes writes these back, base-namespace attributes first and then
 * the gtk ones, and appends an authorizeStatusList only when the list has entries. Because the
 * status class is an inner class, it reads attributes through the enclosing command's getAttribute
 * helper and needs a command instance to exist.
 */
package com.dravidor.gsa.g2s.commands.gameconfig;

import com.dravidor.gsa.g2s.core.enums.GTKGameConfigChangeException;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameChangeGameChangeStatus;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.EgmRequest;
import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.commands.TransactionCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.enums.ApplyCondition;
import com.radblue.gsa.g2s.core.enums.DisableCondition;
import com.radblue.gsa.g2s.core.enums.G2SCommConfigCommConfigException;
import com.radblue.gsa.g2s.core.enums.G2sChangeStatus;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeStatus;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeStatusImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.HashUtil;
import uber.prime.utils.ValidateUtils;
import uber.prime.utils.W3CUtils;

@AnnotationGSACommand(frameKey = GameConfigGameChangeStatus.COMMAND_NAME, summary = GameConfigGameChangeStatus.SUMMARY)
public class GameConfigGameChangeStatus extends GameConfigCommand implements EgmRequest, EgmResponse,
                                                                             TransactionCommand
{
    /**
     * Inner rather than static, so the Element constructor can call the enclosing command's
     * getAttribute. Instances therefore exist only alongside a GameConfigGameChangeStatus.
     * Equality and hashing rest on transactionId and gameChangeId alone.
     */
    public class GtkGameChangeGameChangeStatusImpl implements GtkGameChangeGameChangeStatus
    {
        private final ApplyCondition applyCondition;

        /**
         * Kept in the order the entries were parsed or copied; getAuthorizeStatuses hands out
         * sorted copies instead of this list.
         */
        private final List<G2sAuthorizeStatusImpl> authorizationStatuses;

        private final Calendar changeDateTime;

        private final GTKGameConfigChangeException changeException;

        private final G2sChangeStatus changeStatus;

        /**
         * Fixed at 0; setConfigurationId ignores its argument, so the value never changes.
         */
        private final long configurationId = 0;

        private final DisableCondition disableCondition;

        private final Calendar endDateTime;

        private final long gameChangeId;

        private final boolean restartAfter;

        private final Calendar startDateTime;

        private final long transactionId;

        /**
         * Reads the base-schema attributes, then the gtk extensions, each with its own fallback.
         * IDs fall back to 0, the conditions and change status to their enum defaults, the three
         * dates to null, and restartAfter to false.
         */
        public GtkGameChangeGameChangeStatusImpl(final Element root)
        {
            transactionId = getAttribute("base", root, "transactionId", 0L);
            applyCondition = getAttribute("base", root, "applyCondition", ApplyCondition.class,
                    ApplyCondition.getDefault());
            disableCondition = getAttribute("base", root, "disableCondition",
                    DisableCondition.class, DisableCondition.getDefault());
            startDateTime = getAttribute("base", root, "startDateTime", (Calendar) null);
            endDateTime = getAttribute("base", root, "endDateTime", (Calendar) null);
            restartAfter = getAttribute("base", root, "restartAfter", false);
            changeStatus = getAttribute("base", root, "changeStatus", G2sChangeStatus.class,
                    G2sChangeStatus.getDefault());
            changeDateTime = getAttribute("base", root, "changeDateTime", (Calendar) null);
            // A missing changeException reads as COMMAND_SUCCESSFUL, so only non-success values
            // need to appear in the XML.
            changeException = getAttribute("gtk", root, "changeException",
                    GTKGameConfigChangeException.class, GTKGameConfigChangeException.COMMAND_SUCCESSFUL);
            gameChangeId = getAttribute("gtk", root, "gameChangeId", 0L);

            authorizationStatuses = new ArrayList<>();
            // Walks every authorizeStatusList child and every authorizeStatus inside it, merging
            // them all into one list. With no list element, the result is an empty list, never
            // null.
            for (Element element : W3CUtils.toElementIterator(root, "authorizeStatusList"))
            {
                for (Element element2 : W3CUtils.toElementIterator(element, "authorizeStatus"))
                {
                    authorizationStatuses.add(new G2sAuthorizeStatusImpl(element2));
                }
            }
        }

        /**
         * Copies each field from any implementation. Each authorize status is rewrapped as
         * G2sAuthorizeStatusImpl, so the list holds the one concrete type that the sort in
         * getAuthorizeStatuses orders.
         */
        public GtkGameChangeGameChangeStatusImpl(final GtkGameChangeGameChangeStatus status)
        {
            transactionId = status.getTransactionId();
            applyCondition = status.getApplyCondition();
            disableCondition = status.getDisableCondition();
            startDateTime = status.getStartDateTime();
            endDateTime = status.getEndDateTime();
            restartAfter = status.isRestartAfter();
            changeStatus = status.getChangeStatus();
            changeDateTime = status.getChangeDateTime();
            changeException = status.getChangeException();
            gameChangeId = status.getGameChangeId();

            authorizationStatuses = new ArrayList<>();
            for (G2sAuthorizeStatus authStatus : status.getAuthorizeStatuses())
            {
                authorizationStatuses.add(new G2sAuthorizeStatusImpl(authStatus));
            }
        }

        @Override
        public boolean equals(final Object obj)
        {
            if (obj == null)
            {
                return false;
            }

            if (obj == this)
            {
                return true;
            }

            if (!(obj instanceof GtkGameChangeGameChangeStatus))
            {
                return false;
            }

            GtkGameChangeGameChangeStatus status2 = (GtkGameChangeGameChangeStatus) obj;

            // Statuses with transaction 5 and game change 9 are equal even when their change
            // status, dates or authorize lists differ.
            return this.transactionId == status2.getTransactionId()
                    && this.gameChangeId == status2.getGameChangeId();
        }

        @Override
        @AnnotationPresentation(name = "Apply Condition", displayIndex = 1003)
        public ApplyCondition getApplyCondition()
        {
            return applyCondition;
        }

        @Override
        @AnnotationPresentation(name = "Authorize Statuses", displayIndex = 1012, initialTableColumn = false, customClass = G2sAuthorizeStatusImpl.class)
        public Collection<? extends G2sAuthorizeStatus> getAuthorizeStatuses()
        {
            // Returns a fresh sorted copy on each call, so callers cannot reorder or modify the
            // stored list. The order follows G2sAuthorizeStatusImpl's natural ordering, not the
            // order in the XML.
            List<G2sAuthorizeStatusImpl> result = new ArrayList<>(authorizationStatuses);
            Collections.sort(result);

            return result;
        }

        /**
         * Summary text for the table view: three entries give "3 authorization status(es)". It
         * counts the stored list without copying it.
         */
        @AnnotationPresentation(name = "Authorize Statuses", displayIndex = 1011)
        public String getAuthorizeStatusesAsString()
        {
            return authorizationStatuses.size() + " authorization status(es)";
        }

        @Override
        @AnnotationPresentation(name = "Change Date/Time", displayIndex = 1009)
        public Calendar getChangeDateTime()
        {
            return changeDateTime;
        }

        @Override
        @AnnotationPresentation(name = "Change Exception", displayIndex = 1010)
        public GTKGameConfigChangeException getChangeException()
        {
            return changeException;
        }

        @Override
        @AnnotationPresentation(name = "Change Status", displayIndex = 1008)
        public G2sChangeStatus getChangeStatus()
        {
            return changeStatus;
        }

        /**
         * No configuration date is kept for a game change, so this is always null.
         */
        public Calendar getConfigDateTime()
        {
            return null;
        }

        /**
         * Always 0, because the field is a constant and its setter does nothing.
         */
        @Override
        public long getConfigurationId()
        {
            return configurationId;
        }

        @Override
        @AnnotationPresentation(name = "Disable Condition", displayIndex = 1004)
        public DisableCondition getDisableCondition()
        {
            return disableCondition;
        }

        @Override
        @AnnotationPresentation(name = "End Date/Time", displayIndex = 1006)
        public Calendar getEndDateTime()
        {
            return endDateTime;
        }

        @Override
        @AnnotationPresentation(name = "Game Change ID", displayIndex = 1002)
        public long getGameChangeId()
        {
            return gameChangeId;
        }

        @Override
        @AnnotationPresentation(name = "Start Date/Time", displayIndex = 1005)
        public Calendar getStartDateTime()
        {
            return startDateTime;
        }

        @Override
        @AnnotationPresentation(name = "Transaction ID", displayIndex = 1001)
        public long getTransactionId()
        {
            return transactionId;
        }

        @Override
        public int hashCode()
        {
            int retval = 17;

            // Uses the same two fields as equals: (629 + hash(transactionId)) * 37 +
            // hash(gameChangeId).
            retval = (retval * 37) + HashUtil.calculate(transactionId);
            retval = (retval * 37) + HashUtil.calculate(gameChangeId);

            return retval;
        }

        /**
         * Reports complete unconditionally; setConfigComplete has no effect on it.
         */
        public boolean isConfigComplete()
        {
            return true;
        }

        @Override
        @AnnotationPresentation(name = "Restart After", displayIndex = 1007)
        public boolean isRestartAfter()
        {
            return restartAfter;
        }

        /**
         * These three setters ignore their arguments, so the configuration getters keep their
         * fixed results.
         */
        public void setConfigComplete(final boolean configComplete)
        {}

        public void setConfigDateTime(final Calendar configDateTime)
        {}

        public void setConfigurationId(final long configurationId)
        {}
    }

    public static final String COMMAND_NAME = "gameChangeStatus";

    /**
     * The acknowledgement expected back; EXPECTED_RESPONSE_CLASS below names the class whose
     * summary matches this string.
     */
    public static final String EXPECTED_RESPONSE = "gameConfig.gameChangeStatusAck";

    public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = GameConfigGameChangeStatusAck.class;

    public static final String SUMMARY = "gameConfig.gameChangeStatus";

    /**
     * Always a snapshot held in the inner class, never the caller's object.
     */
    private final GtkGameChangeGameChangeStatusImpl status;

    /**
     * Like the other shorter constructors, leaves the schema version, source and destination null
     * for the superclass to handle.
     */
    public GameConfigGameChangeStatus(final G2sCommandDevice device, final GtkGameChangeGameChangeStatus status)
    {
        this(null, null, null, device, status);
    }

    @ClassUtil.NewInstanceConstructor
    public GameConfigGameChangeStatus(final G2sMessage message)
    {
        this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
    }

    public GameConfigGameChangeStatus(final G2SSchemaVersion schemaVersion, final Element classNode,
                                      final Element commandNode, final XmlContent xmlContent)
    {
        // Java requires the superclass call first, so the vendor and gtk-namespace checks that
        // follow run after the superclass already has the nodes.
        super(schemaVersion, "gameChangeStatus", classNode, commandNode, xmlContent);

        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
        ValidateUtils.isEqual(classNode.getNamespaceURI(), schemaVersion.getNamespace("gtk")
                .getNamespaceURI());
        ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace("gtk")
                .getNamespaceURI());

        // Parsing reads only the command node; the inner-class constructor pulls both the base and
        // gtk attributes from it.
        this.status = new GtkGameChangeGameChangeStatusImpl(commandNode);
    }

    public GameConfigGameChangeStatus(final G2SSchemaVersion schemaVersion, final G2sCommandDevice device,
                                      final GtkGameChangeGameChangeStatus status)
    {
        this(schemaVersion, null, null, device, status);
    }

    public GameConfigGameChangeStatus(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
                                      final G2sCommandDestination destination, final G2sCommandDevice device,
                                      final GtkGameChangeGameChangeStatus status)
    {
        super(schemaVersion, source, destination, device, "gameChangeStatus");

        // Copies the supplied status, so later changes to that object are not seen here.
        this.status = new GtkGameChangeGameChangeStatusImpl(status);
    }

    @AnnotationPresentation(name = "Game Change Status", pullUp = true, displayIndex = 1001, customClass = GtkGameChangeGameChangeStatusImpl.class)
    public GtkGameChangeGameChangeStatus getStatus()
    {
        return status;
    }

    /**
     * Pairs with isThirdPartyCommand below: the command is declared third-party, and its extension
     * tag is gtk.
     */
    @Override
    public String getThirdPartyElementTag()
    {
        return "gtk";
    }

    /**
     * Delegates to the status, so the command and its status always report the same transaction
     * ID.
     */
    public long getTransactionId()
    {
        return status.getTransactionId();
    }

    @Override
    public boolean isThirdPartyCommand()
    {
        return true;
    }

    @Override
    protected void attachCommandAttributes(final Document document, final Element commandElement)
    {
        // Base-schema attributes come first, followed by the two gtk extensions, matching the
        // namespace the parsing constructor reads each one from.
        addAttribute("base", commandElement, "transactionId", status.getTransactionId());
        addAttribute("base", commandElement, "applyCondition", status.getApplyCondition());
        addAttribute("base", commandElement, "disableCondition", status.getDisableCondition());
        addAttribute("base", commandElement, "startDateTime", status.getStartDateTime());
        addAttribute("base", commandElement, "endDateTime", status.getEndDateTime());
        // The trailing false goes to addAttribute together with restartAfter, the same false the
        // parser falls back to.
        addAttribute("base", commandElement, "restartAfter", status.isRestartAfter(), false);
        addAttribute("base", commandElement, "changeStatus", status.getChangeStatus());
        addAttribute("base", commandElement, "changeDateTime", status.getChangeDateTime());
        addAttribute("gtk", commandElement, "gameChangeId", status.getGameChangeId());
        addAttribute("gtk", commandElement, "changeException", status.getChangeException(),
                G2SCommConfigCommConfigException.COMMAND_SUCCESSFUL);

        // An empty authorize list writes no authorizeStatusList element at all, which the parser
        // reads back as an empty list.
        if (status.getAuthorizeStatuses() != null && !status.getAuthorizeStatuses().isEmpty())
        {
            // Add element <authorizeStatusList>.
            Element authorizeStatusListElement = createElement("base", document,
                    "authorizeStatusList");

            // Iterates the sorted copy, so entries are written in G2sAuthorizeStatusImpl order.
            // Each entry carries hostId, authorizationState and timeoutDate.
            for (G2sAuthorizeStatus authorizeStatus : status.getAuthorizeStatuses())
            {
                Element authorizeStatusElement = createElement("base", document, "authorizeStatus");

                addAttribute("base", authorizeStatusElement, "hostId", authorizeStatus.getHostId());
                addAttribute("base", authorizeStatusElement, "authorizationState",
                        authorizeStatus.getAuthorizationState());
                addAttribute("base", authorizeStatusElement, "timeoutDate",
                        authorizeStatus.getTimeoutDate());
                authorizeStatusListElement.appendChild(authorizeStatusElement);
            }

            // Each authorizeStatus is attached to the list first, and the list is attached to the
            // command element once it is filled.
            commandElement.appendChild(authorizeStatusListElement);
        }
    }
}
