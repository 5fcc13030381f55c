/*
 * Static helpers that write booleans and boolean arrays into a PersistableBundle through its
 * BaseBundle methods. @DoNotInline keeps each platform call inside its own method, so build-time
 * optimization does not inline it into callers.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.PersistableBundle;

import androidx.annotation.DoNotInline;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PersistableBundleHelper {
   @JvmStatic
   @DoNotInline
   public static final void putBoolean2(@NotNull PersistableBundle bundle, @Nullable String key, boolean value) {
      ((BaseBundle)bundle).putBoolean(key, value);
   }

   @JvmStatic
   @DoNotInline
   public static final void putBooleanArray2(@NotNull PersistableBundle bundle, @Nullable String key, @NotNull boolean[] values) {
      ((BaseBundle)bundle).putBooleanArray(key, values);
   }
}
