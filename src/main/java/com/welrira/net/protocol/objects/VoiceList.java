/*
 * Wraps an array of Voice objects, written as a "voices" chunk array and decoded back into a Voice
 * per chunk, in the same order.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class VoiceList implements Serializable {

    public final Voice[] voices;

    public VoiceList(Voice[] voices) {
        // Keeps the caller's array reference, so later changes to that array show through here.
        this.voices = voices;
    }

    public VoiceList(DataChunk dataChunk) {
        DataChunk[] chunks = dataChunk.getChunkArray("voices");
        Voice[] voices = new Voice[chunks.length];
        for (int x = 0; x < voices.length; x++) {
            voices[x] = new Voice(chunks[x]);
        }
        this.voices = voices;
    }

    public int getCount() {
        return voices.length;
    }

    public Voice getVoice(int index) {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0 to getCount() - 1.
        return voices[index];
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("voices", voices);
        return dataChunk;
    }
}
