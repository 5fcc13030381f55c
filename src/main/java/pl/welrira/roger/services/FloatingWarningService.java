/*
 * Shows an overlay window, above other apps and the lock screen, that lets the user accept,
 * decline or dismiss a road warning, and turns an accept or decline into a report request.
 * onCreate works out portrait or landscape from the display rotation, registers for location
 * events on the event bus and for warning-reached callbacks, and inflates the layout without
 * showing it. showView and hideView attach and detach that view, and a wake lock is held only
 * while it is attached. The latest location comes in through onEvent and, together with
 * currentWarning, feeds reportWarning, which queues the request on CommunicationService. A change
 * in orientation rebuilds the layout and re-attaches it if it was showing.
 */
package pl.welrira.roger.services;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.objects.LocationHistory;
import com.welrira.net.protocol.objects.LocationInfo;
import com.welrira.net.protocol.objects.Warning;
import com.welrira.net.protocol.objects.WarningType;

import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.RequestFactory;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.handlers.ReportResponseHandler;
import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.localization.Localization;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.compounds.DrawedSpeedLimit;
import pl.welrira.roger.ui.views.WarningIconImageView;
import pl.welrira.roger.ui.views.sonar.WarningNotificationController;
import pl.welrira.roger.utils.DispatchAdapter;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.SVGUtils;
import pl.welrira.roger.videorecorder.VRBaseService;
import pl.welrira.rysiek.R;

import unnamed.WarningReachedListener;

public class FloatingWarningService extends VRBaseService implements View.OnClickListener {


	public static final int initialValue = 0;

	/**
	 * These view references are reassigned on every inflateLayout call, so they always point into
	 * the current rootView.
	 */
	public TextView distanceText;
	public TextView speedText;
	public WarningIconImageView warningIcon;
	public DrawedSpeedLimit speedLimitIcon;

	/**
	 * onClick tells these apart by identity, so they must be the instances found in the current
	 * rootView.
	 */
	public View acceptButton, declineButton, cancelButton;

	public WindowManager windowManager;

	public View rootView;

	public WindowManager.LayoutParams parameters;

	/**
	 * Holds a Configuration.ORIENTATION_* value; onCreate sets it from the rotation and
	 * onConfigurationChanged updates it, and inflateLayout uses it to choose the layout.
	 */
	public int orientation;

	public AppLocalStore appStore;

	/**
	 * The same final instance is registered in onCreate and removed in onDestroy, so the removal
	 * matches the registration.
	 */
	public final WarningReachedListener warningListener = new WarningReachedListener(this);

	/**
	 * Tracks whether rootView is attached to the window manager, so the view is never added twice
	 * and never removed while it is detached.
	 */
	public boolean isViewAdded = false;

	/**
	 * reportWarning sends nothing unless both this and lastLocalization are non-null.
	 */
	public Warning currentWarning = null;
	public Localization lastLocalization = null;

	/**
	 * Non-null only between showView and the next hideView.
	 */
	private PowerManager.WakeLock wakeLock = null;

	public final GpsController gpsController;

	/**
	 * Uses the application context, so any caller can stop the service; if it is running, this
	 * leads to onDestroy.
	 */
	public static void stop() {
		Context context = RogerApplication.getInstance();
		context.stopService(new Intent(context, FloatingWarningService.class));
	}

	public FloatingWarningService() {
		super();
		// The Koin lookup runs when the service object is created, before onCreate.
		this.gpsController = KoinJavaComponent.get(GpsController.class);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		L.i("pl.welrira.roger.services.FloatingWarningService", "Service started");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service can only be started and cannot be bound.
		return null;
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		L.d("pl.welrira.roger.services.FloatingWarningService", "orientation: %s", newConfig.orientation);

		// Other configuration changes, such as night mode, leave the current layout alone.
		if (orientation != newConfig.orientation) {
			orientation = newConfig.orientation;

			parameters.screenOrientation = orientation;

			if (isViewAdded) {
				// hideView must run before inflateLayout, because hideView removes whatever
				// rootView points to, and after inflating that would be the new view, which is not
				// attached.
				hideView();
				inflateLayout();
				showView();
			} else {
				// Not showing, so the layout is only swapped and the next showView attaches the
				// one that fits the orientation.
				inflateLayout();
			}
		}
	}

	@Override
	public void onCreate() {

		// The theme is set before inflateLayout so the inflated views take the day or night
		// styling.
		setTheme(NightModeController.getInstance().isNightMode() ? R.style.NightTheme : R.style.DayTheme);

		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int rotation = display.getRotation();
		// Rotations of 90 and 270 are treated as landscape; 0 and 180 are treated as portrait.
		if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
			orientation = Configuration.ORIENTATION_LANDSCAPE;
		} else {
			orientation = Configuration.ORIENTATION_PORTRAIT;
		}

		appStore = AppLocalStore.getInstance();
		// Delivers NewLocalizationEvent to onEvent; onDestroy unregisters from the same bus.
		EventBusFactory.get(1).register(this);

		WarningNotificationController.getInstance().addOnWarningReachedListener(warningListener);

		// Only builds the view; nothing is visible until showView runs.
		inflateLayout();

		super.onCreate();
	}

	@Override
	public void onDestroy() {
		L.i("pl.welrira.roger.services.FloatingWarningService", "Service stoped");

		super.onDestroy();

		WarningNotificationController.getInstance().removeOnWarningReachedListener(warningListener);

		// Does nothing if the view was never shown; otherwise it releases the wake lock and
		// removes the overlay.
		hideView();
		EventBusFactory.get(1).unregister(this);
	}

	public final void hideView() {
		if (windowManager != null && rootView != null && isViewAdded) {
			// The flag is cleared before removeView, so even if removal throws, a later call will
			// not try to remove the view again.
			isViewAdded = false;
			if (wakeLock != null && wakeLock.isHeld()) {
				wakeLock.release();
			}
			wakeLock = null;
			L.i("pl.welrira.roger.services.FloatingWarningService", "view removed!");
			windowManager.removeView(rootView);
		}
	}

	public final void showView() {
		// Without this guard, a second call would acquire another wake lock and add the view
		// twice.
		if (!isViewAdded) {
			L.i("pl.welrira.roger.services.FloatingWarningService", "view added!");

			// A full wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on when the overlay
			// appears. It is held in wakeLock until hideView releases it.
			wakeLock = ((PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
			wakeLock.acquire();

			windowManager.addView(rootView, parameters);

			// Set only after addView returns, so a failed add leaves the flag false.
			isViewAdded = true;
		}
	}

	/**
	 * Replaces rootView, parameters and every view field without attaching anything, so a caller
	 * must detach an attached view first.
	 */
	public final void inflateLayout() {

		LayoutInflater inflater = LayoutInflater.from(this);

		L.i("pl.welrira.roger.services.FloatingWarningService", "setLayout orientation: %s", orientation);

		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			rootView = inflater.inflate(R.layout.floating_warning_portrait, null);
		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			rootView = inflater.inflate(R.layout.floating_warning_landscape, null);
		} else {
			// Undefined or any other orientation falls back to the portrait layout.
			rootView = inflater.inflate(R.layout.floating_warning_portrait, null);
		}

		parameters = new WindowManager.LayoutParams();
		// The window wraps its content and is centred on screen.
		parameters.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		parameters.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		// The overlay window type (the one apps may add from API 26) lets the overlay appear above
		// other apps and, with FLAG_SHOW_WHEN_LOCKED, over the lock screen.
		parameters.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		parameters.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

		// TRANSLUCENT lets transparent parts of the layout show what lies underneath.
		parameters.format = PixelFormat.TRANSLUCENT;
		parameters.gravity = Gravity.CENTER;
		parameters.setTitle("");

		distanceText = (TextView) rootView.findViewById(R.id.floating_warning_distance);
		speedText = (TextView) rootView.findViewById(R.id.floating_warning_speed);
		warningIcon = (WarningIconImageView) rootView.findViewById(R.id.floating_warning_warning_icon);
		speedLimitIcon = (DrawedSpeedLimit) rootView.findViewById(R.id.floating_warning_speed_limit_icon);

		acceptButton = rootView.findViewById(R.id.floating_warning_accept_button);
		declineButton = rootView.findViewById(R.id.floating_warning_decline_button);
		cancelButton = rootView.findViewById(R.id.floating_warning_cancel_button);

		// If loading either SVG icon throws, the error is only printed, and the click listeners
		// below are still set.
		try{
			((ImageView) rootView.findViewById(R.id.floating_warning_decline_button_image)).setImageDrawable(SVGUtils.getDrawableFromSVG(getResources().getString(R.string.panel_warning_no_day)));
			((ImageView) rootView.findViewById(R.id.floating_warning_accept_button_image)).setImageDrawable(SVGUtils.getDrawableFromSVG(getResources().getString(R.string.panel_warning_yes_day)));
		}catch (Exception e){
			e.printStackTrace();
		}

		acceptButton.setOnClickListener(this);
		declineButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Accept passes true and decline passes false as removeWarning; cancel only closes the
		// overlay without reporting.
		if (view == acceptButton) {
			reportWarning(true);
			hideView();
		} else if (view == declineButton) {
			reportWarning(false);
			hideView();
		} else if (view == cancelButton) {
			hideView();
		}
	}

	public final void reportWarning(boolean removeWarning) {
		// Copies the fields into locals so the checks and the request use the same values.
		Warning warument = currentWarning;
		Localization localization = lastLocalization;

		if(warument == null || localization == null){
			return;
		}

		// An unknown warning type, or one without a reportAs value, ends the method without
		// sending anything.
		WarningType warningType = appStore.getWarningTypes().getWarningTypeById(warument.getTypeId());

		if(warningType == null || warningType.getReportAs() == null){
			return;
		}

		// The history holds a single point, the most recent location.
		LocationHistory locationHistory = new LocationHistory(new LocationInfo[]{localization.toLocationInfo()});

		// Unboxing here follows the null check on getReportAs above.
		int reportAs = warningType.getReportAs();
		String originNickname = warument.getAttributes().getLastNickname();

		// False when the GPS controller has not reported a localization yet.
		boolean isMockLocalization = this.gpsController.getLastReportedLocalization() != null && this.gpsController.getLastReportedLocalization().isMockEnabled();

		CommunicationService.enqueue(new RequestContainer(1, RequestFactory.getReportRequest(locationHistory, reportAs, removeWarning, originNickname, isMockLocalization), new DispatchAdapter(), new ReportResponseHandler()));
	}


	@Subscribe
	public void onEvent(NewLocalizationEvent event) {
		// Only stores the location for the next report; the overlay is not updated.
		lastLocalization = event.getLocalization();
	}

}
