package com.dravidor.gsa.g2s.datamodel.bindings.voucher;

import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherRedeemRequest;

/**
 * Extends the base redeem request with the cabinet cashable amount. That amount is the balance
 * before the voucher amount is added.
 */
public
interface GtkVoucherRedeemRequest
	extends VoucherRedeemRequest
{
	/**
	 * The amount of cash in the cabinet. If this command
     *  is sent from a combined voucher and cabinet
     *  device, the redeem amount cannot be added to the cabinet
     *  balance until the redeem transaction is complete. This
     *  value is the cabinet amount prior to adding voucher in ticket
     *  amount
	 * 
	 * @return the cash in the cabinet
	 */
	G2sMeterValue getEgmCashableAmount();
}
