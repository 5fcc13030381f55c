/*
 * Creates a Handler on the given Looper whose posted messages are asynchronous, via
 * Handler.createAsync.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.DoNotInline;

public abstract class HandlerFactory {
    @DoNotInline
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
