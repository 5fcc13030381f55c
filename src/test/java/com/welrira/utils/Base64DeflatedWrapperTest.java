/*
 * Builds the payload in three steps: serialize a chunk, deflate it with zlib framing, then
 * Base64-encode it. The wrapper is expected to reverse all three.
 */
package com.welrira.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.util.Base64;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

/**
 * A push message's deflated payload ("notify.def"): it gives back the chunk it was made of, and text that is not
 * a deflated chunk fails instead of giving a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class Base64DeflatedWrapperTest {

    @Test
    public void decodesADeflatedChunkAndRejectsAMalformedOne() throws IOException {
        DataChunk notification = new DataChunk();
        notification.put("id", 42L);
        notification.put("title", "Speed camera");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the deflater through try-with-resources finishes the compressed stream. Reading
        // the bytes before the close would give a truncated stream.
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(bytes)) {
            deflater.write(DataChunkSerializer.toByteArray(notification));
        }

        // Base64.DEFAULT may add line breaks, so the wrapper has to accept wrapped input.
        DataChunk read = Base64DeflatedWrapper.from(Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).getDataChunk();

        assertEquals(Long.valueOf(42L), read.getLong("id"));
        assertEquals("Speed camera", read.getString("title"));
        // Plain text decodes from Base64 but is not a deflate stream. The failure must therefore
        // come from inflating or reading the chunk, and it must reach the caller as IOException
        // from from itself.
        assertThrows(IOException.class, () -> Base64DeflatedWrapper.from(Base64.encodeToString("plain text".getBytes(), Base64.DEFAULT)));
    }
}
