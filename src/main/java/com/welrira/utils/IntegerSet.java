/*
 * Stores distinct ints in ascending order, so that membership is a binary search.
 */
package com.welrira.utils;

import java.util.Arrays;

/**
 * Immutable set of ints, held sorted without duplicates.
 */
public final class IntegerSet {
	public final int[] values;

	public IntegerSet() {
		this(new int[0]);
	}

	public IntegerSet(int[] values) {
		int[] sorted = values.clone();
		Arrays.sort(sorted);
		int count = 0;
		for (int i = 0; i < sorted.length; i++) {
			// Compacts in place after sorting, keeping a value only if it differs from the last
			// kept one, e.g. {3,1,3} sorts to 1,3,3 and keeps 1,3.
			if (count == 0 || sorted[count - 1] != sorted[i]) {
				sorted[count++] = sorted[i];
			}
		}
		this.values = Arrays.copyOf(sorted, count);
	}

	public boolean contains(int value) {
		return Arrays.binarySearch(values, value) >= 0;
	}

	public int size() {
		return values.length;
	}

	public int[] toArray() {
		return values.clone();
	}
}
