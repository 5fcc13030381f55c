/*
 * Draws a HudLayer over the view's own content and replaces that layer with a fresh one built from
 * each SonarState passed to refresh. The scale and the drawing-disabled flag are held on the view,
 * so each new layer starts with them. Until refresh runs the layer is null and draw shows only the
 * base content. startAnimatingSpeedLimit posts an animation task after 100 ms and ignores further
 * calls while animating; stopAnimatingSpeedLimit only raises a request flag.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import pl.welrira.roger.ui.views.interfaces.AnimatableView;
import pl.welrira.roger.ui.views.sonar.SonarState;
import pl.welrira.roger.ui.views.sonar.layers.HudLayer;
import pl.welrira.rysiek.R;

import unnamed.RunnableTask;

public class HudLayerView extends AnimatableView {
	public final boolean disableDrawingOnRefresh = true;
	public HudLayer hudLayer;
	public float scale;

	public boolean drawingDisabled = true;
	public final Handler handler = new Handler();
	public float normalScale;
	public float minAnimScale;
	public float maxAnimScale;
	public boolean speedLimitAnimationAllowed = true;
	public boolean speedLimitAnimating = false;
	public boolean speedLimitAnimationStopRequested = false;

	public final RunnableTask speedLimitAnimationRunnable = new RunnableTask(this, 11);

	public HudLayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public HudLayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HudLayerView(Context context) {
		super(context);
		init();
	}

	/**
	 * The flag is kept on the view so refresh applies it to later layers too, not only the current
	 * one.
	 */
	public void disableDrawing(boolean onRefresh, boolean flag) {
		this.drawingDisabled = flag;
		if (hudLayer != null) {
			hudLayer.disableDrawing(onRefresh, flag);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (hudLayer != null) {
			hudLayer.draw(canvas, 0);
		}
	}

	public final void init() {
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		normalScale = 1f;
		minAnimScale = .9f;
		maxAnimScale = 1.1f;
		scale = normalScale;
	}

	public void refresh(SonarState sonarState) {
		hudLayer = new HudLayer(sonarState, this.getContext());
		hudLayer.setScale(scale);
		hudLayer.disableDrawing(disableDrawingOnRefresh, drawingDisabled);
		// Dividing the pixel size by the density gives dp: 96 px at density 2.0 gives 48, and the
		// int cast truncates.
		int size = (int) (this.getResources().getDimensionPixelSize(R.dimen.icon_size_speed_limit) / getResources().getDisplayMetrics().density);
		hudLayer.setSpeedLimitIconSize(size);
		// postInvalidate makes the redraw request work from any thread.
		postInvalidate();
	}

	public void startAnimatingSpeedLimit() {
		if (speedLimitAnimating) {
			return;
		}

		handler.postDelayed(speedLimitAnimationRunnable, 100);
		speedLimitAnimating = true;
	}

	public void stopAnimatingSpeedLimit() {
		speedLimitAnimationStopRequested = true;
	}
}
