/*
 * Adds emoji processing to an EditText. The constructor attaches an EmojiTextWatcher and installs
 * a single process-wide EmojiEditableFactory, created lazily under double-checked locking on
 * EmojiEditableFactory.lock. The enabled flag lives on the watcher. The wrap methods let the host
 * wrap its key listener and input connection so emoji-aware editing applies there too.
 */
package unnamed;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiEditTextHelper
extends EmojiSpanFactory {
    public final EditText editText;
    public final EmojiTextWatcher watcher;

    public EmojiEditTextHelper(EditText editText, boolean expectInitialized) {
        super(16);
        this.editText = editText;
        this.watcher = new EmojiTextWatcher(editText, expectInitialized);
        editText.addTextChangedListener(this.watcher);
        if (EmojiEditableFactory.instance == null) {
            synchronized (EmojiEditableFactory.lock) {
                if (EmojiEditableFactory.instance == null) {
                    EmojiEditableFactory.instance = new EmojiEditableFactory();
                }
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.instance);
    }

    @Override
    public final boolean isEnabled() {
        return this.watcher.enabled;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        EmojiTextWatcher emojiTextWatcher = this.watcher;
        // Setting the same value does nothing. Any pending init callback is unregistered first,
        // and on enabling the text is processed at once against EmojiCompat's current load state.
        if (emojiTextWatcher.enabled != enabled) {
            if (emojiTextWatcher.initCallback != null) {
                EmojiCompat.get().unregisterInitCallback(emojiTextWatcher.initCallback);
            }
            emojiTextWatcher.enabled = enabled;
            if (enabled) {
                int loadState = EmojiCompat.get().getLoadState();
                EmojiTextWatcher.processLoadState(emojiTextWatcher.editText, loadState);
            }
        }
    }

    /**
     * A listener that is already wrapped, or is a NumberKeyListener, comes back unchanged, and
     * null stays null. Every other listener gets one EmojiKeyListener around it, so repeat calls
     * do not stack wrappers.
     */
    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        if (keyListener instanceof EmojiKeyListener) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        return new EmojiKeyListener(keyListener);
    }

    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        if (inputConnection instanceof EmojiInputConnection) return inputConnection;
        return new EmojiInputConnection(this.editText, inputConnection, editorInfo);
    }
}
