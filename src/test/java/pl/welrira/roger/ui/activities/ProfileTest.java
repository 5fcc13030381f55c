/*
 * Drives the profile screen under Robolectric against TestServer, which signIn starts before each
 * test. signIn registers a fresh account through AccountTest and waits for registration to start
 * its next screen, so every test opens the profile as a signed-in user. All waits go through the
 * one ServiceRunner field, which is stopped after each test. openProfile waits for the loaded
 * profile, and shows searches a window's views for a text.
 */
package pl.welrira.roger.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.rysiek.R;
import pl.welrira.server.ServiceRunner;
import pl.welrira.server.TestServer;

/**
 * J3: the profile screen loads the signed-in user's profile from the server replacement, saves a changed consent,
 * which the next load shows; it offers e-mail confirmation to an account that needs it; an anonymous account registers
 * from it under its own nickname; the server's refusal of a save is shown and the screen stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    final ServiceRunner service = new ServiceRunner();
    /**
     * nanoTime % 1000000 keeps at most six digits, e.g. 987654321 % 1000000 = 654321 gives
     * "profil654321", so the nickname varies between runs; a negative nanoTime gives a negative
     * suffix.
     */
    final String nickname = "profil" + System.nanoTime() % 1000000;
    UserCredentialsStore credentials;

    @Before
    public void signIn() throws Exception {
        // The server must be up before registering, because the registration below talks to it.
        TestServer.start();
        credentials = KoinJavaComponent.get(UserCredentialsStore.class);
        // The e-mail is built from the nickname, and the first test expects exactly this string as
        // the profile summary.
        RegistrationActivity registration = AccountTest.register(nickname, nickname + "@example.org");
        // Registration counts as done once it has started its next activity; peek leaves that
        // intent in place.
        service.until(() -> shadowOf(registration).peekNextStartedActivity() != null);
    }

    @After
    public void stopService() {
        service.stop();
    }

    /**
     * profilePreference stays null until the profile has come back from the server, so a non-null
     * value marks the screen as loaded.
     */
    ProfileActivity openProfile() throws InterruptedException {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        service.until(() -> profile.profilePreference != null);
        return profile;
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals text; partial
     * matches don't count.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The instanceof check in the loop condition ends the loop at once for a leaf view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void profileLoadsSavesAndConfirmsTheEmail() throws Exception {
        ProfileActivity profile = openProfile();
        assertEquals(nickname, profile.profilePreference.getTitle());
        assertEquals(nickname + "@example.org", profile.profilePreference.getSummary());
        // A fresh account starts with the consent off, so the click below turns it on.
        assertFalse(profile.marketingCheck.isChecked());

        profile.marketingCheck.performClick();
        profile.saveButton.performClick();
        // Waiting for the screen to finish keeps the second open from starting before the save is
        // acknowledged.
        service.until(profile::isFinishing);

        // The stored account type is changed before the second open, so the confirmation dialog
        // comes from a profile that read the new type.
        credentials.setAccountType((byte) 2);
        ProfileActivity again = openProfile();
        assertTrue(again.marketingCheck.isChecked());
        // Robolectric's showDialog(int) asks only onCreateDialog(int): the dialog is made as Android makes it
        AlertDialog confirm = (AlertDialog) again.onCreateDialog(2, null);
        confirm.show();
        // Success is seen only as the sent message appearing somewhere in the window.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String sent = again.getString(R.string.dialog_email_confirmation_is_sent);
        service.until(() -> shows(again.getWindow().getDecorView(), sent));
    }

    @Test
    public void anAnonymousAccountRegistersUnderItsOwnNickname() throws Exception {
        String anonymousNickname = "anonim" + nickname;
        AnonymousLoginActivity anonymous = Robolectric.buildActivity(AnonymousLoginActivity.class).setup().get();
        AccountTest.type(anonymous, R.id.activity_anonymous_login_edit_text, anonymousNickname);
        anonymous.findViewById(R.id.activity_anonymous_login_next_btn).performClick();
        // the connection authorizes again, as the new anonymous user
        service.until(() -> TestServer.server.state.online.stream().anyMatch(session -> session.user.nickname.equals(anonymousNickname)));
        // Built only after the server sees the anonymous user online, so it loads that account and
        // not the one from signIn.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        service.until(() -> profile.registerButton.getVisibility() == View.VISIBLE);
        assertEquals("Nickname", AccountTest.hintBesideIcon(profile, R.id.activity_profile_nickname_anonymous));

        profile.registerButton.performClick();
        // The intent is kept because receiveResult below must answer the same intent the profile
        // started for a result.
        Intent register = shadowOf(profile).getNextStartedActivityForResult().intent;
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, register).setup().get();
        // The disabled nickname field keeps the anonymous nickname through registration.
        assertFalse(registration.findViewById(R.id.activity_registration_nickname_edit_text).isEnabled());
        AccountTest.type(registration, R.id.activity_registration_password_edit_text, "secret12");
        AccountTest.type(registration, R.id.registration_email_edit_text, anonymousNickname + "@example.org");
        registration.findViewById(R.id.activity_registration_next_btn).performClick();
        service.until(registration::isFinishing);
        assertEquals(1, credentials.getAccountType());

        // back on the profile, the account shows as registered under the same nickname
        shadowOf(profile).receiveResult(register, Activity.RESULT_OK, null);
        service.until(() -> profile.profilePreference != null);
        assertEquals(anonymousNickname, profile.profilePreference.getTitle());
        assertEquals(anonymousNickname + "@example.org", profile.profilePreference.getSummary());
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        ProfileActivity profile = openProfile();
        // Only the old password is wrong and the new one is acceptable, so the expected error is
        // the answer to the old password.
        profile.passwordPreference.setOldPassword("not-the-password");
        profile.passwordPreference.setNewPassword("secret34");
        profile.saveButton.performClick();
        service.until(() -> AccountTest.errorShown(profile) != null);
        assertEquals("Wrong password", AccountTest.errorShown(profile));
        // Unlike the successful save in the first test, a refused save leaves the screen open.
        assertFalse(profile.isFinishing());
    }
}
