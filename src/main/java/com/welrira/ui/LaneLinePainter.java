/*
 * Draws one lane-line marking by looking up a rectangle table for the line kind and filling each
 * rectangle through an IRectPainter. Every table value is multiplied by the shared scale, and
 * positions are also shifted by the drawing origin. getWidth and getHeight report the scaled 6 by
 * 40 box a caller can reserve for one marking.
 */
package com.welrira.ui;

import com.pellevio.datamodel.j2me.assistant.LaneLine;
import com.welrira.ui.components.IRectPainter;

import unnamed.LaneLineShapes;

public final class LaneLinePainter {

	public final float scale;

	public LaneLinePainter(float scale) {
		this.scale = scale;
	}

	public float getHeight() {
		return scale * 40.0F;
	}

	public float getWidth() {
		return scale * 6.0F;
	}

	public boolean paint(IRectPainter painter, LaneLine laneLine, float x, float y) {
		float[] coordinates;

		// Line kinds 1 through 7 each select a shape table; any other value leaves the table null.
		switch (laneLine.getLine()) {
		case 1:
			coordinates = LaneLineShapes.LINE_1;
			break;
		case 2:
			coordinates = LaneLineShapes.LINE_2;
			break;
		case 3:
			coordinates = LaneLineShapes.LINE_3;
			break;
		case 4:
			coordinates = LaneLineShapes.LINE_4;
			break;
		case 5:
			coordinates = LaneLineShapes.LINE_5;
			break;
		case 6:
			coordinates = LaneLineShapes.LINE_6;
			break;
		case 7:
			coordinates = LaneLineShapes.LINE_7;
			break;
		default:
			coordinates = null;
			break;
		}

		// Unknown kinds draw nothing and return false, so the caller can tell whether anything was
		// painted.
		if (coordinates == null) {
			return false;
		}

		// each rectangle is stored as four values: x, y, width, height
		for (int offset = 0; offset < coordinates.length;) {
			final float xp = x + scale * coordinates[offset++];
			final float yp = y + scale * coordinates[offset++];
			final float w = scale * coordinates[offset++];
			final float h = scale * coordinates[offset++];
	
			painter.fillRect(xp, yp, w, h);
		}

		return true;
	}

}
