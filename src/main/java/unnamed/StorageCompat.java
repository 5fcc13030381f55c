/*
 * Wraps Environment.getExternalStorageState(File) in a separate method marked not to be inlined.
 */
package unnamed;

import android.os.Environment;

import androidx.annotation.DoNotInline;

import java.io.File;

public abstract class StorageCompat {
    @DoNotInline
    public static String getStorageState(File file) {
        return Environment.getExternalStorageState(file);
    }
}
