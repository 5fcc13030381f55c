/*
 * Hides the drawing surface behind a single operation, filling an axis-aligned rectangle from a
 * float position and size.
 */
package com.welrira.ui.components;

public interface IRectPainter {

	public void fillRect(float x, float y, float width, float height);

}
