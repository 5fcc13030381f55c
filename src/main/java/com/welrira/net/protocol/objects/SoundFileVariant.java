/*
 * Extends a media file with a short variant id, so one sound can carry a replacement for a given
 * SoundVariant. read loads a file's bytes from disk, equals and hashCode take the id into account,
 * and toDataChunk adds the id to the parent's chunk under the "variant_id" key.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Objects;

public class SoundFileVariant extends MediaFile {
	public final short variantId;

	public SoundFileVariant(String fileName, byte[] data, short variantId) {
		super(fileName, data);
		this.variantId = variantId;
	}

	public SoundFileVariant(DataChunk dataChunk) {
		super(dataChunk);
		this.variantId = dataChunk.getShort(SoundFileVariant.Keys.VARIANT_ID.getKeyString());
	}

	public static SoundFileVariant read(File file, SoundVariant variant) {
		try {
			// The whole file is loaded into memory, and its bare name, not its path, becomes the
			// media file name.
			return new SoundFileVariant(file.getName(), Files.readAllBytes(file.toPath()), variant.getId());
		} catch (IOException e) {
			// IO failures are rethrown as ResourceException, with the file named in the message.
			throw new ResourceException("Could not read a sound variant file from: " + file, e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Equality requires the parent's equality checks and the same variant id.
		return obj instanceof SoundFileVariant
				&& super.equals(obj)
				&& variantId == ((SoundFileVariant) obj).variantId;
	}

	public SoundVariant getVariant() {
		// An id with no matching SoundVariant makes fromId throw, through its Optional.get call.
		return SoundVariant.fromId(this.variantId);
	}

	public short getVariantId() {
		return this.variantId;
	}

	@Override
	public int hashCode() {
		// The hash uses only the name and the variant id, not the file data.
		return Objects.hash(this.getName(), this.variantId);
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk result = super.toDataChunk();
		result.put(SoundFileVariant.Keys.VARIANT_ID.getKeyString(), this.variantId);
		return result;
	}

	public enum Keys {
	    VARIANT_ID;

	    public final String keyString;

	    private Keys() {
	        // The key is the lowercased constant name, here "variant_id"; underscores are kept, unlike
	        // SoundData.Keys.
	        this.keyString = this.name().toLowerCase();
	    }

	    public String getKeyString() {
	        return this.keyString;
	    }
	}
}
