/*
 * A list of EULAUrl entries that serializes under the key "urls" through AbstractList's put helper
 * and reads back from that same key. EMPTY is one shared zero-length instance.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

public class EULAUrlCollection extends AbstractList<EULAUrl> {

    public static final EULAUrlCollection EMPTY = new EULAUrlCollection(new EULAUrl[0]);

    public EULAUrlCollection(EULAUrl[] elements) {
        super(elements);
    }

    public static EULAUrlCollection unwrap(DataChunkWrapper wrapper) {
        // A null wrapper gives null; if the chunk array is null, fromArray returns null and that
        // null reaches the AbstractList constructor.
        return wrapper != null ? new EULAUrlCollection(EULAUrl.fromArray(wrapper.getDataChunk().getChunkArray("urls"))) : null;
    }

    @Override
    public DataChunk toDataChunk() {
        return put(new DataChunk(), "urls");
    }
}
