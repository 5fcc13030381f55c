/*
 * Non-inlined static wrapper for the ContentResolver query that accepts a CancellationSignal.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.annotation.DoNotInline;

public abstract class ResolverQueryHelper {
    @DoNotInline
    public static Cursor query(ContentResolver contentResolver, Uri uri, String[] strArr, String str, String[] strArr2, String str2, CancellationSignal cancellationSignal) {
        // All arguments pass through unchanged. If the signal is cancelled, the query throws
        // OperationCanceledException.
        return contentResolver.query(uri, strArr, str, strArr2, str2, cancellationSignal);
    }
}
