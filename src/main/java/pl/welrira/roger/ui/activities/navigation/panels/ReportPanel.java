/*
 * A CoordinatorLayout that inflates a report layout with a "more" button and six warning buttons,
 * slides a separate animation layout up and down with property animators, and passes chosen
 * warning ids to registered listeners. Calls must come in order: setAnimationLayout builds the
 * animators, and requestOpen and requestHide use them. requestOpen also moves the views given to
 * setAnimatableViews by a fixed delta. This class only reads state; the getters treat 1 as open, 2
 * as opening, and 2 or 4 as animating, and it starts at 3.
 */
package pl.welrira.roger.ui.activities.navigation.panels;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welrira.net.protocol.objects.WarningType;

import java.util.ArrayList;
import java.util.Arrays;

import pl.welrira.roger.ui.views.WarningReportButton;
import pl.welrira.roger.ui.views.interfaces.AnimatableView;
import pl.welrira.roger.utils.UnitsUtils;
import pl.welrira.roger.utils.WeakHashSet;
import pl.welrira.rysiek.R;

import unnamed.ReportActionNotifier;
import unnamed.ReportPanelAnimationListener;
import unnamed.ReportPanelClickListener;
import unnamed.ReportPanelLayoutChangeListener;
import unnamed.ReportPanelOutsideClickListener;
import unnamed.TouchListener;

public class ReportPanel extends CoordinatorLayout {
	/**
	 * Must not exceed the length of warningButtonIds, because initButtons indexes that array with
	 * every value below it.
	 */
	private static final int WARNING_BUTTONS_COUNT = 6;

	public static final int[] warningButtonIds = new int[] {
			R.id.panel_report_warning_btn_0,
			R.id.panel_report_warning_btn_1,
			R.id.panel_report_warning_btn_2,
			R.id.panel_report_warning_btn_3,
			R.id.panel_report_warning_btn_4,
			R.id.panel_report_warning_btn_5,
	};

	public final ReportPanelClickListener moreButtonListener;
	public final ReportPanelClickListener warningButtonListener;

	public final ReportPanelAnimationListener openAnimationListener = new ReportPanelAnimationListener(this, 0);
	public final ReportPanelAnimationListener closeAnimationListener = new ReportPanelAnimationListener(this, 1);
	public final ReportPanelLayoutChangeListener layoutChangeListener;

	/**
	 * handleWarningButtonClick skips requestHide while state is still 3, its starting value.
	 */
	public byte state = 3;
	/**
	 * Set by createAnimations as the y the animation layout returns to when closed.
	 */
	public float restingY = 0;
	public ObjectAnimator openAnimator;
	public ObjectAnimator closeAnimator;
	public PointF animationDelta;
	public AlphaAnimation buttonFadeInAnimation;
	public AlphaAnimation buttonFadeOutAnimation;
	public RelativeLayout animationLayout;
	public View animationLayoutView;
	public WarningReportButton moreButton;
	public final Handler handler = new Handler();

	public final ArrayList<AnimatableView> animatableViews = new ArrayList<>();
	public final WeakHashSet<ReportPanel.OnReportListener> reportListeners = new WeakHashSet<>();

	public final ReportPanelOutsideClickListener outsideClickListener;

	/**
	 * All three constructors build their listeners before calling initButtons, because initButtons
	 * attaches the click listeners to the inflated buttons.
	 */
	public ReportPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		outsideClickListener = new ReportPanelOutsideClickListener(this, 0);
		moreButtonListener = new ReportPanelClickListener(this, 0);
		warningButtonListener = new ReportPanelClickListener(this, 1);
		layoutChangeListener = new ReportPanelLayoutChangeListener(this, 0);
		initButtons();
	}

	public ReportPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		outsideClickListener = new ReportPanelOutsideClickListener(this, 1);
		moreButtonListener = new ReportPanelClickListener(this, 2);
		warningButtonListener = new ReportPanelClickListener(this, 3);
		layoutChangeListener = new ReportPanelLayoutChangeListener(this, 1);
		initButtons();
	}

	public ReportPanel(Context context) {
		super(context);
		outsideClickListener = new ReportPanelOutsideClickListener(this, 2);
		moreButtonListener = new ReportPanelClickListener(this, 4);
		warningButtonListener = new ReportPanelClickListener(this, 5);
		layoutChangeListener = new ReportPanelLayoutChangeListener(this, 2);
		initButtons();
	}

	public void setAnimatableViews(AnimatableView... views) {
		// Appends rather than replaces, so repeated calls accumulate views, including duplicates.
		this.animatableViews.addAll(Arrays.asList(views));
		// Moves animatable views up by 60 dp in pixels; this is only set here, so requestOpen
		// passes null if this method was never called.
		animationDelta = new PointF(0f, UnitsUtils.convertDpToPixel(-60f));
	}

	public final void initButtons() {
		// Inflating with this panel as root attaches the layout's children to it, which lets the
		// findViewById calls below find the buttons.
		View.inflate(getContext(), R.layout.panel_report_warning, this);

		moreButton = (WarningReportButton)findViewById(R.id.panel_report_warning_btn_more);
		moreButton.displayAsMoreBtn(true);
		moreButton.setOnClickListener(moreButtonListener);

		for (int i = 0; i < WARNING_BUTTONS_COUNT; i++) {
			WarningReportButton warningBtn = (WarningReportButton)findViewById(warningButtonIds[i]);
			warningBtn.setOnClickListener(warningButtonListener);
			// Gives each button its position 0 to 5, matching the order of warningButtonIds.
			warningBtn.setWarningIndex(i);
		}
	}

	public final void createAnimations() {
		// Without an animation layout, no animators are built and requestOpen and requestHide
		// would fail on null animators.
		if (animationLayout == null) return;
		int shadowHeight = getResources().getDimensionPixelSize(R.dimen.warning_report_panel_shadow_height);
		int warningButtonHeight = getResources().getDimensionPixelSize(R.dimen.warning_btn_portrait_height);
		// For example, a layout 800 px tall with 100 px buttons and a 20 px shadow gives restingY
		// 680 and openY 580, so opening raises the layout by one button height. Before layout the
		// height is 0 and both values come out negative.
		restingY = animationLayoutView.getHeight() - warningButtonHeight - shadowHeight;
		float openY = restingY - warningButtonHeight;

		openAnimator = ObjectAnimator.ofFloat(animationLayout, "y", openY);
		openAnimator.setRepeatCount(0);
		openAnimator.setDuration(250L);
		openAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

		closeAnimator = ObjectAnimator.ofFloat(animationLayout, "y", restingY);
		closeAnimator.setRepeatCount(0);
		// Closing takes 600 ms against 250 ms for opening, matching the durations requestHide and
		// requestOpen pass to the animatable views.
		closeAnimator.setDuration(600L);
		closeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

		buttonFadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		// fillAfter keeps the final alpha after the animation ends, so the more button stays
		// invisible after fading out until the fade-in runs.
		buttonFadeInAnimation.setFillAfter(true);
		buttonFadeInAnimation.setRepeatCount(0);
		buttonFadeInAnimation.setDuration(350L);
		buttonFadeInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

		buttonFadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		buttonFadeOutAnimation.setFillAfter(true);
		buttonFadeOutAnimation.setRepeatCount(0);
		buttonFadeOutAnimation.setDuration(350L);
		buttonFadeOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

		// Each call builds new animators, so the listeners are attached again to each new pair.
		openAnimator.addListener(openAnimationListener);
		closeAnimator.addListener(closeAnimationListener);
	}

	public void addOnReportListener(ReportPanel.OnReportListener listener) {
		reportListeners.add(listener);
	}

	public void removeOnReportListener(ReportPanel.OnReportListener listener) {
		reportListeners.remove(listener);
	}

	public void setAnimationLayout(RelativeLayout animationLayout, View animationLayoutView) {
		this.animationLayout = animationLayout;
		this.animationLayoutView = animationLayoutView;
		createAnimations();

		// Removing before adding keeps repeated calls from registering the same listener twice.
		animationLayoutView.removeOnLayoutChangeListener(layoutChangeListener);
		animationLayoutView.addOnLayoutChangeListener(layoutChangeListener);
	}

	public static void handleWarningButtonClick(ReportPanel panel, View view) {
		final WarningReportButton warningReportButton = (WarningReportButton)view;
		WarningType warningType = warningReportButton.getCurrentWarningType();
		if (warningType != null) {
			// A warning type with no report-as value is reported as -1.
			panel.reportWarning(warningType.getReportAs() == null ? -1 : warningType.getReportAs());
		}
		// Any state other than 3 triggers the close, including while an animation is running.
		if (panel.state != 3) {
			panel.requestHide();
		}
	}

	public void setOutsidePanel(View outsidePanel) {
		// A null view is ignored and gets no touch listener.
		if (outsidePanel != null)
			outsidePanel.setOnTouchListener(new TouchListener(this, 1));
	}

	public void reportWarning(int warningId) {
		// The same warning id is passed, through one notifier, to every listener currently in the
		// set.
		reportListeners.forEach(new ReportActionNotifier(warningId));
	}

	/**
	 * Does not check state, so calling it while open restarts the animator from the layout's
	 * current y.
	 */
	public void requestOpen() {  openAnimator.start();
		moreButton.startAnimation(buttonFadeOutAnimation);

		for (AnimatableView animatableView : animatableViews) {
			// Null entries passed to setAnimatableViews are skipped here and in requestHide.
			if (animatableView != null)
				animatableView.animateDelta(animationDelta, 250L, this);
		}
	}

	public void requestHide() {
		closeAnimator.start();
		moreButton.startAnimation(buttonFadeInAnimation);

		for (AnimatableView animatableView : animatableViews) {
			if (animatableView != null)
				animatableView.animateReset(600L, this);
		}
	}

	public boolean isOpening() {
        return state == 2;
    }

    public boolean isAnimating() {
        return (state == 2 || state == 4);
    }

	public void disposeAnimationLayout() {
		// Counterpart to setAnimationLayout, which must have run first or animationLayoutView is
		// null.
		animationLayoutView.removeOnLayoutChangeListener(layoutChangeListener);
	}

	public boolean isOpen() {
		return state == 1;
	}

	public interface OnReportListener {
	        void onReportAction(int warningId);
	    }
}
