/*
 * A scope coroutine whose reaction to a failing child depends on mode. Mode 0 never handles the
 * failure; any other mode treats ChildCancelledException as handled and cancels itself for any
 * other cause.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ChildCancelScope extends ScopeCoroutine {
    public final int mode;

    public ChildCancelScope(CoroutineContext coroutineContext, Continuation continuation, int mode) {
        super(coroutineContext, continuation);
        this.mode = mode;
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        switch (this.mode) {
            case 0:
                // Returning false leaves the child's failure unhandled by this scope.
                return false;
            default:
                return cause instanceof ChildCancelledException ? true : cancelImpl$kotlinx_coroutines_core(cause);
        }
    }
}
