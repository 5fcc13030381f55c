/*
 * Factory that returns a new FragmentManagerViewModel built with true, whatever class is
 * requested; the modelClass argument is never read.
 */
package androidx.fragment.app;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class FragmentViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class modelClass) {
        return new FragmentManagerViewModel(true);
    }
}
