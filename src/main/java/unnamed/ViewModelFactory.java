/*
 * Ignores the requested class and always returns a new StateViewModel. Asking for another
 * ViewModel type fails with ClassCastException where the caller uses the result as that type.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new StateViewModel();
    }
}
