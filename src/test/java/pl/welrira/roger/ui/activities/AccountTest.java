/*
 * Exercises the account screens against a TestServer started before each test, reading outcomes
 * from the UserCredentialsStore taken from Koin and from the activities Robolectric records as
 * started. Each action types into the screen's EditTextV3 fields and clicks a real button;
 * serveUntil then lets the ServiceRunner work until a condition on the screen or the store holds,
 * so every server round-trip is awaited before asserting. nextScreen and errorShown read the two
 * ways a screen answers: starting another activity, or showing its error dialog.
 */
package pl.welrira.roger.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginResult;
import com.google.android.material.textfield.TextInputLayout;
import com.welrira.net.protocol.objects.UserCreationMode;

import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import pl.tellezo.android.utils.widget.dialogs.AlertDialogFragment;
import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.views.EditTextV3;
import pl.welrira.rysiek.R;
import pl.welrira.server.ServiceRunner;
import pl.welrira.server.TestServer;

/**
 * J2: the account screens talk to the server replacement through the app's communication service: a new user
 * registers and is taken on, logs in again, starts anonymously, signs in with Facebook and picks a nickname; the
 * server's refusals reach the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Static, so it keeps counting across the instances JUnit creates, one per test.
     */
    static int users = 0;
    final ServiceRunner service = new ServiceRunner();
    UserCredentialsStore credentials;
    /**
     * Nano time modulo a million plus the running count makes each test's nickname distinct, so a
     * registration never meets "Nickname occupied" from a user an earlier test left on the server.
     */
    final String nickname = "kierowca" + System.nanoTime() % 1000000 + users++;

    @Before
    public void startServer() throws Exception {
        TestServer.start();
        // Looked up after the server is up; the assertions read this store for what sign-in left
        // behind.
        credentials = KoinJavaComponent.get(UserCredentialsStore.class);
    }

    @After
    public void stopService() {
        // Runs after every test, failed ones too, so no service work spills into the next test.
        service.stop();
    }

    void serveUntil(BooleanSupplier condition) throws InterruptedException {
        service.until(condition);
    }

    static void type(Activity activity, int field, String text) {
        ((EditTextV3) activity.findViewById(field)).setValue(text);
    }

    /** The hint of a field that shows its icon; null for a field without one. */
    static String hintBesideIcon(Activity activity, int field) {
        View view = activity.findViewById(field);
        ImageView icon = view.findViewById(R.id.edit_text_v3_image);
        // Returns the input layout's hint only when the icon holds a drawable; String.valueOf
        // turns the CharSequence into a plain string for assertEquals.
        return icon.getDrawable() == null ? null : String.valueOf(((TextInputLayout) view.findViewById(R.id.edit_text_v3_input_layout)).getHint());
    }

    static String nextScreen(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next one
        // or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static String errorShown(BaseActivity activity) {
        // Idles the main looper first so a dialog whose fragment commit is still pending is found;
        // it runs both inside serveUntil conditions and in the assertion after.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(BaseActivity.ERROR_DIALOG_TAG);
        return dialog == null ? null : ((AlertDialogFragment) dialog).getMessage().toString();
    }

    static RegistrationActivity register(String nick, String email) {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(registration, R.id.activity_registration_nickname_edit_text, nick);
        type(registration, R.id.activity_registration_password_edit_text, "secret12");
        type(registration, R.id.registration_email_edit_text, email);
        // The click only sends the form; callers wait with serveUntil for the answer, except where
        // the device itself refuses the input.
        registration.findViewById(R.id.activity_registration_next_btn).performClick();
        return registration;
    }

    @Test
    public void newUserRegistersThenLogsInAgain() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.activity_start_register_btn).performClick();
        assertEquals(RegistrationActivity.class.getName(), nextScreen(start));

        RegistrationActivity registration = register(nickname, nickname + "@example.org");
        assertEquals("Nickname", hintBesideIcon(registration, R.id.activity_registration_nickname_edit_text));
        assertEquals("E-mail", hintBesideIcon(registration, R.id.registration_email_edit_text));
        assertEquals("Password", hintBesideIcon(registration, R.id.activity_registration_password_edit_text));
        // peek leaves the intent in place, so nextScreen below can still take it.
        serveUntil(() -> shadowOf(registration).peekNextStartedActivity() != null);
        assertTrue(credentials.hasCredentials());
        assertEquals(nickname, credentials.getNickname());
        assertEquals(NavigationActivity.class.getName(), nextScreen(registration));

        // Cleared so the login below has to fill the store again for the nickname check to prove
        // anything.
        credentials.clear();
        start.findViewById(R.id.activity_start_login_btn).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(start));
        // Built directly rather than from the recorded intent; nextScreen has already consumed
        // that one.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.activity_login_nickname_edit_text, nickname);
        type(login, R.id.activity_login_password_edit_text, "secret12");
        login.findViewById(R.id.activity_login_next_btn).performClick();
        serveUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(nickname, credentials.getNickname());
        assertEquals(NavigationActivity.class.getName(), nextScreen(login));
    }

    @Test
    public void anonymousStartThenTheServerEndsTheSession() throws Exception {
        AnonymousLoginActivity anonymous = Robolectric.buildActivity(AnonymousLoginActivity.class).setup().get();
        type(anonymous, R.id.activity_anonymous_login_edit_text, nickname);
        anonymous.findViewById(R.id.activity_anonymous_login_next_btn).performClick();
        serveUntil(() -> shadowOf(anonymous).peekNextStartedActivity() != null);
        assertEquals(nickname, credentials.getNickname());
        assertEquals(NavigationActivity.class.getName(), nextScreen(anonymous));

        // a certificate the server doesn't know: authorize is refused, the app logs out and starts over
        credentials.setCertificate("forged");
        // Makes the service authorize with the certificate just set; the refusal then clears the
        // credentials, which serveUntil waits for.
        CommunicationService.notifyUserLogged();
        serveUntil(() -> !credentials.hasCredentials());
        shadowOf(Looper.getMainLooper()).idle();
        // The restart is started from the application rather than the anonymous screen, so the
        // application's shadow holds the intent.
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        // The server's refusal text reaches the user as a toast, read from the text field of the
        // toast's view.
        assertEquals("Wrong certificate", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void facebookSignInGoesOnFromTheSdkResult() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.activity_start_facebook_btn).performClick();
        assertEquals(com.facebook.FacebookActivity.class.getName(), nextScreen(start));

        // A token for the app's own Facebook id, with user id and token text built from the
        // nickname so they differ per test.
        AccessToken token = new AccessToken("token-" + nickname, start.getString(R.string.facebook_app_id), "fb-" + nickname,
                List.of("public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // The listener is called as the SDK's success callback would be, since no FacebookActivity
        // runs here; the sign-in with the token follows from it.
        start.keyboardListener.onSuccess(new LoginResult(token, Set.of("public_profile"), Set.of()));
        serveUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertTrue(credentials.hasCredentials());
        // A Facebook user is sent on to choose a nickname, not straight to the drive screen.
        Intent nicknameChange = shadowOf(start).getNextStartedActivity();
        assertEquals(NicknameChangeActivity.class.getName(), nicknameChange.getComponent().getClassName());

        // the nickname chosen next: one that another user holds is refused, a free one is taken
        String taken = TestServer.server.state.createUser(UserCreationMode.anonymous, "zajety" + nickname, null, null, null, null).nickname;
        // Built from the recorded intent, so the screen gets whatever extras StartActivity put in
        // it.
        NicknameChangeActivity change = Robolectric.buildActivity(NicknameChangeActivity.class, nicknameChange).setup().get();
        type(change, R.id.activity_nickname_change_edit_text, taken);
        change.findViewById(R.id.activity_nickname_change_next_btn).performClick();
        serveUntil(() -> errorShown(change) != null);
        assertEquals("Nickname occupied", errorShown(change));
        type(change, R.id.activity_nickname_change_edit_text, nickname);
        change.findViewById(R.id.activity_nickname_change_next_btn).performClick();
        serveUntil(change::isFinishing);
        assertEquals(nickname, credentials.getNickname());

        // Delivers the nickname screen's RESULT_OK to StartActivity, which then moves on to the
        // drive screen.
        shadowOf(start).receiveResult(nicknameChange, Activity.RESULT_OK, null);
        assertEquals(NavigationActivity.class.getName(), nextScreen(start));
    }

    @Test
    public void passwordRecoveryForAKnownAndAnUnknownEmail() throws Exception {
        RegistrationActivity registration = register(nickname, nickname + "@example.org");
        // Waits for registration to finish so the e-mail exists on the server before recovery is
        // asked for.
        serveUntil(() -> shadowOf(registration).peekNextStartedActivity() != null);

        RemindRegistrationDataActivity remind = Robolectric.buildActivity(RemindRegistrationDataActivity.class).setup().get();
        type(remind, R.id.registration_email_edit_text, "nobody-" + nickname + "@example.org");
        remind.findViewById(R.id.activity_remind_registration_data_next_btn).performClick();
        serveUntil(() -> errorShown(remind) != null);
        assertEquals("No user with this e-mail", errorShown(remind));

        type(remind, R.id.registration_email_edit_text, nickname + "@example.org");
        remind.findViewById(R.id.activity_remind_registration_data_next_btn).performClick();
        // The registered address gets a confirmation dialog tagged dialog_sent instead of an
        // error.
        serveUntil(() -> remind.getSupportFragmentManager().findFragmentByTag("dialog_sent") != null);
    }

    @Test
    public void refusalsAreShownToTheUser() throws Exception {
        RegistrationActivity invalid = register(nickname, "no-at-sign");
        // No serveUntil here: the address without an at sign is refused on the device before
        // anything is sent.
        assertEquals(invalid.getString(R.string.error_incorrect_email), errorShown(invalid));

        RegistrationActivity first = register(nickname, nickname + "@example.org");
        serveUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        // Same nickname as first with another e-mail, so only the nickname clash can cause the
        // refusal.
        RegistrationActivity taken = register(nickname, "other-" + nickname + "@example.org");
        serveUntil(() -> errorShown(taken) != null);
        assertEquals("Nickname occupied", errorShown(taken));
        // A refused registration leaves the screen open so the form can be corrected.
        assertFalse(taken.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.activity_login_nickname_edit_text, nickname);
        type(login, R.id.activity_login_password_edit_text, "wrong-password");
        login.findViewById(R.id.activity_login_next_btn).performClick();
        serveUntil(() -> errorShown(login) != null);
        assertEquals("Wrong password", errorShown(login));
    }
}
