/*
 * Represents a setGameChange host request for a game-configuration device, holding its data in an
 * immutable inner snapshot. The snapshot is either parsed from an incoming command element or
 * copied from another GtkGameConfigDeviceSetGameChange. attachCommandAttributes writes the same
 * snapshot back as XML, so the parse and write paths mirror each other: command attributes,
 * gameCombo children with activeDenom entries, and an optional authorizeList. checkConditions runs
 * the Validator, which checks the apply condition, the disable condition and the start/end dates.
 * The combo, denom and authorize lists are copied and sorted on every read, so callers never touch
 * the stored lists.
 */
package com.dravidor.gsa.g2s.commands.gameconfig;

import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceSetGameChange;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceSetGameChangeSkeleton;
import com.dravidor.gsa.g2s.devices.GTKGameConfigDevice;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.commands.RequiresCustomGui;
import com.radblue.gsa.g2s.commands.ValidateResult;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.enums.ApplyCondition;
import com.radblue.gsa.g2s.core.enums.DisableCondition;
import com.radblue.gsa.g2s.core.enums.TimeoutAction;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeItem;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeItemImpl;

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
import uber.prime.utils.DateUtil;
import uber.prime.utils.HashUtil;
import uber.prime.utils.ValidateUtils;
import uber.prime.utils.W3CUtils;

@AnnotationGSACommand(frameKey = GameConfigSetGameChange.COMMAND_NAME, summary = GameConfigSetGameChange.SUMMARY)
public final class GameConfigSetGameChange extends GameConfigCommand implements HostRequest, RequiresCustomGui {

	/**
	 * COMMAND_NAME is passed to every super constructor and is also the annotation's frame key.
	 */
	public static final String COMMAND_NAME = "setGameChange";
	public static final String EXPECTED_RESPONSE = "gameConfig.gameChangeStatus";
	public static final Class<? extends AbstractG2SCommand> EXPECTED_RESPONSE_CLASS = GameConfigGameChangeStatus.class;
	/**
	 * The PARAM_ labels name the GUI presentation entries of the matching inner getters.
	 */
	public static final String PARAM_APPLY_CONDITION = "Apply Condition";
	public static final String PARAM_DISABLE_CONDITION = "Disable Condition";
	public static final String PARAM_END_DATE_TIME = "End Date/Time";
	public static final String PARAM_GAME_CHANGE_ID = "Game Change ID";
	public static final String PARAM_RESTART_AFTER = "Restart After";
	public static final String PARAM_START_DATE_TIME = "Start Date/Time";
	public static final String SUMMARY = "gameConfig.setGameChange";

	/**
	 * Every constructor assigns this, so it is never null; the Validator and the XML writer both
	 * read through it.
	 */
	private final GtkGameConfigDeviceSetGameChangeImpl setGameChange;

	/**
	 * Copies the given model, so the copy constructor's checks apply: game combos must be non-null
	 * and non-empty, and authorize items must be non-null.
	 */
	public GameConfigSetGameChange( final G2sCommandDevice device,
		final GtkGameConfigDeviceSetGameChange setGameChange )
	{
		super(device, COMMAND_NAME);
		this.setGameChange = new GtkGameConfigDeviceSetGameChangeImpl(setGameChange);
	}

	/**
	 * Constructor marked for ClassUtil's reflective creation; it passes the message's schema
	 * version, nodes and XML content to the parsing constructor.
	 */
	@ClassUtil.NewInstanceConstructor
	public GameConfigSetGameChange( final G2sMessage message )
	{
		this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(),
			message.getXmlContent());
	}

	public GameConfigSetGameChange( final G2SSchemaVersion schemaVersion, final Element classNode,
		final Element commandNode, final XmlContent xml )
	{
		super(schemaVersion, COMMAND_NAME, classNode, commandNode, xml);
		// Before parsing, checks that the schema version reports vendor "GTK" and that both nodes
		// are in that version's gtk namespace.
		ValidateUtils.isTrue(schemaVersion.isVendor("GTK"));
		ValidateUtils.isEqual(classNode.getNamespaceURI(), schemaVersion
			.getNamespace("gtk").getNamespaceURI());
		ValidateUtils.isEqual(commandNode.getNamespaceURI(), schemaVersion
			.getNamespace("gtk").getNamespaceURI());
		setGameChange = new GtkGameConfigDeviceSetGameChangeImpl(commandNode);
	}

	public GameConfigSetGameChange( final G2SSchemaVersion schemaVersion,
		final G2sCommandDevice device, final GtkGameConfigDeviceSetGameChange setGameChange )
	{
		super(schemaVersion, null, null, device, COMMAND_NAME);
		this.setGameChange = new GtkGameConfigDeviceSetGameChangeImpl(setGameChange);
	}

	public ValidateResult checkConditions()
	{
		return new Validator().validate();
	}

	@AnnotationPresentation( name = "Set Game Change", pullUp = true, customClass = GtkGameConfigDeviceSetGameChangeImpl.class )
	public GtkGameConfigDeviceSetGameChange getSetGameChange()
	{
		return this.setGameChange;
	}

	/**
	 * Authorization is required exactly when at least one authorize item exists; the same test
	 * decides whether attachCommandAttributes writes an authorizeList.
	 */
	public boolean isAuthorizationRequired()
	{
		return !setGameChange.getAuthorizeItems().isEmpty();
	}

	/**
	 * Returns SUCCESS for any device without inspecting it; the rule checks live in
	 * checkConditions.
	 */
	public ValidateResult validate( final GTKGameConfigDevice device )
	{
		return ValidateResult.SUCCESS;
	}

	@Override
	protected void attachCommandAttributes( final Document document,
		final Element commandElement ) throws G2SMessageValidationException
	{
		// Prefixes follow the parser: gameChangeId and gamePlayId use gtk, all other attributes
		// use base. restartAfter passes false as the extra argument, the same value the parser
		// falls back to.
		addAttribute( "gtk", commandElement, "gameChangeId",
			setGameChange.getGameChangeId() );
		addAttribute( "base", commandElement, "applyCondition",
			setGameChange.getApplyCondition() );
		addAttribute( "base", commandElement, "disableCondition",
			setGameChange.getDisableCondition(), ApplyCondition.getDefault() );
		addAttribute( "base", commandElement, "startDateTime",
			setGameChange.getStartDateTime() );
		addAttribute( "base", commandElement, "endDateTime",
			setGameChange.getEndDateTime() );
		addAttribute( "base", commandElement, "restartAfter",
			setGameChange.isRestartAfter(), false );
		// getGameCombos returns a sorted copy, so gameCombo elements are written in game play
		// device id order.
		for ( final GtkGameConfigDeviceSetGameChange.GtkGameConfigDeviceGameCombo gameCombo : setGameChange
			.getGameCombos() ) {
			final Element gameComboElement = createElement( "gtk", document,
				"gameCombo" );
			addAttribute( "gtk", gameComboElement, "gamePlayId",
				gameCombo.getGamePlayDeviceId() );
			addAttribute( "base", gameComboElement, "enable",
				gameCombo.isEnable() );
			addAttribute( "base", gameComboElement, "disableText",
				gameCombo.getDisableText() );
			// Only combos with at least one denom get activeDenom children, written in the sorted
			// order that getActiveDenoms returns.
			if ( ( gameCombo.getActiveDenoms() != null )
				&& !gameCombo.getActiveDenoms().isEmpty() ) {
				for ( final G2sDenomId denomId : gameCombo.getActiveDenoms() ) {
					final Element activeDenomElement = createElement( "base",
						document, "activeDenom" );
					addAttribute( "base", activeDenomElement, "denomId", denomId );
					gameComboElement.appendChild( activeDenomElement );
				}
			}
			commandElement.appendChild( gameComboElement );
		}
		// With no authorize items the authorizeList element is left out entirely rather than
		// written empty.
		if ( !setGameChange.getAuthorizeItems().isEmpty() ) {
			final Element authorizeListElement = createElement( "base", document,
				"authorizeList" );
			for ( final G2sAuthorizeItem authItem : setGameChange.getAuthorizeItems() ) {
				final Element authorizeItemElement = createElement( "base",
					document, "authorizeItem" );
				addAttribute( "base", authorizeItemElement, "hostId",
					authItem.getHostId() );
				addAttribute( "base", authorizeItemElement, "timeoutDate",
					authItem.getTimeoutDate(), (Calendar) null );
				addAttribute( "base", authorizeItemElement, "timeoutAction",
					authItem.getTimeoutAction(), TimeoutAction.IGNORE );
				authorizeListElement.appendChild( authorizeItemElement );
			}
			commandElement.appendChild( authorizeListElement );
		}
	}

	/**
	 * Immutable snapshot of the request. It is a non-static inner class so it can use the outer
	 * command's getAttribute and getSchemaVersion. The displayIndex values 1001–1010 on its
	 * getters set their GUI order.
	 */
	public class GtkGameConfigDeviceSetGameChangeImpl extends
		GtkGameConfigDeviceSetGameChangeSkeleton {

		private final ApplyCondition applyCondition;
		private final List<G2sAuthorizeItemImpl> authorizeItems;
		private final DisableCondition disableCondition;
		private final Calendar endDateTime;
		private final long gameChangeId;
		private final List<GtkGameConfigDeviceGameComboImpl> gameCombos;
		private final boolean restartAfter;
		private final Calendar startDateTime;

		/**
		 * Attributes missing from the XML fall back to defaults: gameChangeId 0, applyCondition to
		 * its default, disableCondition NONE, both dates null, restartAfter false. Unlike the copy
		 * constructor, this path does not reject a command with zero game combos.
		 */
		GtkGameConfigDeviceSetGameChangeImpl( final Element command )
		{
			gameChangeId = getAttribute( "gtk", command, "gameChangeId", 0L );
			applyCondition = getAttribute( "base", command, "applyCondition",
				ApplyCondition.class, ApplyCondition.getDefault() );
			disableCondition = getAttribute( "base", command, "disableCondition",
				DisableCondition.class, DisableCondition.NONE );
			startDateTime = getAttribute( "base", command, "startDateTime",
				(Calendar) null );
			endDateTime = getAttribute( "base", command, "endDateTime",
				(Calendar) null );
			restartAfter = getAttribute( "base", command, "restartAfter", false );
			// Both lists must exist before the loop, because processAuthorizeList appends into
			// authorizeItems while it runs.
			gameCombos = new ArrayList<GtkGameConfigDeviceGameComboImpl>();
			authorizeItems = new ArrayList<G2sAuthorizeItemImpl>();
			// A single pass over the direct child elements; children other than gameCombo and
			// authorizeList are skipped.
			for ( final Element element : W3CUtils.toElementIterator( command ) ) {
				if ( element.getLocalName().equals( "gameCombo" ) ) {
					gameCombos.add( new GtkGameConfigDeviceGameComboImpl(element) );
				}
				else if ( element.getLocalName().equals( "authorizeList" ) ) {
					processAuthorizeList( element );
				}
			}
		}

		GtkGameConfigDeviceSetGameChangeImpl( GtkGameConfigDeviceSetGameChange setGameChange )
		{
			// Rejects sources whose combo list is null or empty and sources with a null authorize
			// list; the dates and the other scalar values are copied without checks.
			ValidateUtils.notNull( setGameChange.getGameCombos() );
			ValidateUtils.notEmpty( setGameChange.getGameCombos() );
			ValidateUtils.notNull( setGameChange.getAuthorizeItems() );

			this.gameChangeId = setGameChange.getGameChangeId();
			this.applyCondition = setGameChange.getApplyCondition();
			this.disableCondition = setGameChange.getDisableCondition();
			this.startDateTime = setGameChange.getStartDateTime();
			this.endDateTime = setGameChange.getEndDateTime();
			this.restartAfter = setGameChange.isRestartAfter();

			// Builds new lists of impl wrappers, so later additions to or removals from the source
			// collections do not change this snapshot.
			this.gameCombos = new ArrayList<GtkGameConfigDeviceGameComboImpl>();

			for ( final GtkGameConfigDeviceSetGameChange.GtkGameConfigDeviceGameCombo gameCombo : setGameChange
				.getGameCombos() ) {
				gameCombos.add( new GtkGameConfigDeviceGameComboImpl(gameCombo) );
			}

			this.authorizeItems = new ArrayList<G2sAuthorizeItemImpl>();

			for ( final G2sAuthorizeItem authorizeItem : setGameChange.getAuthorizeItems() ) {
				authorizeItems.add( new G2sAuthorizeItemImpl(authorizeItem) );
			}
		}

		/**
		 * Equality uses only gameChangeId and accepts any GtkGameConfigDeviceSetGameChange
		 * implementation. Two requests with id 5 but different combos compare equal.
		 */
		@Override
		public boolean equals( Object obj )
		{
			if ( obj == null ) {
				return false;
			}

			if ( obj == this ) {
				return true;
			}

			if ( !( obj instanceof GtkGameConfigDeviceSetGameChange ) ) {
				return false;
			}

			GtkGameConfigDeviceSetGameChange other = (GtkGameConfigDeviceSetGameChange) obj;

			return gameChangeId == other.getGameChangeId();
		}

		@Override
		@AnnotationPresentation( name = PARAM_APPLY_CONDITION, displayIndex = 1002 )
		public ApplyCondition getApplyCondition()
		{
			return applyCondition;
		}

		@Override
		@AnnotationPresentation( name = "Authorize Items", displayIndex = 1010, initialTableColumn = false, customClass = G2sAuthorizeItemImpl.class )
		public Collection<? extends G2sAuthorizeItem> getAuthorizeItems()
		{
			// Returns a fresh sorted copy on each call, using G2sAuthorizeItemImpl's natural
			// ordering, so callers cannot change the stored list.
			final List<G2sAuthorizeItemImpl> result = new ArrayList<G2sAuthorizeItemImpl>(
				authorizeItems );
			Collections.sort( result );

			return result;
		}

		/**
		 * Summary for table display, for example two items give "2 authorize item(s)".
		 */
		@AnnotationPresentation( name = "Authorize Items", displayIndex = 1009 )
		public String getAuthorizeItemsAsString()
		{
			return authorizeItems.size() + " authorize item(s)";
		}

		@Override
		@AnnotationPresentation( name = PARAM_DISABLE_CONDITION, displayIndex = 1003 )
		public DisableCondition getDisableCondition()
		{
			return disableCondition;
		}

		@Override
		@AnnotationPresentation( name = PARAM_END_DATE_TIME, displayIndex = 1005 )
		public Calendar getEndDateTime()
		{
			return endDateTime;
		}

		@Override
		@AnnotationPresentation( name = PARAM_GAME_CHANGE_ID, displayIndex = 1001 )
		public long getGameChangeId()
		{
			return gameChangeId;
		}

		@Override
		@AnnotationPresentation( name = "Game Combos", displayIndex = 1008, initialTableColumn = false, customClass = GtkGameConfigDeviceGameComboImpl.class )
		public Collection<? extends GtkGameConfigDeviceSetGameChange.GtkGameConfigDeviceGameCombo> getGameCombos()
		{
			// Sorted copy ordered by GtkGameConfigDeviceGameComboImpl.compareTo, that is by game
			// play device id.
			final List<GtkGameConfigDeviceGameComboImpl> result = new ArrayList<GtkGameConfigDeviceGameComboImpl>(
				gameCombos );
			Collections.sort( result );

			return result;
		}

		@AnnotationPresentation( name = "Game Combos", displayIndex = 1007 )
		public String getGameCombosAsString()
		{
			return gameCombos.size() + " game combo(s)";
		}

		@Override
		@AnnotationPresentation( name = PARAM_START_DATE_TIME, displayIndex = 1004 )
		public Calendar getStartDateTime()
		{
			return startDateTime;
		}

		@Override
		public int hashCode()
		{
			// Hashes only gameChangeId, matching equals: 17 * 37 plus HashUtil's value for the id.
			int retval = 17;
			retval = retval * 37 + HashUtil.calculate( gameChangeId );

			return retval;
		}

		@Override
		@AnnotationPresentation( name = PARAM_RESTART_AFTER, displayIndex = 1006 )
		public boolean isRestartAfter()
		{
			return restartAfter;
		}

		/**
		 * Only authorizeItem children are taken; each is parsed with the outer command's schema
		 * version.
		 */
		private void processAuthorizeList( final Element root )
		{
			for ( final Element element : W3CUtils.toElementIterator( root ) ) {
				if ( element.getLocalName().equals( "authorizeItem" ) ) {
					authorizeItems.add( new G2sAuthorizeItemImpl(getSchemaVersion(), element) );
				}
			}
		}

		/**
		 * One combo entry. Ordering, equality and hashCode all depend on gamePlayDeviceId alone.
		 */
		public class GtkGameConfigDeviceGameComboImpl implements
			GtkGameConfigDeviceSetGameChange.GtkGameConfigDeviceGameCombo,
			Comparable<GtkGameConfigDeviceGameComboImpl> {

			private final List<G2sDenomId> denomIds;
			private final String disableText;
			private final boolean enable;
			private final DeviceId gamePlayDeviceId;

			GtkGameConfigDeviceGameComboImpl( final Element root )
			{
				// Defaults when attributes are absent: empty disable text, enable true, gamePlayId
				// DeviceId.ONE, and G2sDenomId.UNKNOWN for an activeDenom without denomId.
				disableText = getAttribute( "base", root, "disableText", "" );
				enable = getAttribute( "base", root, "enable", true );
				gamePlayDeviceId = getAttribute( "gtk", root, "gamePlayId",
					DeviceId.ONE );
				denomIds = new ArrayList<G2sDenomId>();
				// The name-filtered iterator visits only activeDenom children, in document order;
				// sorting happens later on read.
				for ( final Element element : W3CUtils.toElementIterator( root, "activeDenom" ) ) {
					denomIds.add( getAttribute( "base", element, "denomId",
						G2sDenomId.UNKNOWN ) );
				}
			}

			GtkGameConfigDeviceGameComboImpl(
				final GtkGameConfigDeviceSetGameChange.GtkGameConfigDeviceGameCombo gameCombo )
			{
				// Copies the scalar values and moves the denoms into a new list. getActiveDenoms
				// on the source must not return null, or the loop throws a NullPointerException.
				gamePlayDeviceId = gameCombo.getGamePlayDeviceId();
				enable = gameCombo.isEnable();
				disableText = gameCombo.getDisableText();

				this.denomIds = new ArrayList<G2sDenomId>();
				for ( G2sDenomId denomId : gameCombo.getActiveDenoms() ) {
					this.denomIds.add( denomId );
				}
			}

			@Override
			public int compareTo( GtkGameConfigDeviceGameComboImpl obj )
			{
				if ( obj == null ) {
					return 0;
				}

				// Orders combos by game play device id through DeviceId.compareTo; getGameCombos
				// sorts with this.
				return this.gamePlayDeviceId.compareTo( obj.gamePlayDeviceId );
			}

			/**
			 * Two combos for the same game play device are equal even when their enable flag, text
			 * or denoms differ. Any GameCombo implementation is accepted.
			 */
			@Override
			public boolean equals( Object obj )
			{
				if ( obj == null ) {
					return false;
				}

				if ( obj == this ) {
					return true;
				}

				if ( !( obj instanceof GtkGameConfigDeviceSetGameChange.GtkGameConfigDeviceGameCombo ) ) {
					return false;
				}

				GtkGameConfigDeviceSetGameChange.GtkGameConfigDeviceGameCombo combo = (GtkGameConfigDeviceSetGameChange.GtkGameConfigDeviceGameCombo) obj;

				return combo.getGamePlayDeviceId().equals( this.gamePlayDeviceId );
			}

			@Override
			@AnnotationPresentation( name = "Active Denoms", displayIndex = 1005, columnIndex = 4, initialTableColumn = false, customClass = G2sDenomId.class )
			public Collection<G2sDenomId> getActiveDenoms()
			{
				// Sorted copy, so the writer emits denoms in ascending order regardless of the
				// order they were parsed in.
				final List<G2sDenomId> result = new ArrayList<G2sDenomId>(denomIds);
				Collections.sort( result );

				return result;
			}

			@AnnotationPresentation( name = "Active Denoms", displayIndex = 1004, columnIndex = 3, initialTableColumn = true, customClass = G2sDenomId.class )
			public String getActiveDenomsAsString()
			{
				// Table summary count, for example three denoms give "3 active denoms".
				return denomIds.size() + " active denoms";
			}

			@Override
			@AnnotationPresentation( name = "Disable Text", displayIndex = 1003, columnIndex = 2 )
			public String getDisableText()
			{
				return disableText;
			}

			@Override
			@AnnotationPresentation( name = "Game Play ID", displayIndex = 1001, columnIndex = 0 )
			public DeviceId getGamePlayDeviceId()
			{
				return gamePlayDeviceId;
			}

			@Override
			public int hashCode()
			{
				int retval = 17;
				// Hashes only gamePlayDeviceId, consistent with equals.
				retval = retval * 37 + gamePlayDeviceId.hashCode();
				return retval;
			}

			@Override
			@AnnotationPresentation( name = "Enable", displayIndex = 1002, columnIndex = 1 )
			public boolean isEnable()
			{
				return enable;
			}

			@Override
			public String toString()
			{
				// The denom list is left out; getActiveDenomsAsString gives only its count.
				return "GameCombo( gamePlayId=" + gamePlayDeviceId + ", enable=" + enable
					+ ", disableText=" + disableText + " )";
			}

		}

	}

	/**
	 * Non-static helper that reads the request through getSetGameChange and returns the first
	 * problem found.
	 */
	private class Validator {

		Validator()
		{
		}

		@SuppressWarnings( "boxing" )
		ValidateResult validate()
		{
			// EGM_ACTION is always rejected. DISABLE goes on to the disable-condition checks. Any
			// other apply condition passes straight to SUCCESS.
			if ( getSetGameChange().getApplyCondition() == ApplyCondition.EGM_ACTION ) {
				return validateApplyCondition();
			}
			else if ( getSetGameChange().getApplyCondition() == ApplyCondition.DISABLE ) {
				ValidateResult result = validateDisableCondition();
				// A null result from validateDisableCondition means no problem was found.
				if ( result != null ) {
					return result;
				}
			}

			return ValidateResult.SUCCESS;
		}

		private ValidateResult validateApplyCondition()
		{
			// Fixed rejection carrying error code G2S_APX009 and the EGM_ACTION facet.
			return new ValidateResult( "This EGM does not support "
				+ "commConfig.setCommChange Apply Condition of "
				+ ApplyCondition.EGM_ACTION.getFacet(), "G2S_APX009" );
		}

		@SuppressWarnings( "boxing" )
		private ValidateResult validateDisableCondition()
		{
			// Only IDLE and ZERO_CREDITS need dates; other disable conditions return null without
			// any checks.
			if ( ( getSetGameChange().getDisableCondition() == DisableCondition.IDLE )
				|| ( getSetGameChange().getDisableCondition() == DisableCondition.ZERO_CREDITS ) ) {
				// The two null checks must come before the comparison, otherwise after() would be
				// called on, or with, a null Calendar.
				if ( getSetGameChange().getStartDateTime() == null ) {
					return new ValidateResult( "The startDateTime cannot be null when "
						+ "the Disable Condition is "
						+ getSetGameChange().getDisableCondition().getFacet(), "G2S_APX009" );
				}
				if ( getSetGameChange().getEndDateTime() == null ) {
					return new ValidateResult( "The endDateTime cannot be null when "
						+ "the Disable Condition is "
						+ getSetGameChange().getDisableCondition().getFacet(), "G2S_APX009" );
				}

				// after() is strict, so equal start and end times pass. For example, start 10:00
				// with end 09:00 fails here before the past-time check runs.
				if ( getSetGameChange().getStartDateTime().after( getSetGameChange().getEndDateTime() ) ) {
					return new ValidateResult( "The startDateTime ["
						+ DateUtil.formatXML( getSetGameChange().getStartDateTime() )
						+ "] cannot be after the endDateTime ["
						+ DateUtil.formatXML( getSetGameChange().getEndDateTime() ) + "]",
						"G2S_APX009" );
				}

				// The start time is compared with the current time when validation runs, so a
				// request that was valid when built can fail later once its start time has passed.
				Calendar now = DateUtil.newInstance();
				if ( getSetGameChange().getStartDateTime().before( now ) ) {
					return new ValidateResult( "The startDateTime ["
						+ DateUtil.formatXML( getSetGameChange().getStartDateTime() )
						+ "] is in the past.", "G2S_APX009" );
				}
			}

			// Reached when the disable condition needs no dates or all date checks pass.
			return null;
		}

	}

}
