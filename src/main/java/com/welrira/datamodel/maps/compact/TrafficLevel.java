/*
 * Describes one traffic level: a numeric identifier, a day and a night color offered through
 * ColorVariants, and a float range from lowerBound to upperBound. The DataChunk constructor and
 * toDataChunk use the same five keys, so a level written out reads back with the same fields.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.model.storage.DataChunk;

public class TrafficLevel implements ColorVariants, DataChunk.Serializable {
	public final int identifier;
	public final int dayColor;
	public final int nightColor;
	public final float lowerBound;
	public final float upperBound;

    public TrafficLevel(int identifier, int dayColor, int nightColor, float lowerBound, float upperBound) {
		this.identifier = identifier;
		this.dayColor = dayColor;
		this.nightColor = nightColor;
		this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

	public TrafficLevel(DataChunk data) {
		this.identifier = data.getInt("identifier");
		this.dayColor = data.getInt("day.color");
		this.nightColor = data.getInt("night.color");
		this.lowerBound = data.getFloat("lower.bound");
		this.upperBound = data.getFloat("upper.bound");
	}

    @Override
    public int getDayColor() {
        return dayColor;
    }

	public int getIdentifer() {
		return identifier;
	}

	public float getLowerBound() {
		return lowerBound;
	}

    @Override
    public int getNightColor() {
        return nightColor;
    }

	public float getUpperBound() {
		return upperBound;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk out = new DataChunk();
		out.put("identifier", identifier);
		out.put("day.color", dayColor);
		out.put("night.color", nightColor);
		out.put("lower.bound", lowerBound);
		out.put("upper.bound", upperBound);
		return out;
	}

	@Override
	public String toString() {
		// Colors print as at least six uppercase hex digits, so 0x00FF8800 shows as FF8800, while
		// a value with alpha bits set prints all eight digits. The bounds are written as
		// <lower,upper).
		return String.format("%s[id=%d, cv=#%06X|#%06X, b=<%f,%f)]", getClass().getSimpleName(), identifier, dayColor, nightColor, lowerBound, upperBound);
	}
}
