/*
 * Holds the chunk of unhandled route settings. toDataChunk returns the same DataChunk instance the
 * constructor received, and no field of it is read or changed here.
 */
package unnamed;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.objects.RouteSettings;

/**
 * Route settings of a route kind without its own settings class; keeps the data as it came.
 */
public final class GenericRouteSettings implements RouteSettings {
    public final DataChunk data;

    public GenericRouteSettings(DataChunk data) {
        this.data = data;
    }

    public DataChunk toDataChunk() {
        return data;
    }
}
