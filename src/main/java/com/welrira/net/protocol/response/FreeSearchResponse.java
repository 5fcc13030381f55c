/*
 * Collects search results into a list body, each keyed as its type, a dot and the given index,
 * such as "T.3" for type T at index 3.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunkList;
import com.welrira.net.protocol.DataPacket;
import com.welrira.searching.v3.SearchResult;

public class FreeSearchResponse extends DataPacket {

    /**
     * Transient, so Java serialization skips it; it makes only the first add install a fresh
     * DataChunkList body.
     */
    public transient boolean firstEntry = true;

    public FreeSearchResponse() {
        super(131081);
    }

    public static FreeSearchResponse empty() {
        return new FreeSearchResponse();
    }

    public void add(int index, SearchResult result) {
        if (firstEntry) {
            setBody(new DataChunkList());
        }
        addObject(result.getType() + "." + index, result);
        firstEntry = false;
    }
}
