/*
 * Wraps another TransformationMethod and runs its output through EmojiCompat, forwarding focus
 * changes to the wrapped method.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod mWrapped;

    public EmojiTransformationMethod(TransformationMethod wrapped) {
        mWrapped = wrapped;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In layout edit mode the text is returned untouched, skipping even the wrapped
        // transformation.
        if (view.isInEditMode()) {
            return charSequence;
        }

        if (mWrapped != null) charSequence = mWrapped.getTransformation(charSequence, view);
        // Emoji processing runs only after the wrapped transformation and only once EmojiCompat
        // has loaded; a null result, or a load state that is pending or failed, returns the text
        // as it is.
        if (charSequence != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(charSequence);
        }
        return charSequence;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused,
                               int direction, Rect previouslyFocusedRect) {
        if (mWrapped != null) {
            mWrapped.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
