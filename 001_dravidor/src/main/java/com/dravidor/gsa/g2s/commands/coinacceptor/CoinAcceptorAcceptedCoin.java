/*
 * Models the GTK-vendor coinAcceptor acceptedCoin event, which reports one accepted coin or token
 * with its transaction ID, currency, denomination and base cashable amount, and is answered by
 * CoinAcceptorAcceptedCoinAck. All values live in an inner GtkCoinAcceptorAcceptedCoinImpl. That
 * holder is filled either from the gtk attributes of a parsed command element or from explicit
 * values, which may come from a CoinAcceptorDeviceCoinData. The command's own transaction ID
 * delegates to the holder, and attachCommandAttributes writes all five values back as gtk
 * attributes.
 */
package com.dravidor.gsa.g2s.commands.coinacceptor;

import com.dravidor.gsa.g2s.datamodel.bindings.coinacceptor.GtkCoinAcceptorAcceptedCoin;
import com.radblue.gsa.g2s.commands.EgmRequest;
import com.radblue.gsa.g2s.commands.TransactionCommand;
import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.CurrencyId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.coinacceptor.CoinAcceptorDeviceCoinData;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.HashUtil;

@AnnotationGSACommand(frameKey = CoinAcceptorAcceptedCoin.COMMAND_NAME, summary = CoinAcceptorAcceptedCoin.SUMMARY)
public class CoinAcceptorAcceptedCoin extends CoinAcceptorGtkCommand implements EgmRequest, TransactionCommand
{
	public static final String COMMAND_NAME = "acceptedCoin";
	public static final Class<?> EXPECTED_RESPONSE_CLASS = CoinAcceptorAcceptedCoinAck.class;
	public static final String EXPECTED_RESPONSE = "coinAcceptor.acceptedCoinAck";
	public static final String SUMMARY = "coinAcceptor.acceptedCoin";

	/**
	 * Single source for every value; getTransactionId and serialization both read from it.
	 */
	private final GtkCoinAcceptorAcceptedCoinImpl acceptedCoin;

	@ClassUtil.NewInstanceConstructor
	public CoinAcceptorAcceptedCoin(final G2sMessage message)
	{
		this(message.getSchemaVersion(), message.getClassNode(), message.getCommandNode(), message.getXmlContent());
	}

	public CoinAcceptorAcceptedCoin(final G2SSchemaVersion schemaVersion, final Element classNode,
			final Element commandNode, final XmlContent xmlContent)
	{
		super(schemaVersion, COMMAND_NAME, classNode, commandNode, xmlContent);
		// Created after super returns, because the inner constructor resolves getAttribute against
		// this enclosing command.
		this.acceptedCoin = new GtkCoinAcceptorAcceptedCoinImpl(commandNode);
	}

	public CoinAcceptorAcceptedCoin(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
			final G2sCommandDestination destination, final G2sCommandDevice device, final long transactionId,
			final CoinAcceptorDeviceCoinData coinData)
	{
		// Currency and denomination come from the coin data's money object, so both coinData and
		// its getMoney() result must be non-null.
		this(schemaVersion, source, destination, device, transactionId, coinData.getMoney().getCurrencyId(),
				coinData.getMoney().getDenomId(), coinData.isToken(), coinData.getBaseCashableAmount());
	}

	public CoinAcceptorAcceptedCoin(final G2SSchemaVersion schemaVersion, final G2sCommandSource source,
			final G2sCommandDestination destination, final G2sCommandDevice device, final long transactionId,
			final CurrencyId currencyId, final G2sDenomId denomId, final boolean token,
			final G2sMeterValue baseCashableAmount)
	{
		super(schemaVersion, source, destination, device, COMMAND_NAME);
		// The holder's argument order differs from this constructor's: the amount comes first and
		// the transaction ID last.
		this.acceptedCoin = new GtkCoinAcceptorAcceptedCoinImpl(baseCashableAmount, currencyId, denomId, token,
				transactionId);

	}

	@AnnotationPresentation(name = "Accepted Coin", pullUp = true, customClass = GtkCoinAcceptorAcceptedCoinImpl.class)
	public GtkCoinAcceptorAcceptedCoin getAcceptedCoin()
	{
		return this.acceptedCoin;
	}

	@Override
	public long getTransactionId()
	{
		return this.acceptedCoin.getTransactionId();
	}

	@Override
	protected void attachCommandAttributes(final Document document, final Element commandElement)
			throws G2SMessageValidationException
	{
		// Attribute order follows the holder's display indices, 1001 through 1005.
		addAttribute("gtk", commandElement, "transactionId", acceptedCoin.getTransactionId());
		addAttribute("gtk", commandElement, "currencyId", acceptedCoin.getCurrencyId());
		addAttribute("gtk", commandElement, "denomId", acceptedCoin.getDenomId());
		addAttribute("gtk", commandElement, "token", acceptedCoin.isToken());
		addAttribute("gtk", commandElement, "baseCashableAmt", acceptedCoin.getBaseCashableAmount());
	}

	public class GtkCoinAcceptorAcceptedCoinImpl implements GtkCoinAcceptorAcceptedCoin
	{
		private final G2sMeterValue baseCashableAmount;
		private final CurrencyId currencyId;
		private final G2sDenomId denomId;
		private final boolean token;
		private final long transactionId;

		GtkCoinAcceptorAcceptedCoinImpl(final Element root)
		{
			// Defaults for absent attributes are transaction ID 0, currency USD, denomination
			// ZERO, token true and amount ZERO, so a bare element reads as a zero-amount token in
			// USD.
			this.transactionId = getAttribute("gtk", root, "transactionId", 0L);
			this.currencyId = getAttribute("gtk", root, "currencyId", CurrencyId.USD);
			this.denomId = getAttribute("gtk", root, "denomId", G2sDenomId.ZERO);
			this.token = getAttribute("gtk", root, "token", true);
			this.baseCashableAmount = getAttribute("gtk", root, "baseCashableAmt", G2sMeterValue.ZERO);
		}

		GtkCoinAcceptorAcceptedCoinImpl(final G2sMeterValue baseCashableAmount, final CurrencyId currencyId,
				final G2sDenomId denomId, final boolean token, final long transactionId)
		{
			this.baseCashableAmount = baseCashableAmount;
			this.currencyId = currencyId;
			this.denomId = denomId;
			this.token = token;
			this.transactionId = transactionId;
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
			if (!(obj instanceof GtkCoinAcceptorAcceptedCoin))
			{
				return false;
			}
			final GtkCoinAcceptorAcceptedCoin other = (GtkCoinAcceptorAcceptedCoin) obj;
			return this.transactionId == other.getTransactionId();
		}

		@Override
		@AnnotationPresentation(name = "Base Cashable Amount", displayIndex = 1005)
		public G2sMeterValue getBaseCashableAmount()
		{
			return this.baseCashableAmount;
		}

		@Override
		@AnnotationPresentation(name = "Currency ID", displayIndex = 1002)
		public CurrencyId getCurrencyId()
		{
			return this.currencyId;
		}

		@Override
		@AnnotationPresentation(name = "Denom ID", displayIndex = 1003)
		public G2sDenomId getDenomId()
		{
			return this.denomId;
		}

		@Override
		@AnnotationPresentation(name = "Transaction ID", displayIndex = 1001)
		public long getTransactionId()
		{
			return this.transactionId;
		}

		@Override
		public int hashCode()
		{
			// Hashes only transactionId, so the hash stays consistent with equals; the result is
			// 17 * 37 = 629 plus HashUtil.calculate of the ID, with int overflow wrapping.
			int retval = 17;
			retval = retval * 37 + HashUtil.calculate(this.transactionId);
			return retval;
		}

		@Override
		@AnnotationPresentation(name = "Token", displayIndex = 1004)
		public boolean isToken()
		{
			return this.token;
		}
	}
}
