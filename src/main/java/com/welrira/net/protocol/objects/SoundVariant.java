/*
 * Lists the known sound variants, each with a short id, and turns id arrays stored in a DataChunk
 * into sets of variants. Its only constant is ANDROID_AUTO, with id 0. readSoundFile ties a
 * variant to SoundFileVariant.read.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import java.io.File;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public enum SoundVariant {
	ANDROID_AUTO;

	/**
	 * A shared empty result returned when a chunk has no ids under the requested key.
	 */
	public static final short[] NO_VARIANTS_IDS = new short[0];

	public final short id;

	SoundVariant() {
		// Every constant gets id 0.
		this.id = 0;
	}

	/**
	 * Example: fromId(0) returns ANDROID_AUTO, while fromId(5) matches nothing, so Optional.get
	 * throws NoSuchElementException.
	 */
	public static SoundVariant fromId(short variantId) {
		return Arrays.stream(SoundVariant.values())
				.filter(variant -> variant.getId() == variantId)
				.findAny()
				.get();
	}

	public static Set<SoundVariant> getVariants(DataChunk holder, String key) {
		return getVariants(getVariantIds(holder, key));
	}

	/**
	 * Ids are collected into a set, so repeated ids collapse: {0, 0} gives {ANDROID_AUTO}.
	 */
	public static Set<SoundVariant> getVariants(short[] variantsIds) {
		return IntStream.range(0, variantsIds.length)
				.mapToObj(index -> SoundVariant.fromId(variantsIds[index]))
				.collect(Collectors.toSet());
	}

	public static short[] getVariantIds(DataChunk holder, String key) {
		return holder.containsKey(key) ? holder.getShortArray(key) : NO_VARIANTS_IDS;
	}

	public short getId() {
		return this.id;
	}

	public SoundFileVariant readSoundFile(final File file) {
		return SoundFileVariant.read(file, this);
	}
}
