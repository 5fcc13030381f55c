/*
 * Base for preference screens built on the platform PreferenceActivity. Like BaseActivity, it
 * reports pause and resume to AppInBackground, starts FloatingIconService when the app goes to the
 * background, and stops both floating services on foreground and resume. Unlike BaseActivity, it
 * has no list of excluded screens and does not update a background-state provider.
 */
package pl.welrira.roger.ui.activities;

import android.content.Intent;
import android.preference.PreferenceActivity;

import pl.tellezo.android.utils.AppInBackground;
import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.services.FloatingIconService;
import pl.welrira.roger.services.FloatingWarningService;
import pl.welrira.roger.ui.activities.interfaces.OnBackgroundForegroundStateChangeListener;
import pl.welrira.rysiek.R;

public class BasePreferenceActivity extends PreferenceActivity implements OnBackgroundForegroundStateChangeListener {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the app's enter and leave animations when going back instead of the default
        // transition.
        overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    @Override
    public void onGotoBackground() {
        L.d(BasePreferenceActivity.class.getName(), "onGotoBackground");
        // Starts the icon service on every background change, since this class has no opt-out
        // hook.
        Intent iconServiceIntent = new Intent(this, FloatingIconService.class);
        iconServiceIntent.putExtra("EXTRA_COMMAND", 0);
        startService(iconServiceIntent);
    }

    @Override
    public void onGotoForeground() {
        L.d(BasePreferenceActivity.class.getName(), "onGotoForeground");

        FloatingIconService.stop();
        FloatingWarningService.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppInBackground.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppInBackground.onResume(this);

        // Stops both floating services on each resume as well as in onGotoForeground.
        FloatingIconService.stop();
        FloatingWarningService.stop();
    }

    /**
     * onStart and onStop only call super; no receivers are registered here.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        L.d(BasePreferenceActivity.class.getName(), "window focus changed to : %s", hasFocus);
    }
}
