/*
 * One listener serves both zoom buttons; the clicked view sets the direction.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.activities.VideoPlayerActivity;

/**
 * Zooms the track map in or out by one level, within the map's levels.
 */
public final class ZoomClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public ZoomClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerActivity activity = this.activity;
        // Any view other than zoomInButton zooms out.
        int zoom = activity.zoomLevel + (view == activity.zoomInButton ? 1 : -1);
        // A level outside the range, such as one past the maximum, is ignored and zoomLevel stays
        // unchanged.
        if (zoom <= activity.mapView.getMaxZoomLevel() && zoom >= activity.mapView.getMinZoomLevel()) {
            activity.zoomLevel = zoom;
            activity.mapController.setZoom(zoom);
        }
    }
}
