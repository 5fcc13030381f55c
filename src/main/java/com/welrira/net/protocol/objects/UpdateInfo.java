/*
 * Carries an update's url and an optional description, converted to and from a DataChunk under the
 * keys "url" and "desc", with a readable toString.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

import java.util.Objects;

public class UpdateInfo implements Serializable {
    public final String url;
    public final String description;

    public UpdateInfo(String url, String description) {
        // Objects.requireNonNull throws NullPointerException at once for a null url; description
        // may be null.
        this.url = Objects.requireNonNull(url);
        this.description = description;
    }

    public UpdateInfo(DataChunk chunk) {
        this.url = chunk.getString("url");
        this.description = chunk.getString("desc");
    }

    public static UpdateInfo unwrap(DataChunkWrapper wrapper) {
        // A null wrapper yields null instead of an UpdateInfo.
        return wrapper != null ? new UpdateInfo(wrapper.getDataChunk()) : null;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk c = new DataChunk();
        c.put("url", url);
        c.put("desc", description);
        return c;
    }

    @Override
    public String toString() {
        return "UpdateInfo[url=" + url + " ,description=" + description + "]";
    }
}
