/*
 * Describes one icon as an ordered list of indices into a shared pool of image layers, plus its
 * size and the hot point that anchors it on screen. It holds no pixels itself; IconStore resolves
 * each index to a layer when drawing.
 */
package com.welrira.model.poi;

import com.welrira.model.storage.DataChunk;

public class LayeredImage implements DataChunk.Serializable {

	/**
	 * Entries are shorts, so a pool index read back through getSubImageIndex turns negative above
	 * 32767.
	 */
	public final short[] indices;
	public final int width, height, hotPointX, hotPointY;

	/**
	 * Copies the field values and shares the same indices array rather than cloning it, so a
	 * subclass can wrap an existing image.
	 */
	public LayeredImage(LayeredImage image) {
		this.indices = image.indices;
		this.width = image.width;
		this.height = image.height;
		this.hotPointX = image.hotPointX;
		this.hotPointY = image.hotPointY;
	}

	public LayeredImage(short[] indices, int width, int height, int hotPointX, int hotPointY) {
		this.indices = indices;
		this.width = width;
		this.height = height;
		this.hotPointX = hotPointX;
		this.hotPointY = hotPointY;
	}

	public LayeredImage(DataChunk dc) {
		this.indices = dc.getShortArray("image.indices");
        this.width = dc.getInt("width");
        this.height = dc.getInt("height");
        this.hotPointX = dc.getInt("hot.point.x");
        this.hotPointY = dc.getInt("hot.point.y");
	}

    public int getHeight() {
		return height;
	}

	public int getHotPointX() {
		return hotPointX;
	}

	public int getHotPointY() {
		return hotPointY;
	}

	public int getSubImageCount() {
		return indices.length;
	}

	public short getSubImageIndex(int i) {
		return indices[i];
	}

	public int getWidth() {
		return width;
	}

    @Override
	public DataChunk toDataChunk() {
		final DataChunk result = new DataChunk();
		result.put("image.indices", indices);
		result.put("width", width);
		result.put("height", height);
		result.put("hot.point.x", hotPointX);
		result.put("hot.point.y", hotPointY);
		return result;
	}
}
