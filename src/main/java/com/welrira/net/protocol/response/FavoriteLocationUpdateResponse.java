/*
 * Carries one ItemHash under "hash"; getHash rewraps the stored chunk in a new ItemHash and yields
 * null when no chunk is present, as for packets built empty.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ItemHash;

public class FavoriteLocationUpdateResponse extends DataPacket {
    public FavoriteLocationUpdateResponse() {
        super(131156);
    }

    public FavoriteLocationUpdateResponse(ItemHash hash) {
        this();
        storage().put("hash", hash);
    }

    public ItemHash getHash() {
        DataChunk chunk = storage().getChunk("hash");
        return chunk != null ? new ItemHash(chunk) : null;
    }
}
