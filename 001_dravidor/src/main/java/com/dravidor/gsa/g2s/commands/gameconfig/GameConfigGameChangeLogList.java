/*
 * Models the gameChangeLogList response for the GTK gameConfig class: it holds game-change log
 * entries that are either parsed from an incoming command element or copied from existing entry
 * objects. Each entry becomes an instance of the nested entry class, whose values are fixed in
 * final fields when it is built. getLog hands out a sorted copy. When the message is serialized,
 * attachCommandAttributes turns each stored entry into a DOM element through generateLogEntry.
 * generateFastLogEntry is a separate static path that writes one entry straight to XML text for
 * fast event reports.
 */
package com.dravidor.gsa.g2s.commands.gameconfig;

import com.dravidor.gsa.g2s.core.enums.GTKGameConfigChangeException;
import com.dravidor.gsa.g2s.core.types.GtkG2sDomBuilder;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigGameChangeLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigGameChangeLogEntrySkeleton;
import com.radblue.gsa.g2s.commands.EgmResponse;
import com.radblue.gsa.g2s.commands.G2sLogListCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReportFast;
import com.radblue.gsa.g2s.common.gui.modelviewer.DMVPropertyAnnotation;
import com.radblue.gsa.g2s.common.gui.modelviewer.DMVPropertyObject;
import com.radblue.gsa.g2s.core.enums.ApplyCondition;
import com.radblue.gsa.g2s.core.enums.DisableCondition;
import com.radblue.gsa.g2s.core.enums.G2sChangeStatus;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeStatus;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeStatusImpl;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceLogList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationClassPresentation;
import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.UberStringBuilder;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.DateUtil;
import uber.prime.utils.ValidateUtils;
import uber.prime.utils.W3CUtils;

@AnnotationGSACommand(frameKey = GameConfigGameChangeLogList.COMMAND_NAME, summary = GameConfigGameChangeLogList.SUMMARY)
public class GameConfigGameChangeLogList extends GameConfigCommand implements EgmResponse, G2sDeviceLogList, G2sLogListCommand {
	/**
	 * Passed to the superclass by both constructor paths as the command name, and also used as the
	 * annotation's frameKey.
	 */
	public static final String COMMAND_NAME = "gameChangeLogList";
	public static final String SUMMARY = "gameConfig.gameChangeLogList";
	
	/**
	 * One log entry whose values are captured once, from either a gameChangeLog element or another
	 * entry. cancel and both setters do nothing, and the four authorization flags always return
	 * false, so later changes to a source entry are not reflected here.
	 */
	@AnnotationClassPresentation(dialogTitle = "Log Entry")
	public static class GtkGameConfigGameChangeLogEntryImpl extends GtkGameConfigGameChangeLogEntrySkeleton implements DMVPropertyObject {
		private final ApplyCondition applyCondition;
		private final List<G2sAuthorizeStatusImpl> authorizationStatuses;
		private final Calendar changeDateTime;
		private final GTKGameConfigChangeException changeException;
		private final G2sChangeStatus changeStatus;
		/**
		 * Set to 0 by both constructors, and setConfigurationId ignores its argument, so
		 * getConfigurationId always returns 0.
		 */
		private final long configurationId;
		private final DeviceId deviceId;
		private final DisableCondition disableCondition;
		private final Calendar endDateTime;
		private final long gameChangeId;
		private final boolean restartAfter;
		private final Calendar startDateTime;

		public GtkGameConfigGameChangeLogEntryImpl(final Element root) {
			// logSequence and transactionId go to the superclass, and getSequenceNumber and
			// getTransactionId read them back from there. If either attribute is absent it becomes
			// 0.
			super(W3CUtils.getAttribute(root, "logSequence", 0L), W3CUtils.getAttribute(root, "transactionId", 0L));
			// In each fetch, the last argument is the fallback when the attribute is missing.
			// deviceId falls back to DeviceId.ONE, the three enums fall back to their getDefault
			// values, changeException falls back to COMMAND_SUCCESSFUL, and restartAfter falls
			// back to false.
			this.deviceId = G2sDomBuilder.fetchAttribute(root, "deviceId", DeviceId.ONE);
			this.configurationId = 0;
			this.applyCondition = G2sDomBuilder.fetchAttribute(root, "applyCondition", ApplyCondition.getDefault());
			this.disableCondition = G2sDomBuilder.fetchAttribute(root, "disableCondition", DisableCondition.getDefault());
			// The three date fields fall back to null. Code that reads them, such as
			// generateFastLogEntry, has to allow for a null start or end date.
			this.startDateTime = W3CUtils.getAttribute(root, "startDateTime", (Calendar) null);
			this.endDateTime = W3CUtils.getAttribute(root, "endDateTime", (Calendar) null);
			this.restartAfter = W3CUtils.getAttribute(root, "restartAfter", false);
			this.changeStatus = G2sDomBuilder.fetchAttribute(root, "changeStatus", G2sChangeStatus.getDefault());
			this.changeDateTime = W3CUtils.getAttribute(root, "changeDateTime", (Calendar) null);
			this.gameChangeId = W3CUtils.getAttribute(root, "gameChangeId", 0L);
			this.changeException = GtkG2sDomBuilder.fetchAttribute(root, "changeException", GTKGameConfigChangeException.COMMAND_SUCCESSFUL);
			this.authorizationStatuses = new ArrayList<G2sAuthorizeStatusImpl>();

			// authorizeStatus children are taken from every authorizeStatusList child, so several
			// lists merge into one collection. If there is no list, the collection is simply
			// empty.
			for (Element element : W3CUtils.toElementIterator(root, "authorizeStatusList")) {
				for (Element element2 : W3CUtils.toElementIterator(element, "authorizeStatus")) {
					this.authorizationStatuses.add(new G2sAuthorizeStatusImpl(element2));
				}
			}
		}

		/**
		 * Used by the outgoing constructor to convert each supplied entry. The source's
		 * getAuthorizeStatuses must not return null, because the for-each loop would then throw
		 * NullPointerException.
		 */
		GtkGameConfigGameChangeLogEntryImpl(final GtkGameConfigGameChangeLogEntry logEntry) {
			super(logEntry);
			this.applyCondition = logEntry.getApplyCondition();
			this.changeDateTime = logEntry.getChangeDateTime();
			this.changeException = logEntry.getChangeException();
			this.changeStatus = logEntry.getChangeStatus();
			this.configurationId = 0;
			this.deviceId = logEntry.getDeviceId();
			this.disableCondition = logEntry.getDisableCondition();
			this.endDateTime = logEntry.getEndDateTime();
			this.restartAfter = logEntry.isRestartAfter();
			this.startDateTime = logEntry.getStartDateTime();
			this.gameChangeId = logEntry.getGameChangeId();
			this.authorizationStatuses = new ArrayList<G2sAuthorizeStatusImpl>();

			for (G2sAuthorizeStatus status : logEntry.getAuthorizeStatuses()) {
				// Each status is wrapped in a new G2sAuthorizeStatusImpl, so the list type matches
				// the field regardless of the source's status class.
				this.authorizationStatuses.add(new G2sAuthorizeStatusImpl(status));
			}
		}

		/**
		 * Does nothing; an entry built here holds no pending work to cancel.
		 */
		@Override
		public void cancel() {
		}

		@Override
		@AnnotationPresentation(name = "Apply Condition", displayIndex = 1005, columnIndex = 4)
		@DMVPropertyAnnotation(node = "applyCondition", name = "Apply Condition")
		public ApplyCondition getApplyCondition() {
			return this.applyCondition;
		}

		@Override
		@AnnotationPresentation(name = "Authorize Statuses", displayIndex = 1014, columnIndex = 13, initialTableColumn = false, customClass = G2sAuthorizeStatusImpl.class)
		public Collection<? extends G2sAuthorizeStatus> getAuthorizeStatuses() {
			// Returns the internal list itself, not a copy, so changes made by a caller show up in
			// this entry and in later serialization.
			return this.authorizationStatuses;
		}

		@AnnotationPresentation(name = "Authorize Statuses", displayIndex = 1013, columnIndex = 12)
		public String getAuthorizeStatusesAsString() {
			return this.authorizationStatuses.size() + " authorization status(es)";
		}

		@Override
		@AnnotationPresentation(name = "Change Date/Time", displayIndex = 1011, columnIndex = 10)
		@DMVPropertyAnnotation(node = "changeDateTime", name = "Change Date/Time")
		public Calendar getChangeDateTime() {
			return this.changeDateTime;
		}

		@Override
		@AnnotationPresentation(name = "Change Exception", displayIndex = 1012, columnIndex = 11)
		@DMVPropertyAnnotation(node = "changeException", name = "Change Exception")
		public GTKGameConfigChangeException getChangeException() {
			return this.changeException;
		}

		@Override
		@AnnotationPresentation(name = "Change Status", displayIndex = 1010, columnIndex = 9)
		@DMVPropertyAnnotation(node = "changeStatus", name = "Change Status")
		public G2sChangeStatus getChangeStatus() {
			return this.changeStatus;
		}

		@Override
		@DMVPropertyAnnotation(node = "configurationId", name = "Configuration ID")
		public long getConfigurationId() {
			return this.configurationId;
		}

		@Override
		@AnnotationPresentation(name = "Device ID", displayIndex = 1002, columnIndex = 1)
		@DMVPropertyAnnotation(node = "deviceId", name = "Device ID")
		public DeviceId getDeviceId() {
			return this.deviceId;
		}

		@Override
		@AnnotationPresentation(name = "Disable Condition", displayIndex = 1006, columnIndex = 5)
		@DMVPropertyAnnotation(node = "disableCondition", name = "Disable Condition")
		public DisableCondition getDisableCondition() {
			return this.disableCondition;
		}

		@Override
		@AnnotationPresentation(name = "End Date/Time", displayIndex = 1008, columnIndex = 7)
		@DMVPropertyAnnotation(node = "endDateTime", name = "End Date/Time")
		public Calendar getEndDateTime() {
			return this.endDateTime;
		}

		@Override
		@AnnotationPresentation(name = "Game Change ID", displayIndex = 1004, columnIndex = 3)
		@DMVPropertyAnnotation(node = "gameChangeId", name = "Game Change ID")
		public long getGameChangeId() {
			return this.gameChangeId;
		}

		/**
		 * Log Sequence is column 0. On every presented getter here, columnIndex equals
		 * displayIndex minus 1001; for example, Transaction ID has displayIndex 1003 and column 2.
		 */
		@Override
		@AnnotationPresentation(name = "Log Sequence", displayIndex = 1001, columnIndex = 0)
		@DMVPropertyAnnotation(node = "logSequence", name = "Log Sequence")
		public long getSequenceNumber() {
			return super.getSequenceNumber();
		}

		@Override
		@AnnotationPresentation(name = "Start Date/Time", displayIndex = 1007, columnIndex = 6)
		@DMVPropertyAnnotation(node = "startDateTime", name = "Start Date/Time")
		public Calendar getStartDateTime() {
			return this.startDateTime;
		}

		@Override
		@AnnotationPresentation(name = "Transaction ID", displayIndex = 1003, columnIndex = 2)
		@DMVPropertyAnnotation(node = "transactionId", name = "Transaction ID")
		public long getTransactionId() {
			return super.getTransactionId();
		}

		@Override
		public boolean isAuthorizationDone() {
			return false;
		}

		@Override
		public boolean isAuthorizationSuccessful() {
			return false;
		}

		@Override
		public boolean isAuthorized() {
			return false;
		}

		@Override
		public boolean isDone() {
			return false;
		}

		@Override
		@AnnotationPresentation(name = "Restart After", displayIndex = 1009, columnIndex = 8)
		@DMVPropertyAnnotation(node = "endDateTime", name = "Restart After")
		public boolean isRestartAfter() {
			return this.restartAfter;
		}

		@Override
		public void setChangeStatus(final G2sChangeStatus applied) {
		}

		@Override
		public void setConfigurationId(final long configurationId) {
		}

		@Override
		public String toString() {
			// Shows only the two identifying numbers, not the change data.
			return "GtkGameConfigGameChangeLogEntryImpl(" + " transactionId=" + getTransactionId() + ", logSequence=" + getSequenceNumber() + " )";
		}
	}

	/**
	 * Builds the gameChangeLog element as a single self-closing string instead of a DOM. Only the
	 * K prefix is declared here, as the gtk namespace, so the G-prefixed attributes are
	 * well-formed XML only inside content that declares G. For example, sequence 5, device 1,
	 * transaction 77 and game change 3 give: K:gameChangeLog xmlns:K="…" G:logSequence="5"
	 * G:deviceId="1" G:transactionId="77" K:gameChangeId="3" …
	 */
	public static EventHandlerEventReportFast.FastTransactionInfo generateFastLogEntry(final G2SSchemaVersion schemaVersion, final G2sDeviceIdentifier device,
			final GtkGameConfigGameChangeLogEntry logEntry) {
		UberStringBuilder sb = new UberStringBuilder();
		sb.printf("<K:gameChangeLog xmlns:K=\"%s\" ", schemaVersion.getNamespace("gtk").getNamespaceURI());
		sb.printf("G:logSequence=\"%d\" ", logEntry.getSequenceNumber());
		sb.printf("G:deviceId=\"%d\" ", logEntry.getDeviceId().getValue());
		sb.printf("G:transactionId=\"%d\" ", logEntry.getTransactionId());
		sb.printf("K:gameChangeId=\"%d\" ", logEntry.getGameChangeId());
		// applyCondition is always written, using its facet text. The optional attributes below
		// are skipped when they hold their default or null values.
		sb.printf("G:applyCondition=\"%s\" ", logEntry.getApplyCondition().getFacet());

		// NONE is left out, so a reader that applies its own default sees the same value.
		if (logEntry.getDisableCondition() != DisableCondition.NONE) {
			sb.printf("G:disableCondition=\"%s\" ", logEntry.getDisableCondition().getFacet());
		}

		if (logEntry.getStartDateTime() != null) {
			sb.printf("G:startDateTime=\"%s\" ", DateUtil.formatXML(logEntry.getStartDateTime()));
		}

		if (logEntry.getEndDateTime() != null) {
			sb.printf("G:endDateTime=\"%s\" ", DateUtil.formatXML(logEntry.getEndDateTime()));
		}

		// Written only when true; false is left implicit.
		if (logEntry.isRestartAfter()) {
			sb.append("G:restartAfter=\"true\" ");
		}

		sb.printf("G:changeStatus=\"%s\" ", logEntry.getChangeStatus().getFacet());
		// Unlike the start and end dates, changeDateTime is formatted without a null check.
		sb.printf("G:changeDateTime=\"%s\" ", DateUtil.formatXML(logEntry.getChangeDateTime()));

		// Written as the numeric code, not a facet, and only when the change did not succeed.
		if (logEntry.getChangeException() != GTKGameConfigChangeException.COMMAND_SUCCESSFUL) {
			sb.printf("K:changeException=\"%d\" ", logEntry.getChangeException().getCode());
		}

		sb.append("/>\n");
		XmlContent content = new XmlContent(sb);

		// Pairs the device and the entry's transaction ID with the finished XML text.
		return new EventHandlerEventReportFast.FastTransactionInfo(device, logEntry.getTransactionId(), content);
	}

	/**
	 * Builds the DOM form of one entry in the gtk namespace. The standard fields are attributes in
	 * the base namespace, while changeException and gameChangeId use the gtk namespace.
	 * restartAfter and gameChangeId are attached with an extra argument, false and 0L.
	 */
	public static Element generateLogEntry(final G2SSchemaVersion schemaVersion, final GtkGameConfigGameChangeLogEntry logEntry)
			throws G2SMessageValidationException {
		// Checked before the try block, so a null schema fails with Validate's
		// IllegalArgumentException and is not wrapped.
		Validate.notNull(schemaVersion, "schemaVersion cannot be null.  Someone probably forgot to set the schema on the device.");

		try {
			Element gameChangeLogElement = G2sDomBuilder.createNewElement(schemaVersion, "gtk", "gameChangeLog");
			G2sDomBuilder.attachAttribute(schemaVersion, "base", gameChangeLogElement, "applyCondition", logEntry.getApplyCondition());
			G2sDomBuilder.attachAttribute(schemaVersion, "base", gameChangeLogElement, "disableCondition", logEntry.getDisableCondition());
			G2sDomBuilder.attachAttribute(schemaVersion, "base", gameChangeLogElement, "changeStatus", logEntry.getChangeStatus());
			G2sDomBuilder.attachAttribute(schemaVersion, "base", gameChangeLogElement, "changeDateTime", logEntry.getChangeDateTime());
			G2sDomBuilder.attachAttribute(schemaVersion, "base", gameChangeLogElement, "deviceId", logEntry.getDeviceId());
			G2sDomBuilder.attachAttribute(schemaVersion, "base", gameChangeLogElement, "transactionId", logEntry.getTransactionId());
			G2sDomBuilder.attachAttribute(schemaVersion, "base", gameChangeLogElement, "logSequence", logEntry.getSequenceNumber());
			G2sDomBuilder.attachAttribute(schemaVersion, "base", gameChangeLogElement, "startDateTime", logEntry.getStartDateTime());
			G2sDomBuilder.attachAttribute(schemaVersion, "base", gameChangeLogElement, "endDateTime", logEntry.getEndDateTime());
			G2sDomBuilder.attachAttribute(schemaVersion, "base", gameChangeLogElement, "restartAfter", logEntry.isRestartAfter(), false);
			G2sDomBuilder.attachAttribute(schemaVersion, "gtk", gameChangeLogElement, "changeException", logEntry.getChangeException());
			G2sDomBuilder.attachAttribute(schemaVersion, "gtk", gameChangeLogElement, "gameChangeId", logEntry.getGameChangeId(), 0L);

			// the authorizeStatusList element is only written when there are authorize statuses
			if ((logEntry.getAuthorizeStatuses() != null) && !logEntry.getAuthorizeStatuses().isEmpty()) {
				Element authorizeStatusListElement = G2sDomBuilder.createNewElement(schemaVersion, "base", "authorizeStatusList");

				for (G2sAuthorizeStatus authorizeStatus : logEntry.getAuthorizeStatuses()) {
					Element authorizeStatusElement = G2sDomBuilder.createNewElement(schemaVersion, "base", "authorizeStatus");
					G2sDomBuilder.attachAttribute(schemaVersion, "base", authorizeStatusElement, "hostId", authorizeStatus.getHostId());
					G2sDomBuilder.attachAttribute(schemaVersion, "base", authorizeStatusElement, "authorizationState",
							authorizeStatus.getAuthorizationState());
					G2sDomBuilder.attachAttribute(schemaVersion, "base", authorizeStatusElement, "timeoutDate", authorizeStatus.getTimeoutDate());
					W3CUtils.appendChildFromDifferentDocument(authorizeStatusListElement, authorizeStatusElement);
				}

				W3CUtils.appendChildFromDifferentDocument(gameChangeLogElement, authorizeStatusListElement);
			}

			return gameChangeLogElement;
		} catch (Exception e) {
			// Any failure while building, including a NullPointerException from an entry getter,
			// is reported as a validation error with code "internal". The original exception is
			// kept as the cause.
			throw new G2SMessageValidationException("internal", "Unable to generate log entry", e, null);
		}
	}

	/**
	 * Entries are kept in insertion order. Sorting happens only in the copies returned by getLog,
	 * and serialization uses this stored order.
	 */
	private final Collection<GtkGameConfigGameChangeLogEntryImpl> log;

	public GameConfigGameChangeLogList(final G2sCommandDevice device, final Collection<GtkGameConfigGameChangeLogEntry> log) {
		// Leaves schema, source and destination null.
		this(null, null, null, device, log);
	}

	@ClassUtil.NewInstanceConstructor
	public GameConfigGameChangeLogList(final G2sMessage message) {
		this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
	}

	/**
	 * Parsing path. The vendor and both nodes' namespaces are checked against the gtk namespace
	 * before any entry is read. Each gameChangeLog child of commandNode becomes one entry, and if
	 * there are no children the log is empty.
	 */
	public GameConfigGameChangeLogList(final G2SSchemaVersion schemaVersion, final Element classNode, final Element commandNode,
			final XmlContent xml) {
		super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
		ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
		ValidateUtils.isEqual(classNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());
		ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion.getNamespace("gtk").getNamespaceURI());

		this.log = new ArrayList<GtkGameConfigGameChangeLogEntryImpl>();

		for (Element element : W3CUtils.toElementIterator(commandNode, "gameChangeLog")) {
			this.log.add(new GtkGameConfigGameChangeLogEntryImpl(element));
		}
	}

	public GameConfigGameChangeLogList(final G2SSchemaVersion schemaVersion, final G2sCommandDevice device,
			final Collection<GtkGameConfigGameChangeLogEntry> log) {
		this(schemaVersion, null, null, device, log);
	}

	/**
	 * Outgoing path. Every supplied entry is copied into the nested entry class, and a null
	 * collection throws NullPointerException in the loop.
	 */
	public GameConfigGameChangeLogList(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
			final G2sCommandDestination destination, final G2sCommandDevice device, final Collection<GtkGameConfigGameChangeLogEntry> log) {
		super(schemaVersion, source, destination, device, COMMAND_NAME);
		this.log = new ArrayList<GtkGameConfigGameChangeLogEntryImpl>();

		for (GtkGameConfigGameChangeLogEntry logEntry : log) {
			this.log.add(new GtkGameConfigGameChangeLogEntryImpl(logEntry));
		}
	}

	@Override
	@AnnotationPresentation(name = "Game Change Log", displayIndex = 1001, customClass = GtkGameConfigGameChangeLogEntryImpl.class)
	public Collection<? extends GtkGameConfigGameChangeLogEntry> getLog() {
		// Sorts a new list by the entries' natural ordering. The stored collection is left
		// unchanged, and the caller may change the result without affecting it.
		List<GtkGameConfigGameChangeLogEntryImpl> result = new ArrayList<GtkGameConfigGameChangeLogEntryImpl>();
		result.addAll(this.log);
		Collections.sort(result);

		return result;
	}

	@Override
	protected void attachCommandAttributes(final Document document, final Element commandElement) throws G2SMessageValidationException {
		// Entries are written in stored, unsorted order using this command's schema version. The
		// first entry that fails to build stops serialization with G2SMessageValidationException.
		for (GtkGameConfigGameChangeLogEntry logEntry : this.log) {
			Element gameChangeLogElement = generateLogEntry(getSchemaVersion(), logEntry);
			W3CUtils.appendChildFromDifferentDocument(commandElement, gameChangeLogElement);
		}
	}
}
