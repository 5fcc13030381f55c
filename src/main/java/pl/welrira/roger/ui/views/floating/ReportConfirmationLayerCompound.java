/*
 * Shows a confirmation layer for a pending report, with either a speed-limit image or a warning
 * icon next to a countdown button, an opposite-line button and a banner. A caller picks the
 * content with setLimit or setWarning, shows the layer and calls startCountdown with the location
 * to report. cancelCountdown, hide and detaching from the window all clear that location. The
 * static sendReport turns a warning event code into a report request built from the stored
 * location, queues it with CommunicationService and routes the reply to requestCallback. Night
 * mode sets the colors at inflation and picks the icon variant when an icon is loaded.
 */
package pl.welrira.roger.ui.views.floating;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.objects.LocationHistory;
import com.welrira.net.protocol.objects.LocationInfo;
import com.welrira.net.protocol.objects.WarningType;

import org.koin.java.KoinJavaComponent;

import pl.welrira.roger.RequestFactory;
import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.localization.Localization;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitFabItem;
import pl.welrira.roger.ui.views.BannerView;
import pl.welrira.roger.ui.views.CountdownButton;
import pl.welrira.roger.ui.views.CustomizableTextView;
import pl.welrira.roger.ui.views.PressableButton;
import pl.welrira.roger.ui.views.SpeedLimitView;
import pl.welrira.roger.ui.views.sonar.AdNotificationController;
import pl.welrira.roger.utils.DispatchAdapter;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.SVGUtils;
import pl.welrira.rysiek.R;

import unnamed.AdSetChangedListener;
import unnamed.CountdownFinishListener;
import unnamed.ImageWrapperClickListener;
import unnamed.OppositeLineClickListener;
import unnamed.ReportRequestCallback;

public class ReportConfirmationLayerCompound extends RelativeLayout {
	public CountdownButton countdownButton;
    public PressableButton oppositeLineButton;
	public CustomizableTextView countdownLabel;
	public View placeholder1;
	public View placeholder2;
	public SpeedLimitView speedLimitImage;
	public ImageView warningImage;
    public BannerView banner;
	public boolean nightMode;
	/**
	 * Created during construction, so it is bound to the looper of the thread that builds the
	 * view.
	 */
	public final Handler handler = new Handler();
	public FloatingLayerCompoundCallback callback;
	/**
	 * Non-null only after setLimit, because setWarning resets it to null; it shows which kind of
	 * content is active.
	 */
	public SpeedLimitFabItem speedLimitItem = null;
	public ReportRequestCallback requestCallback;
	public final GpsController gpsController = KoinJavaComponent.get(GpsController.class);
	/**
	 * Event code from the last setWarning call, not an index into warningIconPaths.
	 */
	public int warningType = 0;
	public boolean reportPending = false;
	public boolean warningCleared = false;
    public boolean countdownStopped = false;
    /**
     * Location stored by startCountdown and read by sendReport; cancelCountdown sets it back to
     * null.
     */
    public Localization reportLocalization;
    public View oppositeLineWrapper;
    public AdSetChangedListener adSetChangedListener;
    /**
     * Indexed by loadWarningIcon. The switch in setWarning maps event codes to these positions, so
     * the order of this array must match that switch.
     */
    public final static String[] warningIconPaths = {
            "warnings/fotoradar.svg",
            "warnings/mis.svg",
            "warnings/wypadek.svg",
            "warnings/patrol.svg",
            "warnings/remont.svg",
            "warnings/uwaga.svg"
    };
	public final CountdownFinishListener countdownListener = new CountdownFinishListener(this, 29);

	public ReportConfirmationLayerCompound(Context context) {
		super(context);

		initViews(context);
	}

	public ReportConfirmationLayerCompound(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	public final void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.floating_icon_report_confirmation, this, true);

        requestCallback = new ReportRequestCallback(this, 0);
		nightMode = NightModeController.getInstance().isNightMode();
		countdownButton = (CountdownButton) findViewById(R.id.floating_icon_report_confirmation_countdown_btn);
        oppositeLineButton = (PressableButton) findViewById(R.id.floating_icon_report_confirmation_opposite_line_btn);
        oppositeLineWrapper = findViewById(R.id.floating_icon_report_confirmation_opposite_line_wrapper);
        countdownLabel = (CustomizableTextView) findViewById(R.id.floating_icon_report_confirmation_countdown_label);
		countdownLabel.setText(getResources().getString(R.string.floating_report_cancel));
		placeholder2 = findViewById(R.id.floating_icon_report_confirmation_placeholder2);
		placeholder1 = findViewById(R.id.floating_icon_report_confirmation_placeholder1);
		speedLimitImage = findViewById(R.id.floating_icon_report_confirmation_speed_limit_image);
		warningImage = findViewById(R.id.floating_icon_report_confirmation_warning_image);

		//wrapper dla obrazka 
		final View imageWrapper =  findViewById(R.id.floating_icon_report_confirmation_image_wrapper);
		imageWrapper.setOnClickListener(new ImageWrapperClickListener(this));

		// Night mode is read only once here, at inflation, so later mode changes do not recolor
		// these buttons.
		int color = nightMode ? getResources().getColor(R.color.c7night) : Color.WHITE;
		countdownButton.setProgressBgColor(color, 50);
		countdownButton.setProgressColor(color);
		countdownButton.setButtonColors(getResources().getColor(nightMode ? R.color.c15night : R.color.c12day), 7718287, 16735829);
        countdownButton.setCountdownButtonListener(countdownListener);

        oppositeLineButton.setButtonColors(getResources().getColor(nightMode ? R.color.c15night : R.color.c12day));
        oppositeLineButton.setOnClickListener(new OppositeLineClickListener(this));

        banner = findViewById(R.id.floating_icon_report_confirmation_banner);
        banner.setTransparent();
        banner.setRunAdAsNewTask(true);

        adSetChangedListener = new AdSetChangedListener(this);
        // The shared controller receives a listener tied to this instance.
        AdNotificationController.getInstance().setOnAdSetChangedListener(adSetChangedListener);
	}
	
	/**
	 * Builds the asset path from the current night-mode flag; for example, index 0 at night gives
	 * svg/night/warnings/fotoradar.svg. The flag is read again here instead of taken from the
	 * field. A failed load only prints the stack trace and leaves the previous drawable in place.
	 * The array lookup sits outside the try, so which must be between 0 and 5.
	 */
	public final void loadWarningIcon(int which ) {
		String assetName = warningIconPaths[which];
		try {
			boolean nightMode = NightModeController.getInstance().isNightMode();
			warningImage.setImageDrawable(SVGUtils.getDrawableFromSVG("svg/" + (nightMode ? "night" : "day") + "/" + assetName));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void cancelCountdown() {
		// The stored location is cleared along with the countdown.
		reportLocalization = null;
		countdownButton.cancelCountdown();
	}

	public void finish(boolean sendReport) {
		countdownButton.finish(sendReport);
	}

	public void hide() {
		// Hiding also cancels the countdown, so the pending location is discarded.
		cancelCountdown();
		setVisibility(View.INVISIBLE);
	}

	/**
	 * True once the view has been added to any parent, even while it is INVISIBLE; isShowing
	 * checks visibility instead.
	 */
	public boolean isOpened() {
		return getParent() != null;
	}
	
	public boolean isShowing(){
		return getVisibility() == View.VISIBLE;
	}

	@Override
	public void onDetachedFromWindow() {
		// Cancelled before super runs, so the countdown and the stored location are dropped while
		// the view is still attached.
		cancelCountdown();

		super.onDetachedFromWindow();
	}

	public void setCallback(FloatingLayerCompoundCallback callback) {
		this.callback = callback;
	}

	public void setLimit(SpeedLimitFabItem item) {
		speedLimitItem = item;
        // Speed-limit mode shows the image and both placeholders and hides the warning icon and
        // the opposite-line option. item must be non-null, because its value is read below.
        speedLimitImage.setVisibility(View.VISIBLE);
		warningImage.setVisibility(View.GONE);
        oppositeLineWrapper.setVisibility(View.GONE);
		placeholder2.setVisibility(View.VISIBLE);
		placeholder1.setVisibility(View.VISIBLE);
		speedLimitImage.setSpeedLimit(item.value.getLiteral());
		countdownLabel.setText(getResources().getString(R.string.floating_report_cancel));
	}

	public void setWarning(int which) {
		speedLimitItem = null;
		speedLimitImage.setVisibility(View.GONE);
		warningImage.setVisibility(View.VISIBLE);
		countdownLabel.setText(getResources().getString(R.string.floating_report_cancel));

        // Warning mode shows the opposite-line option and hides the placeholders, the reverse of
        // setLimit.
        oppositeLineWrapper.setVisibility(View.VISIBLE);

		placeholder2.setVisibility(View.GONE);
		placeholder1.setVisibility(View.GONE);
		warningCleared = false;
		warningType = which;
		// A code other than these six still updates warningType but leaves the previous icon in
		// place.
		switch (which) {
		case 20: // fotoradar
			loadWarningIcon(0);
			break;
		case 27: // wypadek
			loadWarningIcon(2);
			break;
		case 34: // patrol
			loadWarningIcon(3);
			break;
		case 24: // mis
			loadWarningIcon(1);
			break;
		case 26: // remont
			loadWarningIcon(4);
			break;
		case 25: // uwaga
			loadWarningIcon(5);
			break;
		}
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

    public void showBannerView(boolean show) {
        if(show) {
            banner.setVisibility(VISIBLE);
        } else {
            banner.setVisibility(GONE);
        }
    }

	public void startCountdown(Localization localization) {		
		// Resets countdownStopped and stores the location before passing 5000 to the button.
		countdownStopped = false;
        reportLocalization = localization;
		countdownButton.startCountdown(5000);
	}

    /**
     * Looks up the warning type for eventCode and returns without sending when the type or its
     * reportAs value is missing. Otherwise compound.reportLocalization must be set: it is wrapped
     * as a one-entry LocationHistory, and the request is built from that history, reportAs and the
     * opposite-line flag.
     */
    public static void sendReport(ReportConfirmationLayerCompound compound, int eventCode, boolean oppositeLine) {
        final AppLocalStore localStore = AppLocalStore.getInstance();
        final Localization reportLocalization = compound.reportLocalization;
        final WarningType warningType = localStore.getWarningTypes().getWarningTypeById(eventCode);
        if(warningType == null || warningType.getReportAs() == null) {
            return;
        }

        final int reportAs = warningType.getReportAs();
        final LocationHistory history = new LocationHistory(new LocationInfo[] { reportLocalization.toLocationInfo() });
        final Localization localization = compound.gpsController.getLastReportedLocalization();
        // simulate follows the mock flag of the last reported GPS fix, and is false when there is
        // no fix.
        final boolean simulate = localization != null && localization.isMockEnabled();

        // The request is queued rather than sent inline, and its reply goes to this compound's
        // requestCallback.
        CommunicationService.enqueue(
                new RequestContainer(1,
                        RequestFactory.getReportRequest(history, reportAs, null, null, simulate, oppositeLine),
                        new DispatchAdapter(), compound.requestCallback));
    }
}
