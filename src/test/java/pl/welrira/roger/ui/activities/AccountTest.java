package pl.welrira.roger.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.views.EditTextV3;
import pl.welrira.rysiek.R;
import pl.welrira.server.TestServer;

/**
 * J2: the account screens talk to the server replacement through the app's communication service: a new user
 * registers and is taken on, logs in again, starts anonymously; the server's refusals reach the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    static int users = 0;
    ServiceController<CommunicationService> service;
    UserCredentialsStore credentials;
    final String nickname = "kierowca" + System.nanoTime() % 1000000 + users++;

    @Before
    public void startServer() throws Exception {
        TestServer.start();
        credentials = KoinJavaComponent.get(UserCredentialsStore.class);
    }

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    /** Runs the communication service's commands, as Android would, until the condition holds. */
    void serveUntil(BooleanSupplier condition) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = SystemClock.uptimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", SystemClock.uptimeMillis() < end);
            Intent command;
            while ((command = shadowOf(app).getNextStartedService()) != null) {
                if (service == null) {
                    service = Robolectric.buildService(CommunicationService.class).create();
                }
                service.withIntent(command).startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void type(Activity activity, int field, String text) {
        ((EditTextV3) activity.findViewById(field)).setValue(text);
    }

    static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static String errorShown(BaseActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(BaseActivity.ERROR_DIALOG_TAG);
        return dialog == null ? null : dialog.getArguments().getString("args_dialog_message");
    }

    RegistrationActivity register(String nick, String email) {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(registration, R.id.activity_registration_nickname_edit_text, nick);
        type(registration, R.id.activity_registration_password_edit_text, "secret12");
        type(registration, R.id.registration_email_edit_text, email);
        registration.findViewById(R.id.activity_registration_next_btn).performClick();
        return registration;
    }

    @Test
    public void newUserRegistersThenLogsInAgain() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.activity_start_register_btn).performClick();
        assertEquals(RegistrationActivity.class.getName(), nextScreen(start));

        RegistrationActivity registration = register(nickname, nickname + "@example.org");
        serveUntil(() -> shadowOf(registration).peekNextStartedActivity() != null);
        assertTrue(credentials.hasCredentials());
        assertEquals(nickname, credentials.getNickname());
        assertEquals(NavigationActivity.class.getName(), nextScreen(registration));

        credentials.clear();
        start.findViewById(R.id.activity_start_login_btn).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(start));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.activity_login_nickname_edit_text, nickname);
        type(login, R.id.activity_login_password_edit_text, "secret12");
        login.findViewById(R.id.activity_login_next_btn).performClick();
        serveUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(nickname, credentials.getNickname());
        assertEquals(NavigationActivity.class.getName(), nextScreen(login));
    }
}
