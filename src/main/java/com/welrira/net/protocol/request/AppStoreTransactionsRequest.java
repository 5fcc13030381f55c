/*
 * Packet that carries a list of app store payment transactions as a nested chunk and rebuilds a
 * list object from that chunk on each read.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.AppStoreTransactionsList;

public class AppStoreTransactionsRequest extends DataPacket
{

	public AppStoreTransactionsRequest()
	{
		super(65550);
	}
	
	public AppStoreTransactionsRequest(AppStoreTransactionsList p_transactions, String p_receipt)
	{
		this();
		
		DataChunk chunk = storage();
        chunk.put(Keys.PAYMENT_TRANSACTIONS, p_transactions);
	}

    public AppStoreTransactionsList getPaymentTransactions()
    {
        // Each call wraps the stored sub-chunk in a new AppStoreTransactionsList object.
        return new AppStoreTransactionsList(storage().getChunk(Keys.PAYMENT_TRANSACTIONS));
    }

    
    protected interface Keys
    {
        String PAYMENT_TRANSACTIONS = "payment.transactions";
    }
}
