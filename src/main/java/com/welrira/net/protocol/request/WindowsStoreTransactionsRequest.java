/*
 * Packet with a list of store payment transactions and a summary receipt string, each written only
 * when non-null.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.WindowsStoreTransactionsList;

public class WindowsStoreTransactionsRequest extends DataPacket {

	public WindowsStoreTransactionsRequest() {
		super(65557);
	}

	public WindowsStoreTransactionsRequest(WindowsStoreTransactionsList paymentTransactions, String summaryReceipt) {
		this();
		if (paymentTransactions != null)
			storage().put("payment.transactions", paymentTransactions);
		if (summaryReceipt != null)
			storage().put("summary.receipt", summaryReceipt);
	}
	
	public WindowsStoreTransactionsList getPaymentTransactions() {
		// Wraps whatever getChunk returns in a new WindowsStoreTransactionsList on every call, so
		// the result is never null even when the constructor skipped the list.
		return new WindowsStoreTransactionsList(storage().getChunk("payment.transactions"));
	}
	
	public String getSummaryReceipt() {
		return storage().getString("summary.receipt");
	}
}
