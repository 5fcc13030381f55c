/*
 * Snaps a position fix to the nearby road with the lowest score and fills a SnappedLocalization
 * with that road, the snapped coordinates, street and city text, and a flag for travel along the
 * road's point order. snapLocation resets the shared per-query fields under a lock on this
 * instance, then has the roads layer list features in a point-sized box and passes itself as the
 * visitor. Each line feature is scored by the LineFeature visit, which replaces the best fields
 * when its score is no worse. A score is the squared distance in meters to the polyline, plus a
 * heading penalty and a road-importance penalty. The static helpers build display text into a
 * caller's StringBuffer.
 */
package pl.welrira.roger.ui.views;

import android.util.SparseArray;

import com.pellevio.geom.FPSphericalProjection;
import com.welrira.ExtMath;
import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.maps.LandmarkArray;
import com.welrira.datamodel.maps.LineFeature;
import com.welrira.datamodel.maps.MapFeatureVisitor;
import com.welrira.datamodel.maps.PointFeature;
import com.welrira.datamodel.maps.PolygonFeature;
import com.welrira.datamodel.maps.Road;
import com.welrira.datamodel.maps.compact.RoadCategoriesCollection;
import com.welrira.datamodel.maps.compact.RoadCategory;
import com.welrira.geometry.SphericalProjectionBase;

import pl.welrira.roger.localization.Localization;
import pl.welrira.roger.model.maps.SimpleBoundingBox;

public class MapSnapper implements 
		LocalizationSnapper, MapFeatureVisitor {
	
	public static final double metersPerLatitudeDegree
		= SphericalProjectionBase.latitudeDegreeLength()*1000.0;
	
	/**
	 * bestScore is the lowest score seen in the current query; metersPerLongitudeDegree shrinks
	 * with latitude, so snapLocation recomputes it on every call.
	 */
	public double latitude,
		longitude,
		bestScore,
		metersPerLongitudeDegree; // metersPerLatitudeDegree is independent of latitude, and hence global

	public float heading; // in radians
	
	public boolean alongTraffic;
	
	public Road bestRoad;
	
	/**
	 * Reused scratch arrays: snappedPoint and queryPoint hold latitude then longitude,
	 * scratchPoint holds longitude then latitude, and segmentVector holds the best segment's east
	 * and north offsets in meters.
	 */
	public final double[]
			snappedPoint,
			queryPoint,
			scratchPoint,
			segmentVector;
	
	public final IMapSource mapSource;
	/**
	 * Rebuilt on every snap, so that a road's category id can be mapped to its importance.
	 */
	public final SparseArray<RoadCategory> categoriesById = new SparseArray<>();
	public MapSnapper(final IMapSource mapSource) {
		this.mapSource = mapSource;
		snappedPoint = new double[2];
		queryPoint = new double[2];
		scratchPoint = new double[2];
		segmentVector = new double[2];
	}

	public final SimpleBoundingBox boundingBox = new SimpleBoundingBox();

	/* MapFeatureVisitor impl. */

	@Override
	public void visitMapFeature(PointFeature feature) {
		// not used
	}

	/**
	 * Works in a flat local frame centred on the query position, measured in meters, and projects
	 * that origin onto each segment between consecutive points.
	 */
	@Override
	public void visitMapFeature(LineFeature feature) {
		
		final Road road = (Road) feature;
		final double[]
			query = queryPoint,
			vector = segmentVector,
			scratch = scratchPoint;
		double bestScore = Double.POSITIVE_INFINITY,
			curScore,
			bestLatitude = query[0],
			bestLongitude = query[1];
		double prevdX = 0,
			prevdY = 0;
		final LandmarkArray points = road.getPoints();
		final int n = points.length();
		int i = 0,
			bestIndex = -1;
		boolean first = true;
		while(i < n) {
			{
				// dX is east-positive
				// dY is north-positive
				
				final Landmark landmark = points.get(i);
				
				scratch[0] = landmark.getLongitude();
				scratch[1] = landmark.getLatitude();
				
				final double dLon = scratch[0] - longitude;
				final double dLat = scratch[1] - latitude;
				
				final double dX = dLon*metersPerLongitudeDegree;
				final double dY = dLat*metersPerLatitudeDegree;
				
				if(first) {
					// Only the road's first point is checked, and in squared degrees: if it lies
					// more than one degree away, the whole road is skipped, bestIndex stays -1 and
					// the score stays infinite.
					if(1.0 < dLon*dLon + dLat*dLat) {
						// if too far away, don't bother;
						// note: in degrees-squared
						break;
					}
					first = false;
				} else {
					final double rX = dX - prevdX,
							rY = dY - prevdY;
					if(rX != 0.0 || rY != 0.0) {
						// t/s equals -(P·r)/|r|², clamped to the range 0..1, so prev moves to the
						// point on the segment nearest the origin; e.g. P=(-10,5), r=(20,0) gives
						// t=200, s=400, point (0,5), score 25.
						final double t = Math.max(-(prevdX*rX + prevdY*rY), 0.0);
						final double s = Math.max(rX*rX + rY*rY, t);
						prevdX += t*rX/s;
						prevdY += t*rY/s;
					}
					curScore = prevdX*prevdX + prevdY*prevdY;
					if(curScore <= bestScore) {
						// with <= instead of <, later subpoints prevail over earlier ones
						bestScore = curScore;
						bestLongitude = longitude + prevdX/metersPerLongitudeDegree;
						bestLatitude = latitude + prevdY/metersPerLatitudeDegree;
						vector[0] = rX;
						vector[1] = rY;
						bestIndex = i;
					}
				}
				prevdX = dX;
				prevdY = dY;
			}
			++i;
		}
		query[0] = bestLatitude;
		query[1] = bestLongitude;
		{
			double headingDegrees;
			if(Float.isNaN(heading)) {
				headingDegrees = Double.NaN;
			} else {
				headingDegrees = heading - ExtMath.getRotationAngle(vector[0], vector[1]);
			}
			if(!Double.isNaN(headingDegrees)) {
				// The penalty is at most 1, so a perpendicular road scores like one 45 m farther
				// away (2025 = 45²).
				final double c = getAnglePenalty(headingDegrees, Math.cos(headingDegrees));
				bestScore += c*c*2025.0;
			}
		}
		{
			// importance
			final RoadCategory category = categoriesById.get(road.getCategoryId());
			final float importance = category != null? category.getImportance(): 0;
			// Importance 5 adds nothing, importance 2.5 adds 17.5² = 306.25, and a missing
			// category adds 35² = 1225.
			final double penalty = 35f - 35f*(importance/5f);
			bestScore += Math.max(0.0,penalty*penalty);
		}
		// Because of <=, a later road wins a tie with an earlier one.
		if(bestScore <= this.bestScore) {
			if(0 <= bestIndex && 1 < n) {
				final int
					indexMinus = Math.max(0, bestIndex - 1),
					indexPlus = Math.min(n-1, bestIndex + 1);
				// Compares the heading with the direction from the point before to the point after
				// the best segment's end; a difference of less than 90° counts as along traffic.
				alongTraffic = 0.0 < Math.cos(FPSphericalProjection.getRotationAngle(points.get(indexMinus), points.get(indexPlus)) - heading);
			}
			this.bestScore = bestScore;
			snappedPoint[0] = query[0];
			snappedPoint[1] = query[1];
			// keep the snapped point, since the query point is overwritten by later roads
			bestRoad = (Road) feature;
		}
	}
	
	/**
	 * Within ±90° this returns sin, which is 0 when aligned and 1 when perpendicular; beyond that
	 * it returns (3−cos2θ)/4, which is 0.5 for an opposite heading, so two-way travel is penalised
	 * less than crossing.
	 */
	public double getAnglePenalty(final double headingDegrees, final double cosHeading) {
		return cosHeading < 0.0?(3.0-Math.cos(headingDegrees*2.0))*0.25: Math.sin(headingDegrees);
	}

	@Override
	public void visitMapFeature(PolygonFeature feature) {
		// not used
	}

	/* LocalizationSnapper impl. */
	@Override
	public void snapLocation(SnappedLocalization to, Localization from, RoadCategoriesCollection categories) {
		
		// Set first, so the unsnapped fix remains when no road qualifies.
		to.setLocalization(from);

		
		synchronized(MapSnapper.this) {
	
			bestRoad = null;
			bestScore = Double.POSITIVE_INFINITY;
			alongTraffic = true;
			snappedPoint[0] = Double.NaN;
			snappedPoint[1] = Double.NaN;
			
			latitude = from.getLatitude();
			longitude = from.getLongitude();
			metersPerLongitudeDegree = SphericalProjectionBase.longitudeDegreeLength(latitude)*1000.0;
			
			// The course is converted from degrees, so that it matches the radians used for
			// segment angles.
			heading = (float) Math.toRadians(from.getCourse());
			
			categoriesById.clear();
			
			for(int i = 0, ii = categories.getCount(); i < ii; ++i) {
				final RoadCategory category = categories.get(i);
				categoriesById.put(category.getIdentifer(), category);
			}
	
			// The box is collapsed to the query point; only the roads the layer returns for it are
			// scored.
			boundingBox.setMaxLat(latitude);
			boundingBox.setMinLat(latitude);
			boundingBox.setMaxLon(longitude);
			boundingBox.setMinLon(longitude);
			
			
			mapSource.getRoadsLayer().listFeatures(boundingBox, this);
			
			// Accepts only scores within 60² = 3600, the cost of being 60 m away with no
			// penalties.
			if(bestScore <= (60.0*60.0)) {
				if(bestRoad != null) {
					
					final StringBuffer buf = new StringBuffer();
					final String streetName = getStreetName(bestRoad, false, buf).toString();

					// The buffer is shared, so it is cleared before the city name is built.
					buf.delete(0, buf.length());
					final String cityName = appendCityName(bestRoad, false, false, buf).toString();
	
					to.setRoad(bestRoad);
					to.setCityName(cityName);
					to.setStreetName(streetName);
					to.setLatitude(snappedPoint[0]);
					to.setLongitude(snappedPoint[1]);
	
					to.setAlongTraffic(alongTraffic);
				}
			}
		}
		
	}
	
	/**
	 * Adds city name.
	 * @param withComma whether to append a comma (with space) before the name
	 * @param withSpace if not withComma, whether to append a space before the name
	 */
	public static StringBuffer appendCityName(Road road, final boolean withComma, final boolean withSpace, final StringBuffer out) {
		
		// Keeps only the text before the first comma, e.g. "Springfield, County" becomes
		// "Springfield"; an empty name adds no separator either.
		String cityName = road.getAdminName();
		
		if(0 < cityName.length()) {
			if(withComma) {
				out.append(", ");
			} else if(withSpace) {
				out.append(' ');
			}
			final int commaPosition = cityName.indexOf(',');
			if(commaPosition != -1) {
				cityName = cityName.substring(0, commaPosition);
			}
			out.append(cityName);
		}
		
		return out;
		
	}
	
	/**
	 * Assembles street name from constituents (including street number) into specified buffer
	 * @param noSpaceBeforeStreetName whether to append the city name after the street
	 */	
	public static StringBuffer getStreetName(
			final Road road,
			final boolean noSpaceBeforeStreetName,
			final StringBuffer buffer) {
		
		final boolean withStreetName, withStreetNumber;
		{
			// A trailing slash is dropped and the number is bracketed, e.g. "12/" becomes "[12]".
			String streetNumber = road.getNumbers();
			{
				// drop a trailing slash from the street number
				if(streetNumber.endsWith("/")) {
					streetNumber = streetNumber.substring(0, streetNumber.length()-1);
				}
			}
			withStreetNumber = 0 < streetNumber.length();
			if(withStreetNumber) {
				buffer.append('[');
				buffer.append(streetNumber);
				buffer.append(']');
			}
		}
		
		{
			final String streetName = road.getStreetName();
			withStreetName = 0 < streetName.length();
			if(withStreetName) {
				if(withStreetNumber) {
					buffer.append(' ');
				}
				buffer.append(streetName);
			}
		}
		// When true, the city is appended after a comma if a street name was written, or else
		// after a space if only a number was written, e.g. "[12] Main, Springfield".
		if(noSpaceBeforeStreetName) {
			appendCityName(road, withStreetName, withStreetNumber, buffer);
		}
		
		return buffer;
	}

}
