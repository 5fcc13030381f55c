/*
 * Holds a named file's bytes in memory, loaded from disk or a DataChunk and written back to a
 * chunk.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.utils.Misc;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Objects;

public class MediaFile implements DataChunk.Serializable {

    public enum Keys {
        NAME,
        DATA;

        public final String keyString;

        /**
         * Key strings are the constant names lowercased, so NAME becomes name and DATA becomes
         * data.
         */
        private Keys() {
            this.keyString = super.toString().toLowerCase();
        }

        public String getKeyString() {
            return keyString;
        }
    }

    public final String name;
    public final byte data[];

    public MediaFile(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public MediaFile(DataChunk chunk) {
        this(chunk.getString(Keys.NAME.getKeyString()), chunk.getByteArray(Keys.DATA.getKeyString()));
    }

    /**
     * Reads the whole file into memory at once; an IOException is rethrown as ResourceException
     * naming the file.
     */
    public static MediaFile read(File file) {
        try {
            return new MediaFile(file.getName(), Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            throw new ResourceException("Could not read a media file from: " + file, e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaFile)) return false;
        MediaFile mediaFile = (MediaFile) o;
        // Byte content counts as well as the name, while hashCode uses only the name.
        return Misc.areEqual(getName(), mediaFile.getName()) && Arrays.equals(data, mediaFile.data);
    }

    /**
     * A new stream over the same array on each call, so every caller starts reading at the first
     * byte.
     */
    public ByteArrayInputStream getData() {
        return new ByteArrayInputStream(data);
    }

    /**
     * Returns the stored array itself, so writes to it change this file's content.
     */
    public byte[] getDataArray() {
        return data;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return data.length;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getName());
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put(Keys.NAME.getKeyString(), name);
        dataChunk.put(Keys.DATA.getKeyString(), data);
        return dataChunk;
    }
}
