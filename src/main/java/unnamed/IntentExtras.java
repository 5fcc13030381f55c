/*
 * Static wrappers that pass their arguments unchanged to the Intent extra getters that take a
 * Class, so the caller gets a value typed to that class, or null when the extra is absent. Each
 * method is marked @DoNotInline so optimizers keep the platform call inside it.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Static helpers for typed {@link Intent} extras.
 */
public abstract class IntentExtras {

    @DoNotInline
    public static <T> T getParcelableExtra(@NonNull Intent intent, @Nullable String name,
                                           @NonNull Class<T> clazz) {
        return intent.getParcelableExtra(name, clazz);
    }

    @DoNotInline
    public static <T> ArrayList<T> getParcelableArrayListExtra(@NonNull Intent intent, @Nullable String name,
                                                               @NonNull Class<? extends T> clazz) {
        // The element class may be a subtype of T, so a list of subclasses reads as ArrayList<T>.
        return intent.getParcelableArrayListExtra(name, clazz);
    }

    @DoNotInline
    public static <T> T[] getParcelableArrayExtra(@NonNull Intent intent, @Nullable String name,
                                                  @NonNull Class<T> clazz) {
        return intent.getParcelableArrayExtra(name, clazz);
    }
}
