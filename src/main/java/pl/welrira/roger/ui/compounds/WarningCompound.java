/*
 * Shows a sliding panel with a road warning's details plus a second confirm/decline panel, and
 * sends the user's answer as a report request. setParent must run before any show or hide call,
 * because it supplies the views whose size updateLayoutGeometry uses to build all four
 * ObjectAnimators; until then those animators are null. setWarning fills the panel from the first
 * warning it receives. It then uses panelStatus, confirmPanelStatus and the distance to decide
 * whether to slide either panel in or out. A confirm or decline click hides the panels and
 * enqueues a report for currentWarning at currentLocalization.
 */
package pl.welrira.roger.ui.compounds;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welrira.datamodel.maps.compact.SpeedLimit;
import com.welrira.datamodel.maps.compact.SpeedLimitsCollection;
import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.objects.LocationHistory;
import com.welrira.net.protocol.objects.LocationInfo;
import com.welrira.net.protocol.objects.Warning;
import com.welrira.net.protocol.objects.WarningAttributes;
import com.welrira.net.protocol.objects.WarningType;

import java.util.ArrayList;

import org.apache.commons.math3.util.Precision;
import org.koin.java.KoinJavaComponent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.tellezo.android.utils.TypefaceFactory;
import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.RequestFactory;
import pl.welrira.roger.handlers.ReportResponseHandler;
import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.localization.Localization;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.views.animation.AnimationListener;
import pl.welrira.roger.ui.views.interfaces.AnimatableView;
import pl.welrira.roger.utils.DispatchAdapter;
import pl.welrira.roger.utils.SVGUtils;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.roger.utils.UnitsUtils;
import pl.welrira.roger.utils.formatters.DistanceFormatter;
import pl.welrira.rysiek.R;

import unnamed.ClickConsumer;
import unnamed.ConfirmPanelShowListener;
import unnamed.LayoutChangeDispatcher;
import unnamed.PanelAnimatorListener;

public class WarningCompound extends CoordinatorLayout implements View.OnClickListener {
    public static final Logger logger = LoggerFactory.getLogger(WarningCompound.class);
    public static final String TAG = WarningCompound.class.getName();

    /**
     * Durations in milliseconds. slideDuration times the main panel's slide and the animatable
     * views' shift. fadeDuration times the second panel's move along secondPanelAxis.
     */
    public final long slideDuration = 1000;
    public final long fadeDuration = 2000;

    public boolean shouldShowPanel = true;

    /**
     * States for panelStatus and confirmPanelStatus. The methods here only read them to choose
     * whether an animator is started, reversed or skipped.
     */
    private static final byte HIDDEN = 1;
    private static final byte SHOWING = 2;
    private static final byte VISIBLE = 3;
    private static final byte HIDING = 4;

    public byte panelStatus = HIDDEN;
    public byte confirmPanelStatus = HIDDEN;

    public boolean landscape = false;

    public RelativeLayout confirmButton;
    public RelativeLayout declineButton;
    public DrawedSpeedLimit speedLimitView;
    public TextView distanceView;
    public TextView confirmsView;
    public TextView timeView;
    public TextView reporterView;
    public TextView streetView;

    /**
     * Set by updateLayoutGeometry. parentLength and targetPosition are the main panel's hidden and
     * shown coordinates on animatedAxis. secondPanelExtent and secondPanelStartOffset are the
     * second panel's hidden and shown coordinates on secondPanelAxis.
     */
    public float parentLength;
    public float targetPosition;
    public float secondPanelExtent;
    public float secondPanelStartOffset;

    public LinearLayout secondPanel;
    public String animatedAxis;
    public String secondPanelAxis;

    public final GpsController gpsController;

    /**
     * Shift given to each animatable view when the panel slides in. setAnimatableViews sets it to
     * 20 dp upward.
     */
    public PointF animationOffset;
    public final LayoutChangeDispatcher layoutChangeListener = new LayoutChangeDispatcher(this, 1);

    public ObjectAnimator panelHideAnimator, panelShowAnimator;
    public ObjectAnimator confirmHideAnimator, confirmShowAnimator;

    /**
     * Views moved aside while the panel is in, in portrait only. Null entries are skipped.
     */
    public final ArrayList<AnimatableView> animatableViews = new ArrayList<>();

    public WarningCallback warningCallback;

    public ImageView warningImage;

    /**
     * currentWarning is the warning whose details are on screen. It stays set until
     * resetCurrentWarning, so later setWarning calls only replace pendingWarning.
     */
    public Warning currentWarning;
    public View animatedView;
    public View layoutView;
    public Localization currentLocalization;
    public Warning pendingWarning;

    /**
     * These are attached to the animators each time updateLayoutGeometry rebuilds them. Because
     * they are final, every rebuild reuses the same listener instances.
     */
    public final PanelAnimatorListener confirmHideListener = new PanelAnimatorListener(this, 0);
    public final ConfirmPanelShowListener confirmShowListener = new ConfirmPanelShowListener(this);
    public final PanelAnimatorListener panelHideListener = new PanelAnimatorListener(this, 1);
    public final PanelAnimatorListener panelShowListener = new PanelAnimatorListener(this, 2);

    public WarningCompound(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Resolved through Koin. reportWarning later asks it for the last reported localization.
        gpsController = KoinJavaComponent.get(GpsController.class);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.compound_warning, this, true);

        secondPanel = findViewById(R.id.warning_compound_second_panel);
        // layoutView is still null at this point, so this call returns at once. The real geometry
        // is built when setParent supplies the parent views.
        updateLayoutGeometry(context);

        speedLimitView = findViewById(R.id.warning_compound_warning_speed_limit);
        Typeface robotoRegular = TypefaceFactory.get(context, getResources().getString(R.string.font_roboto_medium));
        Typeface robotoMedium = TypefaceFactory.get(context, getResources().getString(R.string.font_roboto_black));

        distanceView = findViewById(R.id.warning_compound_distance);
        distanceView.setTypeface(robotoMedium);

        confirmsView = findViewById(R.id.warning_compound_confirms);
        confirmsView.setTypeface(robotoRegular);
        timeView = findViewById(R.id.warning_compound_time);
        timeView.setTypeface(robotoRegular);
        reporterView = findViewById(R.id.warning_compound_reporter);
        reporterView.setTypeface(robotoRegular);
        streetView = findViewById(R.id.warning_compound_street);
        streetView.setTypeface(robotoRegular);

        TextView confirmsText = findViewById(R.id.warning_compound_confirm_txt);
        confirmsText.setTypeface(robotoRegular);

        TextView declineText = findViewById(R.id.warning_compound_decline_txt);
        declineText.setTypeface(robotoRegular);

        confirmButton = findViewById(R.id.warning_compound_confirm);
        confirmButton.setOnClickListener(this);

        declineButton = findViewById(R.id.warning_compound_decline);
        declineButton.setOnClickListener(this);

        // Each icon is an SVG string read from a theme attribute. If any lookup or parse throws,
        // the icons after it are not set. The error is only logged, so construction still
        // completes.
        try {
            warningImage = (ImageView) findViewById(R.id.warning_compound_warning_image);

            ((ImageView) findViewById(R.id.warning_compound_confirms_img)).setImageDrawable(
                    SVGUtils.getDrawableFromSVG(getResources().getString(ThemeUtils.getThemeResource(
                            getContext().getTheme(), R.attr.panel_warning_users)
                    )));

            ((ImageView) findViewById(R.id.warning_compound_time_img)).setImageDrawable(
                    SVGUtils.getDrawableFromSVG(getResources().getString(ThemeUtils.getThemeResource(
                            getContext().getTheme(), R.attr.panel_warning_clock)
                    )));

            ((ImageView) findViewById(R.id.warning_compound_reporter_img)).setImageDrawable(
                    SVGUtils.getDrawableFromSVG(getResources().getString(ThemeUtils.getThemeResource(
                            getContext().getTheme(), R.attr.panel_warning_user)
                    )));

            ((ImageView) findViewById(R.id.warning_compound_street_img)).setImageDrawable(
                    SVGUtils.getDrawableFromSVG(getResources().getString(ThemeUtils.getThemeResource(
                            getContext().getTheme(), R.attr.panel_warning_pin)
                    )));

            ((ImageView) findViewById(R.id.warning_compound_decline_img)).setImageDrawable(
                    SVGUtils.getDrawableFromSVG(getResources().getString(ThemeUtils.getThemeResource(
                            getContext().getTheme(), R.attr.panel_warning_no)
                    )));

            ((ImageView) findViewById(R.id.warning_compound_confirm_img)).setImageDrawable(
                    SVGUtils.getDrawableFromSVG(getResources().getString(ThemeUtils.getThemeResource(
                            getContext().getTheme(), R.attr.panel_warning_yes)
                    )));
        } catch (Exception e) {
            e.printStackTrace();
            L.e(TAG, "SVG1 not found");
        }
        setOnClickListener(new ClickConsumer());
    }

    /**
     * Builds a one-shot float animator on the named view property with an accelerate-decelerate
     * curve. A null listener means no listener is attached.
     */
    public static ObjectAnimator createPanelAnimator(View view, String attribute, float fromValue, float toValue, long duration, AnimationListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, attribute, fromValue, toValue);
        animator.setRepeatCount(0);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        if (listener != null) {
            animator.addListener(listener);
        }
        return animator;
    }

    /**
     * Undoes the registration made in setParent. It needs layoutView to be set first.
     */
    public void disposeAnimationLayout() {
        layoutView.removeOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Acts only when the second panel is fully shown. While it is showing or hiding, nothing
     * happens.
     */
    public void hideWarningConfirmationPanel() {
        if (confirmPanelStatus == VISIBLE) {
            confirmHideAnimator.start();
        }
    }

    public boolean isOpen() {
        return panelStatus == VISIBLE;
    }

    public boolean isOpening() {
        return panelStatus == SHOWING;
    }

    /**
     * Animated hide that is not triggered by a report.
     */
    public void hideWarningPanel() {
        hideWarningPanel(true, false);
    }

    /**
     * With shouldAnimate, a fully shown panel slides out, and the second panel is hidden if shown
     * or reversed if still appearing. Without it, a shown second panel is hidden first and the
     * main panel is left in place. In both modes, a panel still sliding in is reversed only when
     * fromReport is true; otherwise it keeps opening.
     */
    public void hideWarningPanel(boolean shouldAnimate, boolean fromReport) {
        long delta = slideDuration;
        if (shouldAnimate) {
            if (panelStatus == VISIBLE) {
                panelHideAnimator.start();
                resetAnimatableViews(delta);
                if (confirmPanelStatus == VISIBLE) {
                    confirmHideAnimator.start();
                } else if (confirmPanelStatus == SHOWING) {
                    confirmShowAnimator.reverse();
                }
            } else if (panelStatus == SHOWING && fromReport) {
                // Reversing mid-slide takes as long as the slide has run so far. For example, 400
                // ms into the 1000 ms slide, both the panel and the animatable views return over
                // 400 ms.
                delta = panelShowAnimator.getCurrentPlayTime();
                panelShowAnimator.reverse();
                resetAnimatableViews(delta);
            }
        } else {
            if (confirmPanelStatus == VISIBLE) {
                confirmHideAnimator.start();
            } else if (panelStatus == VISIBLE) {
                panelHideAnimator.start();
                resetAnimatableViews(delta);
            } else if (panelStatus == SHOWING && fromReport) {
                delta = panelShowAnimator.getCurrentPlayTime();
                panelShowAnimator.reverse();
                resetAnimatableViews(delta);
            }
        }
    }

    /**
     * Moves each animatable view back over delta ms. This is skipped in landscape, matching
     * showWarningPanel, which never shifts them there.
     */
    public final void resetAnimatableViews(long delta) {
        for (AnimatableView view : animatableViews) {
            if (view != null && !landscape) {
                view.animateReset(delta, this);
            }
        }
    }

    /**
     * Returns an SVG string rather than display text. The theme attribute chosen by the type id
     * names a string resource, which setWarning parses with SVGUtils. Ids that share a case share
     * an icon, and any unlisted id falls back to the same attribute as the last group.
     */
    public final String getWarningLabel(int typeId) {
        switch (typeId) {
            case 20:
            case 65556:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_fotoradar));

            case 38:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_czerwone_swiatlo));

            case 34:
            case 65570:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_patrol));

            case 32:
            case 33:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_odcinkowy));

            case 26:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_remont));

            case 36:
            case 65572:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_road_closed));

            case 24:
            case 65560:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_mis));

            case 27:
            case 65563:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_wypadek));

            case 25:
            case 35:
            case 65561:
            case 65571:
            case 32805:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_uwaga));

            default:
                return getResources().getString(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_uwaga));
        }
    }

    /**
     * Both buttons are ignored unless the second panel is fully shown. The panels start hiding
     * before the report is built; hideWarningPanel does not clear currentWarning, so reportWarning
     * still sees it.
     */
    @Override
    public void onClick(View view) {
        if (view == confirmButton) {
            if (confirmPanelStatus == VISIBLE) {
                hideWarningPanel();
                reportWarning(true);
            }
        } else if (view == declineButton && confirmPanelStatus == VISIBLE) {
            hideWarningPanel();
            reportWarning(false);
        }
    }

    /**
     * Sends nothing if either the warning or the localization is missing. It also sends nothing if
     * the warning's type is unknown or has no reportAs value. Otherwise it enqueues one request
     * whose history holds only the current position.
     */
    public final void reportWarning(final boolean isConfirm) {
        final Warning warning = currentWarning;
        final Localization localization = currentLocalization;
        if (warning != null && localization != null) {
            final WarningType type = AppLocalStore.getInstance().getWarningTypes().getWarningTypeById(warning.getTypeId());
            if (type != null && type.getReportAs() != null) {
                final LocationHistory history = new LocationHistory(new LocationInfo[] {localization.toLocationInfo()});
                final int reportAs = type.getReportAs();
                final String reporter = warning.getAttributes().getLastNickname();
                final Localization lastReportedLocalization = gpsController.getLastReportedLocalization();
                // The mock flag is false when no localization has been reported yet.
                final boolean mockEnabled = lastReportedLocalization != null && lastReportedLocalization.isMockEnabled();
                CommunicationService.enqueue(new RequestContainer(
                        1,
                        RequestFactory.getReportRequest(history, reportAs, isConfirm, reporter, mockEnabled),
                        new DispatchAdapter(),
                        new ReportResponseHandler()));
            }
        }
    }

    /**
     * Rebuilds all four animators from layoutView's current size. It does nothing until setParent
     * has set layoutView. In portrait, with a height of 1920 px, a 400 px panel and a 20 px
     * shadow, the panel slides on y from 1920 to 1500. In landscape it slides on x from the right
     * edge instead. The second panel moves on the other axis.
     */
    public final void updateLayoutGeometry(Context context) {
        if (layoutView == null) return;
        landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Used only in landscape, as the second panel's shown offset along y.
        final int padding = (int) UnitsUtils.convertDpToPixel(94, getContext());
        final int shadowSize = getResources().getDimensionPixelSize(R.dimen.warning_report_panel_shadow_height);
        final int portraitPanelSize = getResources().getDimensionPixelSize(R.dimen.warning_info_panel_portrait_height);
        final int landscapePanelSize = getResources().getDimensionPixelSize(R.dimen.warning_info_panel_landscape_width);

        if (landscape) {
            animatedAxis = "x";
            parentLength = layoutView.getWidth();
            targetPosition = parentLength - landscapePanelSize - shadowSize;
            secondPanelAxis = "y";
            secondPanelExtent = layoutView.getHeight();
            secondPanelStartOffset = padding;
        } else {
            animatedAxis = "y";
            parentLength = layoutView.getHeight();
            targetPosition = parentLength - portraitPanelSize - shadowSize;
            secondPanelAxis = "x";
            secondPanelExtent = layoutView.getWidth();
            secondPanelStartOffset = 0;
            logger.debug("prepare warning to position: " + targetPosition);
        }
        confirmShowAnimator = createPanelAnimator(secondPanel, secondPanelAxis, secondPanelExtent, secondPanelStartOffset, fadeDuration, confirmShowListener);
        confirmHideAnimator = createPanelAnimator(secondPanel, secondPanelAxis, secondPanelStartOffset, secondPanelExtent, fadeDuration, confirmHideListener);

        // Parks both panels at their hidden positions, so a rebuild also moves them off-screen
        // whatever state they were in.
        if (landscape)
            animatedView.setX(parentLength);
        else
            animatedView.setY(parentLength);
        panelShowAnimator = createPanelAnimator(animatedView, animatedAxis, parentLength, targetPosition, slideDuration, panelShowListener);
        panelHideAnimator = createPanelAnimator(animatedView, animatedAxis, targetPosition, parentLength, slideDuration, panelHideListener);

        if (landscape)
            secondPanel.setY(secondPanelExtent);
        else
            secondPanel.setX(secondPanelExtent);
    }

    public void resetCurrentWarning() {
        currentWarning = null;
    }

    /**
     * Views are appended, so repeated calls add duplicates. The offset is only read in
     * showWarningPanel, for views already in the list.
     */
    public void setAnimatableViews(AnimatableView... views) {
        for (final AnimatableView view : views) {
            animatableViews.add(view);
        }
        animationOffset = new PointF(0, UnitsUtils.convertDpToPixel(-20));
    }

    public void setDistance(final double distance) {
        distanceView.setText(DistanceFormatter.format(distance));
    }

    public void setNewLocalization(final Localization localization) {
        currentLocalization = localization;
    }

    /**
     * Needs both views. The first geometry build happens here.
     */
    public void setParent(final View animatedView, final View layoutView) {
        this.animatedView = animatedView;
        this.layoutView = layoutView;
        updateLayoutGeometry(getContext());
        // Removing before adding keeps repeated setParent calls from registering the same listener
        // twice.
        this.layoutView.removeOnLayoutChangeListener(layoutChangeListener);
        this.layoutView.addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Only the first warning after a reset is shown in full; later calls just update
     * pendingWarning and the distance. The warning must not be null, because its id is logged
     * unconditionally.
     */
    public void setWarning(final Warning warning, boolean route, double distanceToTurn) {
        pendingWarning = warning;

        if (currentWarning == null) {
            currentWarning = warning;
            L.i("devuser", "fillInfo: %s", warning.getId());

            setDistance(distanceToTurn);

            WarningAttributes attributes = warning.getAttributes();
            try {
                warningImage.setImageDrawable(
                        SVGUtils.getDrawableFromSVG(getWarningLabel(warning.getTypeId())));
            } catch (Exception e) {
                e.printStackTrace();
                L.e(TAG, "SVG2 not found");
            }
            streetView.setText(attributes.getAddress());
            reporterView.setText(attributes.getLastNickname());
            timeView.setText(attributes.getLastConfirmedText());
            // Replaces every occurrence of "godz" in the confirmation text with "h" before
            // display.
            if (attributes.getLastConfirmedText().contains("godz")) {
                String time = attributes.getLastConfirmedText().replace("godz","h");
                timeView.setText(time);
            }
            confirmsView.setText(attributes.getNoOfConfirmed() == null ? "" : String.valueOf(attributes.getNoOfConfirmed()));

            // A speed limit id above 1 along the traffic wins, then one against the traffic. If
            // neither is above 1, route picks the along value and otherwise the against value.
            final byte finalLimit;

            if (attributes.getSpeedLimitAlongTrafficId() > 1) {
                finalLimit = attributes.getSpeedLimitAlongTrafficId();
            } else if (attributes.getSpeedLimitAgainstTrafficId() > 1) {
                finalLimit = attributes.getSpeedLimitAgainstTrafficId();
            } else if (route) {
                finalLimit = attributes.getSpeedLimitAlongTrafficId();
            } else {
                finalLimit = attributes.getSpeedLimitAgainstTrafficId();
            }

            final AppLocalStore local = AppLocalStore.getInstance();
            final SpeedLimitsCollection limits = local.getSpeedLimits();
            SpeedLimit limit = null;
            // Looks for the first collection entry within 0.1 of finalLimit. limit is nulled after
            // each miss, so it stays null when nothing matches, and the badge is then hidden.
            for (int i = 0, size = limits.getCount(); i < size; ++i) {
                limit = limits.getLimit(i);
                if (Precision.equals(finalLimit, limit.getLimit(), 0.1f)) {
                    break;
                } else {
                    limit = null;
                }
            }

            if (limit != null) {
                speedLimitView.setVisibility(View.VISIBLE);
                speedLimitView.setSpeedLimit(String.valueOf((int) limit.getLimit()));
            } else {
                speedLimitView.setVisibility(INVISIBLE);
            }
        }

        L.i("devuser", "pending: %s, Current: %s, panelStatus: %s, confirmPanelStatus: %s, distance: %s",
                pendingWarning.getId(), currentWarning.getId(), panelStatus, confirmPanelStatus, distanceToTurn);

        if (currentWarning != null) {
            // A different warning arriving while the panel is fully shown starts hiding it.
            // currentWarning is not replaced here.
            if (!currentWarning.equals(pendingWarning) && panelStatus == VISIBLE) {
                //schedule hide current warning
                shouldShowPanel = false;
                hideWarningPanel();
            }

            // Opens the panel only from the fully hidden state. If the hide above has just
            // started, the panel is presumably no longer HIDDEN, so it is not reopened in the same
            // call.
            if (panelStatus == HIDDEN) {
                showWarningPanel();
            }

            L.i("devuser", "mPanelStatus: %s, distance: %s", panelStatus, distanceToTurn);
            // The alert values are divided by 1000 to match the distance's scale. A negative
            // distance means the warning is behind. For example, an alertBefore of 500 gives 0.5,
            // so a distance of 0.3 shows the confirm panel. An alertAfter of 200 with a distance
            // of -0.1 shows it too.
            if ((distanceToTurn >= 0.0 && distanceToTurn < currentWarning.getAlertBefore() / 1000.0) || (distanceToTurn < 0.0 && -distanceToTurn < currentWarning.getAlertAfter() / 1000.0)) {
                showWarningConfirmationPanel();
            }
        }

        // The distance is left frozen while either panel is hiding.
        if (panelStatus != HIDING && confirmPanelStatus != HIDING) {
            setDistance(distanceToTurn);
        }
    }

    public void setWarningCallback(WarningCallback warningCallback) {
        this.warningCallback = warningCallback;
    }

    /**
     * Makes sure the main panel is opening or open, then starts the second panel only from its
     * fully hidden state.
     */
    public void showWarningConfirmationPanel() {
        showWarningPanel();
        if (confirmPanelStatus == HIDDEN) {
            logger.debug("showWarningConfirmationPanel: ");
            confirmShowAnimator.start();
        }
    }

    /**
     * Also marks the panel as wanted. The slide and the animatable views' upward shift start only
     * from the fully hidden state, and the shift happens in portrait only.
     */
    public void showWarningPanel() {
        shouldShowPanel = true;
        if (panelStatus == HIDDEN) {
            panelShowAnimator.start();
            for (AnimatableView view : animatableViews) {
                if (view != null && !landscape) {
                    view.animateDelta(animationOffset, slideDuration, this);
                }
            }
        }
    }

    public interface WarningCallback {

        void onWarningShowed();

        void onAcceptDeclineShowed();
    }

}
