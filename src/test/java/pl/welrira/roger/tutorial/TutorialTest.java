/*
 * Drives the tutorial on the settings screen: screenWithHint resets the shared TutorialController,
 * brings the screen up and appends one hint, then each test reads the tutorial view, the
 * controller and the tutorial index kept in AppPreferences.
 */
package pl.welrira.roger.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.ui.activities.SettingsActivity;
import pl.welrira.rysiek.R;

/**
 * J22: a hint registered on a screen's tutorial view is shown over it; Back moves past it (the index is kept) and
 * only then closes the screen; a later start resumes after the hints already seen.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    static SettingsActivity screenWithHint() {
        // The controller is a static singleton; clearing it makes getInstance build a fresh one,
        // so hints appended by an earlier test are not carried over.
        TutorialController.instance = null;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs the work the screen posted while starting, so the hint arrives at a screen that is
        // fully set up.
        shadowOf(Looper.getMainLooper()).idle();
        TutorialController.getInstance().appendHint(new TutorialHint(R.string.tutorial_hint_regulation, "svg/news/badges.svg", false));
        return settings;
    }

    @Test
    public void backMovesPastTheHintThenClosesTheScreen() {
        SettingsActivity settings = screenWithHint();
        TutorialView view = settings.findViewById(R.id.activity_settings_tutorial_view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(TutorialController.getInstance().isHintVisible());

        settings.onBackPressed();
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(settings.isFinishing());
        // The index counts the hints moved past: one hint seen gives 1, and that is what a later
        // start reads.
        assertEquals(1, AppPreferences.getInstance().getTutorialIndex());

        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aSeenHintIsNotShownAgain() {
        // Stored before the screen is built: with 1 already kept, the one hint appended counts as
        // seen, so the view stays hidden.
        AppPreferences.getInstance().setTutorialIndex(1);
        SettingsActivity settings = screenWithHint();
        assertEquals(View.GONE, settings.findViewById(R.id.activity_settings_tutorial_view).getVisibility());
        assertFalse(TutorialController.getInstance().isHintVisible());
    }
}
