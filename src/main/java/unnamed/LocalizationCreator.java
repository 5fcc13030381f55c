/*
 * Rebuilds a Localization through its Parcel constructor and allocates typed arrays of it for the
 * platform.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import pl.welrira.roger.localization.Localization;

/**
 * Parcelable creator of Localization; the fields are read back in the order writeToParcel writes
 * them.
 */
public final class LocalizationCreator implements Parcelable.Creator<Localization> {
    public final int kind;

    public LocalizationCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Localization createFromParcel(Parcel in) {
        return new Localization(in);
    }

    @Override
    public final Localization[] newArray(int size) {
        // The new array's slots start null; the platform fills them while it unparcels.
        return new Localization[size];
    }
}
