/*
 * Packet with opcode 131093 that may carry a WindowsStoreTransactionsResultsList. The list is
 * stored as a chunk under "results.list" and rebuilt from that chunk when it is read.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.WindowsStoreTransactionsResultsList;

public class WindowsStoreTransactionsResponse extends DataPacket {

    public WindowsStoreTransactionsResponse() {
        super(131093);
    }

    public WindowsStoreTransactionsResponse(WindowsStoreTransactionsResultsList resultList) {
        super(131093);
        DataChunk body = this.storage();
        // A null list adds no key, and getResultList then returns null.
        if (resultList != null) {
            body.put("results.list", resultList.toDataChunk());
        }
    }

    public WindowsStoreTransactionsResultsList getResultList() {
        WindowsStoreTransactionsResultsList ret = null;
        // Wraps the stored chunk in a new list object on each call, only when the key is present.
        DataChunk list = this.storage().getChunk("results.list");
        if (list != null) {
            ret = new WindowsStoreTransactionsResultsList(list);
        }
        return ret;
    }
}
