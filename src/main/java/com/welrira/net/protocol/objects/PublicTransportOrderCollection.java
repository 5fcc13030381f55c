/*
 * Holds an array of PublicTransportOrder values as a list and converts it to and from a DataChunk,
 * with every order stored under the key public.transport.orders.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

public class PublicTransportOrderCollection extends AbstractList<PublicTransportOrder> {

	public PublicTransportOrderCollection(PublicTransportOrder[] orders) {
		super(orders);
	}
	
	/**
	 * Returns null for a null wrapper. Otherwise it builds one PublicTransportOrder per sub-chunk,
	 * in array order, so an empty chunk array gives an empty collection.
	 */
	public static PublicTransportOrderCollection unwrap(DataChunkWrapper object) {
		if (object != null) {
			DataChunk data = object.getDataChunk();
			DataChunk[] orderChunks = data.getChunkArray("public.transport.orders");
			PublicTransportOrder[] orders = new PublicTransportOrder[orderChunks.length];
			for (int i = 0; i < orderChunks.length; i++) {
				orders[i] = new PublicTransportOrder(orderChunks[i]);
			}
			return new PublicTransportOrderCollection(orders);
		}
		return null;
	}
	
	@Override
	public DataChunk toDataChunk() {
		// Hands a fresh chunk and the same key that unwrap reads to the inherited put.
		return put(new DataChunk(), "public.transport.orders");
	}

}
