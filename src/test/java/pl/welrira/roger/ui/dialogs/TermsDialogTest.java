/*
 * Checks TermsDialog through a host activity that takes acceptances: "read" starts a view of the
 * terms URL, and "yes" passes the dialog's terms id back to the host. Each press uses a newly
 * shown dialog created with id 7.
 */
package pl.welrira.roger.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pl.welrira.rysiek.R;

/**
 * The terms question: "read" opens the terms page, "yes" tells the screen which terms were accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsDialogTest {

    /**
     * The activity itself is the acceptance listener and keeps every accepted terms id in order.
     */
    public static class Host extends FragmentActivity implements TermsDialog.OnTermsAccceptedListener {
        final List<Integer> accepted = new ArrayList<>();

        @Override
        public void onTermsAccepted(int termsId) {
            accepted.add(termsId);
        }
    }

    @Test
    public void readOpensTheTermsPageAndYesAcceptsTheTermsOfItsId() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.setTheme(R.style.DayTheme);
        // The neutral button is the one that opens the terms page.
        show(host, 7).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent read = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, read.getAction());
        // The page opened is the terms_url string resource.
        assertEquals(Uri.parse(host.getString(R.string.terms_url)), read.getData());

        show(host, 7).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the positive press accepts, so the list holds 7 once and "read" added nothing.
        assertEquals(List.of(7), host.accepted);
    }

    private static AlertDialog show(Host host, int termsId) {
        // create(termsId) carries the id that the positive button reports back to the host.
        TermsDialog dialog = TermsDialog.create(termsId);
        dialog.show(host.getSupportFragmentManager(), "terms");
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) dialog.getDialog();
    }
}
