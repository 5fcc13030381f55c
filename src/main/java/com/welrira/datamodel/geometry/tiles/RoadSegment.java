/*
 * Read-only view of a drawable road: its category, colour variants, traffic level per direction
 * and coordinates read by index. Counts and coordinates come in two forms, one without a direction
 * and one taking an againstTraffic flag, next to isTwoSided and the traffic level for each
 * direction.
 */
package com.welrira.datamodel.geometry.tiles;

import com.welrira.datamodel.maps.compact.ColorVariants;
import com.welrira.datamodel.maps.compact.RoadCategory;
import com.welrira.datamodel.maps.compact.TrafficLevel;

public interface RoadSegment {

	public abstract RoadCategory getCategory();

	public abstract ColorVariants getColorVariants();
	
	public abstract float getLatitudeRel(int index);
	
	public abstract float getLongitudeRel(int index);
	
	public abstract int getCount();

	public abstract int getCount(boolean againstTraffic);

	public abstract float getLatitudeRel(int index, boolean againstTraffic);

	public abstract float getLongitudeRel(int index, boolean againstTraffic);

	public abstract TrafficLevel getLevel(boolean againstTraffic);

	public abstract boolean isTwoSided();
}
