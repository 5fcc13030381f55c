/*
 * Two-level iteration: it steps through primitives, and within each primitive through its point
 * indices, reading the primitive type and the current index.
 */
package com.welrira.datamodel.maps;

public interface PrimitiveIterator {

	boolean hasNextPrimitive();

	void nextPrimitive();

	int getPrimitiveType();

	boolean hasNextIndex();

	void nextIndex();

	int getIndex();
}
