/*
 * Lets a SavedStateRegistry save a SavedStateHandle: when the registry asks for state, it returns
 * the Bundle built by the handle's own provider.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateHandleProvider implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final SavedStateHandle handle;

    /**
     * The handle comes first and kind second; kind is stored but has no effect on the saved
     * Bundle.
     */
    public SavedStateHandleProvider(SavedStateHandle handle, int kind) {
        this.kind = kind;
        this.handle = handle;
    }

    @Override
    public final Bundle saveState() {
        SavedStateHandle savedStateHandle;
        int i = kind;
        // Both branches save the same handle through its own provider, so kind does not change the
        // result.
        switch (i) {
            case 0:
                savedStateHandle = handle;
                // The handle's provider builds the Bundle; this class adds nothing to it.
                return savedStateHandle.savedStateProvider().saveState();
            default:
                savedStateHandle = handle;
                return savedStateHandle.savedStateProvider().saveState();
        }
    }
}
