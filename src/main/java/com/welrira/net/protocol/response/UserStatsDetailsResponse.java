/*
 * Packet with opcode 131137 that carries an array of ReceivedThanks under the key "thanks" and
 * rebuilds that array from the stored chunks when it is read.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ReceivedThanks;

public class UserStatsDetailsResponse extends DataPacket {

    public UserStatsDetailsResponse() {
        super(131137);
    }

    public UserStatsDetailsResponse(ReceivedThanks[] receivedThanks) {
        this();
        DataChunk body = this.storage();
        body.put("thanks", receivedThanks);
    }

    public ReceivedThanks[] getReceivedThanks() {
        // Returns null when no "thanks" array is stored. Otherwise it wraps each chunk in order,
        // so two stored chunks give a two-element array in the same order.
        ReceivedThanks[] ret = null;
        DataChunk[] array = this.storage().getChunkArray("thanks");
        if (array != null) {
            ret = new ReceivedThanks[array.length];

            for (int i = 0, ii = array.length; i < ii; ++i) {
                ret[i] = new ReceivedThanks(array[i]);
            }
        }
        return ret;
    }
}
