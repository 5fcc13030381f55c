/*
 * Shows a status panel with rows for GPS, ne and moderator state. onCreateDialog inflates the
 * layout and caches its views. Each onStart sets fonts, loads night-mode SVG icons, builds the
 * pulse animators, registers on event bus 2, replays its sticky events and renders the rows;
 * onStop undoes the posting, registration and animations. Between those calls, connection events
 * store the latest status and redraw the ne row, and stats events store new stats and redraw the
 * moderator row. updateRunnable is posted at start and again after any permission request
 * finishes.
 */
package pl.welrira.roger.ui.dialogs;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welrira.net.protocol.objects.SystemStats;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import pl.tellezo.android.utils.TypefaceFactory;
import pl.welrira.roger.eventbus.ConnectionStatusChangedEvent;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.SystemStatsUpdatedEvent;
import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.fragments.PermissionHandlingDialogFragment;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.SVGUtils;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.roger.utils.WarningUtils;
import pl.welrira.rysiek.R;

import unnamed.RunnableTask;
import unnamed.StatusInfoClickListener;

public class StatusInfoDialog extends PermissionHandlingDialogFragment {
    public View gpsLayout;
    public TextView gpsText;
    public TextView neText;
    public TextView modText;
    public TextView gpsTextSub;
    public TextView neTextSub;
    public TextView modTextSub;

    public ImageView gpsIcon;
    public ImageView neIcon;
    public ImageView modIcon;
    public TextView button;

    /**
     * Created at construction, so it posts to the constructing thread's looper.
     */
    public final Handler handler = new Handler();
    /**
     * Resolved through Koin when the fragment instance is created.
     */
    public final GpsController gpsController = KoinJavaComponent.get(GpsController.class);
    public final StatusInfoClickListener clickListener = new StatusInfoClickListener(this, 0);
    /**
     * Posted on start and after permission results, and removed in onStop.
     */
    public final RunnableTask updateRunnable = new RunnableTask(this, 8);

    /**
     * Rebuilt on every onStart and null before the first one; updateNaviStatus uses neAnimator
     * without a null check.
     */
    public ObjectAnimator neAnimator, gpsAnimator;
    public Drawable gpsDrawable, neDrawable, modDrawable;
    /**
     * Latest connection event and system stats; the update methods read them directly, so both
     * must be set before either method runs.
     */
    public ConnectionStatusChangedEvent connectionStatus;
    public SystemStats systemStats;

    /**
     * ThreadMode.MAIN delivers on the main thread, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ConnectionStatusChangedEvent event) {
        connectionStatus = event;
        updateNaviStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SystemStatsUpdatedEvent systemStatsUpdatedEvent) {
        this.systemStats = systemStatsUpdatedEvent.getSystemStats();
        updateModerator();
    }

    /**
     * Needs systemStats set and modTextSub and modIcon bound, which onStart and onCreateDialog
     * provide.
     */
    public final void updateModerator() {
        if (WarningUtils.isModerator(systemStats.getSystemCondition())) {
            modTextSub.setText(R.string.label_status_mod_active);
            modIcon.setAlpha(1f);
        } else {
            modTextSub.setText(R.string.label_status_mod_inactive);
            modIcon.setAlpha(0.2f);
        }
    }

    /**
     * Statuses 1 and 2 pulse the ne icon and 3 holds it at full opacity, each with its own label;
     * other values leave the row untouched.
     */
    public final void updateNaviStatus() {
        switch (connectionStatus.getStatus()) {
            case 2: {
                if (!neAnimator.isRunning()) {
                    neAnimator.start();
                }
                neTextSub.setText(R.string.label_status_navi_connecting);
                break;
            }
            case 3:
                // cancel stops the fade wherever it is, so alpha is then forced to 1.
                neAnimator.cancel();
                neIcon.setAlpha(1f);
                neTextSub.setText(R.string.label_status_navi_active);
                break;
            case 1:
                if (!neAnimator.isRunning()) {
                    neAnimator.start();
                }
                neTextSub.setText(R.string.label_status_navi_inactive);
                break;
        }
    }

    public static final int defaultValue = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // With a null root, LayoutInflater ignores the attach flag and just returns the inflated
        // view.
        final View view = inflater.inflate(R.layout.dialog_status_info, null, true);

        // find all views
        gpsLayout = view.findViewById(R.id.status_info_dialog_gps_layout);

        gpsIcon = (ImageView) view.findViewById(R.id.status_info_dialog_gps_icon);
        neIcon = (ImageView) view.findViewById(R.id.status_info_dialog_ne_icon);
        modIcon = (ImageView) view.findViewById(R.id.status_info_dialog_mod_icon);

        gpsTextSub = (TextView) view.findViewById(R.id.status_info_dialog_gps_text_sub);
        neTextSub = (TextView) view.findViewById(R.id.status_info_dialog_ne_text_sub);
        modTextSub = (TextView) view.findViewById(R.id.status_info_dialog_mod_text_sub);

        gpsText = (TextView) view.findViewById(R.id.status_info_dialog_gps_text);
        neText = (TextView) view.findViewById(R.id.status_info_dialog_ne_text);
        modText = (TextView) view.findViewById(R.id.status_info_dialog_mod_text);

        button = (TextView) view.findViewById(R.id.status_info_dialog_button);
        // The button's listener carries code 1.
        button.setOnClickListener(new StatusInfoClickListener(this, 1));

        return new AlertDialog.Builder(getActivity(), ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.status_dialog))
                .setView(view).create();
    }

    @Override
    public void onRequestedPermissionsDenied(final int requestCode) {
        super.onRequestedPermissionsDenied(requestCode);
        handler.post(updateRunnable);
    }

    @Override
    public void onRequestedPermissionsGranted(final int requestCode) {
        super.onRequestedPermissionsGranted(requestCode);
        handler.post(updateRunnable);
    }

    @Override
    public void onStart() {
        super.onStart();
        handler.post(updateRunnable);
        final EventBus gpsBus = EventBusFactory.get(2);
        gpsBus.register(this);
        // Seeds stats from the local store, so the moderator row has data before any stats event
        // is handled.
        systemStats = AppLocalStore.getInstance().getSystemStats();
        // init textviews
        final Typeface regular = TypefaceFactory.get(getContext(), getContext().getResources().getString(R.string.font_roboto_regular));
        gpsTextSub.setTypeface(regular);
        neTextSub.setTypeface(regular);
        modTextSub.setTypeface(regular);
        gpsText.setTypeface(regular);
        neText.setTypeface(regular);
        modText.setTypeface(regular);
        button.setTypeface(regular);
        try {
            // Each icon path depends on night mode. If a load throws, that field and the ones
            // after it keep their earlier value, which is null on the first start.
            gpsDrawable = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(getContext(), R.string.status_info_dialog_gps, NightModeController.getInstance().isNightMode()));
            neDrawable = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(getContext(), R.string.status_info_dialog_ne, NightModeController.getInstance().isNightMode()));
            modDrawable = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(getContext(), R.string.status_info_dialog_mod, NightModeController.getInstance().isNightMode()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init all drawables
        gpsIcon.setImageDrawable(gpsDrawable);
        neIcon.setImageDrawable(neDrawable);
        modIcon.setImageDrawable(modDrawable);

        // gps animator
        gpsAnimator = ObjectAnimator.ofFloat(gpsIcon, "alpha", 0.2f, 1f);
        gpsAnimator.setRepeatCount(ValueAnimator.INFINITE);
        gpsAnimator.setRepeatMode(ValueAnimator.REVERSE);
        gpsAnimator.setDuration(1000);

        // ne animator
        neAnimator = ObjectAnimator.ofFloat(neIcon, "alpha", 0.2f, 1f);
        neAnimator.setRepeatCount(ValueAnimator.INFINITE);
        neAnimator.setRepeatMode(ValueAnimator.REVERSE);
        neAnimator.setDuration(1000);

        // init sticky events
        onEventMainThread(gpsBus.getStickyEvent(ConnectionStatusChangedEvent.class));
        onEventMainThread(gpsBus.getStickyEvent(SystemStatsUpdatedEvent.class));

        // update status
        updateModerator();
        updateNaviStatus();
    }

    @Override
    public void onStop() {
        // Reverses onStart: drops the queued update, unregisters from bus 2 and stops both pulses
        // so they do not keep running while hidden.
        super.onStop();
        handler.removeCallbacks(updateRunnable);
        EventBusFactory.get(2).unregister(this);
        neAnimator.cancel();
        gpsAnimator.cancel();
    }
}
