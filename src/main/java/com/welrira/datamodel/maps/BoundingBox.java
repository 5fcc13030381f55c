/*
 * Latitude and longitude bounds, with an abstract Builder that grows an extent from points or
 * boxes and hands the final values to a subclass.
 */
package com.welrira.datamodel.maps;

import com.welrira.datamodel.Landmark;
public interface BoundingBox {

	double getMaxLat();

	double getMaxLon();

	double getMinLat();

	double getMinLon();
	
	public BoundingBox clone();

	/**
	 * Builders can be reused. Call reset between boxes, because add only ever widens the current
	 * extent.
	 */
	public abstract static class Builder {
		public double minLat, minLon, maxLat, maxLon;

		public Builder() {
			reset();
		}

		public abstract BoundingBox build(double minLat, double minLon, double maxLat, double maxLon);

		public final BoundingBox.Builder reset() {
			// Inverted infinities make the first add set both ends. Example: adding (10, 20) gives
			// a latitude range of 10..10 and a longitude range of 20..20.
			minLat = minLon = Double.POSITIVE_INFINITY;
			maxLat = maxLon = Double.NEGATIVE_INFINITY;
			return this;
		}

		public final BoundingBox.Builder add(Landmark landmark) {
			return add(landmark.getLatitude(), landmark.getLongitude());
		}

		public final BoundingBox.Builder add(BoundingBox boundingBox) {
			minLat = Math.min(minLat, boundingBox.getMinLat());
			minLon = Math.min(minLon, boundingBox.getMinLon());
			maxLat = Math.max(maxLat, boundingBox.getMaxLat());
			maxLon = Math.max(maxLon, boundingBox.getMaxLon());
			return this;
		}

		public final BoundingBox.Builder add(double lat, double lon) {
			minLat = Math.min(minLat, lat);
			minLon = Math.min(minLon, lon);
			maxLat = Math.max(maxLat, lat);
			maxLon = Math.max(maxLon, lon);
			return this;
		}

		public final BoundingBox build() {
			// If nothing was added, the bounds are still infinite and this throws
			// IllegalStateException. The same happens if an added box or point had infinite
			// bounds.
			if (Double.isInfinite(minLat) || Double.isInfinite(minLon) || Double.isInfinite(maxLat) || Double.isInfinite(maxLon)) {
				throw new IllegalStateException();
			}

			return build(minLat, minLon, maxLat, maxLon);
		}
	}
}
