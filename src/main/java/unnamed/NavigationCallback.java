/*
 * Connects NavigationActivity to the warning, back dialog, text feed, floating layer and fab
 * dialog callbacks, writing the activity's views and fields directly. Each instance gets one kind;
 * only onClose, onOpen and onOpenOnRestore switch on it, and the other methods act the same for
 * every kind. onOpen and onClose pair up around the drawer lock: onOpen locks it closed and
 * onClose unlocks it, so an onOpen with no later onClose leaves the drawer locked. The feed
 * callbacks trade visibility between textFeedView and bannerView.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.system.ApplicationTrigger;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.compounds.WarningCompound;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitFabItem;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitReportController;
import pl.welrira.roger.ui.dialogs.BackDialog;
import pl.welrira.roger.ui.views.NavigationFabDialog;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.TextFeedView;
import pl.welrira.roger.ui.views.floating.FloatingLayerCompoundCallback;
import pl.welrira.roger.ui.views.sonar.AdNotificationController;
import pl.welrira.rysiek.R;

/**
 * One class serves several UI listener interfaces for NavigationActivity. kind picks the branch
 * where methods differ, and callbacks this class has no use for are left empty.
 */
public final class NavigationCallback implements WarningCompound.WarningCallback, BackDialog.DialogClickListener, TextFeedView.TextFeedListener, FloatingLayerCompoundCallback, NavigationFabDialog.DialogCallbackListener  {
    // Selects which of the shared callbacks this instance reacts to
    public final int kind;
    /**
     * Every method reaches its views through this reference, so the fields it touches must already
     * be set when a callback fires.
     */
    public final NavigationActivity activity;

    public NavigationCallback(NavigationActivity navigationActivity, int kind) {
        this.kind = kind;
        this.activity = navigationActivity;
    }

    /**
     * Tutorial callbacks are ignored for every kind.
     */
    @Override
    public final void closeTutorial(boolean isManual) {
    }

    @Override
    public final void onAcceptDeclineShowed() {
        // Passes true to the activity's brightness call; onWarningShowed makes the same call.
        this.activity.applyUserBrightness(true);
    }

    @Override
    public final void onAnimationEnded(float value) {
    }

    @Override
    public final void onBackground() {
        // true lets the task move to the background even when this activity is not the task's
        // root.
        this.activity.moveTaskToBack(true);
    }

    @Override
    public final void onCancel() {
        this.activity.getClass();
    }

    @Override
    public final void onClose() {
        NavigationActivity navigationActivity = this.activity;
        // Kind 1 closes the app, kind 4 only unlocks the drawer, and any other kind also resumes
        // speed-limit localization and gradient drawing.
        switch (this.kind) {
            case 1:
                navigationActivity.getClass();
                // Set before onApplicationClose and finish, so it is already in place while they
                // run.
                navigationActivity.applicationTrigger = ApplicationTrigger.FOREGROUND_DIALOG;
                // The click event goes out on every close, whether or not the app is recording.
                AnalyticsTracking.getInstance().setPathAndSendEvent("user_interaction", "click", "closed", "main_view", "closing_dialog");
                // While recording, a second event on the auto path follows the click event.
                if (navigationActivity.isRecording) {
                    AnalyticsTracking.getInstance().setPathAndSendEvent("event", "auto", "closed", "main_view", "closing_dialog", "user_interaction", "click", "closed");
                }
                // Close handling runs before finish(), and the transition override has to come
                // after finish() to replace the exit animation.
                navigationActivity.onApplicationClose();
                navigationActivity.finish();
                navigationActivity.overridePendingTransition(R.anim.enter, R.anim.leave);
                return;
            case 4:
                // Unlocks the drawer, undoing the lock set in onOpen.
                navigationActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                return;
            default:
                // Covers every kind other than 1 and 4. Passing false re-enables the gradient
                // drawing that onOpenOnRestore disables with true.
                SpeedLimitReportController.getInstance().startUpdatingLocalization();
                navigationActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                navigationActivity.speedLimitGradientView.disableDrawing(false);
                return;
        }
    }

    /**
     * isReport doesn't change the outcome; the layer is hidden either way.
     */
    @Override
    public final void onCountdownFinished(boolean isReport) {
        // Invisible, not gone, so the layer keeps its layout space.
        this.activity.reportConfirmationLayer.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onFeedBecomeStill() {
        L.i("lornek", "onFeedBecomeStill");
    }

    @Override
    public final void onFeedComplete() {
        L.i("lornek", "onFeedComplete");
        NavigationActivity navigationActivity = this.activity;
        TextFeedView textFeedView = navigationActivity.textFeedView;
        // textFeedView may be null here. When present, its ad is cleared, it is marked finished
        // and hidden, and the last ad is reported only if one exists.
        if (textFeedView != null) {
            textFeedView.setAd(null, null);
            // Set true here and false in onFeedInBackground, so the flag tells which of the two
            // hid the feed.
            navigationActivity.textFeedView.isFinished = true;
            navigationActivity.textFeedView.setVisibility(View.INVISIBLE);
            if (navigationActivity.textFeedView.getLastAd() != null) {
                // No completion is reported when the view holds no last ad.
                AdNotificationController.getInstance().notifyAdComplete(navigationActivity.textFeedView.getLastAd());
            }
        }
        // The banner, when present, takes the hidden feed's place.
        View view = navigationActivity.bannerView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFeedFinished() {
        L.i("lornek", "onFeedFinished");
    }

    @Override
    public final void onFeedInBackground() {
        // Unlike onFeedComplete, this assumes textFeedView and bannerView are non-null, and it
        // marks the feed as not finished.
        NavigationActivity navigationActivity = this.activity;
        navigationActivity.textFeedView.setVisibility(View.INVISIBLE);
        navigationActivity.bannerView.setVisibility(View.VISIBLE);
        navigationActivity.textFeedView.isFinished = false;
    }

    @Override
    public final void onOpen() {
        NavigationActivity navigationActivity = this.activity;
        // Both branches lock the drawer closed; only the default kind logs.
        switch (this.kind) {
            case 4:
                navigationActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                return;
            default:
                L.i("lorne", "onFabDialogOpen");
                navigationActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                return;
        }
    }

    @Override
    public final void onOpenOnRestore() {
        NavigationActivity navigationActivity = this.activity;
        // Kind 4 raises the sounds fab and the current-speed view. Other kinds stop gradient
        // drawing and raise the values fab and the speed-limit view.
        switch (this.kind) {
            case 4:
                // Raised in this order, so currentSpeedView ends up drawn above
                // speedLimitSoundsFab.
                navigationActivity.speedLimitSoundsFab.bringToFront();
                navigationActivity.currentSpeedView.bringToFront();
                return;
            default:
                navigationActivity.speedLimitGradientView.disableDrawing(true);
                // speedLimitView is raised last, so it draws above the values fab.
                navigationActivity.speedLimitValuesFab.bringToFront();
                navigationActivity.speedLimitView.bringToFront();
                return;
        }
    }

    /**
     * Report and speed-limit choices are ignored for every kind.
     */
    @Override
    public final void onReportSelected(int warningType, SnappedLocalization snappedLocalization) {
    }

    @Override
    public final void onSpeedLimitSelected(SpeedLimitFabItem speedLimitFabItem) {
    }

    @Override
    public final void onWarningShowed() {
        // Either this or the accept-decline view appearing forces the user brightness.
        this.activity.applyUserBrightness(true);
    }

    /**
     * Showing a tutorial is ignored for every kind.
     */
    @Override
    public final void showTutorial() {
    }
}
