/*
 * Runnable that carries one callback delivery, choosing by kind which target to call with the
 * stored code and payload. The first constructor stores a message as payload and the second an
 * executor. Kinds 0 and 2 expect the executor form and compare it with the holder's current
 * executor before calling the listener, while kind 3 and every kind above it hand code and payload
 * to a diagnostics callback.
 */
package unnamed;

import androidx.profileinstaller.DeviceProfileWriter;
import androidx.profileinstaller.ProfileInstaller;

import java.io.Serializable;
import java.util.concurrent.Executor;

public final class CallbackRunnable implements Runnable {
    /**
     * Selects the branch in run; 0 to 3 have their own cases, and all other values go to the
     * default branch.
     */
    public final int kind;
    public final Object target;
    public final int code;
    public final Object payload;

    public CallbackRunnable(Object target, int code, Serializable message, int type) {
        this.kind = type;
        this.target = target;
        this.code = code;
        this.payload = message;
    }

    public CallbackRunnable(Object target, Executor executor, int code, int type) {
        this.kind = type;
        this.target = target;
        this.payload = executor;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                StatusListenerHolder holder = (StatusListenerHolder) this.target;
                Object executor = this.payload;
                int state = this.code;
                // Identity comparison: if the holder's executor was replaced after this runnable
                // was built, the status change is dropped rather than sent.
                if (holder.executor == ((Executor) executor)) {
                    holder.listener.onStatusChanged(state);
                }
                return;
            case 1:
                Utils2.checkTarget(this.target);
                throw null;
            case 2:
                FixListenerHolder fixHolder = (FixListenerHolder) this.target;
                Object fixExecutor = this.payload;
                int fixState = this.code;
                if (fixHolder.executor == ((Executor) fixExecutor)) {
                    // Same executor check as kind 0, but reports the first fix instead.
                    fixHolder.listener.onFirstFix(fixState);
                }
                return;
            case 3:
                DeviceProfileWriter writer = (DeviceProfileWriter) this.target;
                int resultCode = this.code;
                Object payload = this.payload;
                // The callback is read from the writer when run executes, not when the runnable is
                // built.
                ProfileInstaller.DiagnosticsCallback callback = writer.c;
                callback.onResultReceived(resultCode, payload);
                return;
            default:
                // Here the target itself is the callback, so no lookup through a writer is needed.
                ProfileInstaller.DiagnosticsCallback diagnosticsCallback = (ProfileInstaller.DiagnosticsCallback) this.target;
                int code = this.code;
                Object diagnostics = this.payload;
                diagnosticsCallback.onResultReceived(code, diagnostics);
        }
    }
}
