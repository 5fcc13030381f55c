/*
 * Lets an object say whether it sorts at or before another one.
 */
package com.welrira.utils;

/**
 * An object that knows its order against others of its kind, for Misc's comparator.
 */
public interface IComparable {
	boolean isLessThanOrEqual(IComparable other);
}
