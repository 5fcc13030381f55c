/*
 * Stores an array of traffic messages under "twrt.messages" and rebuilds them from the stored
 * chunk array on read.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.TwitterTrafficMessage;

public class TwitterTrafficResponse extends DataPacket {
    public TwitterTrafficResponse() {
        super(131140);
    }

    public TwitterTrafficResponse(TwitterTrafficMessage[] messages) {
        this();
        this.storage().put("twrt.messages", messages);
    }

    /**
     * Returns null when no chunk array comes back. Otherwise it builds one message per chunk in
     * the same order, so an empty array gives an empty result.
     */
    public TwitterTrafficMessage[] getTwitterTrafficMessages() {
        DataChunk[] chunks = this.storage().getChunkArray("twrt.messages");
        TwitterTrafficMessage[] results = null;
        if (chunks != null) {
            int length = chunks.length;
            results = new TwitterTrafficMessage[length];
            for (int i = 0; i < length; ++i) {
                results[i] = new TwitterTrafficMessage(chunks[i]);
            }
        }
        return results;
    }
}
