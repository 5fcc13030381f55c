/*
 * A list of FavoriteLocation entries that writes itself under the key "locations" and is read back
 * from that same key by unwrap.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

public class FavoriteLocationList extends AbstractList<FavoriteLocation> {

    public FavoriteLocationList() {
        // Starts empty, backed by a zero-length array.
        this(new FavoriteLocation[0]);
    }

    public FavoriteLocationList(FavoriteLocation[] elements) {
        super(elements);
    }

    public static FavoriteLocationList unwrap(DataChunkWrapper wrapper) {
        // A null wrapper gives null; a null "locations" array makes fromArray return null, which
        // is then passed to the constructor.
        return wrapper != null ? new FavoriteLocationList(FavoriteLocation.fromArray(wrapper.getDataChunk().getChunkArray("locations"))) : null;
    }

    @Override
    public DataChunk toDataChunk() {
        return put(new DataChunk(), "locations");
    }
}
