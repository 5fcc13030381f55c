/*
 * Reprocesses a TextView's text for emoji once EmojiCompat finishes initializing, but only while
 * both the view and the input filter still exist and the filter is still one of the view's
 * filters. Weak references keep the pending callback from holding either object in memory. The
 * selection is read from the processed text and set again after setText.
 */
package androidx.emoji2.viewsintegration;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiRefreshCallback extends EmojiCompat.InitCallback {
    /**
     * Weak, so a queued init callback does not keep the view alive; get() returns null once the
     * view has been collected.
     */
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public EmojiRefreshCallback(TextView textView, EmojiInputFilter filter) {
        super();
        viewRef = new WeakReference(textView);
        filterRef = new WeakReference(filter);
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
        TextView view = (TextView) this.viewRef.get();
        InputFilter filter = (InputFilter) this.filterRef.get();
        int flag = 0;
        // only reprocess the text while the filter is still installed on the view
        if (filter != null && view != null) {
            InputFilter[] filters = view.getFilters();
            if (filters != null) {
                int index = 0;
                while (index < filters.length) {
                    if (filters[index] == filter) {
                        flag = 1;
                        break;
                    }
                    ++index;
                }
            }
        }
        // Also reached when either reference was cleared or getFilters() returned null, because
        // flag then stays 0.
        if (flag == 0) {
            return;
        }

        if (!view.isAttachedToWindow()) {
            return;
        }

        CharSequence text = view.getText();
        CharSequence sequence = EmojiCompat.get().process(text);
        // An identity check: when process hands back the same instance, nothing was replaced and
        // setText is skipped.
        if (text == sequence) {
            return;
        }
        // Both offsets are -1 when the processed sequence has no selection, and they are read from
        // it so they can be reapplied after setText.
        int selectionStart = Selection.getSelectionStart(sequence);
        int selectionEnd = Selection.getSelectionEnd(sequence);
        view.setText(sequence);
        if (!(sequence instanceof Spannable)) {
            return;
        }

        Spannable spannable = (Spannable) sequence;
        // Restores a range when both ends are known, otherwise a caret at whichever end is
        // non-negative; for example, start 3 and end -1 give a caret at 3.
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(spannable, selectionStart, selectionEnd);
            return;
        }

        if (selectionStart >= 0) {
            Selection.setSelection(spannable, selectionStart);
            return;
        }

        if (selectionEnd < 0) {
            return;
        }
        Selection.setSelection(spannable, selectionEnd);
    }
}
