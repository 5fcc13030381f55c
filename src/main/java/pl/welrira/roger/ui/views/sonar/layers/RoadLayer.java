/*
 * Draws road segments in the perspective-tilted map plane, then their labels in screen space. On
 * each frame it loads the shared SonarState into one reused RoadFeatureCollector and zeros the
 * per-key draw counts. It then hands the screen box and the collector to listFeatures of the map
 * source's roads layer, and reads the results back from the collector's segmentsByKey. Each key's
 * buffered lines are stroked twice: first a slightly wider outline pass, then a per-line colour
 * pass.
 */
package pl.welrira.roger.ui.views.sonar.layers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.animation.BasicAnimationLayer;
import pl.welrira.roger.ui.views.sonar.SonarState;
import pl.welrira.roger.ui.views.sonar.layers.labels.LabelPainter;

import unnamed.RoadFeatureCollector;
import unnamed.RoadSegments;

public class RoadLayer extends BasicAnimationLayer {

    public final RoadFeatureCollector roadCollector;
    public final SonarState sonarState;
    public final LabelPainter labelPainter;
    public Paint       roadPaint;

    public RoadLayer(SonarState sonarState, Context context) {
        this.sonarState = sonarState;
        roadCollector = new RoadFeatureCollector(context);
        labelPainter = new LabelPainter();
        roadPaint = new Paint();
        roadPaint.setStyle(Paint.Style.STROKE);
        roadPaint.setStrokeCap(Paint.Cap.ROUND);
        roadPaint.setAntiAlias(true);
        labelPainter.setTextSize(12 * sonarState.getPixelsPerDip());
    }

    @Override
    public void draw(Canvas canvas, long currentTime) {
        SonarState sonarState = this.sonarState;
        SnappedLocalization localization = sonarState.getLocalization();

        final int count = canvas.save();
        // Everything drawn before restoreToCount goes through the perspective matrix, so segment
        // coordinates and stroke widths are in map-plane units, not pixels.
        canvas.concat(sonarState.getPerspectiveMatrix());
        final RoadFeatureCollector collector = roadCollector;
        // The collector is reused across frames, so every field it reads has to be refreshed here,
        // before listFeatures runs.
        collector.localization = localization;
        collector.centerX = sonarState.getSonarCenterX();
        collector.centerY = sonarState.getSonarCenterY();
        collector.localStore = sonarState.getLocalStore();
        collector.roadCategories = collector.localStore.getRoadCategories();
        collector.trafficLevels = collector.localStore.getTrafficLevels();
        collector.nightMode = sonarState.isNightMode();
        collector.canvas = canvas;
        collector.labelPainter = labelPainter;
        collector.visibleRegionLength = Math.hypot(canvas.getWidth(), canvas.getHeight()); // diagonal
        collector.visibleRegionPolygon = sonarState.getVisibleRegion();

        final SparseArray<RoadSegments> segmentsByKey = collector.segmentsByKey;
        final int size = segmentsByKey.size();
        for (int i = 0; i < size; i++) {
            final RoadSegments roadSegments = segmentsByKey.valueAt(i);
            // Zeroing drawCount means a key that is not refilled during listFeatures draws
            // nothing: drawLines gets a count of zero, and the colour loop below does not run.
            if (roadSegments != null) {
                roadSegments.drawCount = 0;
                roadSegments.shadeOffset = 0;
            }
        }

        labelPainter.init();

        sonarState.getMapSource().getRoadsLayer().listFeatures(sonarState.getScreenBox(), collector);
        final Paint paint = roadPaint;
        for (int i = 0, length = segmentsByKey.size(); i < length; i++) {
            final RoadSegments roadSegments = segmentsByKey.valueAt(i);
            if (roadSegments != null) {
                paint.setColor(collector.outlineColor);
                // The outline is .003 map units wider than the fill, so it shows as a thin rim
                // once the fill is drawn over it. Outline and fill alternate key by key, so a
                // later key's outline can cover an earlier key's fill.
                paint.setStrokeWidth(roadSegments.width + .003f);
                float[] data = roadSegments.points;
                final int drawCount = roadSegments.drawCount;
                // drawCount counts floats, four per line, which is the unit drawLines expects for
                // its count argument.
                canvas.drawLines(data, 0, drawCount, paint);
                paint.setStrokeWidth(roadSegments.width);
                // Each line is drawn on its own so it can take its own colour. colors[j / 4]
                // belongs to the line starting at float j; for example, j = 8 is the third line
                // and uses colors[2].
                for (int j = 0; j <= roadSegments.drawCount - 4; j += 4) {
                    if (j % 4 == 0) {
                        paint.setColor(roadSegments.colors[j / 4]);
                    }
                    canvas.drawLines(data, j, 4, paint);
                }
            }
        }
        canvas.restoreToCount(count);

        // Labels are painted after the restore, in plain screen space; the perspective matrix is
        // passed to the painter instead of being applied to the canvas.
        labelPainter.paintLabels(canvas, sonarState.isNightMode(), sonarState.getPerspectiveMatrix());
    }
}
