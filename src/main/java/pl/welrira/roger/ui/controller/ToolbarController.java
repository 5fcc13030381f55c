/*
 * Drives the status icons inside the app toolbar. setToolbar looks up the wrapper and three icons,
 * builds pulsing alpha animators for the gps and ne icons, and loads themed SVG drawables. It then
 * sets the moderator icon's opacity from stored stats, registers on event bus 2, and posts
 * gpsRunnable. After that, connection-status events start or stop the ne pulse, and system-stats
 * events switch the moderator icon between full and 0.2 opacity. Both handlers use fields that
 * setToolbar assigns, and it registers only at its end. destroy unregisters from the bus and drops
 * pending gpsRunnable posts.
 */
package pl.welrira.roger.ui.controller;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.welrira.roger.eventbus.ConnectionStatusChangedEvent;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.SystemStatsUpdatedEvent;
import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.utils.SVGUtils;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.roger.utils.WarningUtils;
import pl.welrira.rysiek.R;

import unnamed.ToolbarClickListener;
import unnamed.ToolbarRunnable;

public class ToolbarController {
    // UI
    public ImageView gpsIcon;
    public ImageView neIcon;
    public ImageView modIcon;
    public LinearLayout statusBarWrapper;
    public Toolbar toolbar;

    // Others
    public final GpsController gpsController;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the controller.
     */
    public final Handler handler = new Handler();
    /**
     * Attached to the status wrapper in setToolbar, and only when that wrapper is found.
     */
    public final ToolbarClickListener clickListener = new ToolbarClickListener(this);
    /**
     * Posted once at the end of setToolbar and removed again in destroy.
     */
    public final ToolbarRunnable gpsRunnable = new ToolbarRunnable(this, 0);
    public final ToolbarRunnable neRunnable = new ToolbarRunnable(this, 1);
    public final Context context;

    /**
     * Both animators are null until setToolbar runs, and the event handlers call them without a
     * null check.
     */
    public ObjectAnimator neAnimator;
    public ObjectAnimator gpsAnimator;

    /**
     * Undoes what setToolbar started: the bus registration and any queued gpsRunnable post.
     */
    public void destroy() {
        EventBusFactory.get(2).unregister(this);
        handler.removeCallbacks(gpsRunnable);
    }

    public void setToolbar(Toolbar toolbar, Activity activity) {
        this.toolbar = toolbar;
        final Context context = this.context;
        statusBarWrapper = (LinearLayout) this.toolbar.findViewById(R.id.status_bar_icon_wrapper);
        gpsIcon = (ImageView) this.toolbar.findViewById(R.id.fragment_status_bar_gps_icon);
        neIcon = (ImageView) this.toolbar.findViewById(R.id.fragment_status_bar_ne_icon);
        modIcon = (ImageView) this.toolbar.findViewById(R.id.fragment_status_bar_mod_icon);

        // Fades from 0.2 to 1 in 1000 ms, then plays back in reverse without end, so one
        // dim-bright-dim cycle takes 2 s. It is only built here; the event handler starts it.
        gpsAnimator = ObjectAnimator.ofFloat(gpsIcon, "alpha", 0.2f, 1f);
        gpsAnimator.setRepeatCount(ValueAnimator.INFINITE);
        gpsAnimator.setRepeatMode(ValueAnimator.REVERSE);
        gpsAnimator.setDuration(1000);

        neAnimator = ObjectAnimator.ofFloat(neIcon, "alpha", 0.2f, 1f);
        neAnimator.setRepeatCount(ValueAnimator.INFINITE);
        neAnimator.setRepeatMode(ValueAnimator.REVERSE);
        neAnimator.setDuration(1000);

        // Each SVG source is a string resource picked through a theme attribute. If one load
        // throws, that icon and the ones after it in this block keep their previous drawable, and
        // the error is only printed.
        try {
            gpsIcon.setImageDrawable(SVGUtils.getDrawableFromSVG(context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(), R.attr.toolbar_satelite))));
            neIcon.setImageDrawable(SVGUtils.getDrawableFromSVG(context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(), R.attr.toolbar_ne))));
            modIcon.setImageDrawable(SVGUtils.getDrawableFromSVG(context.getResources().getString(ThemeUtils.getThemeResource(context.getTheme(), R.attr.toolbar_headphones))));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (statusBarWrapper != null) {
            statusBarWrapper.setOnClickListener(clickListener);
        }

        // Sets the starting opacity from the locally stored stats, because no stats event may
        // arrive until they change.
        if (WarningUtils.isModerator(AppLocalStore.getInstance().getSystemStats().getSystemCondition())) {
            modIcon.setAlpha(1f);
        } else {
            modIcon.setAlpha(0.2f);
        }
        // Registered only after the views and animators exist, since both handlers use them.
        EventBusFactory.get(2).register(this);
        handler.post(gpsRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ConnectionStatusChangedEvent event) {
        // Statuses 1 and 2 pulse the ne icon and 3 holds it steady; any other value changes
        // nothing.
        switch (event.getStatus()) {
            case 2: {
                // The isRunning check stops a repeated status from restarting the pulse back at
                // 0.2 alpha.
                if (!neAnimator.isRunning()) {
                    neAnimator.start();
                }
                // Tile-cache invalidation applies only when the context passed to the constructor
                // is a NavigationActivity.
                if (context instanceof NavigationActivity) {
                    ((NavigationActivity) context).invalidateTileCache();
                }
            }
            break;
            case 3: {
                // cancel leaves alpha wherever the fade stopped, so it is pinned to fully opaque.
                neAnimator.cancel();
                neIcon.setAlpha(1f);
            }
            break;
            // Same handling as status 2.
            case 1:
                if (!neAnimator.isRunning()) {
                    neAnimator.start();
                }
                if (context instanceof NavigationActivity) {
                    ((NavigationActivity) context).invalidateTileCache();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SystemStatsUpdatedEvent event) {
        // Uses the same moderator rule and opacities as setToolbar, but with the stats carried by
        // the event.
        if (WarningUtils.isModerator(event.getSystemStats().getSystemCondition())) {
            modIcon.setAlpha(1f);
        } else {
            modIcon.setAlpha(0.2f);
        }
    }

    /**
     * The context is kept for theme lookups in setToolbar and for the NavigationActivity check.
     */
    public ToolbarController(final Context context, final GpsController gpsController) {
        this.context = context;
        this.gpsController = gpsController;
    }
}
