/*
 * Checks three dialog flows on one host activity. The rate dialog's positive button opens the
 * store page and marks the app rated. The share dialog's share_dialog_google button starts a
 * chooser for a mail. A second share dialog's Facebook button starts FacebookActivity. After each
 * click the main looper is idled, and then the next started activity is taken from the host's
 * shadow.
 */
package pl.welrira.roger.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.facebook.FacebookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.welrira.roger.AppPreferences;
import pl.welrira.rysiek.R;

/**
 * J20: "yes" on the rate question opens the app's store page and marks the app rated; the recommend dialog's mail
 * button opens a chooser for a mail with the remote config's texts, its Facebook button Facebook's share dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RateShareDialogTest {

    @Test
    public void rateOpensTheStorePageAndShareByMailUsesTheConfigTexts() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The DayTheme gives the dialogs their themed attributes.
        host.setTheme(R.style.DayTheme);
        RateDialog rate = new RateDialog();
        rate.show(host.getSupportFragmentManager(), "rate");
        // Idling lets the dialog fragment create its AlertDialog before the button is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) rate.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(host).getNextStartedActivity();
        // The store page is opened through a market URI built from the host's package name.
        assertEquals("market://details?id=" + host.getPackageName(), store.getDataString());
        assertTrue(AppPreferences.getInstance().isAppRated());

        ShareDialog share = new ShareDialog();
        share.show(host.getSupportFragmentManager(), "share");
        shadowOf(Looper.getMainLooper()).idle();
        share.getDialog().findViewById(R.id.share_dialog_google).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual mail intent in EXTRA_INTENT, so the subject is read from
        // that inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try Rysiek", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Android grants the manifest's normal permissions at install, Robolectric when asked
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // A new ShareDialog is shown under its own tag for the Facebook button.
        ShareDialog facebook = new ShareDialog();
        facebook.show(host.getSupportFragmentManager(), "share.facebook");
        shadowOf(Looper.getMainLooper()).idle();
        facebook.getDialog().findViewById(R.id.share_dialog_facebook).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The next started activity is FacebookActivity.
        assertEquals(FacebookActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
