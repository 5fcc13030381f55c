/*
 * Shows the feed history dialog fragment on a bare Robolectric activity and inspects the
 * AlertDialog it builds. With feeds the dialog carries a list; with an empty array it carries only
 * a message view.
 */
package pl.welrira.roger.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pl.welrira.rysiek.R;

/**
 * The drive screen's feed history (a tap on the text feed): the last feeds as a list, or a notice when there are
 * none.
 */
@RunWith(RobolectricTestRunner.class)
public class TextFeedHistoryDialogTest {

    @Test
    public void theLastFeedsAreListed() {
        AlertDialog dialog = show(new String[]{"Roadworks ahead", "Speed check"});

        // Two feeds give an adapter of two items in the array's order, so index 1 holds the second
        // string passed in.
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        assertEquals("Speed check", dialog.getListView().getAdapter().getItem(1));
    }

    @Test
    public void withoutFeedsANoticeIsShown() {
        AlertDialog dialog = show(new String[0]);

        // With no feeds the dialog is built without a list, so getListView returns null and the
        // notice sits in the platform's message view.
        assertNull(dialog.getListView());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(dialog.getContext().getString(R.string.dialog_no_feed_messages), message.getText().toString());
    }

    private static AlertDialog show(String[] feeds) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextFeedHistoryDialog fragment = TextFeedHistoryDialog.create(feeds);
        fragment.show(activity.getSupportFragmentManager(), "feed_history");
        // DialogFragment.show commits its transaction asynchronously, so the main looper is idled
        // to run it before getDialog is read.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) fragment.getDialog();
    }
}
