/*
 * Keeps a list of geographic points and turns it into clipped pixel segments for either an android
 * Path or a LineDrawer, both reached through one PointAccepter behind the SegmentClipper. addPoint
 * and setPoints mark the cached projected pixels and segment distances stale, and draw rebuilds
 * them only when stale, picks a wrap offset if none was given, then streams each pixel point
 * through the clipper. The clipper's bounds and accepter are set only in updateClipBounds, which
 * also copies the projection's wrap flags.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.Distance;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.ListPointL;
import org.osmdroid.util.PathBuilder;
import org.osmdroid.util.PointAccepter;
import org.osmdroid.util.PointL;
import org.osmdroid.util.SegmentClipper;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.LineDrawer;

/** Projects a list of geo points to pixels and feeds them, clipped, to a path or a line drawer. */
public final class PolylineProjector {
  /**
   * Null when drawing to a LineDrawer; in that case closed is false, so draw never calls close on
   * it.
   */
  public final Path path;
  public final PointAccepter accepter;
  public final ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
  /**
   * Interleaved x,y in projected pixels, two entries per point, with each point shifted by whole
   * map sizes toward the one before it.
   */
  public long[] projectedPixels;
  /**
   * Cleared by addPoint and setPoints; set again once updateProjectedPixels has refilled the array
   * and the center.
   */
  public boolean projectionValid;
  public final boolean closed;
  /**
   * Metres from each point to the one before it; entry 0 is always 0.
   */
  public double[] segmentDistances;
  public boolean distancesValid;
  
  /** Track the wrapped location of the drawn path, in absolute pixels */
  public final PointL center = new PointL();
  
  /**
   * Built once and reused; init and end bracket each pass in draw.
   */
  public final SegmentClipper clipper = new SegmentClipper();
  /**
   * Overwritten from the projection in updateClipBounds; they decide whether unwrapToward and
   * chooseWrapOffset may shift along each axis.
   */
  public boolean horizontalWrap = true;
  public boolean verticalWrap = true;

  /**
   * Segment length per interpolated point when greatCircle is on.
   */
  public static final int GREAT_CIRCLE_MAX = 100000; // meters
  
  /** The list of points in pixels. Filled while drawing, only if collectPixelPoints is true. */
  public final ListPointL pixelList = new ListPointL();
  
  /** Whether long segments get intermediate points along the great circle. */
  public boolean greatCircle = false;
  
  /** Construct for drawing to a line drawer instead of a path. */
  public PolylineProjector(LineDrawer drawer) {
    // With no Path, updateClipBounds tells the clipper the output is not a path, since path !=
    // null is false.
    path = null;
    accepter = drawer;
    closed = false;
  }

  /**
   * The PathBuilder writes into the given path; closed makes draw return to the first point and
   * close the path so it can be filled.
   */
  public PolylineProjector(Path path, boolean closed) {
    this.path = path;
    this.accepter = new PathBuilder(path);
    this.closed = closed;
  }

  /** Finds the wrap value (0, 1, 2 ...) such that the point moved by wrap * (xstep, ystep)
   * is closest to the target point (x, y). */
  public static int findNearestWrap(double pointX, double pointY, double x, double y, long xstep, long ystep) {
    // Steps wrap up from 0 and stops the first time the squared distance fails to shrink,
    // returning the step before. Example: pointX 0, x 250, xstep 100 gives 62500, 22500, 2500,
    // then 2500 again, so it returns 2. A target behind the point, or steps of 0, return 0.
    int wrap = 0;
    double prev = Integer.MAX_VALUE;
    while (true) {
      double dist = Distance.getSquaredDistanceToPoint(pointX + wrap * xstep, pointY + wrap * ystep, x, y);
      if (wrap != 0 && !(prev > dist)) {
        wrap = wrap - 1;
        break;
      } 
      wrap = wrap + 1;
      prev = dist;
    }
    return wrap;
  }
    
  /**
   * With greatCircle on and an earlier point present, first appends evenly spaced points along the
   * great circle from the last stored point, then the point itself.
   */
  public void addPoint(final GeoPoint point) {
    if (greatCircle && points.size() > 0) {
      final GeoPoint last = points.get(points.size() - 1);
      // one intermediate point for every full 100 km of the segment
      int totalSteps = (int) last.distanceToAsDouble(point) / GREAT_CIRCLE_MAX;
      // totalSteps casts the metres to int before dividing, so 250,000 m gives 2 extra points at f
      // = 1/3 and 2/3 and anything under 100,000 m gives none.
      double lat0 = Math.toRadians(last.getLatitude());
      double lon0 = Math.toRadians(last.getLongitude());
      double lat1 = Math.toRadians(point.getLatitude());
      double lon1 = Math.toRadians(point.getLongitude());
      
      // Central angle d between the two points, in radians, by the haversine formula.
      double d = 2 * Math.asin(Math.sqrt(
          Math.pow(Math.sin((lat0 - lat1) / 2), 2) +
                  Math.cos(lat0) * Math.cos(lat1) * Math.pow(Math.sin((lon0 - lon1) / 2), 2)));
      
      // Spherical linear interpolation: A and B weight the two endpoints' unit vectors. Coincident
      // points never get here, since totalSteps is then 0.
      for (int step = 1; step <= totalSteps; step++) {
        double f = ((double) step) * 1 / (totalSteps + 1);
        double A = Math.sin((1 - f) * d) / Math.sin(d);
        double B = Math.sin(f * d) / Math.sin(d);
        double x = A * Math.cos(lat0) * Math.cos(lon0) + B * Math.cos(lat1) * Math.cos(lon1);
        double y = A * Math.cos(lat0) * Math.sin(lon0) + B * Math.cos(lat1) * Math.sin(lon1);
        double z = A * Math.sin(lat0) + B * Math.sin(lat1);
        
        // Converts the weighted Cartesian vector back to latitude and longitude.
        double lat = Math.atan2(z, Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2)));
        double lon = Math.atan2(y, x);
        GeoPoint geoPoint = new GeoPoint(Math.toDegrees(lat), Math.toDegrees(lon));
        points.add(geoPoint);
      }
    }
    points.add(point);
    // Both caches now lag the list and are rebuilt on the next draw.
    projectionValid = false;
    distancesValid = false;
  }

  /**
   * Draw the path. The origin is normally set to null. After the method returns, the origin
   * contains the offset that was used.
   * 
   * @param origin the pixel offset to use, or null to choose one
   * @return the origin updated with appropriate wrap value. May be the same value that was provided.
   */
  public PointL draw(final Projection projection, PointL origin, boolean collectPixelPoints) {
    // Fewer than two points draws nothing and returns origin as given, which may be null.
    if (points.size() < 2) return origin;
    // Must run before chooseWrapOffset, which reads the center this refreshes.
    updateProjectedPixels(projection);
    updateDistances();
    if (origin == null) {
      origin = new PointL();
      chooseWrapOffset(projection, origin);
    }
    // init before the points and end after them bracket one clipped pass into the accepter.
    clipper.init();
    projectPoints(projection, origin, closed, collectPixelPoints, clipper);
    clipper.end();
    if (closed) path.close(); // close the path to support fill
    return origin;
  }

  /**
   * Converts each projected pair to pixels at the current zoom, adds origin, and feeds the result
   * to the clipper and, when saveToCityList is set, to pixelList.
   */
  public void projectPoints(Projection projection, PointL origin, boolean close, boolean saveToCityList, SegmentClipper clipper) {
    // Cleared on every call, so pixelList only ever holds the latest pass.
    pixelList.clear();
    double powerDifference = projection.getProjectedPowerDifference();
    PointL tmpPoint = new PointL();
    PointL offset = new PointL();
    PointL lastPointWithOriginAdded = new PointL();
    for (int i = 0; i < projectedPixels.length; i += 2) {
      tmpPoint.set(projectedPixels[i], projectedPixels[i + 1]);
      projection.getLongPixelsFromProjected(tmpPoint, powerDifference, false, offset);
      long relativeX = offset.x + origin.x;
      long relativeY = offset.y + origin.y;
      if (saveToCityList) {
        pixelList.add(relativeX, relativeY);
      }
      if (clipper != null) {
        clipper.add(relativeX, relativeY);
      }
      // lastPointWithOriginAdded is set only at i == 0, so the closing segment returns to the
      // first point.
      if (i == 0) {
        lastPointWithOriginAdded.set(relativeX, relativeY);
      }
    }
    if (close) {
      if (clipper != null) clipper.add(lastPointWithOriginAdded.x, lastPointWithOriginAdded.y);
      if (saveToCityList) pixelList.add(lastPointWithOriginAdded.x, lastPointWithOriginAdded.y);
    }
  }

  /** Updates the distance of each point from the previous one. Recalculates when points are added. */
  public void updateDistances() {
    // Cached until addPoint or setPoints clears the flag.
    if (distancesValid) return; // only update when necessary
    distancesValid = true;
    // Reallocated only when the point count changed; otherwise every slot is overwritten below.
    if (segmentDistances == null || segmentDistances.length != points.size()) {
      segmentDistances = new double[points.size()];
    }
    int position = 0;
    // Its starting value is never read, because index 0 is written as 0 before lastPoint is first
    // set.
    GeoPoint lastPoint = new GeoPoint(0.0, 0.0);
    for (final GeoPoint nextPoint : points) {
      if (position == 0) {
        segmentDistances[position] = 0;
      } else {
        segmentDistances[position] = nextPoint.distanceToAsDouble(lastPoint);        
      }
      lastPoint.setCoords(nextPoint.getLatitude(), nextPoint.getLongitude());
      position = position + 1;
    }
  }
  
  /** Updates projectedPixels only if projectionValid is false */
  public void updateProjectedPixels(Projection projection) {
    // Cached until addPoint or setPoints clears the flag.
    if (projectionValid) return;
    projectionValid = true;
    if (projectedPixels == null || projectedPixels.length != points.size() * 2) {
      projectedPixels = new long[points.size() * 2];
    }
    PointL tmp = new PointL();
    PointL lastTmp = new PointL();
    long minX = 0;
    long minY = 0;
    long maxX = 0;
    long maxY = 0;
    int position = 0;
    for (GeoPoint geoPoint : points) {
      projection.toProjectedPixels(
          geoPoint.getLatitude(), geoPoint.getLongitude(), false, tmp);
      if (position == 0) {
        minX = tmp.x;
        maxX = tmp.x;
        minY = tmp.y;
        maxY = tmp.y;
      } else {
        // Keeps each line crossing the wrap edge short. Example: map size 1000, previous x 950,
        // this x 20; 1020 is 70 away against 930, so x becomes 1020.
        unwrapToward(lastTmp, tmp, projection.mProjectedMapSize);
        // The bounding box uses the unwrapped values, so center is the midpoint of the path as it
        // will be drawn.
        if (minX > tmp.x) minX = tmp.x;
        if (maxX < tmp.x) maxX = tmp.x;
        if (minY > tmp.y) minY = tmp.y;
        if (maxY < tmp.y) maxY = tmp.y;
      }
      projectedPixels[position * 2] = tmp.x;
      projectedPixels[position * 2 + 1] = tmp.y;
      lastTmp.set(tmp.x, tmp.y);
      position = position + 1;
    }
    long centerX = (minX + maxX) / 2;
    long centerY = (minY + maxY) / 2;
    center.set(centerX, centerY);
  }

  /**
   * Converts the path center to pixels and, per enabled axis, finds the multiple of the map size
   * that puts it nearest the screen center.
   */
  public void chooseWrapOffset(Projection projection, PointL output) {
    double powerDifference = projection.getProjectedPowerDifference();
    PointL pathCenterAbsolute = projection.getLongPixelsFromProjected(//
      center, powerDifference, false, null);
    Rect screenRect = projection.getIntrinsicScreenRect();
    double centerX = (double) (screenRect.left + screenRect.right) / 2;
    double centerY = (double) (screenRect.top + screenRect.bottom) / 2;
    // Map size at the current zoom, rounded below to whole pixels.
    double mapSize = TileSystem.MapSize(projection.getZoomLevel());
    double pathCenterX = pathCenterAbsolute.x;
    double pathCenterY = pathCenterAbsolute.y;
    long intMapSize = Math.round(mapSize); // in screen pixels
    // find y wrap
    int yWrap = 0;
    int xWrap = 0;
    if (verticalWrap) {
      yWrap = findNearestWrap(pathCenterX, pathCenterY, centerX, centerY, 0, intMapSize);
      int yWrapNeg = findNearestWrap(pathCenterX, pathCenterY, centerX, centerY, 0, -intMapSize);
      // Tries both directions; the negative count wins when it is at least the positive one.
      // Example: yWrap 0, yWrapNeg 2 gives -2.
      yWrap = yWrap <= yWrapNeg ? -yWrapNeg : yWrap;
    }
    // Set even when vertical wrap is off, in which case it is 0.
    output.y = yWrap * intMapSize;
    // same for x
    if (horizontalWrap) {
      xWrap = findNearestWrap(pathCenterX, pathCenterY, centerX, centerY, intMapSize, 0);
      int xWrapNeg = findNearestWrap(pathCenterX, pathCenterY, centerX, centerY, -intMapSize, 0);
      xWrap = xWrap <= xWrapNeg ? -xWrapNeg : xWrap;
    }
    output.x = xWrap * intMapSize;
  }

  /**
   * Makes the clip a square centred on the screen with half side 1.1 times the half diagonal.
   * Example: 1080 by 1920 gives halves 540 and 960, expansion 1211, bounds -671, -251, 1751, 2171.
   */
  public void updateClipBounds(Projection projection) {
    Rect screenRect = projection.getIntrinsicScreenRect();
    // expand bounds by 10%
    int expansionX = (int) (screenRect.width() / 2);
    int expansionY = (int) (screenRect.height() / 2);
    int expansion = (int) (Math.sqrt(expansionX * expansionX + expansionY * expansionY) * 1.1d);
    clipper.set(-expansion + expansionX, -expansion + expansionY, //
        expansion + expansionX, expansion + expansionY, accepter, path != null);
    // Wrap flags follow the projection, so call this before draw.
    horizontalWrap = projection.isHorizontalWrapEnabled();
    verticalWrap = projection.isVerticalWrapEnabled();
  }

  /**
   * Shifts tmp in place by whole map sizes while each shift brings it closer to targetPoint, each
   * axis only if its wrap is enabled.
   */
  public void unwrapToward(PointL targetPoint, PointL tmp, double mapSize) {
    while (horizontalWrap && Math.abs(tmp.x - mapSize - targetPoint.x) < Math.abs(tmp.x - targetPoint.x)) {
      // move left
      tmp.x = (long) (tmp.x - mapSize);
    }
    while (horizontalWrap && Math.abs(tmp.x + mapSize - targetPoint.x) < Math.abs(tmp.x - targetPoint.x)) {
      // move right
      tmp.x = (long) (tmp.x + mapSize);
    }
    while (verticalWrap && Math.abs(tmp.y - mapSize - targetPoint.y) < Math.abs(tmp.y - targetPoint.y)) {
      // move up
      tmp.y = (long) (tmp.y - mapSize);
    }
    while (verticalWrap && Math.abs(tmp.y + mapSize - targetPoint.y) < Math.abs(tmp.y - targetPoint.y)) {
      // move down
      tmp.y = (long) (tmp.y + mapSize);
    }
  }

  /**
   * Replaces the whole list; passing each point through addPoint means great circle interpolation
   * applies here too.
   */
  public void setPoints(final List<GeoPoint> points) {
    this.points.clear();
    projectedPixels = null;
    segmentDistances = null;
    projectionValid = false;
    distancesValid = false;
    // Resets the accepter before the new points are added.
    accepter.init();
    for (GeoPoint point : points) {
      addPoint(point);
    }
  }
}
