/*
 * Compares two Integer objects by value, treating two nulls as equal.
 */
package com.welrira.utils;

public final class NumberUtil {
	
	public static boolean areEqual(final Integer a, final Integer b) {
		if (a == null && b == null)
			return true;
		if (a == null || b == null)
			return false;
		return a.intValue() == b.intValue();
	}
	
}
