/*
 * Carries an optional download URL and change log under "url" and "text". toString prints both
 * through the getters.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class UpdateCheckResponse extends DataPacket {
    public UpdateCheckResponse(String url, String changes) {
        this();
        DataChunk storage = this.storage();
        // The change log is stored only alongside a URL. When url is null nothing is written, so a
        // change log without a URL is dropped.
        if (url != null) {
            storage.put("url", url);
            if (changes != null) {
                storage.put("text", changes);
            }
        }
    }

    public UpdateCheckResponse() {
        super(131076);
    }

    public String getChangeLog() {
        return this.storage().getString("text");
    }

    public String getDownloadUrl() {
        return this.storage().getString("url");
    }

    @Override
    public String toString() {
        return "UpdateCheckResponse[downloadUrl = " + this.getDownloadUrl() + ", changeLog=" + this.getChangeLog() + "]";
    }
}
