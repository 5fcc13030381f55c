/*
 * Bundles the base sound files with per-variant replacement files and converts both to and from a
 * DataChunk. The keys come from the Keys enum, so writing and reading stay in step.
 * withSelectedVariants narrows the variant list to a requested set of SoundVariant values and
 * keeps the same base files.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

public class SoundData implements DataChunk.Serializable {
	public final MediaFile[] soundFiles;
	public final SoundFileVariant[] soundFileVariants;

	public SoundData(MediaFile[] soundFiles, SoundFileVariant[] soundFileVariants) {
		// Passing a null array fails with a NullPointerException from Arrays.stream, and a null
		// element fails with IllegalArgumentException, so neither check can be skipped by callers.
		if (Arrays.stream(soundFiles).anyMatch(Objects::isNull) || Arrays.stream(soundFileVariants).anyMatch(Objects::isNull)) {
			throw new IllegalArgumentException("Sounds must not be null!");
		}
		this.soundFiles = soundFiles;
		this.soundFileVariants = soundFileVariants;
	}

	public SoundData(DataChunk dataChunk) {
		this.soundFiles = Arrays.stream(dataChunk.getChunkArray(SoundData.Keys.SOUND_FILES.getKeyString()))
				.map(MediaFile::new)
				.toArray(MediaFile[]::new);

		String soundFileVariantsKey = SoundData.Keys.SOUND_FILES_VARIANTS.getKeyString();
		// The variants key is optional: a chunk without it gives an empty variant array, while the
		// sound-files key is read without such a check.
		this.soundFileVariants = !dataChunk.containsKey(soundFileVariantsKey)
				? new SoundFileVariant[0]
				: Arrays.stream(dataChunk.getChunkArray(soundFileVariantsKey))
						.map(SoundFileVariant::new)
						.toArray(SoundFileVariant[]::new);
	}

	public int getCount() {
		return soundFiles.length;
	}

	public MediaFile getSoundFile(int index) {
		return soundFiles[index];
	}

	public SoundFileVariant getSoundFileVariant(int index) {
		return soundFileVariants[index];
	}

	public int getVariantsCount() {
		return soundFileVariants.length;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk result = new DataChunk();
		result.put(SoundData.Keys.SOUND_FILES.getKeyString(), soundFiles);
		result.put(SoundData.Keys.SOUND_FILES_VARIANTS.getKeyString(), soundFileVariants);
		return result;
	}

	/**
	 * Each kept variant's id is turned back into a SoundVariant through SoundVariant.fromId. The
	 * result goes through the checking constructor and shares this object's soundFiles array
	 * rather than a copy.
	 */
	public SoundData withSelectedVariants(Set<SoundVariant> requiredVariants) {
		SoundFileVariant[] soundFileVariants = Arrays.stream(this.soundFileVariants)
				.filter(variant -> requiredVariants.contains(variant.getVariant()))
				.toArray(SoundFileVariant[]::new);
		return new SoundData(soundFiles, soundFileVariants);
	}

	public enum Keys {
	    SOUND_FILES,
	    SOUND_FILES_VARIANTS;

	    public final String keyString;

	    private Keys() {
	        // The key is the lowercased constant name with underscores turned into dots, so
	        // SOUND_FILES becomes "sound.files" and SOUND_FILES_VARIANTS becomes
	        // "sound.files.variants".
	        this.keyString = this.name().toLowerCase().replace("_", ".");
	    }

	    public String getKeyString() {
	        return this.keyString;
	    }
	}
}
