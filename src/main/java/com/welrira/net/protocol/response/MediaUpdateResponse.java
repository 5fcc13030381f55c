/*
 * Builds a packet of media updates and deletions on a list body that is set up in the constructor.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunkList;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ItemHash;
import com.welrira.net.protocol.objects.MediaFileWithHash;

public class MediaUpdateResponse extends DataPacket {
    public MediaUpdateResponse() {
        super(131126, new DataChunkList());
    }

    /**
     * Entry keys are these prefixes plus the caller's index, such as "update.2" or "delete.0";
     * callers pick the indexes.
     */
    public static final String UPDATE_PREFIX = "update.";
    public static final String DELETE_PREFIX = "delete.";

    public void addUpdated(int index, MediaFileWithHash media) {
        addObject(UPDATE_PREFIX + index, media);
    }

    public void addDeleted(int index, ItemHash hash) {
        addObject(DELETE_PREFIX + index, hash);
    }

}
