/*
 * A fixed-size java.util.List with random access over its own copy of an array; put turns each
 * element into a chunk for storage.
 */
package com.welrira.utils;

import com.welrira.model.storage.DataChunk;

import java.util.RandomAccess;

/**
 * Read-only list over an array of protocol objects; subclasses store it in a chunk under their own
 * key with put.
 */
public abstract class AbstractList<T> extends java.util.AbstractList<T> implements DataChunk.Serializable, RandomAccess {
	public final Object[] elements;

	public AbstractList(T[] elements) {
		// The array is cloned, so later changes to the caller's array don't alter the list.
		this.elements = elements.clone();
	}

	/** The elements of other from left (inclusive) to right (exclusive). */
	public AbstractList(AbstractList<T> other, int left, int right) {
		// Bounds follow subList rules, e.g. left 1 and right 3 on a list of 5 copy elements 1 and
		// 2, and left equal to right gives an empty list.
		if (left < 0 || right > other.size() || left > right) {
			throw new IndexOutOfBoundsException(left + ".." + right);
		}
		this.elements = new Object[right - left];
		System.arraycopy(other.elements, left, this.elements, 0, right - left);
	}

	@SuppressWarnings("unchecked")
	@Override
	public T get(int index) {
		return (T) elements[index];
	}

	@Override
	public int size() {
		return elements.length;
	}

	public int getCount() {
		return elements.length;
	}

	/** Stores each element's chunk, in order, as a chunk array under key; returns chunk. */
	public DataChunk put(DataChunk chunk, String key) {
		DataChunk[] chunks = new DataChunk[elements.length];
		for (int i = 0; i < chunks.length; i++) {
			// Every element must implement DataChunk.Serializable, or this cast throws
			// ClassCastException.
			chunks[i] = ((DataChunk.Serializable) elements[i]).toDataChunk();
		}
		chunk.put(key, chunks);
		return chunk;
	}

	public abstract DataChunk toDataChunk();
}
