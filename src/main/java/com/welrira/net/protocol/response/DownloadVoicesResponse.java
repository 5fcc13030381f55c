/*
 * Carries one SoundDataWithHash under the "sound.data" key of the packet storage; the no-argument
 * constructor builds an empty packet, and the other fills it after rejecting null.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.SoundDataWithHash;

public class DownloadVoicesResponse extends DataPacket {
    public DownloadVoicesResponse() {
        super(131099);
    }

    public DownloadVoicesResponse(SoundDataWithHash soundData) {
        this();
        if (soundData == null) {
            throw new NullPointerException();
        }
        storage().put("sound.data", soundData);
    }

    public SoundDataWithHash getSoundData() {
        return SoundDataWithHash.unwrap(storage().getChunk("sound.data"));
    }
}
