/*
 * Opens the main, sound and recorder settings screens in Robolectric and clicks their list rows,
 * then checks the values through AppPreferences and the mode controllers. row inflates a row from
 * the screen's list adapter, and toggle clicks a row's checkbox and then drains the main looper.
 * The second test keeps a stopped drive screen alive while settings change, then resumes it. The
 * third test shows the recorder choices staying shut without storage.
 */
package pl.welrira.roger.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.TrafficModeController;
import pl.welrira.rysiek.R;

/**
 * J12: the main, sound and recorder settings screens open, and a change of their rows is kept in the preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Inflates a new row for position each call, independent of what the list has laid out.
     */
    static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.activity_settings_list_view);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Clicks the checkbox layout, not the row itself, then idles the main looper so work posted by
     * the click has run before a preference is read.
     */
    static void toggle(Activity activity, int position) {
        row(activity, position).findViewById(R.id.list_element_checkbox_setting_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsOfTheThreeScreensChangeTheirPreferences() {
        // Seeds the ;-separated resolution list before AppPreferences is read, so the resolution
        // dialog offers two choices with "640 x 480" first; commit writes it synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("roger.pref", 0).edit()
                .putString(AppPreferences.PREF_VIDEO_AVAILABLE_RESOLUTIONS, "640 x 480;1280 x 720").commit();
        AppPreferences preferences = AppPreferences.getInstance();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(settings.getString(R.string.btn_settings), ((TextView) settings.findViewById(R.id.activity_settings_title)).getText().toString());
        // Each toggle is checked against the negation of the value read before it, so the test
        // holds whatever the starting value is.
        boolean traffic = TrafficModeController.getInstance().isTrafficEnabled();
        toggle(settings, 3);
        assertEquals(!traffic, TrafficModeController.getInstance().isTrafficEnabled());
        // Row 4 only starts the sound screen; that screen is built separately below.
        row(settings, 4).performClick();
        assertEquals(SettingsSoundsActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        SettingsSoundsActivity sounds = Robolectric.buildActivity(SettingsSoundsActivity.class).setup().get();
        boolean approach = preferences.isSoundOfApproachOn();
        toggle(sounds, 0);
        assertEquals(!approach, preferences.isSoundOfApproachOn());
        // Row 1 opens the frequency dialog. Clicking list position 1 and then the positive button
        // leaves the stored set holding "500" and no longer "200".
        row(sounds, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog frequency = (AlertDialog) ShadowDialog.getLatestDialog();
        frequency.getListView().performItemClick(null, 1, 1);
        frequency.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preferences.getDistantMessagesEnabled().contains("200"));
        assertTrue(preferences.getDistantMessagesEnabled().contains("500"));

        // Storage is mounted here, the opposite of withoutStorageTheRecorderChoicesDontOpen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingsRecorderActivity recorder = Robolectric.buildActivity(SettingsRecorderActivity.class).setup().get();
        boolean sound = preferences.isVideoRecordingSoundOn();
        toggle(recorder, 0);
        assertEquals(!sound, preferences.isVideoRecordingSoundOn());
        row(recorder, 1).performClick();
        AlertDialog resolution = (AlertDialog) ShadowDialog.getLatestDialog();
        // A plain item click on position 0 picks the first seeded resolution, with no positive
        // button needed.
        resolution.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("640 x 480", preferences.getVideoResolution());
    }

    @Test
    public void theNightAndTrafficRowsRestyleTheDriveScreenThatOpenedThem() {
        // Done before the drive screen is built, as in StartTest.
        NavigationActivityTest.bindVideoService();
        ActivityController<NavigationActivity> drive = Robolectric.buildActivity(NavigationActivity.class,
                NavigationActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        // Pausing and stopping leaves the drive screen in the background, as when settings are
        // opened over it.
        drive.pause().stop();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        boolean traffic = TrafficModeController.getInstance().isTrafficEnabled();
        try {
            // Rows 1 and 3 are the night and traffic rows, and both change while the drive screen
            // is stopped.
            toggle(settings, 1);
            toggle(settings, 3);
            // Restart and resume are where the drive screen must pick up both changes; the theme
            // is then read through its themeName attribute.
            drive.restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
            TypedValue theme = new TypedValue();
            drive.get().getTheme().resolveAttribute(R.attr.themeName, theme, true);
            assertEquals("NightTheme", theme.string.toString());
            assertEquals(!traffic, drive.get().trafficEnabled);
        } finally {
            // Cleared even when an assertion fails, so night mode doesn't carry into other tests.
            NightModeController.instance = null;
        }
    }

    @Test
    public void withoutStorageTheRecorderChoicesDontOpen() {
        // Seeded as in the first test, so the resolution row would have choices if storage were
        // there.
        RuntimeEnvironment.getApplication().getSharedPreferences("roger.pref", 0).edit()
                .putString(AppPreferences.PREF_VIDEO_AVAILABLE_RESOLUTIONS, "640 x 480;1280 x 720").commit();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        SettingsRecorderActivity recorder = Robolectric.buildActivity(SettingsRecorderActivity.class).setup().get();

        row(recorder, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Passes if there is no dialog, the latest dialog isn't an AlertDialog, or it has no list;
        // in every such case no resolution choice opened.
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof AlertDialog)
                || ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() == null);
    }
}
