/*
 * Computes, once per frame, the view geometry that the sonar layers share, and exposes it through
 * SonarState. onViewSizeChanged fixes the sonar centre, the map scale and the tilt angle. draw
 * then reads the localization and builds the perspective matrix from tilt and course. It maps the
 * four view corners back into the map plane, which gives the visible polygon and a
 * latitude/longitude box, and then notifies the listener. Other layers read these fields while
 * they draw, so this layer has to draw before them in each frame, or they see the previous frame's
 * values.
 */
package pl.welrira.roger.ui.views.sonar.layers;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import com.welrira.datamodel.maps.BoundingBox;
import com.welrira.datamodel.maps.compact.CBTileCache;

import pl.welrira.roger.localization.LocalizationProvider;
import pl.welrira.roger.localization.NullLocalizationProvider;
import pl.welrira.roger.model.maps.SimpleBoundingBox;
import pl.welrira.roger.model.maps.TileCacheFactory;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.views.IMapSource;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.animation.BasicAnimationLayer;
import pl.welrira.roger.ui.views.sonar.DrawingUtils;
import pl.welrira.roger.ui.views.sonar.SonarState;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.Polygon;

import unnamed.SimpleMapSource;

/**
 * Layer calculating sonar-global values in a central place,
 * so that multiple layers reuse already computed quantities.
 */
public class SonarStateLayer extends BasicAnimationLayer implements SonarState {

    public final Context context;
    public final AppLocalStore localStore = AppLocalStore.getInstance();
    public final NightModeController nightModeController = NightModeController.getInstance();
    /**
     * This one instance is passed to the localization provider on every draw, and it is the same
     * object other layers get from getLocalization.
     */
    public final SnappedLocalization localization = new SnappedLocalization(52.226827d, 21.002426d, "GPS_MOCK");
    public final SimpleBoundingBox screenBox = new SimpleBoundingBox();
    /**
     * perspectiveMatrix maps map-plane points (sonar centre plus offsets) to screen pixels, and
     * inverseMatrix maps screen pixels back. Both are rebuilt in place on every draw, so anyone
     * holding the references sees the new values.
     */
    public final Matrix perspectiveMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    public final Polygon visibleRegion = new Polygon();
    public final CBTileCache tileCache;
    public LocalizationProvider localizationProvider = new NullLocalizationProvider();
    public float sonarCenterX;
    public float sonarCenterY;
    public final Camera camera = new Camera();
    /**
     * scale stays 0 until onViewSizeChanged runs; at 0, preScale collapses every point onto the
     * sonar centre.
     */
    public float scale;
    public int viewWidth;
    public int viewHeight;
    /**
     * Set once from the display's pixel sizes at construction; onViewSizeChanged does not update
     * it.
     */
    public boolean horizontal;
    public float tilt;
    /**
     * Scratch buffers reused on every draw, so their contents hold only the current frame's
     * corners.
     */
    public final PointF[] corners = {new PointF(), new PointF(), new PointF(), new PointF()};
    public final float[] mapPoints = new float[8];
    public OnSonarStateChangeListener listener;
    public DisplayMetrics displayMetrics;
    public float pixelsPerDip;

    public SonarStateLayer(Context context) {
        this.context = context.getApplicationContext();
        tileCache = TileCacheFactory.getInstance().getTileCache((byte) 14);
        this.displayMetrics = this.context.getResources().getDisplayMetrics();
        this.pixelsPerDip = displayMetrics.density;
        this.horizontal = displayMetrics.widthPixels > displayMetrics.heightPixels;
    }

    public void clearTileCache() {
        tileCache.clear();
    }

    @Override
    public void draw(Canvas canvas, long currentTime) {
        final LocalizationProvider lp = localizationProvider;
        final SnappedLocalization lz = localization;
        lp.getLocalization(lz);
        final float course = lz.getCourse();
        final float tilt = this.tilt;
        final float sonarCenterX = this.sonarCenterX;
        final float sonarCenterY = this.sonarCenterY;
        final Camera camera = this.camera;
        // Camera save and restore keep rotations from building up across frames, so only this
        // frame's tilt about X and course about Z reach the matrix.
        camera.save();
        camera.rotateX(tilt);
        camera.rotateZ(course);
        final Matrix matrix = perspectiveMatrix;
        camera.getMatrix(matrix);
        camera.restore();
        // The translations move the camera's rotation pivot from the canvas origin to the sonar
        // centre. preScale acts on points first and scales map offsets about that centre; with
        // height 800, scale is 3200, so an offset of 0.25 becomes 800 pixels before tilt.
        matrix.preTranslate(-sonarCenterX, -sonarCenterY);
        matrix.postTranslate(sonarCenterX, sonarCenterY);
        matrix.preScale(scale, scale, sonarCenterX, sonarCenterY);

        final Matrix m = inverseMatrix;
        // The inverse is needed to carry screen corners back into the map plane; it cannot be
        // formed while scale is still 0.
        matrix.invert(m);

        final float[] mp = mapPoints;
        // The corners, in order, are view top-left, bottom-left, bottom-right and top-right. Once
        // mapped, they outline the screen's footprint on the map plane: a trapezoid from the tilt,
        // turned by the course.
        mp[0] = 0f;
        mp[1] = 0f;
        mp[2] = 0f;
        mp[3] = viewHeight;
        mp[4] = viewWidth;
        mp[5] = viewHeight;
        mp[6] = viewWidth;
        mp[7] = 0f;
        m.mapPoints(mp);

        final PointF[] corners = this.corners;
        corners[0].x = mp[0];
        corners[0].y = mp[1];
        corners[1].x = mp[2];
        corners[1].y = mp[3];
        corners[2].x = mp[4];
        corners[2].y = mp[5];
        corners[3].x = mp[6];
        corners[3].y = mp[7];

        visibleRegion.setPoins(corners);

        // BoundingBox
        final double northWesternLatitude = DrawingUtils.inverseTransformLat(corners[0].y, sonarCenterY, lz);
        final double northWesternLongitude = DrawingUtils.inverseTransformLon(corners[0].x, sonarCenterX, lz);
        final double southWesternLatitude = DrawingUtils.inverseTransformLat(corners[3].y, sonarCenterY, lz);
        final double southWesternLongitude = DrawingUtils.inverseTransformLon(corners[3].x, sonarCenterX, lz);
        final double northEasternLatitude = DrawingUtils.inverseTransformLat(corners[1].y, sonarCenterY, lz);
        final double northEasternLongitude = DrawingUtils.inverseTransformLon(corners[1].x, sonarCenterX, lz);
        final double southEasternLatitude = DrawingUtils.inverseTransformLat(corners[2].y, sonarCenterY, lz);
        final double southEasternLongitude = DrawingUtils.inverseTransformLon(corners[2].x, sonarCenterX, lz);

        final double maxLat = Math.max(Math.max(northWesternLatitude, southWesternLatitude), Math.max(northEasternLatitude, southEasternLatitude));
        screenBox.setMaxLat(maxLat);

        final double maxLon = Math.max(Math.max(northWesternLongitude, southWesternLongitude), Math.max(northEasternLongitude, southEasternLongitude));
        screenBox.setMaxLon(maxLon);

        final double minLat = Math.min(Math.min(northWesternLatitude, southWesternLatitude), Math.min(northEasternLatitude, southEasternLatitude));
        screenBox.setMinLat(minLat);

        final double minLon = Math.min(Math.min(northWesternLongitude, southWesternLongitude), Math.min(northEasternLongitude, southEasternLongitude));
        screenBox.setMinLon(minLon);

        // The listener is called last, once the matrices, polygon and box all hold this frame's
        // values.
        final OnSonarStateChangeListener listener = this.listener;
        if (listener != null) {
            listener.onSonarStateChange(this);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    @Override
    public AppLocalStore getLocalStore() {
        return localStore;
    }

    @Override
    public SnappedLocalization getLocalization() {
        return localization;
    }

    @Override
    public IMapSource getMapSource() {
        // A new SimpleMapSource wrapping this state is created on every call.
        return new SimpleMapSource(this);
    }

    @Override
    public Matrix getPerspectiveMatrix() {
        return perspectiveMatrix;
    }

    @Override
    public float getPixelsPerDip() {
        return pixelsPerDip;
    }

    @Override
    public BoundingBox getScreenBox() {
        return screenBox;
    }

    @Override
    public float getSonarCenterX() {
        return sonarCenterX;
    }

    @Override
    public float getSonarCenterY() {
        return sonarCenterY;
    }

    @Override
    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    public int getViewWidth() {
        return viewWidth;
    }

    @Override
    public Polygon getVisibleRegion() {
        return visibleRegion;
    }

    @Override
    public boolean isHorizontal() {
        return horizontal;
    }

    @Override
    public boolean isNightMode() {
        // Read from the controller on each call, not stored, so a mode switch shows up on the next
        // read.
        return nightModeController.isNightMode();
    }

    @Override
    public void onViewSizeChanged(int width, int height) {
        final float pixelsPerDip = this.pixelsPerDip;
        viewWidth = width;
        viewHeight = height;
        final float distance = (horizontal ? 55 : 65) * pixelsPerDip;
        final float field = height;
        sonarCenterX = width / 2f;
        // This reduces to height minus distance, so the sonar centre sits 65 dp above the bottom
        // in portrait and 55 dp in landscape; for example, height 800 at density 2 in portrait
        // gives 670.
        sonarCenterY = field * (1f - distance / field);
        // At this scale an untilted view spans 0.25 map units from top to bottom.
        scale = field / 0.25f;
        // The search runs over tilt in [0, 90] degrees. Eight halvings leave an interval of
        // 90/256, about 0.35 degrees, and its midpoint becomes tilt. Each step uses viewHeight,
        // which must already be assigned above.
        float start = 0f;
        float end = 90f;
        // approximate the tilt angle by bisection
        for (int i = 0; i < 8; i++) {
            final float q = (start + end) / 2f;
            final Matrix m = new Matrix();
            final Camera c = new Camera();
            c.save();
            c.rotateX(q);
            c.getMatrix(m);
            c.restore();
            m.preTranslate(-sonarCenterX, -sonarCenterY);
            m.postTranslate(sonarCenterX, sonarCenterY);
            m.preScale(scale, scale, sonarCenterX, sonarCenterY);

            final Matrix ix = new Matrix();
            m.invert(ix);
            final float[] mp = new float[4];
            mp[0] = 0f;
            mp[1] = 0f;
            mp[2] = 0f;
            mp[3] = viewHeight;
            ix.mapPoints(mp);
            // v is the map-plane height covered by the view's left edge at tilt q, with no course
            // rotation; untilted it is 0.25.
            final float v = mp[3] - mp[1];
            // The target span is 1.5 units, six times the flat value. A larger span, or a negative
            // one, lowers the upper bound; a smaller span raises the lower bound; an exact hit
            // collapses the interval onto q.
            if (1.5f < v || v < 0f) {
                end = q;
            } else if (1.5f > v) {
                start = q;
            } else {
                start = end = q;
            }
        }
        tilt = (start + end) / 2f;
    }

    public void setLocalizationProvider(LocalizationProvider localizationProvider) {
        this.localizationProvider = localizationProvider;
    }

    public void setOnSonarStateChangeListener(final OnSonarStateChangeListener listener) {
        this.listener = listener;
    }
}
