/*
 * A drawing vertex with position, offset, length and width-to-length ratio.
 */
package com.welrira.datamodel.geometry.tiles;

public interface Vertex {

	public float getX();

	public float getY();

	public float getOffsetX();

	public float getOffsetY();

	public float getLength();

	public float getWidthToLength();

}
