package androidx.appcompat.app;

import android.window.OnBackInvokedCallback;

/**
 * Forwards each back invocation to delegate.onBackPressed() and does no checks of its own.
 */
public final class BackInvokedCallbackImpl implements OnBackInvokedCallback {
    public final AppCompatDelegateImpl delegate;

    public BackInvokedCallbackImpl(AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }

    public final void onBackInvoked() {
        this.delegate.onBackPressed();
    }
}
