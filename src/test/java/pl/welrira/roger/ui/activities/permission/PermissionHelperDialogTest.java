/*
 * Shows the permission explanation dialog in a recording host activity and checks where each
 * button's answer goes. show() builds the dialog fragment, runs its transaction and idles the
 * looper, then returns its AlertDialog. The host's listener methods turn each answer into a line
 * of button, permission and request code, so a test can compare whole strings. In neutral mode the
 * allow button reaches no listener method and starts an app settings activity instead.
 */
package pl.welrira.roger.ui.activities.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import pl.welrira.rysiek.R;

/**
 * The dialog that explains a permission hands the user's answer, with the request's own code, to the host
 * activity's permission listener; allowing a permission that is still refused asks the host for it, or, in the
 * neutral dialog shown once the system's requests are used up, leads to the app's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperDialogTest {

    @Test
    public void theAnswerReachesTheHostWithTheRequestCodeOfItsContext() {
        // setup() takes the host all the way to resumed, so its fragment manager can show the
        // dialog.
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        AlertDialog dialog = show(host, Manifest.permission.ACCESS_FINE_LOCATION, false, GpsContext.WARNINGS);

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The answer is delivered after the click returns, so the looper is idled before the
        // check.
        ShadowLooper.idleMainLooper();

        assertEquals(1, host.answers.size());
        // The request code comes from the context that was passed in, GpsContext.WARNINGS.
        assertEquals("negative " + Manifest.permission.ACCESS_FINE_LOCATION + " " + GpsContext.WARNINGS.getRequestCode(),
                host.answers.get(0));
    }

    @Test
    public void allowingAStillRefusedPermissionAsksTheHostAndOnlyTheNeutralDialogOpensTheAppSettings() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // With no context the recorded code is "-", and asNeutral false keeps the ordinary dialog.
        show(host, Manifest.permission.CAMERA, false, null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, host.answers.size());
        assertEquals("positive " + Manifest.permission.CAMERA + " -", host.answers.get(0));
        // The ordinary dialog leaves opening settings to the host, so no activity is started.
        assertNull(shadowOf(host).getNextStartedActivity());

        HostActivity neutral = Robolectric.buildActivity(HostActivity.class).setup().get();
        // A fresh host keeps this dialog's answers apart from the first one's.
        show(neutral, Manifest.permission.CAMERA, true, null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Here the positive button calls none of the listener methods.
        assertTrue(neutral.answers.isEmpty());
        Intent started = shadowOf(neutral).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The settings screen is opened for this app's own package through a package: URI.
        assertEquals("package:" + neutral.getPackageName(), started.getDataString());
    }

    /**
     * Shows the dialog with allow as the positive label and btn_no as the negative, and returns
     * the AlertDialog behind the fragment found by its tag.
     */
    private static AlertDialog show(HostActivity host, String permission, boolean asNeutral, PermissionContext context) {
        PermissionHelperDialog.Companion.newInstance(new PermissionHelperDialog.Companion.ObligatoryArguments(
                        host.getResources(), permission, R.string.permission_title, R.string.permission_rationale),
                R.string.allow, asNeutral, R.string.btn_no, context).show(host.getSupportFragmentManager(), "permission.dialog");
        // Runs the show transaction now, so the fragment exists under its tag.
        host.getSupportFragmentManager().executePendingTransactions();
        // Idling lets the fragment build its dialog before getDialog is read.
        ShadowLooper.idleMainLooper();
        PermissionHelperDialog fragment = (PermissionHelperDialog) host.getSupportFragmentManager().findFragmentByTag("permission.dialog");
        return (AlertDialog) fragment.getDialog();
    }

    /** A host that records the answers its permission listener is given. */
    public static class HostActivity extends FragmentActivity implements IBaseActivity, PermissionActionListener {
        final List<String> answers = new ArrayList<>();
        /**
         * One helper serves as both the permission helper and the checker below.
         */
        final FragmentActivityPermissionHelper helper = new FragmentActivityPermissionHelper();

        private void record(String button, String permission, FunctionalPermissionContext context) {
            // A null context records "-" instead of a request code.
            answers.add(button + " " + permission + " " + (context == null ? "-" : context.getRequestCode()));
        }

        @Override public void onHelperDialogNegativeCLicked(@NonNull String permission, FunctionalPermissionContext context) { record("negative", permission, context); }
        @Override public void onHelperDialogNeutralCLicked(@NonNull String permission, FunctionalPermissionContext context) { record("neutral", permission, context); }
        @Override public void onHelperDialogNeutralNegativeCLicked(@NonNull String permission, FunctionalPermissionContext context) { record("neutral-negative", permission, context); }
        @Override public void onHelperDialogPositiveCLicked(@NonNull String permission, FunctionalPermissionContext context) { record("positive", permission, context); }

        /**
         * The activity is its own listener, so every answer ends up in the answers list.
         */
        @NonNull @Override public PermissionActionListener getPermissionActionListener() { return this; }
        @NonNull @Override public PermissionHelper getPermissionHelper() { return helper; }
        @NonNull @Override public PermissionChecker getPermissionChecker() { return helper; }
        @NonNull @Override public Context getContext() { return this; }
    }
}
