/*
 * Holds an unrecognised ad property's chunk. toDataChunk returns the same DataChunk instance the
 * constructor received, and no field of it is read or changed here.
 */
package unnamed;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.objects.AdPropertyData;

/**
 * Ad property of a type this version does not know; keeps its data as it came.
 */
public final class GenericAdPropertyData implements AdPropertyData {
    public final DataChunk data;

    public GenericAdPropertyData(DataChunk data) {
        this.data = data;
    }

    public DataChunk toDataChunk() {
        return data;
    }
}
