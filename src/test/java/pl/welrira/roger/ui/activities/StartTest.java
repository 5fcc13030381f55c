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

/**
 * J1: the launcher's splash screen, started as Android starts it, opens the next screen once its start-up task has
 * run: the intro on the first run, the sign-in choice without an account, else the drive screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static String nextScreen() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.startupTask.get().join(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunOpensTheIntro() throws InterruptedException {
        assertEquals(WizardActivity.class.getName(), nextScreen());
    }

    @Test
    public void laterRunsOpenTheSignInChoiceThenTheDriveScreen() throws InterruptedException {
        AppPreferences.getInstance().incApplicationStarts();
        assertEquals(StartActivity.class.getName(), nextScreen());

        ((UserCredentialsStore) KoinJavaComponent.get(UserCredentialsStore.class)).create("user-1", null, "certificate", "Rysiek");
        assertEquals(NavigationActivity.class.getName(), nextScreen());
    }
}
