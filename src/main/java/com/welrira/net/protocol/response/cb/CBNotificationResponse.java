/*
 * Packet with opcode 1179692 pairing a WarningSetWithHash with a sleep time. The constructor
 * stores both, getWarnings unwraps the warnings chunk, and sleepTime reads the stored long.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.WarningSetWithHash;

public class CBNotificationResponse extends DataPacket {

    public CBNotificationResponse() {
        super(1179692);
    }

    public CBNotificationResponse(WarningSetWithHash warnings, long sleepTime) {
        this();
        DataChunk body = this.storage();
        body.put("warnings", warnings);
        body.put("sleep.time", sleepTime);
    }

    public WarningSetWithHash getWarnings() {
        return WarningSetWithHash.unwrap(this.storage().getChunk("warnings"));
    }

    /**
     * Returns the value stored under "sleep.time" without any unit conversion.
     */
    public long sleepTime() {
        return this.storage().getLong("sleep.time");
    }
}
