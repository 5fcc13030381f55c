/*
 * Draws advertisement icons on the sonar view and records which ads were displayed. Each draw
 * walks the precalculated ad map and places every ad relative to the sonar center, dropping those
 * outside the visible region. For the rest it fetches the first icon's bitmap by URL with the
 * screen metrics appended, projects the point through the perspective matrix and draws the bitmap
 * centered there. Drawn ads are reported to the local store through a static time table, which is
 * pruned for each drawn ad and cleared when the application closes.
 */
package pl.welrira.roger.ui.views.sonar.layers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.welrira.datamodel.IntLocation;
import com.welrira.net.protocol.objects.Ad;
import com.welrira.net.protocol.objects.AdIcon;

import org.apache.commons.collections.primitives.ArrayLongList;

import pl.welrira.roger.model.poi.AdIconStore;
import pl.welrira.roger.model.poi.AdPrecalculatedDataMap;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.animation.BasicAnimationLayer;
import pl.welrira.roger.ui.views.sonar.DrawingUtils;
import pl.welrira.roger.ui.views.sonar.SonarState;
import pl.welrira.roger.utils.Polygon;

import unnamed.AdDisplayTimes;

public class AdsLayer extends BasicAnimationLayer {

	public final SonarState sonarState;
	public Paint paint;
	public int screenHeight, screenWidth;
	public float xdpi, ydpi;
	public final RectF iconBounds = new RectF();
	
	/**
	 * Scratch point reused for every ad; it holds sonar-plane coordinates for the visibility test
	 * and is then overwritten in place with screen coordinates by the perspective mapping.
	 */
	public final float[] screenPoint = new float[2];
	
	/**
	 * Static, so the display timestamps are shared by all layer instances and outlive any one
	 * layer until onApplicationClosed clears them.
	 */
	@SuppressWarnings("boxing")
	public static final AdDisplayTimes shownAdTimes = new AdDisplayTimes();

	/**
	 * Identifiers of the ads drawn in the latest frame; rebuilt on every draw, so ads that got no
	 * bitmap are absent.
	 */
	public final ArrayLongList visibleAdIds = new ArrayLongList();
	
	public AdsLayer(final SonarState sonarState) {
		this.sonarState = sonarState;
		paint = new Paint();
		paint.setStyle(Style.FILL_AND_STROKE);
		final DisplayMetrics dm = sonarState.getContext().getResources().getDisplayMetrics();
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		xdpi = dm.xdpi;
		ydpi = dm.ydpi;
	}

	@Override
	public void draw(final Canvas canvas, final long currentTimeMillis) {

		final SonarState sonarState = this.sonarState;
		final SnappedLocalization localization = sonarState.getLocalization();
		final AppLocalStore localStore = sonarState.getLocalStore();
		final Matrix pm = sonarState.getPerspectiveMatrix();
		final float cx = sonarState.getSonarCenterX(), cy = sonarState.getSonarCenterY();

		final Polygon visibleRegion = sonarState.getVisibleRegion();

		final AdPrecalculatedDataMap adsMap = localStore.getAdPrecalculatedDataMap();
		final AdIconStore adIconStore = localStore.getAdIconStore();
		final int adsSize = adsMap.size();
		visibleAdIds.clear();
		for (int i = 0; i < adsSize; ++i) {
			final Ad ad = adsMap.keyAt(i);
			final AdIcon[] icons = adsMap.valueAt(i).getProperties().getIcons();
			AdIcon icon = null;
			// An ad with no icons keeps icon null and gets no bitmap, so it is neither drawn,
			// reported nor listed as visible.
			if (icons.length > 0) {
				icon = icons[0];
			}
			final IntLocation location = ad.getLocation();
			final float x = cx + DrawingUtils.lonDiffToKilometers(location.getLongitude(), localization);
			final float y = cy + DrawingUtils.latDiffToKilometers(location.getLatitude(), localization);
			screenPoint[0] = x;
			screenPoint[1] = y;
			// Visibility is tested before the perspective mapping below, because that mapping
			// replaces the point's contents.
			if (!visibleRegion.contains(screenPoint[0], screenPoint[1])) {
				continue;
			}
			Bitmap bmp = null;
			if (icon != null) {
				// The screen size and the truncated dpi values are appended as query parameters,
				// so the icon store is asked for a URL specific to this display.
				Uri.Builder builder = Uri.parse(icon.getUrl()).buildUpon();
				builder.
					appendQueryParameter("screen_width", String.valueOf(screenWidth)).
					appendQueryParameter("screen_height", String.valueOf(screenHeight)).
					appendQueryParameter("xdpi", String.valueOf((int)xdpi)).
					appendQueryParameter("ydpi", String.valueOf((int)ydpi));

				bmp = adIconStore.getIcon(sonarState.getContext(), builder.toString());
				
			}
			if (bmp != null) {
				pm.mapPoints(screenPoint);

				final float left = screenPoint[0], top = screenPoint[1];
				float width = bmp.getWidth(), height = bmp.getHeight();
				// Centers the bitmap on the projected point: a 64x48 bitmap at (200, 300) gets
				// bounds left 168, right 232, top 276, bottom 324.
				final float xShift = width * 1.0f / 2.0f, yShift = height * 1.0f / 2.0f;
				iconBounds.left = left - xShift;
				iconBounds.right = left + xShift;
				iconBounds.top = top - yShift;
				iconBounds.bottom = top + yShift;
				canvas.drawBitmap(bmp, null, iconBounds, paint);
				
				// an ad is reported as shown at most once per 15 minutes
				boolean adShown = ((System.currentTimeMillis() - shownAdTimes.times.get(ad.getIdentifier(), AdDisplayTimes.defaultTime)) > (15 * 60 * 1000));

				// Removes every entry that is null or older than 900000 ms; the index advances
				// only when nothing was removed, because a removal shifts the later entries down.
				for (int ii = 0; ii < shownAdTimes.times.size(); ) {
					Long time = shownAdTimes.times.valueAt(ii);
					if (time == null || (System.currentTimeMillis() - time) > 15 * 60 * 1000) {
						shownAdTimes.times.removeAt(ii);
					} else {
						ii++;
					}
				}
				if (adShown) {
					localStore.notifyAdShown(ad.getIdentifier(), 4L);
					// After pruning, any entry left for this ad is recent. An ad last recorded 20
					// minutes ago was removed above, so its time is rewritten to now.
					if (shownAdTimes.times.get(ad.getIdentifier()) == null) {
						shownAdTimes.times.put(ad.getIdentifier(), System.currentTimeMillis());
					}
				}
				visibleAdIds.add(ad.getIdentifier());
			}
		}

	}

	@Override
	public void onApplicationClosed() {
		super.onApplicationClosed();
		shownAdTimes.times.clear();
	}
}
