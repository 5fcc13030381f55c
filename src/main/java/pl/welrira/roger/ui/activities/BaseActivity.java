/*
 * Base screen for the app's activities. Fields resolved through Koin give every subclass shared
 * services, and onCreate sets up the permission helper, the day or night theme and the fragment
 * dialog controller before any subclass code runs. Dialogs come two ways: showProgress makes a
 * plain AlertDialog kept in dialog, while showDialog and showErrorDialog go through
 * DialogController, which builds fragments by tag. Lifecycle hooks report pause and resume to
 * AppInBackground and start or stop the floating icon and warning services as the app moves
 * between background and foreground. A GPS grant, seen either in a permission result or at a later
 * resume through gpsPermissionPending, notifies LocationSourceProxy and starts LocationService.
 */
package pl.welrira.roger.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.koin.java.KoinJavaComponent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.tellezo.android.utils.AppInBackground;
import pl.tellezo.android.utils.logger.L;
import pl.tellezo.android.utils.widget.dialogs.BetterDialogFragment;
import pl.tellezo.android.utils.widget.dialogs.DialogBuilder;
import pl.tellezo.android.utils.widget.dialogs.DialogController;
import pl.tellezo.android.utils.widget.dialogs.DialogUtils;
import pl.tellezo.android.utils.widget.dialogs.OnDialogButtonClickListener;
import pl.tellezo.android.utils.widget.dialogs.OnDialogCancelListener;
import pl.tellezo.android.utils.widget.dialogs.OnDialogDismissListener;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.location.LocationService;
import pl.welrira.roger.location.LocationSourceProxy;
import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.services.BackgroundStateProvider;
import pl.welrira.roger.services.FloatingIconService;
import pl.welrira.roger.services.FloatingWarningService;
import pl.welrira.roger.ui.activities.interfaces.OnBackgroundForegroundStateChangeListener;
import pl.welrira.roger.ui.activities.permission.ActivityPermissionHelper;
import pl.welrira.roger.ui.activities.permission.IBaseActivity;
import pl.welrira.roger.ui.activities.permission.PermissionActionListener;
import pl.welrira.roger.ui.activities.permission.PermissionChecker;
import pl.welrira.roger.ui.activities.permission.PermissionMetaData;
import pl.welrira.roger.ui.dialogs.MockLocationEnabledDialog;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;
import pl.welrira.rysiek.R;

import unnamed.ActivityBroadcastReceiver;
import unnamed.BundleHelper;

public class BaseActivity extends AppCompatActivity implements DialogBuilder, OnDialogCancelListener, OnDialogButtonClickListener, OnDialogDismissListener, OnBackgroundForegroundStateChangeListener, IBaseActivity {

    /**
     * CLOSE_APP is the broadcast action closeAppReceiver listens for; CLOSE_APP_EXTRA is this
     * class name with that action appended.
     */
    public static final String CLOSE_APP = "rysiek_close_me";
    public static final String ARGS_REDIRECT_ID = "args_redirect_id";
    /**
     * The two tags pick which fragment createDialog builds, and onDialogCancel and onDialogDismiss
     * use them to route callbacks to the subclass hooks.
     */
    public static final String ERROR_DIALOG_TAG = BaseActivity.class.getName() + ".dialog_error";
    public static final String PROGRESS_DIALOG_TAG = BaseActivity.class.getName() + ".dialog_progress";
    public static final String CLOSE_APP_EXTRA = BaseActivity.class.getName() + CLOSE_APP;

    /**
     * These Koin lookups run when the instance is constructed, before onCreate, so the Koin graph
     * must already hold these bindings when any subclass is created.
     */
    protected final UserCredentialsStore userCredentialsStore = KoinJavaComponent.get(UserCredentialsStore.class);
    protected final Logger logger = LoggerFactory.getLogger(getClass());
    public final BackgroundStateProvider backgroundStateProvider = KoinJavaComponent.get(BackgroundStateProvider.class);
    public final ActivityProvider activityProvider = KoinJavaComponent.get(ActivityProvider.class);
    public final LocationSourceProxy locationSourceProxy = KoinJavaComponent.get(LocationSourceProxy.class);
    /**
     * True when the GPS permissions were missing at onCreate; onResume uses it to notify the
     * location proxy and start LocationService once after a later grant, then clears it.
     */
    public final AtomicBoolean gpsPermissionPending = new AtomicBoolean();
    /**
     * Holds the AlertDialog from the latest showProgress call; each call replaces it, so
     * dismissProgress closes only the most recent one.
     */
    public AlertDialog dialog;
    /**
     * Both dialogController and permissionHelper are created in onCreate and stay null before it,
     * so dialog and permission methods need onCreate to have run.
     */
    public DialogController dialogController;
    public ActivityPermissionHelper permissionHelper;
    /**
     * Registered in onStart and unregistered in onStop, so it receives only while the activity is
     * started.
     */
    public final ActivityBroadcastReceiver closeAppReceiver = new ActivityBroadcastReceiver(this, 8);

    public void showErrorDialog(String message) {
        // The message goes under the same key that createDialog's error branch reads back when the
        // controller builds the fragment for ERROR_DIALOG_TAG.
        Bundle args = BundleHelper.bundleWithString("args_dialog_message", message);
        dialogController.showDialog(ERROR_DIALOG_TAG, args);
    }

    public void showProgress() {
        showProgress(true);
    }

    @Override
    public ActivityPermissionHelper getPermissionHelper() {
        return permissionHelper;
    }

    /**
     * Builds a plain AlertDialog styled for the current night mode rather than a fragment, so it
     * is not tracked by the fragment manager; the no-argument overload passes true, making it
     * cancelable.
     */
    public void showProgress(boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                                                              NightModeController.getInstance().isNightMode() ? R.style.AppDialogNight
                                                                      : R.style.AppDialogDay);
        builder.setView(R.layout.dialog_progress_please_wait);
        dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void showErrorDialog(int stringId) {
        showErrorDialog(getString(stringId));
    }

    @Override
    public BetterDialogFragment createDialog(String tag, Bundle args) {
        BetterDialogFragment dialog = null;

        if (PROGRESS_DIALOG_TAG.equals(tag)) {
            dialog = DialogUtils.createProgressDialog(getString(R.string.please_wait), 0);
            dialog.setCancelable(args.getBoolean("args_dialog_is_cancelable"));
        } else if (ERROR_DIALOG_TAG.equals(tag)) {
            dialog = DialogUtils.createErrorDialog(args.getString("args_dialog_message"), getString(android.R.string.ok));
        }

        return dialog;
    }

    public BetterDialogFragment showDialog(String tag, Bundle args) {
        return dialogController.showDialog(tag, args);
    }

    public void dismissDialog(String tag) {
        dialogController.dismissDialog(tag);
    }

    /**
     * Does nothing if showProgress was never called; the field is not cleared, so later calls
     * dismiss the same dialog again.
     */
    public void dismissProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Empty hook for subclasses, called from onDialogCancel when the progress fragment is
     * cancelled.
     */
    public void onProgressDialogCancel() {

    }

    /**
     * Empty hook for subclasses, called from onDialogDismiss when the error fragment is dismissed.
     */
    public void onErrorDialogDismiss() {

    }

    @NonNull
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public PermissionActionListener getPermissionActionListener() {
        return permissionHelper;
    }

    @NonNull
    @Override
    public PermissionChecker getPermissionChecker() {
        return permissionHelper;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The permission helper gets the result first; when it reports the result as handled,
        // super is skipped.
        if (permissionHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onApplicationClose() {
        L.i(BaseActivity.class.getName(), "onApplicationClose()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper is created before super.onCreate, so getPermissionHelper and the checker and
        // listener getters are non-null from this point on.
        permissionHelper = new ActivityPermissionHelper(this);
        VideoFileUtils.setContext(this);
        super.onCreate(savedInstanceState);
        setTheme(
                NightModeController.getInstance().isNightMode() ?
                        R.style.NightTheme :
                        R.style.DayTheme);

        // The window background is read from the windowBackground attribute of the theme just set,
        // so it follows the day or night choice.
        getWindow().setBackgroundDrawableResource(ThemeUtils.getThemeResource(getTheme(), android.R.attr.windowBackground));

        // Routes the hardware volume keys to the media stream while this activity is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        dialogController = new DialogController(getSupportFragmentManager(), this);
        activityProvider.setActivity(this);

        // Pending is true when any GPS permission is not granted at creation.
        gpsPermissionPending.set(!permissionHelper.isGranted(PermissionMetaData.GPS.getPermissions()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only NavigationActivity tears down AppInBackground and stops both floating services;
        // other subclasses leave them running on destroy.
        if (this instanceof NavigationActivity) {
            AppInBackground.onDestroy();
            FloatingIconService.stop();
            FloatingWarningService.stop();
        }
    }

    @Override
    public void onDialogButtonClick(BetterDialogFragment dialog, String dialogTag, int which) {

    }

    @Override
    public void onDialogCancel(BetterDialogFragment dialog, String dialogTag) {
        if (PROGRESS_DIALOG_TAG.equals(dialogTag)) {
            onProgressDialogCancel();
        }
    }

    @Override
    public void onDialogDismiss(BetterDialogFragment dialog, String dialogTag) {
        if (ERROR_DIALOG_TAG.equals(dialogTag)) {
            onErrorDialogDismiss();
        }
    }

    @Override
    public void onGotoBackground() {
        L.d(BaseActivity.class.getName(), "onGotoBackground");

        // Login, start, registration and reminder screens never show the floating icon, and
        // subclasses can also opt out through shouldNotShowFloatingIcon.
        if ((this instanceof LoginActivity) || (this instanceof StartActivity) || (this instanceof RegistrationActivity) ||
                (this instanceof AnonymousLoginActivity) || (this instanceof RemindRegistrationDataActivity) ||
                shouldNotShowFloatingIcon())
        {
            return;
        }

        Intent iconServiceIntent = new Intent(this, FloatingIconService.class);
        iconServiceIntent.putExtra("EXTRA_COMMAND", 0);
        startService(iconServiceIntent);

        // Marks the app as running in the background for observers of backgroundStateProvider;
        // onGotoForeground sets it back to false.
        backgroundStateProvider.isRunning().setValue(true);
    }

    /**
     * Override hook for subclasses; BluetoothSettingActivity returns true while an autostart
     * choice is pending.
     */
    public boolean shouldNotShowFloatingIcon() {
        return false;
    }

    @Override
    public void onGotoForeground() {
        L.d(BaseActivity.class.getName(), "onGotoForeground");
        FloatingIconService.stop();
        FloatingWarningService.stop();
        backgroundStateProvider.isRunning().setValue(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppInBackground.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper is told first, so the isGranted check below sees its updated state for this
        // request code.
        permissionHelper.onRequestPermissionsResult(requestCode);

        int gpsRequestCode = PermissionMetaData.GPS.getRequestCode();

        // Only a grant for the GPS request code triggers the location start here;
        // gpsPermissionPending is not touched in this method.
        if (requestCode == gpsRequestCode && getPermissionHelper().isGranted(requestCode)) {
            locationSourceProxy.notifyPermissionsGranted();
            LocationService.startService(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppInBackground.onResume(this);
        // Resuming also stops both floating services, in addition to onGotoForeground doing so.
        FloatingIconService.stop();
        FloatingWarningService.stop();
        MockLocationEnabledDialog.show(this);

        // The status bar colour is taken from the current theme's colorPrimaryDark, so it matches
        // the day or night theme set in onCreate.
        getWindow().setStatusBarColor(getColor(ThemeUtils.getThemeResource(getTheme(), android.R.attr.colorPrimaryDark)));
        // Covers a GPS grant that did not arrive through onRequestPermissionsResult: if the
        // permissions are granted now and were missing at creation, location starts once and the
        // flag is cleared.
        if (getPermissionHelper().isGranted(PermissionMetaData.GPS.getPermissions()) && gpsPermissionPending.get()) {
            locationSourceProxy.notifyPermissionsGranted();
            LocationService.startService(this);
            gpsPermissionPending.set(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // From Android 13 a runtime receiver must state whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(closeAppReceiver, new IntentFilter(CLOSE_APP), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeAppReceiver, new IntentFilter(CLOSE_APP));
        }

        // Without the write-settings permission, the adaptive brightness preference is forced off
        // on every start.
        if (!getPermissionChecker().hasWriteSettingsPermission(this)) {
            AppPreferences.getInstance().setAdaptiveUserBrightness(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; unregistering a receiver that is not registered
        // would throw.
        unregisterReceiver(closeAppReceiver);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        L.d(BaseActivity.class.getName(), "window focus changed to : %s", hasFocus);
    }
}
