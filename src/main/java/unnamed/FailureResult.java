/*
 * Holds the throwable of a failed future; FAILURE is one shared instance for a generic failure.
 */
package unnamed;

import androidx.work.impl.utils.futures.AbstractFuture;

public final class FailureResult {
    public static final FailureResult FAILURE = new FailureResult(new TaggedThrowable("Failure occurred while trying to finish a future.", 2));
    public final Throwable cause;

    public FailureResult(Throwable cause) {
        // reading the flag makes sure AbstractFuture is initialized
        boolean ignored = AbstractFuture.d;
        // Throws NullPointerException when cause is null, so the field is never null.
        cause.getClass();
        this.cause = cause;
    }
}
