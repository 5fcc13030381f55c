/*
 * Drives two floating warning panels, an info panel with the warning icon, distance, current speed
 * and speed limit, and an accept/decline panel for reporting the warning. init must run first: it
 * binds the views and builds one ValueAnimator per panel, running from the hidden offset to 0.
 * setWarning is then called on each update; it tracks the current warning in warningWrapper and
 * opens or closes the panels through the two toggle methods. The accept and decline clicks lead to
 * reportWarning, which sends one report per warning and marks both panels as canceled until a
 * different warning arrives.
 */
package pl.welrira.roger.ui.views.floating;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.datamodel.maps.compact.SpeedLimit;
import com.welrira.datamodel.maps.compact.SpeedLimitsCollection;
import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.objects.LocationHistory;
import com.welrira.net.protocol.objects.LocationInfo;
import com.welrira.net.protocol.objects.Warning;
import com.welrira.net.protocol.objects.WarningAttributes;
import com.welrira.net.protocol.objects.WarningType;

import org.apache.commons.math3.util.Precision;
import org.koin.java.KoinJavaComponent;

import pl.tellezo.android.utils.TypefaceFactory;
import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.RequestFactory;
import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.localization.Localization;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.SpeedLimitView;
import pl.welrira.roger.ui.views.sonar.WarningNotificationController;
import pl.welrira.roger.utils.DispatchAdapter;
import pl.welrira.roger.utils.SVGUtils;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.roger.utils.formatters.DistanceFormatter;
import pl.welrira.rysiek.R;

import unnamed.AcceptClickListener;
import unnamed.DeclineClickListener;
import unnamed.InfoClickListener;
import unnamed.PanelAnimatorListener;
import unnamed.PanelUpdateListener;
import unnamed.ReportRequestCallback;

public class WarningLayerCompound {
	public static final String TAG = "pl.welrira.roger.ui.views.floating.WarningLayerCompound";
	/**
	 * Length of each panel slide in milliseconds, used by both animators.
	 */
	public static final int DURATION = 450;
	/**
	 * Offset magnitude for a fully hidden panel; the animators run from -HIDDEN_VIEW to 0, and
	 * setupPositions pushes -HIDDEN_VIEW to both callbacks.
	 */
	public static final int HIDDEN_VIEW = 1024;
	public final WarningWrapper warningWrapper = new WarningWrapper();

	public Context context;
	public boolean landscape = false;
	public boolean infoOpen = false;
	public boolean acceptDeclineOpen = false;

	public WarningCompoundCallback infoCallback;
	public WarningCompoundCallback acceptDeclineCallback;
	public ImageView warningImage;
	public TextView distanceView;
	public TextView currentSpeedView;
	public SpeedLimitView speedLimitView;

	/**
	 * Resolved through Koin when the object is constructed; reportWarning reads the last reported
	 * localization from it to set the mock-location flag.
	 */
	public final GpsController gpsController = KoinJavaComponent.get(GpsController.class);

	public SnappedLocalization localization;
	/**
	 * Guards reportWarning against sending twice for one warning; setWarning clears it when the
	 * warning changes.
	 */
	public boolean reportRequested = false;

	public ValueAnimator infoAnimator;
	public ValueAnimator acceptDeclineAnimator;
	/**
	 * Set true only in setWarning, immediately before the accept/decline panel is reversed because
	 * the warning changed.
	 */
	public boolean acceptDeclineReversePending = false;

	/**
	 * Index 0 listeners belong to the info animator and index 1 listeners to the accept/decline
	 * animator.
	 */
	public final PanelUpdateListener infoUpdateListener = new PanelUpdateListener(this, 0);
	public final PanelAnimatorListener infoAnimatorListener = new PanelAnimatorListener(this, 0);
	public final PanelUpdateListener acceptDeclineUpdateListener = new PanelUpdateListener(this, 1);
	public final PanelAnimatorListener acceptDeclineAnimatorListener = new PanelAnimatorListener(this, 1);

	/**
	 * Stores both position callbacks and wires click listeners on the accept, decline and info
	 * views. Every other method except the two getters and setNewLocalization needs the animators
	 * and views set here; before init they are null.
	 */
	public void init(Context context, final ViewGroup acceptDeclineView, ViewGroup infoView,
					 WarningCompoundCallback infoPosition, WarningCompoundCallback acceptDeclinePosition, int orientation) {
		this.context = context;
		acceptDeclineCallback = acceptDeclinePosition;
		infoCallback = infoPosition;

		ImageView acceptImage = acceptDeclineView.findViewById(R.id.floating_warning_accept);
		acceptImage.setOnClickListener(new AcceptClickListener(this));

		ImageView declineImage = acceptDeclineView.findViewById(R.id.floating_warning_decline);
		declineImage.setOnClickListener(new DeclineClickListener(this));

		infoView.setOnClickListener(new InfoClickListener(this));
		warningImage = infoView.findViewById(R.id.floating_warning_info_warning_image);
		currentSpeedView = infoView.findViewById(R.id.floating_warning_info_current_speed);
		distanceView = infoView.findViewById(R.id.floating_warning_info_distance);
		speedLimitView = infoView.findViewById(R.id.floating_warning_info_warning_limit);
		Typeface typeface = TypefaceFactory.get(context, context.getResources().getString(R.string.font_roboto_black));
		distanceView.setTypeface(typeface);
		currentSpeedView.setTypeface(typeface);

		// If an SVG cannot be loaded, the stack trace is printed and init goes on, so both
		// animators are still built and the buttons keep their click listeners without the themed
		// image.
		try {
			declineImage.setImageDrawable(SVGUtils.getDrawableFromSVG(context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(),R.attr.panel_warning_no))));
			acceptImage.setImageDrawable(SVGUtils.getDrawableFromSVG(context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(),R.attr.panel_warning_yes))));
		} catch (Exception e) {
			e.printStackTrace();
		}

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point screenSize = new Point();
		display.getSize(screenSize);
		// Layout mode comes from the orientation argument, not from the display size read above;
		// setWarning and setupPositions use this flag to choose the text format and pass it to the
		// callbacks.
		landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

		// start() animates from -1024 to 0 over 450 ms and reverse() animates back, so one
		// animator serves for both showing and hiding its panel.
		infoAnimator = ValueAnimator.ofFloat(-HIDDEN_VIEW, 0.0f);
		infoAnimator.setDuration(DURATION);
		infoAnimator.addUpdateListener(infoUpdateListener);
		infoAnimator.addListener(infoAnimatorListener);


		acceptDeclineAnimator = ValueAnimator.ofFloat(-HIDDEN_VIEW, 0.0f);
		acceptDeclineAnimator.setDuration(DURATION);
		acceptDeclineAnimator.addUpdateListener(acceptDeclineUpdateListener);
		acceptDeclineAnimator.addListener(acceptDeclineAnimatorListener);
	}

	public boolean isWarningAcceptDeclineOpen() {
		return acceptDeclineOpen;
	}

	public boolean isWarningInfoOpen() {
		return infoOpen;
	}

	/**
	 * Stops both animations where they are and marks both panels closed. It does not touch
	 * warningWrapper or reportRequested, so the current warning and its canceled flags remain.
	 */
	public void reset() {
		acceptDeclineAnimator.cancel();
		infoAnimator.cancel();
		infoOpen = false;
		acceptDeclineOpen = false;
	}

	public void setNewLocalization(SnappedLocalization localization) {
		this.localization = localization;
	}

	/**
	 * Updates the labels and panels for the current warning. A warning that differs from the
	 * stored one clears both cancel flags and the report flag, so a warning the user dismissed or
	 * reported does not keep later warnings hidden or unreported.
	 */
	public void setWarning(Warning warning, boolean dir, double distance, float speed) {
		if (warningWrapper.warning == null || !warningWrapper.warning.equals(warning)) {
			// For a changed warning, an accept/decline panel that is open and idle slides back; if
			// it is still animating, no reverse is started.
			if (acceptDeclineAnimator != null && !acceptDeclineAnimator.isRunning() && acceptDeclineOpen) {
				acceptDeclineReversePending = true;
				acceptDeclineAnimator.reverse();
			}
			warningWrapper.acceptDeclinePanelCanceled = false;
			warningWrapper.infoPanelCanceled = false;
			reportRequested = false;
			warningWrapper.warning = warning;
		}

		if (warningWrapper.warning != null) {
			if (!warningWrapper.warning.equals(warning) && isWarningInfoOpen()) {
				toggleWarningInfoPanel(false);
			}

			// infoPanelCanceled stops the info panel from reopening on every update after the user
			// dismissed this warning.
			if (!isWarningInfoOpen() && !warningWrapper.infoPanelCanceled) {
				toggleWarningInfoPanel(true);
			}

			// When the incoming warning is equal but a different object, the instance stored first
			// is used for the rest of the update.
			warning = warningWrapper.warning;

			if (!warningWrapper.infoPanelCanceled) {
				toggleWarningInfoPanel(true);
			}

			if(!landscape) {
				distanceView.setText(DistanceFormatter.format(distance));
				// Speed is truncated, not rounded: 59.9 shows as "59 km/h". Landscape puts the
				// unit on a second line.
				this.currentSpeedView.setText((int) speed + " km/h");
			} else {
				distanceView.setText(DistanceFormatter.formatLandscape(distance));
				this.currentSpeedView.setText((int) speed + "\nkm/h");
			}

			WarningAttributes attributes = warning.getAttributes();

			try {
				// The icon is drawn at 100 dp. On failure the error is logged and the previous
				// image stays.
				warningImage.setImageBitmap(SVGUtils.getBitmap(getWarningText(warning.getTypeId()), SVGUtils.convertDpToPixel(100, context)));
			} catch (Exception e) {
				e.printStackTrace();
				L.e(TAG, "SVG2 not found");
			}

			// With no attributes, the speed limit view keeps whatever visibility and value it had
			// from the last update.
			if (attributes != null) {
				float speedLimit;
				// A value above 1 in either direction wins, with along-traffic checked first.
				// Example: along 0 and against 50 gives 50. Only when both are at most 1 does dir
				// choose between them.
				if (attributes.getSpeedLimitAlongTrafficId() > 1) {
					speedLimit = attributes.getSpeedLimitAlongTrafficId();
				}
				else if (attributes.getSpeedLimitAgainstTrafficId() > 1) {
					speedLimit = attributes.getSpeedLimitAgainstTrafficId();
				}
				else {
					speedLimit = dir ? attributes.getSpeedLimitAlongTrafficId() : attributes.getSpeedLimitAgainstTrafficId();
				}

				SpeedLimitsCollection speedLimitsCollection = AppLocalStore.getInstance().getSpeedLimits();

				SpeedLimit p = null;
				// Linear search for a stored limit within 0.1 of the chosen value. p is reset to
				// null after each miss, so it is non-null only on a match; an empty collection
				// also leaves the view invisible.
				for (int i = 0, l = speedLimitsCollection.getCount(); i < l; ++i) {
					p = speedLimitsCollection.getLimit(i);
					if (Precision.equals(speedLimit, p.getLimit(), 0.1f))
						break;
					p = null;
				}

				if (p != null) {
					speedLimitView.setVisibility(View.VISIBLE);
					speedLimitView.setSpeedLimit(String.valueOf((int) p.getLimit()));
				}
				else
					speedLimitView.setVisibility(View.INVISIBLE);
			}

			// Alert windows are divided by 1000 before comparing with distance. Example:
			// alertBefore 500 gives 0.5, so distance 0.3 opens the panel and 0.7 does not. A
			// negative distance of -0.2 with alertAfter 300 gives 0.2 < 0.3, which also opens it.
			boolean openAcceptPanel = (distance >= 0.0 && distance < (warning.getAlertBefore() / 1000.0))
					|| (distance < 0.0 && -distance < (warning.getAlertAfter() / 1000.0));

			// acceptDeclinePanelCanceled keeps the panel shut for this warning once the user has reported it.
			if (openAcceptPanel && !warningWrapper.acceptDeclinePanelCanceled) {
				toggleAcceptDeclinePanel(true);
			}
		}
	}

	/**
	 * Resolves a theme attribute to the string that setWarning passes to SVGUtils.getBitmap. Case
	 * labels that share a branch use the same attribute, and any id not listed falls to the
	 * default attribute.
	 */
	public final String getWarningText(int type) {
		String text;
		switch (type) {
			case 20:
				text = context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(),R.attr.panel_warning_fotoradar));
				break;
			case 27:
			case 65563:
				text = context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(),R.attr.panel_warning_wypadek));
				break;
			case 35:
			case 65571:
				text = context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(),R.attr.panel_warning_uwaga));
				break;
			case 25:
			case 65561:
				text = context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(),R.attr.panel_warning_uwaga));
				break;
			case 24:
			case 65560:
				text = context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(),R.attr.panel_warning_mis));
				break;
			case 34:
			case 65570:
				text = context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(),R.attr.panel_warning_patrol));
				break;
			case 65556:
				text = context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(),R.attr.panel_warning_fotoradar));
				break;
			case 33:
				text = context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(),R.attr.panel_warning_odcinkowy));
				break;
			case 38:
				text = context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(),R.attr.panel_warning_czerwone_swiatlo));
				break;
		    case 32805:
				text = context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(),R.attr.panel_warning_uwaga));
				break;
			case 32:
				text = context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(),R.attr.panel_warning_odcinkowy));
				break;
			case 26:
				text = context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(),R.attr.panel_warning_remont));
				break;
			case 36:
			case 65572:
				text = context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(),R.attr.panel_warning_road_closed));
				break;
			default:
				text = context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(),R.attr.panel_warning_uwaga));
		}
		return text;
	}

	/**
	 * Pushes both panels to the hidden offset through their callbacks with the current landscape
	 * flag; init must have set the callbacks.
	 */
	public void setupPositions() {
		int off = -HIDDEN_VIEW;
		infoCallback.onUpdate(landscape, off);
		acceptDeclineCallback.onUpdate(landscape, off);
	}

	/**
	 * When the info panel is not marked open, its animator is started first, whether the
	 * accept/decline panel is being shown or hidden. The accept/decline animator moves only when
	 * idle, so calls made during a slide are ignored.
	 */
	public void toggleAcceptDeclinePanel(boolean show) {
		if (!isWarningInfoOpen()) {
			infoAnimator.start();
		}

		if (show) {
			if (acceptDeclineAnimator != null && !acceptDeclineAnimator.isRunning() && !acceptDeclineOpen) {
				acceptDeclineAnimator.start();
			}
		}
		else {
			if (acceptDeclineAnimator != null && !acceptDeclineAnimator.isRunning() && acceptDeclineOpen) {
				acceptDeclineAnimator.reverse();
			}
		}
	}

	public void toggleWarningInfoPanel(boolean show) {
		if (show) {
			if (infoAnimator != null && !infoAnimator.isRunning() && !isWarningInfoOpen()) {
				infoAnimator.start();
			}
		}
		else {
			// Closing happens in two steps: an open, idle accept/decline panel is reversed first,
			// and in that call the info panel is left alone; a later call reverses the info panel.
			if (acceptDeclineAnimator != null && !acceptDeclineAnimator.isRunning() && acceptDeclineOpen) {
				acceptDeclineAnimator.reverse();
			}
			else {
				if (infoAnimator != null && !infoAnimator.isRunning() && isWarningInfoOpen()) {
					infoAnimator.reverse();
				}
			}
		}
	}

	/**
	 * Sends a report for the current warning at most once: reportRequested stays true until the
	 * warning changes. The flag is set before the warning type is looked up, so it stays true even
	 * when no request is enqueued.
	 */
	public static void reportWarning(WarningLayerCompound warningLayerCompound, boolean alongTraffic) {
		WarningWrapper wrapper = warningLayerCompound.warningWrapper;
		final Warning warning = wrapper.warning;
		final Localization localization = warningLayerCompound.localization;

		// Nothing is sent without both a current warning and a localization from
		// setNewLocalization.
		if (warning != null && localization != null && !warningLayerCompound.reportRequested) {
			warningLayerCompound.reportRequested = true;

			final WarningType warningType = AppLocalStore.getInstance().getWarningTypes().getWarningTypeById(warning.getTypeId());
			// The report type comes from the locally stored warning type; types without a reportAs
			// value are not reported.
			if (warningType != null && warningType.getReportAs() != null) {
				final LocationHistory lh = new LocationHistory(new LocationInfo[] {localization.toLocationInfo()});
				final int reportType = warningType.getReportAs();
				String name = null;

				if (warning.getAttributes() != null)
					name = warning.getAttributes().getLastNickname();

				Localization last = warningLayerCompound.gpsController.getLastReportedLocalization();
				// A missing last localization counts as not mocked.
				boolean isMockLocalization = last != null && last.isMockEnabled();
				final RequestContainer rc = new RequestContainer(1,
						RequestFactory.getReportRequest(lh, reportType, alongTraffic, name, isMockLocalization),
						new DispatchAdapter(), new ReportRequestCallback(warningLayerCompound, 0));

				CommunicationService.enqueue(rc);

				// After enqueueing, the accept/decline panel is closed and both canceled flags are
				// set, so setWarning does not reopen either panel for this warning, and its
				// notification is cancelled.
				warningLayerCompound.toggleAcceptDeclinePanel(false);
				wrapper.acceptDeclinePanelCanceled = true;
				wrapper.infoPanelCanceled = true;
				WarningNotificationController.getInstance().cancelWarning(wrapper.warning.getId());
			}
		}
	}

	/**
	 * Position callbacks for one panel; onUpdate receives the layout mode and the panel offset,
	 * with -HIDDEN_VIEW meaning hidden and 0 meaning shown.
	 */
	public interface WarningCompoundCallback {
		void onOpen();
		void onClose();
		void onUpdate(boolean landscape, float value);
	}

	/**
	 * Empty implementations so a caller overrides only the callbacks it needs.
	 */
	public static abstract class WarningCompoundCallbackAdapter implements WarningCompoundCallback {
		@Override
		public void onOpen() {
		}

		@Override
		public void onClose() {
		}

		@Override
		public void onUpdate(boolean landscape, float value) {
		}
	}

	/**
	 * Holds the warning currently shown. infoPanelCanceled suppresses reopening the info panel and
	 * acceptDeclinePanelCanceled suppresses reopening the accept/decline panel; both are cleared
	 * when a different warning arrives.
	 */
	public class WarningWrapper {
		public Warning warning;
		public boolean infoPanelCanceled = false;
		public boolean acceptDeclinePanelCanceled = false;
	}
}
