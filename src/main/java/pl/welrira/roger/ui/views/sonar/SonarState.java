package pl.welrira.roger.ui.views.sonar;

import android.content.Context;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

import com.welrira.datamodel.maps.BoundingBox;

import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.views.IMapSource;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.utils.Polygon;

/**
 * Interface for exposing {@link SonarView} state to {@link SonarView}'s sublayers.
 */
public interface SonarState {
    /**
     * Get Sonar view's middle X coordinate.
     */
    float getSonarCenterX();

    /**
     * Get Sonar view's middle Y coordinate.
     */
    float getSonarCenterY();

    /**
     * Get pixels-per-dip ratio for Sonar view's display.
     */
    float getPixelsPerDip();

    /**
     * Get current {@link pl.welrira.roger.ui.views.SnappedLocalization}.
     */
    SnappedLocalization getLocalization();

    /**
     * Is the device placed horizontally?
     */
    boolean isHorizontal();

    /**
     * Is night mode enabled?
     */
    boolean isNightMode();

    /**
     * Get current {@link AppLocalStore} store.
     */
    AppLocalStore getLocalStore();

    /**
     * Get current Sonar view's perspective matrix.
     */
    Matrix getPerspectiveMatrix();

    /**
     * Get current visible region {@link Polygon}.
     */
    Polygon getVisibleRegion();

    /**
     * Get current screen's {@link BoundingBox}.
     */
    BoundingBox getScreenBox();

    /**
     * Get height of this view in pixels.
     */
    int getViewHeight();

    /**
     * Get width of this view in pixels.
     */
    int getViewWidth();

    /**
     * Get display metrics of this view.
     */
    DisplayMetrics getDisplayMetrics();

    /**
     * Get current {@link IMapSource}.
     */
    IMapSource getMapSource();

    /**
     * Context of the Sonar view.
     */
    Context getContext();
}
