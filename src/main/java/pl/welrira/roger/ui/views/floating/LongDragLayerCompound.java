/*
 * Draws the overlay shown while a floating item is dragged, with a close target and an enlarge
 * target. Callers pass touch moves to actionMove, which fades the overlay in and starts or
 * reverses each icon's scale animator as the item enters or leaves that icon's region. On release
 * they call actionUp, which returns the DropState. A drop on the close region closes the
 * application, and a drop on the enlarge region starts it in the foreground. Each region is
 * bounded by a parabola built from the curve fields, and the animators and state fields are shared
 * with the listeners created in initViews.
 */
package pl.welrira.roger.ui.views.floating;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.system.ApplicationState;
import pl.welrira.roger.system.ApplicationTrigger;
import pl.welrira.roger.system.StateAdministrator;
import pl.welrira.roger.system.StateAdministratorInstance;
import pl.welrira.rysiek.R;

import unnamed.AnimationStateListener;
import unnamed.IconPostRunnable;
import unnamed.ScaleUpdateListener;

public class LongDragLayerCompound extends RelativeLayout {
	public ImageView closeIcon, enlargeIcon;
	public View gradient;
	public float closeCurveScale, enlargeCurveScale;
	public int closeCurveLeft, closeCurveRight, closeCurveOffset;
	public int enlargeCurveLeft, enlargeCurveRight;
	public ValueAnimator closeAnimator, enlargeAnimator, fadeAnimator;
	/**
	 * Per-icon animation states, both starting at 4; actionMove tests them for 1 and 2 and sets
	 * them to 1.
	 */
	public int closeState = 4, enlargeState = 4;
	public LongDragLayerCompound.DropState dropState = LongDragLayerCompound.DropState.OUTSIDE;

	/**
	 * Stays 0 when the platform dimension cannot be found.
	 */
	public int statusBarHeight = 0;

	public LongDragLayerCompound(Context context) {
		super(context);

		initViews(context);
	}

	public LongDragLayerCompound(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	/**
	 * Tests the center of the item's on-screen rect against the parabola y =
	 * scale*(x-left)*(x-right)+offset, truncated to int. For the close icon the item is over it
	 * when its center lies below the curve; any other icon uses the enlarge curve, with the status
	 * bar height as offset, and counts when the center lies above it. Example: with close scale
	 * 0.001, left 100, right 500, offset 1600 and center x 300, the curve gives
	 * 0.001*200*(-200)+1600 = 1560, so a center y of 1580 is over the close target.
	 */
	public final boolean isOverIcon(ImageView icon, View item) {
		int[] coordinates = new int[2];
		item.getLocationOnScreen(coordinates);
		Rect itemRect = new Rect();
		item.getDrawingRect(itemRect);
		// getDrawingRect gives local coordinates, so offsetting by the screen location puts the
		// rect in the same space as the curve constants.
		itemRect.offset(coordinates[0], coordinates[1]);
		if(icon == closeIcon) {
			int  y = (int) (closeCurveScale * (itemRect.centerX() - closeCurveLeft) * (itemRect.centerX() - closeCurveRight) + closeCurveOffset);
			return itemRect.centerY() > y;
		} else {
			int  y = (int) (enlargeCurveScale * (itemRect.centerX() - enlargeCurveLeft) * (itemRect.centerX() - enlargeCurveRight) + statusBarHeight);
			return itemRect.centerY() < y;
		}
	}

	public void actionMove(boolean isLongPress, long downTime, View item) {
		int[] coordinates = new int[2];
		item.getLocationOnScreen(coordinates);

		// Reset on every move, so actionUp reports a drop target only when the release lands in a
		// region.
		dropState = LongDragLayerCompound.DropState.OUTSIDE;

		// The fade-in starts only for a non-long press while the overlay is hidden and downTime
		// exceeds 200.
		if(!isLongPress && (getVisibility() == View.INVISIBLE || getVisibility() == View.GONE) && downTime > 200) {
			fadeAnimator.start();
		}
		// The icon animators are driven only when both icons are visible.
		if(!isLongPress && enlargeIcon.getVisibility() == View.VISIBLE && closeIcon.getVisibility() == View.VISIBLE) {
			// Over a target while its state is 1, the animator runs in reverse, from 1 back toward
			// 1.2. Away from it while its state is 2, the animator runs forward from 1.2 to 1; in
			// any other state the state is set to 1.
			if(isOverIcon(closeIcon, item)) { 
				if(closeState == 1)
					closeAnimator.reverse();
			} else {
				if(closeState == 2) {
					closeAnimator.start();
				} else {
					closeState = 1;
				}
			}
			if(isOverIcon(enlargeIcon, item)) {
				if(enlargeState == 1)
					enlargeAnimator.reverse();
			} else {
				if(enlargeState == 2) {
					enlargeAnimator.start();
				} else {
					enlargeState = 1;
				}
			}
		}
	}

	/**
	 * The two region checks are independent, and both need the overlay to be visible. If the item
	 * lies in both regions, both actions run and dropState ends as ON_ICON_ENLARGE. If neither
	 * region matches, the value left by the last actionMove, OUTSIDE, is returned.
	 */
	public LongDragLayerCompound.DropState actionUp(boolean collapsedFloatingIcon, View item) {
		StateAdministrator stateAdministrator = StateAdministratorInstance.INSTANCE.getInstance();
		if(isOverIcon(closeIcon, item) && getVisibility() == View.VISIBLE) {
			dropState = LongDragLayerCompound.DropState.ON_ICON_CLOSE;

			AnalyticsTracking.getInstance().setPathAndSendEvent("user_interaction", "drop", "x", "floating_icon");
			L.writeToLog(getContext(), "DEBUG", LongDragLayerCompound.class.getName(), "Floating icon service designated to close from close floating icon");
			if(collapsedFloatingIcon) {
				// The extra stop event is sent only when the icon was collapsed at drop time.
				AnalyticsTracking.getInstance().setPathAndSendEvent("event", "auto", "stop", "floating_icon", "user_interaction", "drop", "x");
			}
			stateAdministrator.closeApplication(ApplicationTrigger.FLOATING_ICON_X);
		}

		if(isOverIcon(enlargeIcon, item) && getVisibility() == View.VISIBLE) {
			dropState = LongDragLayerCompound.DropState.ON_ICON_ENLARGE;

			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// The soft keyboard is hidden before the application is started in the foreground.
			imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
			stateAdministrator.startApplication(ApplicationTrigger.FLOATING_ICON_HEAD, ApplicationState.FOREGROUND);
		}
		if(getVisibility() == View.VISIBLE) {
			// Reverses the 0-to-1 fade, which takes the overlay back out.
			fadeAnimator.reverse();
		}
		return dropState;
	}

	public final void initViews(Context context) {
		// getIdentifier returns 0 when the platform has no such dimension, and this guard then
		// leaves statusBarHeight at 0.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0)
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);

		LayoutInflater.from(context).inflate(R.layout.floating_icon_trash, this, true);

		/* ikona X */
		closeIcon = (ImageView) findViewById(R.id.long_drag_layer_compound_close_icon);
		closeIcon.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.close3, context.getTheme()));

		/* ikona Powiększ */
		enlargeIcon = (ImageView) findViewById(R.id.long_drag_layer_compound_enlarge_icon);
		enlargeIcon.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.maximize3, context.getTheme()));

		/* gradient */
		gradient = findViewById(R.id.long_drag_layer_compound_gradient);

		/* animacje wielkości ikon */
		closeAnimator = ValueAnimator.ofFloat(1.2f, 1f);
		// Both icon animators run from 1.2 to 1 over 87 ms: start() moves toward 1 and reverse()
		// moves back toward 1.2. The integer given to each listener matches its animator: 0 for
		// close, 1 for enlarge and 2 for fade.
		enlargeAnimator = ValueAnimator.ofFloat(1.2f, 1f);
		closeAnimator.setDuration(87);
		closeAnimator.setDuration(87);
		closeAnimator.addUpdateListener(new ScaleUpdateListener(this, 0));
		closeAnimator.addListener(new AnimationStateListener(0, this));
		enlargeAnimator.setDuration(87);
		enlargeAnimator.addUpdateListener(new ScaleUpdateListener(this, 1));
		enlargeAnimator.addListener(new AnimationStateListener(1, this));

		/* animacja nakładki */
		fadeAnimator = ValueAnimator.ofFloat(0, 1);
		// The overlay fade runs from 0 to 1 over 125 ms.
		fadeAnimator.setDuration(125);
		fadeAnimator.addUpdateListener(new ScaleUpdateListener(this, 2));
		fadeAnimator.addListener(new AnimationStateListener(2, this));

		// Both runnables are deferred with post rather than run inline during construction.
		closeIcon.post(new IconPostRunnable(this, 0));
		enlargeIcon.post(new IconPostRunnable(this, 1));
	}

	/**
	 * The result of actionUp; OUTSIDE is also the value that actionMove resets to.
	 */
	public enum DropState {
	    ON_ICON_CLOSE,
	    ON_ICON_ENLARGE,
	    OUTSIDE
	}
}
