/*
 * Warning confirmation panel that inflates its layout into itself, loads SVG images for its
 * decline, accept and road views, and makes itself the click handler for accept and decline. At
 * creation it registers on event bus 1, which delivers NewLocalizationEvent to onEvent. onDestroy
 * unregisters it and is called both on detach and directly by an owner such as FloatingIconView.
 * Both buttons call setWarningVisible(true).
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.handlers.ReportResponseHandler;
import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.utils.SVGUtils;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.rysiek.R;

public class FloatingWarningView extends RelativeLayout implements View.OnClickListener {
    /**
     * Set through setOnWarningVisibilityChangeListener; in this view it is only stored.
     */
    public FloatingWarningView.OnWarningVisibilityChangeListener visibilityChangeListener;
    public WarningIconImageView warningIcon;
    public View contentView;
    public View acceptButton;
    public View declineButton;

    public FloatingWarningView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        GpsController controller = KoinJavaComponent.get(GpsController.class);
        onCreate();
    }

    public FloatingWarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GpsController controller = KoinJavaComponent.get(GpsController.class);
        onCreate();
    }

    public FloatingWarningView(Context context) {
        super(context);
        GpsController controller = KoinJavaComponent.get(GpsController.class);
        onCreate();
    }

    public final void setWarningVisible(boolean isWarningVisible) {
    }

    public boolean isWarningVisible() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == acceptButton) {
            setWarningVisible(true);
        } else if (v == declineButton) {
            setWarningVisible(true);
        }
    }

    /**
     * Runs once from every constructor. Registration on the bus comes first, so the view receives
     * location events from construction until onDestroy.
     */
    public void onCreate() {
        AppLocalStore.getInstance();
        EventBusFactory.get(1).register(this);
        contentView = View.inflate(getContext(), R.layout.floating_icon_warning_confirm, null);
        addView(contentView);

        warningIcon = (WarningIconImageView) contentView.findViewById(R.id.floating_warning_view_warning_icon);
        acceptButton = contentView.findViewById(R.id.floating_warning_view_accept_button);
        declineButton = contentView.findViewById(R.id.floating_warning_view_decline_button);

        warningIcon.setForceNightMode(true);

        // All three images load inside one try, so the first failure skips the rest: if the
        // decline image fails, the accept and road images stay empty. The failure is not logged.
        try {
            ImageView floatingwarningviewDeclineButtonImage = (ImageView) contentView.findViewById(R.id.floating_warning_view_decline_button_image);
            floatingwarningviewDeclineButtonImage.setImageDrawable(SVGUtils.getDrawableFromSVG(getResources().getString(
                    ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_no))));
            ImageView floatingWarningViewAcceptButtonImage = (ImageView) contentView.findViewById(R.id.floating_warning_view_accept_button_image);
            floatingWarningViewAcceptButtonImage.setImageDrawable(SVGUtils.getDrawableFromSVG(getResources().getString(
                    ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.panel_warning_yes))));
            ImageView floatingIconViewRoad = (ImageView) contentView.findViewById(R.id.floating_icon_warning_road);
            floatingIconViewRoad.setImageDrawable(SVGUtils.getDrawableFromSVG(getResources().getString(R.string.floating_road)));
        } catch (Exception e) {

        }

        // Listeners are attached after the try, so the buttons respond even when no image loaded.
        acceptButton.setOnClickListener(this);
        declineButton.setOnClickListener(this);
    }

    /**
     * May run more than once, because an owner can call it and onDetachedFromWindow calls it
     * again.
     */
    public void onDestroy() {
        L.i(FloatingWarningView.class.getName(), "Service stoped");
        setWarningVisible(false);
        EventBusFactory.get(1).unregister(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // super runs first and unregistering follows, so every detach drops the bus subscription.
        super.onDetachedFromWindow();
        onDestroy();
    }

    /**
     * Handles location event
     *
     * @param event event
     */
    @Subscribe
    public void onEvent(NewLocalizationEvent event) {
        // greenrobot's default POSTING mode delivers the event on the thread that posted it, for
        // as long as the view is registered.
        event.getLocalization();
    }

    public void setOnWarningVisibilityChangeListener(FloatingWarningView.OnWarningVisibilityChangeListener listener) {
        this.visibilityChangeListener = listener;
    }

    public void setReportResponseHandler(ReportResponseHandler reportResponseHandler) {
        // DO NOTHING
    }

    public interface OnWarningVisibilityChangeListener {
        void onWarningHide(boolean isWarningVisible);
    }
}
