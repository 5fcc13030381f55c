/*
 * A map visitor that reacts only to roads and ignores points and polygons. For each road it picks
 * a colour and a width group, then projects every point to kilometres from the snapped
 * localization, offset by centerX and centerY. The segments between consecutive points are
 * appended to that group in segmentsByKey. The caller sets the fields before a visit pass, and
 * roads are skipped until localization is set. Segments build up across visits, since nothing here
 * clears them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.SparseArray;

import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.maps.LandmarkArray;
import com.welrira.datamodel.maps.LineFeature;
import com.welrira.datamodel.maps.MapFeatureVisitor;
import com.welrira.datamodel.maps.PointFeature;
import com.welrira.datamodel.maps.PolygonFeature;
import com.welrira.datamodel.maps.Road;
import com.welrira.datamodel.maps.compact.RoadCategoriesCollection;
import com.welrira.datamodel.maps.compact.RoadCategory;
import com.welrira.datamodel.maps.compact.TrafficLevel;
import com.welrira.datamodel.maps.compact.TrafficLevelsCollection;

import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.sonar.DrawingUtils;
import pl.welrira.roger.ui.views.sonar.layers.labels.LabelPainter;
import pl.welrira.roger.utils.Polygon;

/**
 * Collects the roads of the sonar's screen box into line segments around the sonar centre, grouped by road category
 * (wider for more important roads); a road with a known traffic level along it takes that level's colour, else its
 * category's, by day or by night.
 */
public final class RoadFeatureCollector implements MapFeatureVisitor {
    public final Context context;
    /**
     * Keyed by road importance, so all roads of equal importance share one RoadSegments and its
     * width.
     */
    public final SparseArray<RoadSegments> segmentsByKey = new SparseArray<>();
    public SnappedLocalization localization;
    public float centerX, centerY;
    public AppLocalStore localStore;
    public RoadCategoriesCollection roadCategories;
    public TrafficLevelsCollection trafficLevels;
    public boolean nightMode;
    public Canvas canvas;
    public LabelPainter labelPainter;
    public double visibleRegionLength;
    public Polygon visibleRegionPolygon;
    public int outlineColor = Color.DKGRAY;

    public RoadFeatureCollector(Context context) {
        this.context = context;
    }

    @Override
    public void visitMapFeature(PointFeature pointFeature) {
    }

    @Override
    public void visitMapFeature(LineFeature lineFeature) {
        if (!(lineFeature instanceof Road) || localization == null) {
            return;
        }
        final Road road = (Road) lineFeature;
        // Recomputed for each road from nightMode, although it depends on nothing else.
        outlineColor = nightMode ? Color.BLACK : Color.DKGRAY;
        // An unknown category or a missing collection gives importance 0 and plain gray.
        final RoadCategory category = roadCategories == null ? null : roadCategories.getCategory(road.getCategoryId());
        final int importance = category == null ? 0 : category.getImportance();
        int color = category == null ? Color.GRAY : (nightMode ? category.getNightColor() : category.getDayColor());
        // A traffic level, when found, replaces the category colour entirely.
        final TrafficLevel traffic = findTrafficLevel(road.getTrafficLevelAlongId());
        if (traffic != null) {
            color = nightMode ? traffic.getNightColor() : traffic.getDayColor();
        }
        RoadSegments segments = segmentsByKey.get(importance);
        if (segments == null) {
            // Width grows with importance: 0 gives 0.004, and 3 gives 0.004 + 0.006 = 0.010.
            segments = new RoadSegments(.004f + .002f * importance);
            segmentsByKey.put(importance, segments);
        }
        final LandmarkArray points = road.getPoints();
        // The first point only seeds prevX and prevY, so n points give n - 1 segments, and a road
        // with fewer than two points adds none.
        float prevX = 0, prevY = 0;
        for (int i = 0; i < points.length(); i++) {
            final Landmark landmark = points.get(i);
            final float x = centerX + DrawingUtils.lonDiffToKilometers(landmark.getLongitude(), localization);
            final float y = centerY + DrawingUtils.latDiffToKilometers(landmark.getLatitude(), localization);
            if (i > 0) {
                segments.add(prevX, prevY, x, y, color);
            }
            prevX = x;
            prevY = y;
        }
    }

    @Override
    public void visitMapFeature(PolygonFeature polygonFeature) {
    }

    /**
     * A linear scan that returns the first level with a matching identifier, or null when no
     * collection is set or nothing matches.
     */
    public TrafficLevel findTrafficLevel(int id) {
        if (trafficLevels == null) {
            return null;
        }
        for (int i = 0; i < trafficLevels.size(); i++) {
            if (trafficLevels.get(i).getIdentifer() == id) {
                return trafficLevels.get(i);
            }
        }
        return null;
    }
}
