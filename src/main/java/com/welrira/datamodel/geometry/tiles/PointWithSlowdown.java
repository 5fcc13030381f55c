/*
 * A landmark point with a colour index, a label and a slowdown flag.
 */
package com.welrira.datamodel.geometry.tiles;

import com.welrira.datamodel.Landmark;

public interface PointWithSlowdown {

	Landmark getPoint();

	int getPointColorIndex();

	String getPointLabel();

	boolean isSlowdown();
}
