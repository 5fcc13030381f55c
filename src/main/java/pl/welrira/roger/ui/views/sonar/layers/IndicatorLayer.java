/*
 * Draws the position marker at the sonar center, using an SVG icon rendered to a bitmap once at
 * construction, in its night-mode variant when the sonar is in night mode. If loading or parsing
 * fails, the bitmap stays null and draw falls back to a 4 px circle in the paint's default color.
 */
package pl.welrira.roger.ui.views.sonar.layers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;

import pl.welrira.roger.ui.views.animation.BasicAnimationLayer;
import pl.welrira.roger.ui.views.sonar.SonarState;
import pl.welrira.roger.utils.SVGUtils;
import pl.welrira.rysiek.R;

public class IndicatorLayer extends BasicAnimationLayer {

	public final SonarState sonarState;

	public final Paint paint;
	public float sonarCenterX;
	public float sonarCenterY;

	public Bitmap indicatorBitmap;
	/**
	 * Fraction of the bitmap's width and height that lands on the sonar center: 0.5 centers it
	 * horizontally, and 0.2 puts the center a fifth of the way down.
	 */
	public final float anchorX = +0.5f;
	public final float anchorY = +0.2f;

	public IndicatorLayer(final SonarState sonarState) {
		paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		this.sonarState = sonarState;

		final Resources resources = sonarState.getContext().getResources();
		final int iconSize = resources.getDimensionPixelSize(R.dimen.sonar_indicator_size);
		final String fileName = SVGUtils.getSVGResourcePath(sonarState.getContext(), R.string.svg_sonar_indicator_icon, sonarState.isNightMode());
		try {
			indicatorBitmap = SVGUtils.getBitmap(fileName, iconSize);
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (final SVGParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void draw(final Canvas canvas, final long currentTimeMillis) {
		final SonarState sonarState = this.sonarState;

		sonarCenterX = sonarState.getSonarCenterX();
		sonarCenterY = sonarState.getSonarCenterY();

		final boolean horizontal = sonarState.isHorizontal();

		final Paint paint = this.paint;
		if (indicatorBitmap != null) {
			// A 100x100 bitmap with the center at (540, 900) is drawn from (490, 880).
			canvas.drawBitmap(indicatorBitmap, sonarCenterX - indicatorBitmap.getWidth() * anchorX, sonarCenterY - indicatorBitmap.getHeight() * anchorY, paint);
		} else {
			canvas.drawCircle(sonarCenterX, sonarCenterY, 4, paint);
		}

	}
}
