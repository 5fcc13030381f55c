/*
 * Wraps a LayeredImage so that its size and hot point getters report values multiplied by scale
 * and rounded, optionally replacing the hot point with the image center. The indices array is
 * shared with the wrapped image.
 */
package com.welrira.model.poi;

public class ScalledLayeredImage extends LayeredImage {

	public final float scale;
	public final boolean centeredHotPoint;

	public ScalledLayeredImage(LayeredImage image, float scale, boolean centeredHotPoint) {
		super(image);
		this.scale = scale;
		this.centeredHotPoint = centeredHotPoint;
	}

	@Override
	public int getHeight() {
		return Math.round(super.getHeight() * scale);
	};

	@Override
	public int getHotPointX() {
		return centeredHotPoint ? Math.round(getWidth() / 2) : Math.round(super.getHotPointX() * scale);
	}

	@Override
	public int getHotPointY() {
		return centeredHotPoint ? Math.round(getHeight() / 2) : Math.round(super.getHotPointY() * scale);
	}

	@Override
	public int getWidth() {
		return Math.round(super.getWidth() * scale);
	}

}
