/*
 * Drives PermissionHelperDialog inside a real FragmentActivity and checks where each button press
 * goes. The helper show() builds the dialog through Companion.newInstance, commits it, and returns
 * the platform AlertDialog so the tests can press its buttons. HostActivity is the dialog's host
 * and also its PermissionActionListener. It writes each callback as a "button permission code"
 * string, so a test can check both which callback ran and which request code came with it.
 */
package pl.welrira.roger.ui.activities.permission;

import static org.junit.Assert.assertEquals;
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
 * activity's permission listener; allowing a permission that is still refused leads to the app's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperDialogTest {

    @Test
    public void theAnswerReachesTheHostWithTheRequestCodeOfItsContext() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // show the dialog.
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Passing the WARNINGS context lets the test check that the request code reaches the
        // listener.
        AlertDialog dialog = show(host, Manifest.permission.ACCESS_FINE_LOCATION, GpsContext.WARNINGS);

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs whatever the click posted before the assertions read the
        // answers.
        ShadowLooper.idleMainLooper();

        assertEquals(1, host.answers.size());
        // The expected text follows record(): the button word, the permission, then the context's
        // request code.
        assertEquals("negative " + Manifest.permission.ACCESS_FINE_LOCATION + " " + GpsContext.WARNINGS.getRequestCode(),
                host.answers.get(0));
    }

    @Test
    public void allowingAStillRefusedPermissionOpensTheAppSettings() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // The camera is never granted in this test, and no context is given.
        AlertDialog dialog = show(host, Manifest.permission.CAMERA, null);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // An empty answer list shows that the positive button on a refused permission does not
        // reach the listener. Instead it starts an activity.
        assertTrue(host.answers.isEmpty());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The settings screen opens for this app, because the data URI is "package:" followed by
        // the host's package name.
        assertEquals("package:" + host.getPackageName(), started.getDataString());
    }

    private static AlertDialog show(HostActivity host, String permission, PermissionContext context) {
        // ObligatoryArguments carries the resources, the permission and the title and rationale
        // strings. The remaining arguments are the positive label, a flag, the negative label and
        // the optional context.
        PermissionHelperDialog.Companion.newInstance(new PermissionHelperDialog.Companion.ObligatoryArguments(
                        host.getResources(), permission, R.string.permission_title, R.string.permission_rationale),
                R.string.allow, false, R.string.btn_no, context).show(host.getSupportFragmentManager(), "permission.dialog");
        // Committing pending transactions attaches the fragment now, so findFragmentByTag finds
        // it. Idling the looper then lets its dialog be created.
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        PermissionHelperDialog fragment = (PermissionHelperDialog) host.getSupportFragmentManager().findFragmentByTag("permission.dialog");
        // The cast assumes the fragment builds a platform AlertDialog, which is what makes
        // getButton available.
        return (AlertDialog) fragment.getDialog();
    }

    /** A host that records the answers its permission listener is given. */
    public static class HostActivity extends FragmentActivity implements IBaseActivity, PermissionActionListener {
        /**
         * Each listener callback appends one entry here, in call order.
         */
        final List<String> answers = new ArrayList<>();
        /**
         * One FragmentActivityPermissionHelper serves both as the helper and as the checker
         * returned below.
         */
        final FragmentActivityPermissionHelper helper = new FragmentActivityPermissionHelper();

        private void record(String button, String permission, FunctionalPermissionContext context) {
            // A null context is written as "-", so an answer without a request code can still be
            // compared as text.
            answers.add(button + " " + permission + " " + (context == null ? "-" : context.getRequestCode()));
        }

        /**
         * Each callback records under its own button word, so the test can tell which of the four
         * ran.
         */
        @Override public void onHelperDialogNegativeCLicked(@NonNull String permission, FunctionalPermissionContext context) { record("negative", permission, context); }
        @Override public void onHelperDialogNeutralCLicked(@NonNull String permission, FunctionalPermissionContext context) { record("neutral", permission, context); }
        @Override public void onHelperDialogNeutralNegativeCLicked(@NonNull String permission, FunctionalPermissionContext context) { record("neutral-negative", permission, context); }
        @Override public void onHelperDialogPositiveCLicked(@NonNull String permission, FunctionalPermissionContext context) { record("positive", permission, context); }

        /**
         * The activity returns itself as the listener, so the dialog's answers land in the answers
         * list.
         */
        @NonNull @Override public PermissionActionListener getPermissionActionListener() { return this; }
        @NonNull @Override public PermissionHelper getPermissionHelper() { return helper; }
        @NonNull @Override public PermissionChecker getPermissionChecker() { return helper; }
        @NonNull @Override public Context getContext() { return this; }
    }
}
