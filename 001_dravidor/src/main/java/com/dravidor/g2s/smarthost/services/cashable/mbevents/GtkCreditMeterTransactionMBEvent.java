/*
 * Message bus event for one credit meter transaction on an EGM. It carries an action, an affect
 * text, the host and EGM balances as preformatted strings, and its creation time. The balances are
 * formatted once, in the constructors. toTransaction wraps the event in CreditMeterTransaction,
 * whose getters carry AnnotationPresentation column metadata for display as a table row.
 */
package com.dravidor.g2s.smarthost.services.cashable.mbevents;

import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.messagebus.events.AbstractMBEvent;

import java.util.Calendar;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.utils.DateUtil;

public final class GtkCreditMeterTransactionMBEvent extends AbstractMBEvent
{
	/**
	 * Reads every value through the explicit event reference. toTransaction passes this, so that
	 * reference is the same object as the enclosing instance.
	 */
	public class CreditMeterTransaction
	{
		private final GtkCreditMeterTransactionMBEvent event;

		CreditMeterTransaction ( final GtkCreditMeterTransactionMBEvent event )
		{
			this.event = event;
		}
		
		@AnnotationPresentation( name="Action", columnIndex=2 )
		public String getAction ()
		{
			return event.getAction();
		}
		
		@AnnotationPresentation( name="Affect", columnIndex=4 )
		public String getAffect ()
		{
			return event.getAffect();
		}

		/**
		 * Date is column 1 and the initial sort column. Across the six getters, column indices 0
		 * to 5 fix the order: EGM ID, Date, Action, EGM Balance Before, Affect, Host Balance
		 * After.
		 */
		@AnnotationPresentation( name="Date", columnIndex=1, initialSortColumn = true )
		public Calendar getDate ()
		{
			return event.getDate();
		}

		@AnnotationPresentation( name="EGM Balance Before", columnIndex=3 )
		public String getEgmBalance ()
		{
			return event.getEgmBalance();
		}

		@AnnotationPresentation( name="EGM ID", columnIndex=0 )
		public String getEgmId ()
		{
			return event.getEgmId().toDisplayable();
		}

		@AnnotationPresentation( name="Host Balance After", columnIndex=5 )
		public String getHostBalance ()
		{
			return event.getHostBalance();
		}

		@Override
		public String toString ()
		{
			return "CreditMeterTransaction( action=" + event.getAction() + ", affect=" + event.getAffect() + ", hostBalance=" + event.getHostBalance() + ", egmBalance=" + event.getEgmBalance() + " )";
		}
	}

	private final String action;
	private final String affect;
	private final Calendar date;
	private final String egmBalance;
	private final EgmId egmId;
	private final String hostBalance;

	/**
	 * The affect text is joined directly to affectDelta.format() with no separator, so any spacing
	 * must already be in the affect argument. The date is taken when the event is built.
	 */
	public GtkCreditMeterTransactionMBEvent (final EgmId egmId, final String action,
			final String affect, final G2sMeterValue affectDelta, final G2sMeterValue hostBalance,
			final G2sMeterValue egmBalance )
	{
		super( egmId, "GtkCreditMeterTransactionMBEvent" );
		this.egmId = egmId;
		this.action = action;
		this.affect = affect + affectDelta.format();
		this.hostBalance = hostBalance.format();
		this.egmBalance = egmBalance.format();
		this.date = DateUtil.newInstance();
	}

	/**
	 * Here the EGM balance is already text and is stored unchanged, and no delta is appended to
	 * the affect text.
	 */
	public GtkCreditMeterTransactionMBEvent (final EgmId egmId, final String action,
			final String affect, final G2sMeterValue hostBalance, final String egmBalance )
	{
		super( egmId, "GtkCreditMeterTransactionMBEvent" );
		this.egmId = egmId;
		this.action = action;
		this.affect = affect;
		this.hostBalance = hostBalance.format();
		this.egmBalance = egmBalance;
		this.date = DateUtil.newInstance();
	}
	
	public String getAction ()
	{
		return action;
	}

	public String getAffect ()
	{
		return affect;
	}

	public String getEgmBalance ()
	{
		return egmBalance;
	}
	
	public EgmId getEgmId ()
	{
		return egmId;
	}

	public String getHostBalance ()
	{
		return hostBalance;
	}

	/**
	 * The displayable text leaves out the balances and the date.
	 */
	public String toDisplayable ()
	{
		return "Credit Meter Transaction: egmId=" + egmId.toDisplayable() + ", action=" + action + ", affect=" + affect;
	}

	@Override
	public String toString ()
	{
		return "GtkCreditMeterTransactionMBEvent( action=" + action + ", affect=" + affect + " )";
	}

	/**
	 * Each call creates a new wrapper that reads its values from this event.
	 */
	public CreditMeterTransaction toTransaction() 
	{
		return new CreditMeterTransaction( this );
	}
	
	/**
	 * Package-private. It is reached only through the wrapper's getDate.
	 */
	Calendar getDate ()
	{
		return date;
	}
}
