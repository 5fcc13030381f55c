/*
 * Draws a thin line along the top edge of the view in a color taken from the theme, one dip thick
 * and as wide as the view. It also stores a sonar height that other views set and read, and each
 * change of that height triggers a redraw.
 */
package pl.welrira.roger.ui.views.sonar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.rysiek.R;

public class SonarsArchView extends View {
	public float strokeWidth;
	/**
	 * Set in onSizeChanged, so it stays 0 until the first layout.
	 */
	public int width;
	/**
	 * Keeps 100 until setSonarHeight is called.
	 */
	public float sonarHeight = 100;
	public Resources.Theme theme;

	public Paint paint;

	public SonarsArchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SonarsArchView(Context context) {
		super(context);
		init(context);
	}

	public SonarsArchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public final void init(Context context) {
		Resources res = context.getResources();
		DisplayMetrics metrics = res.getDisplayMetrics();
		this.theme = context.getTheme();

        float scale = metrics.density; // desired pixels to device pixels ratio.
		// One dip in pixels: on a screen with density 2.0 the line is 2 pixels thick.
		this.strokeWidth = 1.0f * scale;

		this.paint = new Paint();
		// The color comes from a theme attribute, so it follows whichever theme the context
		// carries.
		this.paint.setColor(res.getColor(ThemeUtils.getThemeResource(theme, R.attr.SonarFrameColor)));
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(strokeWidth);
		this.paint.setAntiAlias(true);

		// Render this view with a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The paint uses stroke style, so this rectangle of height strokeWidth is outlined rather
		// than filled.
		canvas.drawRect(0, 0, width, strokeWidth, paint);
	}

	public float getSonarHeight() {
		return sonarHeight;
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
	}

	public void setSonarHeight(float height) {
		this.sonarHeight = height;

		// postInvalidate may be called from any thread; the redraw then happens on the UI thread.
		postInvalidate();
	}
}
