/*
 * Keeps the chunk it was made from and returns that same instance from toDataChunk, so an unknown
 * cue passes through without being parsed.
 */
package unnamed;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.objects.NavigationCueData;

/**
 * Navigation cue data of a kind this version does not know; keeps its data as it came.
 */
public final class FallbackNavigationCueData implements NavigationCueData {
    public final DataChunk data;

    public FallbackNavigationCueData(DataChunk data) {
        this.data = data;
    }

    public DataChunk toDataChunk() {
        return data;
    }
}
