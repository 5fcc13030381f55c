/*
 * Joins byte values as decimals with a separator; a null array gives the text null.
 */
package com.welrira.utils;

/**
 * Array helpers.
 */
public final class ArrayUtils {
	/** The values joined with the separator, e.g. "1|2|3". */
	public static String toString(byte[] values, char separator) {
		if (values == null) {
			return "null";
		}
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				builder.append(separator);
			}
			// Bytes append as signed numbers, so 0xFF prints as -1.
			builder.append(values[i]);
		}
		return builder.toString();
	}
}
