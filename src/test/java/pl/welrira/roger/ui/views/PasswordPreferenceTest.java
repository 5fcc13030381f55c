/*
 * Puts a password preference on a themed activity as its whole content. Each round opens its
 * dialog with a click, fills the old, new and repeated fields and presses the positive button. On
 * success both passwords are kept. On failure the new password stays null and the dialog's error
 * text names the failed rule: first an unequal repeat, then an empty old password.
 */
package pl.welrira.roger.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import pl.welrira.rysiek.R;

/**
 * The profile's password row: the change is kept only when the old password is given and the new one is typed the
 * same way twice; otherwise the dialog comes back with the reason.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordPreferenceTest {

    private PasswordPreference create() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() creates the activity, so views inflated later resolve
        // their attributes from it.
        controller.get().setTheme(R.style.DayTheme);
        AppCompatActivity activity = controller.setup().get();
        // as the profile screen adds it
        PasswordPreference preference = new PasswordPreference(activity);
        preference.setPreferenceLayout(R.layout.preference_one_line);
        preference.setDialogTitle(R.string.setting_password);
        preference.setTitle(R.string.setting_password);
        activity.setContentView(preference);
        return preference;
    }

    private static void confirm(PasswordPreference preference, String old, String typed, String repeated) {
        // Each round clicks the preference to open the dialog and idles, so the dialog and its
        // fields exist before they are filled.
        preference.performClick();
        ShadowLooper.idleMainLooper();
        preference.oldPasswordView.setValue(old);
        preference.newPasswordView.setValue(typed);
        preference.repeatedPasswordView.setValue(repeated);
        // Idling after the positive button lets a reopened dialog appear before the assertions
        // read it.
        preference.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aNewPasswordTypedTheSameTwiceIsKept() {
        PasswordPreference preference = create();
        confirm(preference, "old-secret", "new-secret", "new-secret");

        // On success the old password is kept as typed, not only the new one.
        assertEquals("old-secret", preference.getOldPassword());
        assertEquals("new-secret", preference.getNewPassword());
    }

    @Test
    public void aMissingOrDifferentPasswordReopensTheDialogWithTheReason() {
        PasswordPreference preference = create();
        confirm(preference, "old-secret", "new-secret", "other");

        // A mismatched repeat keeps no new password and makes the error text view visible.
        assertNull(preference.getNewPassword());
        assertEquals(View.VISIBLE, preference.errorTextView.getVisibility());
        assertEquals(preference.getContext().getString(R.string.error_inserted_passwords_are_not_equal),
                preference.errorTextView.getText().toString());
        // the typed passwords are filled in again
        assertEquals("old-secret", preference.oldPasswordView.getValue());

        // The reopened dialog is dismissed first, so the next round opens it anew with its click.
        preference.dialog.dismiss();
        ShadowLooper.idleMainLooper();
        // An empty old password fails with its own message even though the new pair matches, so
        // the old password is checked on its own.
        confirm(preference, "", "new-secret", "new-secret");
        assertNull(preference.getNewPassword());
        assertEquals(preference.getContext().getString(R.string.error_please_insert_old_password),
                preference.errorTextView.getText().toString());
    }
}
