package pl.welrira.roger.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import pl.welrira.rysiek.R;

/**
 * Back on the drive screen asks whether to close the app or send it to the background: each part of the dialog
 * gives its own answer, and back again cancels.
 */
@RunWith(RobolectricTestRunner.class)
public class BackDialogTest {

    private final List<String> answers = new ArrayList<>();
    private final BackDialog.DialogClickListener listener = new BackDialog.DialogClickListener() {
        @Override public void onCancel() { answers.add("cancel"); }
        @Override public void onClose() { answers.add("close"); }
        @Override public void onBackground() { answers.add("background"); }
    };

    private BackDialog show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.DayTheme);
        BackDialog dialog = BackDialog.create(listener);
        dialog.show(activity.getSupportFragmentManager(), "back");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void closeAndIconAnswerAndCloseTheDialog() {
        BackDialog dialog = show();
        dialog.view.findViewById(R.id.back_dialog_close).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("close"), answers);
        assertFalse(dialog.isAdded());

        dialog = show();
        dialog.view.findViewById(R.id.back_dialog_icon).performClick();
        assertEquals(List.of("close", "background"), answers);
    }

    @Test
    public void backAgainCancels() {
        BackDialog dialog = show();
        Dialog window = dialog.getDialog();
        assertTrue(window.isShowing());

        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("cancel"), answers);
    }
}
