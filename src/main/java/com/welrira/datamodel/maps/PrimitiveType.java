/*
 * Integer codes for primitive kinds, from points and lines to triangle strips and fans.
 */
package com.welrira.datamodel.maps;

public interface PrimitiveType {

	int POINTS = 0;
	int LINES = 1;
	int LINE_STRIP = 2;
	int LINE_LOOP = 3;
	int TRIANGLES = 4;
	int TRIANGLE_STRIP = 5;
	int TRIANGLE_FAN = 6;
}
