package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * Forwards each back invocation to delegate.w() and does no checks of its own.
 */
public final class BackInvokedCallbackImpl implements OnBackInvokedCallback {
    public final androidx.appcompat.app.b delegate;

    public BackInvokedCallbackImpl(androidx.appcompat.app.b delegate) {
        this.delegate = delegate;
    }

    public final void onBackInvoked() {
        this.delegate.w();
    }
}
