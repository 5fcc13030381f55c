/*
 * A background thread waits SPLASH_TIME and then posts openNextScreen to the UI thread, where
 * activities may be started and finished. running is volatile because the UI thread clears it
 * while this thread may still be sleeping. It is checked on the UI thread right before navigating,
 * so a splash that was left during the wait opens nothing.
 */
package unnamed;

import android.content.Intent;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.activities.SplashScreen;
import pl.welrira.roger.ui.activities.StartActivity;
import pl.welrira.roger.ui.activities.WizardActivity;
import pl.welrira.rysiek.R;

/**
 * The splash's start-up: after the splash has shown for a moment, opens the next screen, the intro on the first
 * run, the sign-in choice without an account, else the drive screen, and closes the splash. Leaving the splash
 * clears running, and then nothing is opened.
 */
public final class SplashStartupTask extends Thread {
    /** How long the splash shows at least, in milliseconds. */
    public static final long SPLASH_TIME = 1000;

    public final SplashScreen activity;
    public final boolean autostartNotWorking;
    public volatile boolean running = true;

    public SplashStartupTask(SplashScreen activity, boolean autostartNotWorking) {
        super("SplashStartup");
        this.activity = activity;
        this.autostartNotWorking = autostartNotWorking;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(SPLASH_TIME);
        } catch (InterruptedException e) {
            // An interrupt during the wait ends the thread without opening any screen.
            return;
        }
        activity.runOnUiThread(this::openNextScreen);
    }

    public void openNextScreen() {
        if (!running || activity.isFinishing()) {
            return;
        }
        Intent next;
        // A start count of zero opens the intro. Otherwise, missing stored credentials lead to
        // StartActivity, and anything else leads to the drive screen, with autostartNotWorking
        // passed on.
        if (AppPreferences.getInstance().getApplicationStarts() == 0) {
            next = WizardActivity.createIntent(activity);
        } else if (!activity.userCredentialsStore.hasCredentials()) {
            next = new Intent(activity, StartActivity.class);
        } else {
            next = NavigationActivity.createIntent(autostartNotWorking, activity);
        }
        activity.startActivity(next);
        activity.finish();
        // Called after startActivity and finish, this replaces the default animation for both the
        // entering screen and the leaving splash.
        activity.overridePendingTransition(R.anim.enter, R.anim.leave);
    }
}
