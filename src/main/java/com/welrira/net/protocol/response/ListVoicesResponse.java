/*
 * Lists available voices together with sound samples and an EULA-required flag, all three stored
 * under separate keys.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.SoundDataWithHash;
import com.welrira.net.protocol.objects.VoiceListWithHash;

public class ListVoicesResponse extends DataPacket {
    public ListVoicesResponse() {
        super(131098);
    }

    public ListVoicesResponse(SoundDataWithHash samples, VoiceListWithHash voices, Boolean eulaRequired) {
        this();
        DataChunk storage = storage();
        storage.put("samples", samples);
        storage.put("voices", voices);
        storage.put("eula.required", eulaRequired);
    }

    /**
     * Each object getter hands its possibly absent chunk to the matching unwrap helper.
     */
    public SoundDataWithHash getSamples() {
        DataChunk chunk = storage().getChunk("samples");
        return SoundDataWithHash.unwrap(chunk);
    }

    public VoiceListWithHash getVoices() {
        DataChunk chunk = storage().getChunk("voices");
        return VoiceListWithHash.unwrap(chunk);
    }

    /**
     * Returns the boxed value with no default, unlike the Wi-Fi flag getters that treat null as
     * true, so callers must handle null before unboxing.
     */
    public Boolean isEULARequired() {
        return storage().getBoolean("eula.required");
    }

}
