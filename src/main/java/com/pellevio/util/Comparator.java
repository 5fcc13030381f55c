/*
 * A yes-or-no order test: whether a sorts at or before b.
 */
package com.pellevio.util;

/**
 * Order used by the sorts of com.welrira.utils.Misc.
 */
public interface Comparator {
	boolean compareLessThanOrEqual(Object a, Object b);
}
