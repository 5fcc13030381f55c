/*
 * Draws an icon for each warning in the store's warning set that falls inside the sonar's visible
 * region, and records which ones were shown. Each warning is placed in the map plane around the
 * sonar centre, tested against the visible polygon there, then projected with the perspective
 * matrix. Warnings judged ahead along the current course are held back, sorted with the layer's
 * comparator and drawn after the rest, so they land on top and are scaled by their screen height.
 * warningPoint is shared: drawWarning draws at whatever it holds, so it must be filled right
 * before each call.
 */
package pl.welrira.roger.ui.views.sonar.layers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.welrira.datamodel.IntLocation;
import com.welrira.geometry.WarningBounds;
import com.welrira.net.protocol.objects.Warning;
import com.welrira.net.protocol.objects.WarningSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.welrira.roger.localization.Localization;
import pl.welrira.roger.model.poi.WarningPrecalculatedData;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.views.animation.BasicAnimationLayer;
import pl.welrira.roger.ui.views.sonar.DrawingUtils;
import pl.welrira.roger.ui.views.sonar.SonarState;
import pl.welrira.roger.utils.Polygon;
import pl.welrira.roger.utils.WarningUtils;
import pl.welrira.roger.utils.WarningsIconsCache;

import unnamed.RecordingFileComparator;

public class WarningsLayer extends BasicAnimationLayer {

    public final SonarState sonarState;
    public Paint paint;
    public Bitmap warningIcon;
    /**
     * Refilled in place on every draw. getVisibleWarnings returns this live list, so what a caller
     * sees changes on the next frame.
     */
    public ArrayList visibleWarnings = new ArrayList();
    public final ArrayList aheadWarnings = new ArrayList();
    /**
     * Shared scratch point that holds map-plane coordinates first, then screen pixels after
     * mapPoints.
     */
    public final float[] warningPoint = new float[2];
    public final RecordingFileComparator distanceComparator;

    public WarningsLayer(SonarState sonarState) {
        distanceComparator = new RecordingFileComparator(this, 10);
        this.sonarState = sonarState;
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
        WarningsIconsCache.getInstance();
    }

    public final void drawWarning(final Canvas canvas, final boolean aheadWarning, final Warning warning) {
        SonarState sonarState = this.sonarState;
        float[] warningPoint = this.warningPoint;
        float scale = .3f;
        if (aheadWarning) {
            // Ahead icons grow with screen height, from .3 at the top edge to 1.0 at the bottom;
            // for example, y = 400 in an 800 px view gives .65. Other icons stay at .3.
            scale += .7f * warningPoint[1] / sonarState.getViewHeight();
        }
        canvas.save();
        canvas.translate(warningPoint[0], warningPoint[1]);
        canvas.scale(scale, scale, 0, 0);
        Bitmap warningIcon = WarningsIconsCache.getInstance().getWarningIcon(
                WarningUtils.typeIdToWarningTypes(warning.getTypeId()),
                sonarState.isNightMode());
        this.warningIcon = warningIcon;
        // These offsets centre the icon horizontally and put the point 90% of the way down it, so
        // the icon stands just above its location.
        canvas.drawBitmap(warningIcon,
                -0.5f * warningIcon.getWidth(),
                -0.9f * this.warningIcon.getHeight(),
                paint);
        canvas.restore();
    }

    public void clearVisibleWarnings() {
        visibleWarnings.clear();
    }

    @Override
    public void draw(Canvas canvas, long currentTime) {
        SonarState sonarState = this.sonarState;
        Localization localization = sonarState.getLocalization();
        AppLocalStore localStore = sonarState.getLocalStore();
        Polygon visibleRegion = sonarState.getVisibleRegion();
        Matrix perspectiveMatrix = sonarState.getPerspectiveMatrix();
        float sonarCenterX = sonarState.getSonarCenterX();
        float sonarCenterY = sonarState.getSonarCenterY();
        final WarningSet warningSet = localStore.getWarningSet();
        final int warningsCount = warningSet.getCount();
        // clearVisibleWarnings empties this list; draw refills it below.
        visibleWarnings.clear();
        aheadWarnings.clear();
        final float[] p = warningPoint;
        for (int i = 0; i < warningsCount; i++) {
            final Warning warning = warningSet.getWarning(i);
            final IntLocation warningLocation = warning.getLocation();
            // Kilometre offsets from the current position are added to the sonar centre, matching
            // the map plane that visibleRegion and the perspective matrix use.
            p[0] = sonarCenterX + DrawingUtils.lonDiffToKilometers(warningLocation.getLongitude(), localization);
            p[1] = sonarCenterY + DrawingUtils.latDiffToKilometers(warningLocation.getLatitude(), localization);
            if (visibleRegion.contains(p[0], p[1])) {
                // Warnings with a negative id are skipped and are not recorded as visible.
                if (warning.getId() >= 0) {
                    // The warning is on the sonar view ...
                    perspectiveMatrix.mapPoints(p);
                    // Check if warning is ahead
                    final boolean aheadWarning;
                    final WarningPrecalculatedData warningPrecalculatedData = AppLocalStore.getInstance().getWarningPrecalculatedDataMap().get(warning);
                    if (warningPrecalculatedData != null) {
                        final WarningBounds warningBounds = warningPrecalculatedData.getWarningBounds();
                        // A warning counts as ahead only if it has precalculated data with bounds,
                        // those bounds contain the current position, and it lies ahead along the
                        // course. A warning with no precalculated data is drawn at once like any
                        // other.
                        final boolean isAhead = WarningBounds.isAheadWarning(localization,
                                (float) Math.toRadians(localization.getCourse()), warningLocation);
                        aheadWarning = warningBounds != null
                                && warningBounds.contains(localization) && isAhead;
                    } else {
                        aheadWarning = false;
                    }

                    if (!aheadWarning) {
                        drawWarning(canvas, false, warning);
                    } else {
                        aheadWarnings.add(warning);
                    }
                    // Ahead and normal warnings are both recorded, in set order rather than draw
                    // order.
                    visibleWarnings.add(warning);
                }
            }
        }

        // Sorting fixes the overlap among ahead icons: later entries in the sorted list are
        // painted over earlier ones.
        Collections.sort(aheadWarnings, distanceComparator);

        for (final Object aheadWarningObject : aheadWarnings) {
            final Warning aheadWarning = (Warning) aheadWarningObject;
            final IntLocation warningLocation = aheadWarning.getLocation();
            // The position is recomputed because the first loop's projection overwrote p.
            p[0] = sonarCenterX + DrawingUtils.lonDiffToKilometers(warningLocation.getLongitude(), localization);
            p[1] = sonarCenterY + DrawingUtils.latDiffToKilometers(warningLocation.getLatitude(), localization);
            perspectiveMatrix.mapPoints(p);
            drawWarning(canvas, true, aheadWarning);
        }
    }

    public List<Warning> getVisibleWarnings() {
        return visibleWarnings;
    }
}
