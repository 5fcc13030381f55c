/*
 * Starts the launcher's splash screen under Robolectric and reads which screen it opens next.
 * Preferences and credentials are the only inputs, and each test sets them before calling
 * nextScreen. The first test follows the intro through its three pages to the drive screen. The
 * second test calls nextScreen twice, once before and once after storing credentials.
 */
package pl.welrira.roger.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.ui.activities.slider.MainSliderPageAdapter;
import pl.welrira.rysiek.R;

/**
 * J1: the launcher's splash screen, started as Android starts it, opens the next screen once its start-up task has
 * run: the intro on the first run, the sign-in choice without an account, else the drive screen. The intro pages on to
 * the drive screen, which starts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Waits up to 5000 ms for the start-up thread, then idles the main looper so the screen the
     * task chose gets started. If the thread is still running after 5 s, the wait ends anyway and
     * the isFinishing check decides.
     */
    static String nextScreen() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.startupTask.get().join(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunOpensTheIntroWhichPagesOnToTheDriveScreen() throws InterruptedException {
        // With no start recorded yet, the splash picks the intro.
        assertEquals(WizardActivity.class.getName(), nextScreen());
        // the splash started the recorder service (to learn the camera's resolutions), which Android creates now
        NavigationActivityTest.bindVideoService();

        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class).setup().get();
        // Each click moves one page: the pager shows page before the click. After the third click
        // the button reads ready and the wizard has finished.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, wizard.pager.getCurrentItem());
            wizard.nextButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(wizard.getString(R.string.btn_ready), wizard.nextButton.getText().toString());
        assertTrue(wizard.isFinishing());
        Intent next = shadowOf(wizard).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());

        NavigationActivity drive = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The drive screen opens on the map page of its slider.
        assertEquals(MainSliderPageAdapter.PAGE_MAP, drive.sliderPager.getCurrentItem());
    }

    @Test
    public void laterRunsOpenTheSignInChoiceThenTheDriveScreen() throws InterruptedException {
        // Counting one start makes this a later run, so the intro isn't picked.
        AppPreferences.getInstance().incApplicationStarts();
        assertEquals(StartActivity.class.getName(), nextScreen());

        ((UserCredentialsStore) KoinJavaComponent.get(UserCredentialsStore.class)).create("user-1", null, "certificate", "Rysiek");
        assertEquals(NavigationActivity.class.getName(), nextScreen());
    }
}
