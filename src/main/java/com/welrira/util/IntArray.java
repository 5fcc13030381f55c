/*
 * Grows an int list in fixed blocks of 2^shift entries, so appends never copy stored values, only
 * the small array of block references. Index i lives in block i >> shift at slot i & mask. count
 * is the number of slots in use across all blocks, and clear resets only count.
 */
package com.welrira.util;

public final class IntArray {

	public final static int[][] EMPTY_BLOCKS = new int[0][];

	public final int shift;
	public final int blockSize;
	public final int mask;

	public int count;
	public int[][] blocks;

	public IntArray(int initialRatio) {
		// A negative ratio becomes 0, giving one-element blocks; a ratio of 3 gives blockSize 8
		// and mask 7.
		shift = Math.max(initialRatio, 0);
		blockSize = 1 << shift;
		mask = blockSize - 1;
		count = 0;
		blocks = EMPTY_BLOCKS;
	}

	public void add(int value) {
		final int i = count++;
		final int j = i & mask;

		// A block is added only at the first slot of a block not yet allocated; e.g. with shift 3,
		// index 8 adds a second block when only one exists.
		if (j == 0 && (i >> shift) == blocks.length) {
			final int n = blocks.length;
			final int[][] resized = new int[n + 1][];

			System.arraycopy(blocks, 0, resized, 0, n);
			resized[n] = new int[blockSize];
			blocks = resized;
		}

		final int w = i >> shift;

		blocks[w][j] = value;
	}

	/**
	 * Keeps existing blocks, and later adds write into them; add appends a new block only once the
	 * reused ones are full.
	 */
	public void clear() {
		count = 0;
	}

	public int get(int index) {
		// Only indices below count are accessible, which hides stale values left in reused blocks
		// after clear.
		if (index < count) {
			final int w = index >> shift;
			final int j = index & mask;

			return blocks[w][j];
		} else {
			throw new ArrayIndexOutOfBoundsException("Index: " + index + " (max: " + count + ")");
		}
	}

	public void set(int index, int value) {
		if (index < count) {
			final int w = index >> shift;
			final int j = index & mask;

			blocks[w][j] = value;
		} else {
			throw new ArrayIndexOutOfBoundsException("Index: " + index + " (max: " + count + ")");
		}
	}

	public int size() {
		return count;
	}

	public int[] toArray() {
		final int[] result = new int[count];
		// With shift 3 and count 19, two full blocks copy 16 values, then 3 come from block 2.
		final int fullBlocks = count >> shift;
		final int partial = count & mask;
		int p = 0;

		for (int i = 0; i < fullBlocks; ++i, p += blockSize) {
			System.arraycopy(blocks[i], 0, result, p, blockSize);
		}
		if (partial > 0) {
			System.arraycopy(blocks[fullBlocks], 0, result, p, partial);
		}
		return result;
	}

}
