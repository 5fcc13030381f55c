/*
 * Shows BackDialog with a recording listener and checks the answer each of its parts gives: close,
 * the icon, and back. It then presses back on the drive screen until the dialog appears and
 * confirms that close finishes the activity, clears the running flag and stops the background
 * navigation service.
 */
package pl.welrira.roger.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.services.BackgroundNavigationService;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.videorecorder.VideoCoreService;
import pl.welrira.rysiek.R;

/**
 * Back on the drive screen asks whether to close the app or send it to the background: each part of the dialog
 * gives its own answer, and back again cancels. On the drive screen, close runs through StateAdministrator.closeApplication.
 */
@RunWith(RobolectricTestRunner.class)
public class BackDialogTest {

    /**
     * Answers are recorded in the order the listener receives them.
     */
    private final List<String> answers = new ArrayList<>();
    private final BackDialog.DialogClickListener listener = new BackDialog.DialogClickListener() {
        @Override public void onCancel() { answers.add("cancel"); }
        @Override public void onClose() { answers.add("close"); }
        @Override public void onBackground() { answers.add("background"); }
    };

    /**
     * Each call builds a new activity and dialog, so a dialog closed by an earlier press does not
     * affect the next one.
     */
    private BackDialog show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.DayTheme);
        BackDialog dialog = BackDialog.create(listener);
        dialog.show(activity.getSupportFragmentManager(), "back");
        // The commit and idle make the dialog's view exist before a test reaches into it.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void closeAndIconAnswerAndCloseTheDialog() {
        BackDialog dialog = show();
        assertNotNull(((ImageView) dialog.view.findViewById(R.id.back_dialog_icon)).getDrawable());
        dialog.view.findViewById(R.id.back_dialog_close).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("close"), answers);
        // Close also removes the dialog fragment.
        assertFalse(dialog.isAdded());

        // A second dialog is shown because the first one closed itself.
        dialog = show();
        dialog.view.findViewById(R.id.back_dialog_icon).performClick();
        assertEquals(List.of("close", "background"), answers);
    }

    @Test
    public void backAgainCancels() {
        BackDialog dialog = show();
        Dialog window = dialog.getDialog();
        assertTrue(window.isShowing());

        // Back is sent as a key down and then a key up.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("cancel"), answers);
    }

    @Test
    public void closeOnTheDriveScreenClosesTheApplication() {
        ((UserCredentialsStore) KoinJavaComponent.get(UserCredentialsStore.class)).create("user-1", null, "certificate", "Rysiek");
        // The running flag is set, so the test can see closing clear it.
        AppPreferences.getInstance().setApplicationRunning(true);
        // the dashcam's service (a camera host) is not bound here
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), VideoCoreService.class));
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Back closes what lies open first (the first run's tutorial hints), then asks
        BackDialog dialog = null;
        // Back is pressed at most ten times, with a looper idle after each press, until a
        // BackDialog shows up among the fragments.
        for (int presses = 0; dialog == null && presses < 10; presses++) {
            navigation.onBackPressed();
            ShadowLooper.idleMainLooper();
            for (Fragment shown : navigation.getSupportFragmentManager().getFragments()) {
                // The last BackDialog found is kept. Other fragments leave the value as it was.
                dialog = shown instanceof BackDialog ? (BackDialog) shown : dialog;
            }
        }
        dialog.view.findViewById(R.id.back_dialog_close).performClick();
        ShadowLooper.idleMainLooper();

        // Closing finishes the drive screen and clears the running flag.
        assertTrue(navigation.isFinishing());
        assertFalse(AppPreferences.getInstance().isApplicationRunning());
        List<String> stopped = new ArrayList<>();
        // The shadow's queue of stopped services is drained, so every service stopped during
        // closing is collected.
        for (Intent service; (service = shadowOf(navigation.getApplication()).getNextStoppedService()) != null; ) {
            stopped.add(service.getComponent().getClassName());
        }
        assertTrue(stopped.contains(BackgroundNavigationService.class.getName()));
    }
}
