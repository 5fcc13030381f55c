/*
 * Draws the speed limit badge for the current road in the lower left corner of the sonar view. At
 * most every 500 ms a draw refreshes the snapped localization, its road and the matching
 * SpeedLimit from the local store; between refreshes the cached limit is reused. The badge is two
 * concentric circles scaled by scale, with the limit number centered on them. Size and scale come
 * from setSpeedLimitIconSize and setScale, and both start at zero, so the circles and the number
 * stay invisible until both are called.
 */
package pl.welrira.roger.ui.views.sonar.layers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import com.welrira.datamodel.maps.Road;
import com.welrira.datamodel.maps.compact.SpeedLimit;
import com.welrira.datamodel.maps.compact.SpeedLimitsCollection;

import pl.tellezo.android.utils.TypefaceFactory;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.animation.BasicAnimationLayer;
import pl.welrira.roger.ui.views.sonar.IconRendererFactory;
import pl.welrira.roger.ui.views.sonar.SonarState;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.rysiek.R;

public class HudLayer extends BasicAnimationLayer {

	public final SonarState sonarState;
	/**
	 * Wall-clock time of the last refresh; starting at 0 makes the first draw refresh at once.
	 */
	public long lastUpdateTime;
	public SnappedLocalization localization;
	public Road road;

	public float pixelsPerDip;
	public Paint backgroundPaint;

	public int whiteColor;
	public TextPaint speedTextPaint;
	public TextPaint distanceTextPaint;

	public int viewHeight;

	/**
	 * Badge diameter in pixels, set from a dip value by setSpeedLimitIconSize.
	 */
	public float speedLimitIconSize;

	public Bitmap speedLimitIcon;

	public boolean drawingEnabled = true;
	public float speedLimitMarginX;
	public float speedLimitMarginY;

	public Paint speedLimitFillPaint;

	public Paint speedLimitBorderPaint;

	public TextPaint speedValuePaint;

	public TextPaint unitTextPaint;

	/**
	 * Cached limit for the current road and direction; null hides the badge.
	 */
	public SpeedLimit speedLimit;

	public final Rect textBounds = new Rect();

	/**
	 * Zoom factor applied to the badge circles around their center; zero until setScale is called.
	 */
	public float scale;

	public HudLayer(final SonarState sonarState, final Context context) {
		IconRendererFactory.createSpeedLimitRenderer();
		new Path();
		new RectF();

		this.sonarState = sonarState;
		final Resources resources = context.getResources();
		final DisplayMetrics dm = resources.getDisplayMetrics();

		pixelsPerDip = sonarState.getPixelsPerDip();

		whiteColor = resources.getColor(R.color.font_color_white);
		final int redColor = resources.getColor(R.color.current_speed_red);

		backgroundPaint = new Paint();
		backgroundPaint.setColor(resources.getColor(R.color.sonar_hud_bg_color));
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.FILL);

		final String fontSonarHudCurrentSpeed = resources.getString(R.string.font_sonar_hud_current_speed);
		final Typeface font = TypefaceFactory.get(sonarState.getContext(), fontSonarHudCurrentSpeed);

		speedTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		speedTextPaint.density = dm.density;
		speedTextPaint.setColor(whiteColor);
		speedTextPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.font_size_hud_big));
		speedTextPaint.setTypeface(font);

		distanceTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		distanceTextPaint.density = dm.density;
		distanceTextPaint.setColor(whiteColor);
		distanceTextPaint.setTextSize(resources.getDimension(R.dimen.font_size_normal));
		distanceTextPaint.setTypeface(font);

		speedLimitBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		speedLimitBorderPaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.c7));

		speedLimitFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		speedLimitFillPaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.c5));

		final Paint speedFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		speedFillPaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.c7));
		final Paint speedBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		speedBorderPaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.current_speed_hud_border));
		final Paint speedBorderDarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		speedBorderDarkPaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.c9));

		speedValuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		speedValuePaint.density = dm.density;
		speedValuePaint.setColor(resources.getColor(R.color.hud_current_speed_text_color));

		speedValuePaint.setTypeface(TypefaceFactory.get(sonarState.getContext(), resources.getString(R.string.font_arial_black)));

		unitTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		unitTextPaint.density = dm.density;
		unitTextPaint.setColor(resources.getColor(R.color.hud_current_speed_text_color));
		unitTextPaint.setTextSize(resources.getDimension(R.dimen.font_size_smaller));
		unitTextPaint.setTypeface(TypefaceFactory.get(sonarState.getContext(), resources.getString(R.string.font_arial_black)));

		final float fontSpeedVerticalMargin = speedTextPaint.descent() - speedTextPaint.ascent();

		unitTextPaint.getTextBounds("KM/H", 0, 4, textBounds);

		final int hudBottomMargin = resources.getDimensionPixelSize(R.dimen.sonar_hud_bottom_margin);

		final float hudInsidetopMargin = resources.getDimensionPixelSize(R.dimen.sonar_hud_inside_top_margin);
		final float hudInsidebottomMargin = resources.getDimensionPixelSize(R.dimen.sonar_hud_inside_bottom_margin);

		speedLimitMarginX = resources.getDimensionPixelSize(R.dimen.navigation_vertical_margin);
		speedLimitMarginY = resources.getDimensionPixelSize(R.dimen.sonar_hud_speed_limit_bottom_margin);

		final Drawable speedLimitDrawable = resources.getDrawable(R.drawable.ic_distance_speed_limit);
		speedLimitIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_distance_speed_limit);
	}

	/**
	 * Linear search for the first entry whose identifier equals the road's limit id for the travel
	 * direction, along or against traffic. Returns null when the collection or the road is null or
	 * when no entry matches; localization must be non-null once both are present.
	 */
	public static SpeedLimit getSpeedLimit(final SnappedLocalization localization, final SpeedLimitsCollection speedLimits, final Road road) {
		SpeedLimit result = null;
		if (speedLimits == null || road == null) {
			return result;

		}
		final int speedLimitsCount = speedLimits.getCount();

		final int roadsSpeedLimitId = localization.isAlongTraffic() ? road.getSpeedLimitAlongTrafficId() : road.getSpeedLimitAgainstTrafficId();

		for (int i = 0; i < speedLimitsCount && result == null; ++i) {

			final SpeedLimit speedLimit = speedLimits.get(i);
			if (speedLimit.getIdentifer() == roadsSpeedLimitId) {
				result = speedLimit;
			}
		}
		return result;
	}

	public void disableDrawing(final boolean disableDrawing, final boolean force) {
		drawingEnabled = disableDrawing;
	}

	@Override
	public void draw(final Canvas canvas, final long currentTimeMillis) {
		final SonarState sonarState = this.sonarState;

		viewHeight = sonarState.getViewHeight();

		final int viewWidth = sonarState.getViewWidth();
		// refresh the current road and its speed limit at most every 500 ms
		if (lastUpdateTime < System.currentTimeMillis() - 500L) {
			lastUpdateTime = System.currentTimeMillis();

			final SnappedLocalization localization = sonarState.getLocalization();
			this.localization = localization;
			road = localization.getRoad();

			final AppLocalStore localStore = sonarState.getLocalStore();
			speedLimit = HudLayer.getSpeedLimit(localization, localStore.getSpeedLimits(), road);
		}

		final SpeedLimit speedLimit = this.speedLimit;
		// Nothing is drawn while drawing is disabled or when the current road has no known limit.
		if (!drawingEnabled || speedLimit == null) {
			return;
		}

		// A 60 px badge (30 dip at 2 px per dip) has radius 30, so its center sits 30 px right of
		// the horizontal margin and 30 px above the bottom margin, and the inner circle has radius
		// 30 - 6 = 24.
		final float radius = speedLimitIconSize / 2f;
		final float left = speedLimitMarginX + radius;
		final float bottom = (viewHeight - radius - speedLimitMarginY);
		// Save and restore confine the scale to the circles; the icon and the number below are
		// drawn unscaled.
		canvas.save();
		canvas.scale(scale, scale, left, bottom);
		canvas.drawCircle(left, bottom, radius, speedLimitFillPaint);
		canvas.drawCircle(left, bottom, radius - speedLimitIconSize * 0.1f, speedLimitBorderPaint);
		canvas.restore();

		int limit = (int) speedLimit.getLimit();

		if ((limit % 10) != 0) {
			limit += 1;
			canvas.drawBitmap(speedLimitIcon, left - speedLimitIcon.getWidth() / 2, bottom + speedLimitIconSize * 0.26f, null);
		}

		final String speedLimitString = String.valueOf(limit);
		int length = speedLimitString.length();
		// Three or more digits get a smaller font so they fit: a 60 px badge uses 22.8 px instead
		// of 29.4 px.
		if (length > 2) {
			speedValuePaint.setTextSize(speedLimitIconSize * 0.38f);
		} else {
			speedValuePaint.setTextSize(speedLimitIconSize * 0.49f);

		}

		speedValuePaint.getTextBounds(speedLimitString, 0, speedLimitString.length(), textBounds);
		final float textWidth = speedValuePaint.measureText(speedLimitString);

		// Horizontal centering uses the measured advance width. Adding half the glyph bounds
		// height to the circle center places the baseline so the digits sit about centered
		// vertically.
		canvas.drawText(speedLimitString, left - textWidth / 2, bottom + textBounds.height() / 2, speedValuePaint);

	}

	public void setScale(final float scale) {
		this.scale = scale;
	}

	public void setSpeedLimitIconSize(final int growSpeedLimit) {
		// Converts dips to pixels with the sonar's pixel density, so 30 at 2 px per dip gives 60.
		speedLimitIconSize = growSpeedLimit * pixelsPerDip;
	}
}
