/*
 * One creator serves three saved-state classes. The kind fixed at construction picks both the
 * class that createFromParcel reads and the element type that newArray allocates, so the two
 * always match.
 */
package pl.welrira.roger.ui.views;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that picks the saved state class by kind.
 */
public final class KindParcelCreator<T> implements Parcelable.Creator<T> {
    /**
     * The value 0 selects BannerView.InstanceState and 1 selects DiscreteSeekBar.CustomState. Any
     * other value, negatives included, falls through to NavigationFabDialog.SavedState.
     */
    public final int kind;

    public KindParcelCreator(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T createFromParcel(Parcel in) {
        switch (kind) {
            case 0:
                return (T) new BannerView.InstanceState(in);
            case 1:
                return (T) new DiscreteSeekBar.CustomState(in);
            default:
                return (T) new NavigationFabDialog.SavedState(in);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T[] newArray(int size) {
        switch (kind) {
            case 0:
                return (T[]) new BannerView.InstanceState[size];
            case 1:
                return (T[]) new DiscreteSeekBar.CustomState[size];
            default:
                return (T[]) new NavigationFabDialog.SavedState[size];
        }
    }
}
