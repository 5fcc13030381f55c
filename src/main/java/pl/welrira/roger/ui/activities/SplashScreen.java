/*
 * Shows a spinner while a SplashStartupTask, held in an AtomicReference, does the startup work.
 * onResume creates and starts that task the first time the screen is shown. wasDisplayed is saved
 * across recreation, so a recreated screen with no task finishes instead of starting a second
 * task. Back clears the task's running flag. A start-in-background Intent instead hides the screen
 * on its first resume, and the task starts on a later resume.
 */
package pl.welrira.roger.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.koin.java.KoinJavaComponent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.ui.activities.permission.ActivityPermissionHelper;
import pl.welrira.roger.ui.activities.permission.IBaseActivity;
import pl.welrira.roger.ui.activities.permission.PermissionActionListener;
import pl.welrira.roger.ui.activities.permission.PermissionChecker;
import pl.welrira.roger.ui.views.progress.CircularProgressView;
import pl.welrira.roger.videorecorder.modules.VRControlModule;
import pl.welrira.rysiek.R;

import unnamed.SplashStartupTask;

public class SplashScreen extends FragmentActivity implements IBaseActivity {
    /**
     * Empty until the first eligible onResume; a recreated instance starts empty again because
     * only wasDisplayed is saved.
     */
    public final AtomicReference<SplashStartupTask> startupTask = new AtomicReference<>();
    public boolean wasDisplayed = false;
    public ActivityPermissionHelper permissionHelper;
    public final Logger logger = LoggerFactory.getLogger(SplashScreen.class);
    public final UserCredentialsStore userCredentialsStore = KoinJavaComponent.get(UserCredentialsStore.class);

    /**
     * setFlags replaces any existing flags, leaving only NEW_TASK; the extra reaches
     * SplashStartupTask as its second constructor argument.
     */
    public static Intent createAutostartNotWorkingIntent(final Context context) {
        Intent intent = new Intent(context, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra.autostart.not.working", true);
        return intent;
    }

    public static Intent createStartInBackgroundIntent(final Context context) {
        final Intent intent = new Intent(context, SplashScreen.class);
        intent.putExtra("extra.start.in.bg", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @NonNull
    @Override
    public Context getContext() {
        return this;
    }

    @NonNull
    @Override
    public PermissionActionListener getPermissionActionListener() {
        // All three permission getters return the same helper, which is created in onCreate.
        return permissionHelper;
    }

    @NonNull
    @Override
    public ActivityPermissionHelper getPermissionHelper() {
        return permissionHelper;
    }

    @NonNull
    @Override
    public PermissionChecker getPermissionChecker() {
        return permissionHelper;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.leave);
        if (startupTask.get() != null) {
            // Clearing running signals the task, through its own field, that the screen has been
            // left.
            startupTask.get().running = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the layout inflates with
        // it.
        setTheme(R.style.DayTheme);
        super.onCreate(savedInstanceState);
        permissionHelper = new ActivityPermissionHelper(this);

        final AppPreferences appPreferences = AppPreferences.getInstance();
        if (appPreferences.isBluetoothAutostartEnabledAbsent()) {
            // Fills the preference only when it was never set: autostart defaults to on exactly
            // when a Bluetooth device has already been added.
            appPreferences.setBluetoothAutostartEnabled(appPreferences.hasAnyBluetoothDevicesAdded());
        }

        setContentView(R.layout.activity_splash_screen);

        AnalyticsTracking.getInstance().sendScreenEvent(
                AnalyticsTracking.compilePath("activity_splash")
        );

        CircularProgressView progressbar = findViewById(R.id.progressbar);
        progressbar.startAnimation();

        if(!AppPreferences.getInstance().cameraAvailable()) {
            VRControlModule.getInstance().startServiceForCameraResolutions();
        }

        if (savedInstanceState != null) {
            wasDisplayed = savedInstanceState.getBoolean("wasDisp", false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Started in background: hide the task, or fall back to the home screen
        if (getIntent().getBooleanExtra("extra.start.in.bg", false)) {
            // moveTaskToBack returns false when the task could not be moved; launching the home
            // screen then takes this screen out of view.
            if (!moveTaskToBack(true)) {
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            // Removing the extra lets the next onResume go on to the startup path.
            getIntent().removeExtra("extra.start.in.bg");
            return;
        }

        // Reached after recreation: the screen was shown before but this instance has no task, so
        // it closes rather than running startup again.
        if (wasDisplayed && startupTask.get() == null) {
            finish();
            overridePendingTransition(R.anim.enter, R.anim.leave);
            return;
        }

        if (startupTask.get() == null) {
            // Set before starting, so onSaveInstanceState records that startup has begun.
            wasDisplayed = true;
            boolean isAutostartNotWorking = getIntent().getBooleanExtra("extra.autostart.not.working", false);
            startupTask.set(new SplashStartupTask(this, isAutostartNotWorking));
            startupTask.get().start();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("wasDisp", wasDisplayed);
    }
}
